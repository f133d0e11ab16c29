package com.evbefen.common.object;

/**
* <p>Title: ImageFileFormat</p>
* <p>Description: Class for displaying image file format on RawImage</p>
*/
public enum ImageFileFormat {

    /**
	* This is default value.
	*/
    UNKNOWN( (short) 0x0000 ),

    /**
	* Format of bitmap image file.
	*/
    BMP( (short) 0x0001 ),

    /**
	* Format of jpeg  image file.
	*/
    JPG( (short) 0x0003 ),

    /**
	* Format of png image file.
	*/
	PNG( (short) 0x0004 ),    
    
	/**
	* Format of jp2 image file.
	*/
	JP2( (short) 0x0008 );

    private short value;
    /**
     * The codes are not consecutive (1, 3, 4, 8), so lookup is by searching for the value, not by
     * index.
     */
    private static ImageFileFormat[] values = { UNKNOWN, BMP, JPG, PNG, JP2 };

    public final short value() { return value; }

    public static ImageFileFormat toEnum(short value)
    {
        for ( int i = 0; i < values.length; ++i )
        {
            if ( values[i].value == value )
            {
            	return values[i];
            }
        }

        // Unlisted codes, such as 2, throw instead of mapping to UNKNOWN.
        throw new IllegalArgumentException( "No enum " + ImageFileFormat.class + " with value " + value );
    };

    ImageFileFormat( short value ) { this.value = value; }
    ImageFileFormat( ImageFileFormat e ) { value = e.value; }
    ImageFileFormat() { }
}

package com.evbefen.common.object;

/**
* <p>Title: ImageType</p>
* <p>Description: Class for displaying image type on RawImage</p>
*/
public enum ImageType {
            
    /**
	* Image not cropped to include only the iris.
	*/
    UNCROPPED( (byte) 0x01 ),
                    
    /**
	* Iris image was scaled to 640x480 resolution.
	*/
    VGA( (byte) 0x02 ),   	                
                    
	/**
	* Iris image cropped to remove excess area from edges.
	*/
    CROPPED( (byte) 0x03 ),
         
	/**
	* Iris image cropped and masked.
	*/
	CROPPED_AND_MASKED( (byte) 0x07 );  
                    
    private byte value;
    private static ImageType[] values = { UNCROPPED, VGA, CROPPED, CROPPED_AND_MASKED };
                    
    public final byte value() { return value; }
                
    /**
     * There is no constant for 0, so a zero byte throws instead of giving a default.
     */
    public static ImageType toEnum(byte value) {
        for ( int i = 0; i < values.length; ++i ) {
          if ( values[i].value == value )
            return values[i];
        }
        throw new IllegalArgumentException( "No enum " + ImageType.class + " with value " + value );
    };
                    
    ImageType( byte value )   { this.value = value; }
    ImageType( ImageType e ) { value = e.value; }
    ImageType()                   { }
}

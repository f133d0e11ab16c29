package com.evbefen.common.object;

/**
* ISOImageFormat
*
* This class is used to input value for ISO format.
*/
public enum ISOImageFormat {
            
    /**
	* Raw Image
	*/
    IMAGE_FORMAT_2005_MONO_RAW( (byte) 0x02 ),
                    
    /**
	* JPEG Image
	*/
    IMAGE_FORMAT_2005_MONO_JPEG( (byte) 0x06 ),   	                
                    
	/**
	* All JPEG2000 formats.
	*/
    IMAGE_FORMAT_2005_MONO_JPEG2000( (byte) 0x0E ),

    /**
	* Mono raw format for ISO 2011.
	*/
    IMAGE_FORMAT_2011_MONO_RAW( (byte) 0x02 ),   
                    
	/**
	* Mono jpeg2000 format for ISO 2011.
	*/
    IMAGE_FORMAT_2011_MONO_JPEG2000( (byte) 0x0A ),

    /**
	* Mono png format for ISO 2011.
	*/
	IMAGE_FORMAT_2011_MONO_PNG( (byte) 0x0E );
                    
    private byte value;
    /**
     * The byte values overlap: 0x02 is used by both RAW formats, and 0x0E by the 2005 JPEG2000
     * format and the 2011 PNG format.
     */
    private static ISOImageFormat[] values = {IMAGE_FORMAT_2005_MONO_RAW, IMAGE_FORMAT_2005_MONO_JPEG, IMAGE_FORMAT_2005_MONO_JPEG2000,
        IMAGE_FORMAT_2011_MONO_RAW, IMAGE_FORMAT_2011_MONO_JPEG2000, IMAGE_FORMAT_2011_MONO_PNG};
                    
    public final byte value() { return value; }
                
    /**
     * Because the first match wins, 0x02 maps to the 2005 RAW constant and 0x0E to the 2005
     * JPEG2000 constant, never to the 2011 ones.
     */
    protected static ISOImageFormat toEnum( byte value ) {
        for ( int i = 0; i < values.length; ++i ) {
          if ( values[i].value == value )
            return values[i];
        }
        throw new IllegalArgumentException( "No enum " + ISOImageFormat.class + " with value " + value );
    } 
                    
    ISOImageFormat( byte value )   { this.value = value; }
    ISOImageFormat( ISOImageFormat e ) { value = e.value; }
    ISOImageFormat()                   { }
}

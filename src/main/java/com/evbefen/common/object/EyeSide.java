package com.evbefen.common.object;

/**
* <p>Title: EyeSide</p>
* <p>Description: Class for displaying side of eye on RawImage</p>
*/
public enum EyeSide {
    /**
	* Dummy enum value for eye side UNKNOWN
	*/
    UNKNOWN( (byte) 0x00 ),
                    
    /**
	* Right side iris
	*/
    RIGHT( (byte) 0x01 ),
                    
    /**
	* Left side iris
	*/
	LEFT( (byte) 0x02 );
                    
    private byte value;
    /**
     * Only these three codes are accepted by toEnum. Any other byte throws, so UNKNOWN covers only
     * 0.
     */
    private static EyeSide[] values = { UNKNOWN, RIGHT, LEFT };
                    
    public final byte value() { return value; }
                
    public static EyeSide toEnum(byte value) {
        for ( int i = 0; i < values.length; ++i ) {
          if ( values[i].value == value )
            return values[i];
        }
        throw new IllegalArgumentException( "No enum " + EyeSide.class + " with value " + value );
    };
                    
    EyeSide( byte value )   { this.value = value; }
    EyeSide( EyeSide e ) { value = e.value; }
    EyeSide()                   { }
}

/*
 * Maps the two ISO versions to byte codes and back: value() returns a constant's code, and toEnum
 * scans the values table in order, throwing IllegalArgumentException for any unlisted byte such as
 * 0x03.
 */
package com.evbefen.common.object;

/**
* ISOImageVersion
*
* This class is used to input value for ISO version.
*/
public enum ISOImageVersion 
{
    /**
    * 0x01 : ISO 2005
    */
    ISO_2005( (byte) 0x01 ),
    /**
    * 0x02 : ISO 2011
    */
    ISO_2011( (byte) 0x02 );
                
    private byte value;
    /**
     * toEnum searches only this table, so a new constant must be added here too or its code cannot
     * be looked up.
     */
    private static ISOImageVersion[] values = {ISO_2005, ISO_2011};
                
    public final byte value() { return value; }
            
    public static ISOImageVersion toEnum(byte value) {
        for ( int i = 0; i < values.length; ++i ) {
            if ( values[i].value == value )
                return values[i];
        }
        throw new IllegalArgumentException( "No enum " + ISOImageVersion.class + " with value " + value );
    };
                
    ISOImageVersion( byte value )   { this.value = value; }
    ISOImageVersion( ISOImageVersion e ) { value = e.value; }
    ISOImageVersion()                   { }

}

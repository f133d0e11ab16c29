package com.evbefen.common.object;

/**
* <p>Title: EncodedDeviceId</p>
* <p>Description: It includes EncodedDeviceId and captured device information. It is used for each value saved in order to verify parameters of the template.</p>
* Class for displaying encoded device on RawImage
*/
public enum EncodedDeviceId {
            
    /** 
	* a single dummy enum value for encoded device id UNKNOWN
	*/
    UNKNOWN( (short) 0 ),
                    
    /**
	* IRIS ID - LG 2200
	*/
    IRIS_ID_LG_2200( (short) 0x2A16 ),   	                
                    
	/**
	* IRIS ID - LG 3000
	*/
    IRIS_ID_LG_3000( (short) 0x2A1E ),
                    
    /**
	* IRIS ID - LG 4000
	*/
	IRIS_ID_LG_4000( (short) 0x2A26 ),
                    
    /**
	* IRIS ID - TD100
	*/
    IRIS_ID_TD100( (short) 0x2A40 ),
    
	/**
	* Crossmatch I-SEEK
	*/              
    CROSSMATCH_SEEK( (short) 0x1800 ),
    
	/**
	* Crossmatch I-SCAN
	*/
	CROSSMATCH_I_SCAN( (short) 0x1801 ),  
	
    /**
	* L1 Secumetic Pier
	*/                  
    L1_SECUMETRIC_PIER( (short) 0x1A03 ),
    
    /**
	* L1 Mobile EYE
	*/
    L1_MOBILE_EYE( (short) 0x1A10 ),
                    
    /**
	* L1 HIIDE
	*/
    L1_HIIDE( (short) 0x1A11 ),
                    
    /**
	* Cogent Fusion
	*/
    COGENT_FUSION( (short) 0x1700 ),
            
    /**
	* Cogent CIS202
	*/
    COGENT_CIS202( (short) 0x1701 ),
    
	
    /**
	* AOPTIX_INSIGHT
	*/
	AOPTIX_INSIGHT( (short) 0x4700 ),
                        
	/**
	* IrisGuard AD100
	*/
	IRIS_GUARD_AD100( (short) 0x4800 ),
	
	/**
	* OKI IRISPASS_M
	*/
	OKI_IRISPASS_M( (short) 0x4900 ),

    /**
	* EVBEFEN IriCamm
	*/
	EVBEFEN_IRICAMM( (short) 0x4E00 ),
	
	/**
	* HOYOS LABS HBOX
	* 0x9800 = -26624 to 16-bits
	*/
	HOYOS_GROUP_HBOX( (short) (0x9800) ),

	/**
	* HOYOS LABS EYESWIPE
	* 0x9801 = -26623 to 16-bits
	*/
	HOYOS_GROUP_EYE_SWIPE( (short) (0x9801) );
    
    private short value;
    /**
     * toEnum searches only this array, so a new constant must also be added here or it can never
     * be looked up.
     */
    private static EncodedDeviceId[] values = {
					UNKNOWN,
					IRIS_ID_LG_2200, IRIS_ID_LG_3000, IRIS_ID_LG_4000,
					IRIS_ID_TD100, CROSSMATCH_SEEK, CROSSMATCH_I_SCAN,
					L1_SECUMETRIC_PIER, L1_MOBILE_EYE, L1_HIIDE,
					COGENT_FUSION, COGENT_CIS202, AOPTIX_INSIGHT, IRIS_GUARD_AD100, OKI_IRISPASS_M, EVBEFEN_IRICAMM, HOYOS_GROUP_HBOX, HOYOS_GROUP_EYE_SWIPE};
                    
    public final short value() { return value; }
                
    /**
     * Codes above 0x7FFF are stored as negative shorts: 0x9800 is -26624, so that is the value to
     * pass here for HOYOS_GROUP_HBOX.
     */
    public static EncodedDeviceId toEnum(short value) {
        for ( int i = 0; i < values.length; ++i ) {
          if ( values[i].value == value )
            return values[i];
        }
        // Any code not listed throws instead of falling back to UNKNOWN, which only matches 0.
        throw new IllegalArgumentException( "No enum " + EncodedDeviceId.class + " with value " + value );
    };
                    
    EncodedDeviceId( short value )   { this.value = value; }
    EncodedDeviceId( EncodedDeviceId e ) { value = e.value; }
    EncodedDeviceId()                   { }
}

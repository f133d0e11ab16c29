package com.evbefen.common.object;

/**
* <p>Title: Candidate</p>
* <p>Description: It is used to return matching result. It includes ID (gallery ID) and distance of best matching and aux information.</p>
*/


/**
* Matching result
*
* The Candidate class includes ID (gallery ID) and distance of best matching and aux information.
*/
public class Candidate
{   
	/**
	* ID(gallery ID) of best matching (default: -1)
	*/
    protected long id;
    
    /**
    * distance of best matching
    */
    protected float distance;
    
    /**
    * aux info (buffer size is 16. default: 0)
    */
    protected byte[] auxInfo = new byte[16];
    
    /**
    * result code
    */
    protected ResultCode resultCode;
    
    
    /**
    * The constructor of Candidate
    *
    * 1. Description
    * <ul>
    * <li> It initializes the class Candidate with default values. </li>
    * </ul>
    * 2. Remark
    * <ul>
    * <li> Default position is "id" to -1 and "distance" to -1.</li>
    * </ul>
    */
    public Candidate()
    {
        // -1 in both fields marks a candidate that no match has filled in yet. The result code
        // starts as null until a setter runs.
        id = -1;
        distance = -1;
    }
    
    /**
    * This is a property method to set ID(gallery ID) of best matching.
    *
    * 1. Description
    * <ul>
    * <li> It sets ID(gallery ID) of best matching from input parameter.</li>
    * </ul>
    * @param value          the gallery id.
    */
    public void setId(long value)
    {
        id = value;
    }
    
    /**
    * This is a property method to return ID(gallery ID) of best matching.
    *
    * 1. Description
    * <ul>
    * <li> It returns ID(gallery ID) of best matching.</li>
    * </ul>
    * @return ID(gallery ID) of best matching
    */
    public long getId()
    {
        return id;
    }

    /**
    * This is a property method to set distance of best matching.
    *
    * 1. Description
    * <ul>
    * <li> It sets distance of best matching from input parameter.</li>
    * </ul>
    * @param value      distance of best matching
    */
    public void setDistance(float value)
    {
        distance = value;
    }
    
    /**
    * This is a property method to return distance of best matching.
    *
    * 1. Description
    * <ul>
    * <li> It returns distance of best matching.</li>
    * </ul>
    * @return distance of best matching
    */
    public float getDistance()
    {
        return distance;
    }
    
    /**
    * This is a property method to set aux info information.
    *
    * 1. Description
    * <ul>
    * <li> It sets aux info information from input parameter.</li>
    * </ul>
    * @param value        aux info information
    * @throws IllegalArgumentException IllegalArgumentException occurs when invalid number of data is set as AuxInfo. AuxInfo must be 16byte array.
    */
    public void setAuxInfo(byte[] value)
    {
        // A null array throws NullPointerException here. Any length other than 16 throws
        // IllegalArgumentException and leaves the current bytes untouched.
        if (value.length == 16)
        {
            // The bytes are copied into the existing buffer, so later changes to the caller's
            // array do not reach this object.
            for (int i = 0; i < 16; i++)
            {
                this.auxInfo[i] = value[i];
            }
        }
        else
        {
            throw new IllegalArgumentException( "The length of input parameter must be 16." );
        }
    }
    
    /**
    * This is a property method to return aux info information.
    *
    * 1. Description
    * <ul>
    * <li> It returns aux info information.</li>
    * </ul>
    * @return aux info information
    */
    public byte[] getAuxInfo()
    {
        // This returns the internal buffer itself, so writing into the returned array changes this
        // candidate's aux info.
        return this.auxInfo;
    }
    
    /**
    * This method sets result code from its integer value.
    *
    * 1. Description
    * <ul>
    * <li> It sets result code from input parameter.</li>
    * </ul>
    * @param value     integer value of ResultCode enum.
    */
    protected void setResultCode(int value) throws IllegalArgumentException
    {
        // An integer with no matching ResultCode makes toEnum throw, and the previous code is then
        // kept.
        this.resultCode = ResultCode.toEnum( value );
    }
    
    /**
    * This is a property method to set result code.
    *
    * 1. Description
    * <ul>
    * <li> It sets result code from input parameter.</li>
    * </ul>
    * @param value set result code
    */
    public void setResultCode(ResultCode value)
    {
        this.resultCode = value;
    }
    
    /**
    * This is a property method to return result code.
    *
    * 1. Description
    * <ul>
    * <li> It returns result code.</li>
    * </ul>
    * @return result code
    */
    public ResultCode getResultCode()
    {
        return this.resultCode;
    }
    
    /**
    * This method returns value of ResultCode enum.
    *
    * 1. Description
    * <ul>
    * <li> It returns value of the result code.</li>
    * </ul>
    * @return value of ResultCode enum
    */
    public int getValueOfResultCode()
    {
        // The result code is null until one of the setters runs, so calling this on a fresh
        // Candidate throws NullPointerException.
        return this.resultCode.value();
    }
}

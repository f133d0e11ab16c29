package com.evbefen.common.object;

/**
* EnrollResult
*
* The EnrollResult class includes return result of EnrollTemplate: the failed index, whether the template was enrolled, and operation result.
*/
public class EnrollResult
{
    /**
    * If "m" successive iris images are used, value is "index"(0, ..., "m"-1 ) of iris image which fails the processing, otherwise, value is -1.
    */
    protected int index;
    
    /**
    * Indicates whether the tamplate is enrolled or not.
    */
    protected boolean enrolled;
        
    /**
    * Result codes for enrolling iris image. etc)OK, Fail n.a., Fail.
    */
    protected ResultCode resultCode;
        
    
    /**
    * The constructor of EnrollResult
    *
    * 1. Description
    * <ul>
    * <li> It initializes the class EnrollResult with default values. </li>
    * </ul>
    * 2. Remark
    * <ul>
    * <li> Default values are index -1, enrolled true and result code OK.</li>
    * </ul>
    */
    public EnrollResult()
    {
        // These defaults describe a success: nothing failed, so the index is -1, the template
        // counts as enrolled, and the code is OK.
        index = -1;
        enrolled = true;
        resultCode = ResultCode.OK;
    }
    
    /**
     * An unknown integer result code makes ResultCode.toEnum throw, so no object is created.
     */
    public EnrollResult(int failedIndex, boolean enrolled, int resultCode)
    {
        this.index = failedIndex;
        this.enrolled = enrolled;
        this.resultCode = ResultCode.toEnum(resultCode);
    }
    
    /**
    * This is a property method to return Failed Index.
    *
    * 1. Description
    * <ul>
    * <li> It returns Failed Index.</li>
    * </ul>
    * @return Failed Index
    */
    public int getFailedIndex()
    {
        return index;
    }
    
    /**
    * This is a property method to return if IRIS Template is registered or not.
    *
    * 1. Description
    * <ul>
    * <li> It returns whether IRIS Template is registered or not.</li>
    * </ul>
    * @return Whether IRIS Template is registered or not
    */
    public boolean isEnrolled()
    {
        return enrolled;
    }
    
    /**
    * This is a property method to return result code returned from EnrollTemplate
    *
    * 1. Description
    * <ul>
    * <li> It returns result code returned from EnrollTemplate.</li>
    * </ul>
    * @return result code returned from EnrollTemplate
    */
    public ResultCode getResultCode()
    {
        return resultCode;   
    }   
    
    /**
    * This is a property method to set Failed Index.
    *
    * 1. Description
    * <ul>
    * <li> It sets Failed Index from input parameter.</li>
    * </ul>
    * @param value   Failed Index
    */
    public void setFailedIndex(int value)
    {
        this.index = value;
    }
    
    /**
    * This is a property method to set whether IRIS Template is registered or not.
    *
    * 1. Description
    * <ul>
    * <li> It sets whether IRIS Template is registered or not from input parameter.</li>
    * </ul>
    * @param value   whether IRIS Template is registered or not
    */
    public void setEnrolled(boolean value)
    {
        this.enrolled = value;
    }
    
    /**
    * This is a property method to set result code returned from EnrollTemplate
    *
    * 1. Description
    * <ul>
    * <li> It sets result code returned from EnrollTemplate from input parameter.</li>
    * </ul>
    * @param value   result code by as a return of EnrollTemplate
    */
    public void setResultCode(ResultCode value)
    {
        this.resultCode = value;   
    }   
    
    /**
     * This integer overload is protected, so outside callers can only set the code through the
     * enum overload.
     */
    protected void setResultCode(int value) throws IllegalArgumentException
    {
        this.resultCode = ResultCode.toEnum( value );
    }
    
}

package com.evbefen.common.object;

/**
* CreateISOImageOption
*
* This class is used to input various options to function of CreateISOImage.
*/
public class CreateISOImageOption
{
    /**
     * The defaults pair the 2011 version with a 2011 format, so an untouched option object is
     * consistent.
     */
    private ISOImageVersion isoVersion = ISOImageVersion.ISO_2011;
    private ISOImageFormat imageFormat = ISOImageFormat.IMAGE_FORMAT_2011_MONO_JPEG2000;
    /**
     * This default of 80 is used whenever setCompressionRatio is never called. The value is kept
     * as given, with no range check.
     */
    private double compressionRatio = 80;
    
    /**
    * This method returns an enum type which is representing the version of ISO standard.
    * 
    * @return ISOImageVersion           :   ISO_2005 or ISO_2011
    */
    public ISOImageVersion getIsoVersion()
    {
        return isoVersion;
    }
    
    /**
    * This method returns a byte value that is representing the version of ISO standard.
    * 
    * @return byte          :    a byte value that is representing the version of ISO standard
    */
    public byte getValueOfIsoVersion()
    {
        return isoVersion.value();
    }

    /**
    * This method set an enum type which is representing the version of ISO standard.
    * 
    * @param isoVersion    :    an enum type which is representing the version of ISO standard
    */
    public void setIsoVersion(ISOImageVersion isoVersion)
    {
        // No check ties the version to the image format, so the caller must keep both from the
        // same standard year.
        this.isoVersion = isoVersion;
    }

    /**
    * This method returns an enum type which is representing the format of iris image to be included in IrisImageRecord
    * @return imageFormat          :       representing the format of iris image
    */
    public ISOImageFormat getImageFormat()
    {
        return imageFormat;
    }

    /**
    * This method returns a byte value that is representing the format of iris image to be included in IrisImageRecord
    * 
    * @return byte          :    representing the format of iris image
    */
    public byte getValueOfImageFormat()
    {
        // Format byte values repeat across the two standards, so this byte only has meaning
        // together with getValueOfIsoVersion.
        return imageFormat.value();
    }
    
    /**
    * This method set an enum type which is representing the format of iris image to be included in IrisImageRecord
    * 
    * @param imageFormat    :    representing the format of iris image
    * If user don't set value for compressRatio, it will be default value is 80.
    */
    public void setImageFormat(ISOImageFormat imageFormat)
    {
        this.imageFormat = imageFormat;
    }

    /**
    * This method returns compression ratio for JPEG 2000 image
    * 
    * @return double  :   compression ratio (%) for jp2 image
    */
    public double getCompressionRatio()
    {
        return compressionRatio;
    }
    /**
    * This method sets compression ratio for JPEG 2000 image
    * 
    * @param compressionRatio    :   compression ratio (%) for jp2 image
    */
    public void setCompressionRatio(double compressionRatio)
    {
        this.compressionRatio = compressionRatio;
    }
}

package com.evbefen.common.object;

public class RawImage
{
    /// <summary>
    /// Image type of iris image.
    /// </summary>
    protected ImageType imageType;

    /// <summary>
    /// Eye side of iris image.
    /// </summary>
    protected EyeSide eyeSide;

    /// <summary>
    /// Id of camera device.
    /// </summary>
    protected EncodedDeviceId encodedDeviceId;
    
    /// <summary>
    /// Iris image width.
    /// </summary>
    protected short imageWidth;

    /// <summary>
    /// Iris image height.
    /// </summary>
    protected short imageHeight;

    /// <summary>
    /// Iris image data.
    /// </summary>
    protected byte[] imageData;

    /// <summary>
    /// Initializes a new instance of the <see cref="RawImage"/> class.
    /// </summary>
    public RawImage()
    {
        // A new image starts with UNKNOWN side and device, zero size and null data. The width,
        // height and data must be set before any pixels exist.
        this.imageType = ImageType.UNCROPPED;
        this.eyeSide = EyeSide.UNKNOWN;
        this.encodedDeviceId = EncodedDeviceId.UNKNOWN;
        this.imageWidth = 0;
        this.imageHeight = 0;
        this.imageData = null;
    }

    /// <summary>
    /// This is a property method to set image type of iris image.
    /// </summary>
    /// <value>
    /// The image type.
    /// </value>
    public void setImageType(ImageType value)
    {
        this.imageType = value;
    }
    
    /**
     * A byte with no matching ImageType makes toEnum throw, and the previous type is then kept.
     */
    protected void setImageType(byte value) throws IllegalArgumentException
    {
        this.imageType = ImageType.toEnum( value );
    }

    public ImageType getImageType()
    {
    	return this.imageType;
    }

    /// <summary>
    /// This is a property method to get image type of iris image.
    /// </summary>
    /// <returns>
    /// The image type.
    /// </returns>
    public byte getValueOfImageType()
    {
        // The public enum setters accept null, and this getter then throws NullPointerException.
        // The same holds for the eye side and device ID getters.
        return this.imageType.value();
    }

    /// <summary>
    /// This is a property method to set eye side of iris image.
    /// </summary>
    /// <value>
    /// Left or right.
    /// </value>
    public void setEyeSide(EyeSide value)
    {
        this.eyeSide = value;
    }

    protected void setEyeSide(byte value) throws IllegalArgumentException
    {
        this.eyeSide = EyeSide.toEnum( value );
    }

    public EyeSide getEyeSide()
    {
    	return this.eyeSide;
    }

    /// <summary>
    /// This is a property method to get eye side of iris image.
    /// </summary>
    /// <returns>
    /// Left or right.
    /// </returns>
    public byte getValueOfEyeSide()
    {
        return this.eyeSide.value();
    }

    /// <summary>
    /// This is a property method to set device id of camera.
    /// </summary>
    /// <value>
    /// The device id.
    /// </value>
    public void setEncodedDeviceId(EncodedDeviceId value)
    {
        this.encodedDeviceId = value;
    }
    
    /**
     * Device codes above 0x7FFF must be passed as their negative short value.
     */
    protected void setEncodedDeviceId(short value) throws IllegalArgumentException
    {
        this.encodedDeviceId = EncodedDeviceId.toEnum( value );
    }

    public EncodedDeviceId getEncodedDeviceId()
    {
    	return this.encodedDeviceId;
    }

    /// <summary>
    /// This is a property method to get device id of camera.
    /// </summary>
    /// <returns>
    /// The device id.
    /// </returns>
    public short getValueOfEncodedDeviceId()
    {
        return this.encodedDeviceId.value();
    }

    /// <summary>
    /// This is a property method to set iris image width.
    /// </summary>
    /// <value>
    /// The iris image width.
    /// </value>
    public void setImageWidth(short value)
    {
        // Width and height are shorts, so sizes above 32767 are not possible. Nothing checks them
        // against the length of imageData.
        this.imageWidth = value;
    }

    /// <summary>
    /// This is a property method to get iris image width.
    /// </summary>
    /// <returns>
    /// The iris image width.
    /// </returns>
    public short getImageWidth()
    {
    	return this.imageWidth;
    }

    /// <summary>
    /// This is a property method to set iris image height.
    /// </summary>
    /// <value>
    /// The iris image height.
    /// </value>
    public void setImageHeight(short value)
    {
        this.imageHeight = value;
    }

    /// <summary>
    /// This is a property method to get iris image height.
    /// </summary>
    /// <returns>
    /// The iris image height.
    /// </returns>
    public short getImageHeight()
    {
    	return this.imageHeight;
    }

    /// <summary>
    /// This is a property method to set iris image data.
    /// </summary>
    /// <value>
    /// The iris image data.
    /// </value>
    public void setImageData(byte[] value)
    {
        // This stores the caller's array itself without copying it, and null is accepted.
        this.imageData = value;
    }

    /// <summary>
    /// This is a property method to get iris image data.
    /// </summary>
    /// <returns>
    /// The iris image data.
    /// </returns>
    public byte[] getImageData()
    {
    	// This returns the stored array itself, so changes to it alter this image.
    	return this.imageData;
    }
}

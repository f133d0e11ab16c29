package com.evbefen.iricore;

import com.evbefen.common.object.CreateISOImageOption;
import com.evbefen.common.object.ImageFileFormat;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.Version;

/**
 * Class to provide native IriImageTool functions.
 * This is an internal class that does not provide verification, but translation for the data.
 */
public class IriImageToolJNI {

    // Version information
    public static final native int getVersion(Version version);

    // Initializes the IriImageTool Library.
    public static final native int initializeLibrary();

    // Finalizes the IriImageTool Library.
    public static final native int finalizeLibrary();

    /**
     * Creates a RawImage from a file image.
     *
     * @param fileImageData Input file image data (Byte Array).
     * @param fileImageType Input file image type.
     * @param rawImage Output raw Image.
     * @return {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int createRawImageFromFileImage(byte[] fileImageData,
                                                               ImageFileFormat fileImageType,
                                                               RawImage rawImage);

    /**
     * Creates RawImages from an ISO image.
     *
     * @param isoImageData Input ISO image.
     * @param rawImages Output raw images list. If is succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int createRawImageFromIsoImage(byte[] isoImageData,
                                                              OutParameter<RawImage[]> rawImages);

    /**
     * Creates a RawImage from an EvbeFen proprietary image.
     *
     * @param evbefenProprietaryImageData Input EvbeFen proprietary image.
     * @param rawImage Output raw image. If is succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int createRawImageFromEvbefenProprietaryImage(byte[] evbefenProprietaryImageData,
                                                                             RawImage rawImage);

    /**
     * Creates a file image from a RawImage.
     *
     * @param rawImage Input Raw Image.
     * @param destImageType Destination image type.
     * @param compressionRatio Compression ratio. If it is 1.0, the highest quality is set.
     * @param image	File Image.
     * @return {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int createFileImageFromRawImage(RawImage rawImage,
                                                               ImageFileFormat destImageType,
                                                               double compressionRatio,
                                                               OutParameter<byte[]> image);

    /**
     * Creates an ISO image from RawImages.
     *
     * @param createOption ISO Image option.
     * @param rawImages Input raw image list.
     * @param isoImage ISO Image Data(Byte Array). If is succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int createIsoImageFromRawImage(CreateISOImageOption createOption,
                                                              RawImage[] rawImages,
                                                              OutParameter<byte[]> isoImage);
}

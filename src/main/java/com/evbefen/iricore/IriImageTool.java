package com.evbefen.iricore;

import com.evbefen.common.object.CreateISOImageOption;
import com.evbefen.common.object.ImageFileFormat;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Version;

/**
 * This is a java wrapper of the IriImageTool library.
 * <p/>
 * It contains an interface for the IriImageTool functions.
 * <p/>
 * The goal of this wrapper is to make it easier
 * for customers to communicate
 * with the IriImageTool library.
 */

public class IriImageTool {

	// Version number information
	private final static short MAJOR_VERSION = 1;
	/**
	 * Must equal the native IriImageTool minor version, together with the major version, or
	 * initialisation fails.
	 */
	private final static short MINOR_VERSION = 4;
	/**
	 * Reported by getVersion only. It is never compared with the native build.
	 */
	private final static int BUILD_NUMBER = 2;

	// Load library
	static {
		// Loaded once on first use of the class. If the library is missing, the class cannot load
		// at all.
		System.loadLibrary("IriImageToolJNI");
	}

	/**
	 * Initialises the IriImageTool library.
	 * <p>This function must be called before any other IriImageTool functions may be called.</p>
	 * @return  {@link ResultCode.ResultCodeEnum#OK},
	 *          {@link ResultCode.ResultCodeEnum#JAVA_ALREADY_INITIALIZED},
	 *          {@link ResultCode.ResultCodeEnum#FAIL} or
	 *          {@link ResultCode.ResultCodeEnum#VERSION_INCOMPATIBLE}.
	 */
	public static ResultCode initializeLibrary() {
		ResultCode result = ResultCode.OK;

		Version nativeVersion = new Version();
		// The native version must be read successfully before the compatibility check. Its error
		// code is returned unchanged.
		result = ResultCode.toEnum(IriImageToolJNI.getVersion(nativeVersion));
		
		if (result == ResultCode.OK) 
		{
			// Only major and minor are compared. For example, native 1.4 with any build is
			// accepted, while 1.3 is not.
			if ((nativeVersion.getMajorVersion() == MAJOR_VERSION) && (nativeVersion.getMinorVersion() == MINOR_VERSION)) {
				// Unlike IriCore, no license path is needed before the native initialisation.
				result = ResultCode.toEnum(IriImageToolJNI.initializeLibrary());
			}
			else 
			{
				// The native library version is not compatible with the java wrapper
				result = ResultCode.VERSION_INCOMPATIBLE;
			}
		}
		return result;
	}

	/**
	 * Shuts down the IriImageTool library.
	 * <p>This function must be called when the application calling the IriImageTool
	 * library is terminated.</p>
	 * @return  {@link ResultCode.ResultCodeEnum#OK} or
	 *          {@link ResultCode.ResultCodeEnum#JAVA_ALREADY_FINALIZED}.
	 */
	public static ResultCode finalizeLibrary() {
		return ResultCode.toEnum(IriImageToolJNI.finalizeLibrary());
	}

	/**
	 * Gets the version information of the IriImageTool library.
	 * <p>The version information of the IriImageTool library can be checked with this function.</p>
	 * @return  Object of {@link com.evbefen.common.object.Version}
	 */
	public static Version getVersion() {
		Version version = new Version();
		version.setBuildNumber(BUILD_NUMBER);
		version.setMajorVersion(MAJOR_VERSION);
		version.setMinorVersion(MINOR_VERSION);

		return version;
	}

	/**
	 * Converts an image of a binary array into a Raw image.
	 * <p>
	 * Image data must be of one of the {@code ImageFileFormat} types.
	 * </p>
	 * @param fileImageData Binary array of image data to be converted to {@code RawImage}.
	 * @param fileImageType Image type of file image.
	 * @param rawImage Raw image which is created.
	 * @return  {@link ResultCode.ResultCodeEnum#OK} or
	 *          {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}.
	 */
	public static ResultCode createRawImageFromFileImage(byte[] fileImageData,
			ImageFileFormat fileImageType,
			RawImage rawImage) {
		ResultCode result = ResultCode.OK;

		// The input buffer, the format and the output image must all be valid before native
		// decoding runs.
		if (Validation.isValidDataBuffer(fileImageData) == false ||
				fileImageType == null || rawImage == null) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			result = ResultCode.toEnum(IriImageToolJNI.createRawImageFromFileImage(fileImageData,
					fileImageType,
					rawImage));
		}

		return result;
	}

	/**
	 * Converts an ISO image of a binary array into raw images.
	 * <p>The image format must be of an ISO format.
	 * This function corresponds to several image types of the ISO format.</p>
	 * @param isoImageData Binary array of image data to be converted to raw images.
	 * @param rawImages Raw images which are created from the ISO image.
	 * @return  {@link ResultCode.ResultCodeEnum#OK},
	 *          {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER} or
	 *          {@link ResultCode.ResultCodeEnum#INVALID_IMAGE_TYPE}.
	 */
	public static ResultCode createRawImageFromIsoImage(byte[] isoImageData,
			OutParameter<RawImage[]> rawImages) {
		// The output holder is required. Only after this check can it be reset.
		if (rawImages == null)
			return ResultCode.INVALID_PARAMETER;

		ResultCode result = ResultCode.OK;

		// Cleared first so images from an earlier call are never returned on failure.
		rawImages.setValue(null);

		if (Validation.isValidDataBuffer(isoImageData) == false) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			int returnValue = IriImageToolJNI.createRawImageFromIsoImage(isoImageData, rawImages);
			// An empty image array is normalised to null, so non-null always holds at least one
			// image.
			if (rawImages.getValue() != null && rawImages.getValue().length <= 0)
				rawImages.setValue(null);
			result = ResultCode.toEnum(returnValue);
		}

		return result;
	}

	/**
	 * Converts an EvbeFen proprietary image of a binary array into a raw image.
	 * <p>The image format must be of an EvbeFen proprietary image format.
	 * This function corresponds to several image types of the EvbeFen
	 * proprietary image format.</p>
	 * @param evbefenProprietaryImageData Binary array of image data to be converted to a raw image.
	 * @param rawImage Raw image which is extracted from the EvbeFen propritary image.
	 * @return  {@link ResultCode.ResultCodeEnum#OK} or
	 *          {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}.
	 */
	public static ResultCode createRawImageFromEvbefenProprietaryImage(byte[] evbefenProprietaryImageData,
			RawImage rawImage) {
		ResultCode result = ResultCode.OK;

		// The buffer is validated on the Java side, and the raw image must exist because native
		// code fills it.
		if (Validation.isValidDataBuffer(evbefenProprietaryImageData) == false ||
				rawImage == null) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			result = ResultCode.toEnum(IriImageToolJNI.createRawImageFromEvbefenProprietaryImage(evbefenProprietaryImageData, rawImage));
		}
		return result;
	}

	/**
	 * Converts a raw image to a file image of a binary array.
	 * <p>The file image is created in one of the {@code ImageFileFormat} types.</p>
	 * @param rawImage Raw image to be converted to a file image.
	 * @param fileFormat Type of image to create
	 * @param compressionRatio Image compression ratio to be applies : between 0.0 and 1.0.
	 * @param image Created file image array.
	 * @return  {@link ResultCode.ResultCodeEnum#OK},
	 *          {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}
	 *          or {@link ResultCode.ResultCodeEnum#INVALID_IMAGE_TYPE}.
	 */
	public static ResultCode createFileImageFromRawImage(RawImage rawImage,
			ImageFileFormat fileFormat,
			double compressionRatio,
			OutParameter<byte[]> image) {
		if (image == null)
			return ResultCode.INVALID_PARAMETER;

		ResultCode result = ResultCode.OK;

		// Reset before validation so a failed call leaves a null byte array.
		image.setValue(null);

		if (Validation.isValidImcImage(rawImage) == false || fileFormat == null) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			// compressionRatio is passed without a Java-side range check. The documented range is
			// 0.0 to 1.0.
			int returnValue = IriImageToolJNI.createFileImageFromRawImage(rawImage,
					fileFormat,
					compressionRatio,
					image);
			// An empty encoded buffer becomes null.
			if (image.getValue() != null && image.getValue().length <= 0)
				image.setValue(null);
			result = ResultCode.toEnum(returnValue);
		}
		return result;
	}

	/**
	 * Converts raw images to an ISO image of a binary array.
	 * @param option The option to be used for converting the raw images to the ISO image.
	 * @param rawImages Raw images to be converted to an ISO image.
	 * @param isoImage The converted ISO image.
	 * @return  {@link ResultCode.ResultCodeEnum#OK},
	 *          {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}
	 *          or {@link ResultCode.ResultCodeEnum#INVALID_IMAGE_TYPE}.
	 */
	public static ResultCode createIsoImageFromRawImage(CreateISOImageOption option,
			RawImage[] rawImages,
			OutParameter<byte[]> isoImage) {
		if (isoImage == null)
			return ResultCode.INVALID_PARAMETER;

		ResultCode result = ResultCode.OK;

		isoImage.setValue(null);

		// Both the option and every raw image must pass validation before native encoding.
		if (Validation.isValidImcCreateISOImageOption(option) == false ||
				Validation.isValidImcImageList(rawImages) == false) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			int returnValue = IriImageToolJNI.createIsoImageFromRawImage(option,
					rawImages, isoImage);
			// An empty ISO buffer is reported as null, like the other byte outputs.
			if (isoImage.getValue() != null && isoImage.getValue().length <= 0)
				isoImage.setValue(null);
			result = ResultCode.toEnum(returnValue);
		}
		return result;
	}



}

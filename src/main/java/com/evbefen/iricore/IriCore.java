package com.evbefen.iricore;

import android.content.Context;
import android.os.Environment;

import com.google.android.gms.iid.InstanceID;
import com.evbefen.common.object.Candidate;
import com.evbefen.common.object.EnrollResult;
import com.evbefen.common.object.EnrollTemplate;
import com.evbefen.common.object.GalleryInfo;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Template;
import com.evbefen.common.object.TemplateInfo;
import com.evbefen.common.object.TemplateType;
import com.evbefen.common.object.Version;

import java.io.File;
import java.util.ArrayList;

/**
 * This is a java wrapper of the IriCore library.
 * <p/>
 * It contains an interface for the IriCore functions.
 * <p/>
 * The goal of this wrapper is to make it easier
 * for customers to communicate
 * with the IriCore library.
 */

public class IriCore {

	// Version number information
	private final static short MAJOR_VERSION = 5;
	/**
	 * The native library must report exactly this major and minor version or initializeLibrary
	 * refuses to start with VERSION_INCOMPATIBLE. Change these only together with the bundled
	 * native library.
	 */
	private final static short MINOR_VERSION = 14;
	/**
	 * The build number is reported by getVersion but never compared against the native build, so
	 * build-only differences are accepted.
	 */
	private final static int BUILD_NUMBER = 0;

	// Initial matching distance
	private final static float INIT_MATCHING_DISTANCE = 3.0f;

	//default device license data path
	public static String IRICORE_DEFAULT_LICENSE_DIR = Environment.getExternalStorageDirectory().getPath() + "/evbefen/iricore";

	//license file path
	private static String mLicensePath = null;

	// Load library
	static {
		// Runs once, when the class is first loaded. If the native library cannot be found, the
		// class fails to load and no IriCore method can be called.
		System.loadLibrary("IriCoreJNI");
	}

	/**
	 * <p>Initialises the IriCore library</p>
	 * <p>
	 * This function must be called before any other IriCore functions
	 * may be called.
	 * </p>
	 * <p>
	 * The following initialisation steps are executed in this function.
	 * <ol>
	 *   <li>Check the version of the IriCore library.</li>
	 *   <li>Initialise the default setting directory of the IriCore library.</li>
	 *   <li>Set the license file path</li>
	 *   <li>Initialise IriCore library.</li>
	 * </ol>
	 * </p>
	 *
	 * @param context the context information
	 * @return one of {@link ResultCode} values.If there is no error, {@code OK}
	 * will be returned. If the native library version does not match the java
	 * wrapper, {@code VERSION_INCOMPATIBLE} will be returned. If any other error
	 * occurs, the error code of the native library will be returned.
	 */
	public synchronized static ResultCode initializeLibrary(Context context) {
		// Holds the first failure. Each later step runs only while the earlier ones returned OK.
		ResultCode result = ResultCode.OK;

		// Filled in by the native call so its major and minor numbers can be compared with the
		// wrapper constants.
		Version nativeVersion = new Version();
		// The native version is read before anything else. If this call fails, its error code is
		// returned as is and no license or initialisation step runs.
		result = ResultCode.toEnum(IriCoreJNI.getVersion(nativeVersion));
		
		if (result == ResultCode.OK) 
		{

			// The default license directory is used only when no path was recorded by an earlier
			// successful setLicensePath call. A path set by the caller beforehand is kept.
			if (mLicensePath == null) {
				// The directory is under external storage, so the app needs storage access for the
				// default path to be usable.
				File iricorePath = new File(IRICORE_DEFAULT_LICENSE_DIR);

				// Creates the missing parent directories as well. The result of mkdirs is ignored,
				// and a failure surfaces through setLicensePath below.
				if (!iricorePath.exists())
					iricorePath.mkdirs();


				// This records mLicensePath on success, so a second initializeLibrary call skips
				// this block.
				result = setLicensePath(IRICORE_DEFAULT_LICENSE_DIR);
				// A license path error stops initialisation before the version check and before
				// the native library is initialised.
				if (result != ResultCode.OK) {
					return result;
				}
			}

			// Only major and minor must match. For example, native 5.14 with any build passes,
			// while 5.13 or 6.14 is rejected.
			if ((nativeVersion.getMajorVersion() == MAJOR_VERSION) && (nativeVersion.getMinorVersion() == MINOR_VERSION)) {
				// The native initialisation runs only after the license path is set and the
				// versions match, since the license must be in place first.
				result = ResultCode.toEnum(IriCoreJNI.initializeLibrary());
			}
			else {
				// The native library version is not compatible with the java wrapper
				result = ResultCode.VERSION_INCOMPATIBLE;
			}

		}
		// On success this is OK from the native initialisation. Otherwise it is the first error
		// met along the way.
		return result;
	}

	/**
	 * <p>Shutdown the IriCore library</p>
	 * <p>
	 * This function must be called when the application calling the
	 * IriCore library terminates.
	 * </p>
	 *
	 * @return one of {@code ResultCode} values.If there is no error,
	 * {@code OK} will be returned. If this function is called multiple
	 * times after the IriCore library is initialised, {@code JAVA_ALREADY_FINALIZED}
	 * will be returned.
	 */
	public static ResultCode finalizeLibrary() {
		// No Java-side state is reset here. mLicensePath keeps its value, so a later
		// initializeLibrary does not set the default path again.
		return ResultCode.toEnum(IriCoreJNI.finalizeLibrary());
	}

	/**
	 * <p>Gets the version information of the IriCore library</p>
	 * <p>
	 * The version information of the java wrapper of the IriCore library
	 * can be checked with this function.
	 * </p>
	 *
	 * @return object of Version
	 */
	public static Version getVersion() {
		// Reports the wrapper's compiled-in version, not the native one. The native version is
		// only queried inside initializeLibrary.
		Version version = new Version();
		version.setBuildNumber(BUILD_NUMBER);
		version.setMajorVersion(MAJOR_VERSION);
		version.setMinorVersion(MINOR_VERSION);

		return version;
	}

	/**
	 * <p>Sets the license file path to activate the IriCore library.</p>
	 * <p>
	 * The license must be requested first before the IriCore library
	 * can be initialised.
	 * </p>
	 *
	 * @param licensePath the path of the license file
	 * @return one of {@code ResultCode} values.If there is no error,
	 * {@code OK} will be returned. If any other error occurs, {@code INVALID_PARAMETER} will
	 * be returned.
	 */
	public static ResultCode setLicensePath(String licensePath) {
		// Invalid strings are rejected before reaching native code, and mLicensePath stays
		// unchanged.
		if (Validation.isValidString(licensePath) == false)
			return ResultCode.INVALID_PARAMETER;

		// The native side returns 0 on success and a nonzero error code otherwise.
		int fail = IriCoreJNI.setLicensePath(licensePath);

		// The path is remembered only on success. After a failure, initializeLibrary still falls
		// back to the default directory.
		if (fail == 0) {
			mLicensePath = licensePath;
		}

		// Zero maps to OK. Any other code is passed through from the native library.
		return ResultCode.toEnum(fail);
	}

	/**
	 * Initalize library by using license file. If there is not existed device license data.
	 * This function will generate new license data. If there is already generated device license data.
	 * This function will initialize IriCore by using generated license.
	 *
	 * @param licensePath the license file path
	 * @return one of {@code ResultCode} values.If there is no error,
	 * {@code OK} will be returned. If any other error occurs, {@code INVALID_PARAMETER} will
	 * be returned.
	 */
	public static ResultCode initLicenseFile(String licensePath) {
		ResultCode result = ResultCode.OK;
		// Unlike setLicensePath, this does not record the path in mLicensePath. initializeLibrary
		// may therefore still set the default path afterwards.
		if (Validation.isValidString(licensePath) == false)
			return ResultCode.INVALID_PARAMETER;

		result = ResultCode.toEnum(IriCoreJNI.initLicenseFile(licensePath));

		return result;
	}

	/**
	 * Checks whether a class can be loaded.
	 *
	 * @param classname the fully qualified class name
	 * @return If class is reachable, return {@code true}, otherwise return {@code false}.
	 */
	public static boolean isClassExisted(String classname) {
		boolean existed = false;
		// Loading the class by name lets callers probe for optional dependencies without a hard
		// link-time requirement.
		try {
			Class.forName(classname);
			existed = true;
		} catch (ClassNotFoundException e) {
			existed = false;
		}

		return existed;
	}

	/**
	 * Request license by using license code.
	 * This function will generate new license data, if there is not exist device license data.
	 * If there is already exist device license data, it will update license data by using license code.
	 *
	 * @param context android application context.
	 * @param force if force is true, it generates or updates the license data forcibly.
	 * @param lidenseCode license code string.
	 * @return one of {@code ResultCode} values.If there is no error,
	 * {@code OK} will be returned. If any other error occurs, {@code INVALID_PARAMETER} will
	 * be returned.
	 */
	public static ResultCode requestLicense(Context context, boolean force, String lidenseCode) {
		// The license code is validated before any Play services lookup is attempted.
		if (Validation.isValidString(lidenseCode) == false)
			return ResultCode.INVALID_PARAMETER;

		// Stays null when Play services is absent or the lookup fails. The native request is then
		// made with a null cloud ID.
		String cloudID = null;
		try {
			// The reflective check keeps apps that do not bundle Play services from failing with
			// NoClassDefFoundError when InstanceID is touched.
			if (isClassExisted("com.google.android.gms.iid.InstanceID")) {
				InstanceID instanceID = InstanceID.getInstance(context);
				cloudID = instanceID.getId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// force is passed straight through. Whether existing license data is regenerated is
		// decided natively.
		int result = IriCoreJNI.requestLicense(force, lidenseCode, cloudID);

		return ResultCode.toEnum(result);
	}

	/**
	 * Enrolls multiple templates to the gallery.
	 * <p>
	 * If the template IDs already exist in the gallery, they are rejected for enrolling
	 * because the IDs must be unique.
	 * But if some of the templates are enrolled successfully, they are not rolled back.
	 * </p>
	 * <p>
	 * If the option variable isRollback is set to true, all the templates which are
	 * enrolled before the first enroll fail are rolled back.
	 * That is, none of the templates are added to the gallery.
	 * </p>
	 * <p>
	 * Templates must not be NULL
	 * Template type must be one of
	 * {@code SINGLE_EYE_COMPRESSED},
	 * {@code SINGLE_EYE_ENCRYPTED},
	 * {@code SINGLE_EYE_COMPRESSED_AND_ENCRYPTED},
	 * {@code DOUBLE_EYE_COMPRESSED} or
	 * {@code DOUBLE_EYE_COMPRESSED_AND_ENCRYPTED}.
	 * Also, the index must be between 0 and 999
	 * Also, the template ID must be between 0 and 2^63 - 1.
	 * (e.g. 1, 2, 3...)
	 * </p>
	 * <p>
	 * This function fails when
	 * 1. the total number of templates exceeds the maximum
	 * number of templates the gallery can contain, or
	 * 2. some of the input parameters are invalid.
	 * </p>
	 *
	 * @param   isRollback           The rollback option which if it is set to true,
	 *                               no template is added if any of the templates fails to be enrolled.
	 * @param   enrollTemplates[]    The list of enroll templates
	 *                               which are to be enrolled to the gallery.
	 * @param   failedResults[]      The list of enroll failed templates.
	 * @return  one of {@code ResultCode} values.If there is no error,
	 *          {@code OK} will be returned. If any other error occurs,
	 *          {@code INVALID_PARAMETER}, {@code INVALID_TEMPLATE_TYPE}
	 *          or {@code INVALID_TEMPLATE_NUMBER} will be returned.
	 **/
	public static ResultCode addTemplates(boolean isRollback,
			EnrollTemplate[] enrollTemplates,
			OutParameter<EnrollResult[]> failedResults) {

		// Without an output holder, the failed entries could not be reported, so the call is
		// rejected up front.
		if (failedResults == null) {
			return ResultCode.INVALID_PARAMETER;
		}

		// Collects per-template validation failures found on the Java side before any native call.
		ArrayList<EnrollResult> failedData = new ArrayList<EnrollResult>();

		failedData.clear();
		// Cleared first so a caller never sees entries left over from a previous call, even when
		// this call fails early.
		failedResults.setValue(null);

		// Java-side validation runs on the whole array before native code. Any invalid entry
		// aborts the call, so nothing is enrolled.
		if (Validation.isValidImcEnrollTemplates(enrollTemplates,
				failedData) == false) {
			// if there is an invalid data, copy them to the output
			if (!failedData.isEmpty()) {
				// Copied into an array because the output holder carries EnrollResult[], not a
				// list.
				EnrollResult [] temp = new EnrollResult[failedData.size()];
				for (int i = 0; i < failedData.size(); i++) {
					temp[i] = failedData.get(i);
				}
				failedResults.setValue(temp);
			}

			// Returned even when failedData is empty, in which case failedResults stays null.
			return ResultCode.INVALID_PARAMETER;
		}

		// The native side may fill failedResults. isRollback decides whether earlier successes are
		// kept.
		int returnValue = IriCoreJNI.addTemplates(isRollback, enrollTemplates, failedResults);
		// An empty failure array is normalised to null, so callers only need one check for
		// "nothing failed".
		if (failedResults.getValue() != null && failedResults.getValue().length <= 0)
			failedResults.setValue(null);
		return ResultCode.toEnum(returnValue);
	}

	/**
	 * Deletes a list of templates from the gallery specified by template IDs.
	 * <p>
	 * If some of the templates do not exist in the gallery, those template IDs
	 * are listed as the failed template IDs.
	 * Even when some of the templates fail to be deleted, no rollback occurs and
	 * any other templates which are not in the failed template IDs are successfully
	 * deleted.
	 * </p>
	 *
	 * @param   templateIds[]      An array of template IDs to be deleted.
	 * @param   failedIndexes[]    An array of failed template IDs.
	 * @return  one of {@code ResultCode} values.If there is no error,
	 *          {@code OK} will be returned. If any other error occurs,
	 *          {@code INVALID_PARAMETER} will be returned.
	 **/
	public static ResultCode deleteTemplates(long[] templateIds, OutParameter<int[]> failedIndexes) {
		// The failed index output is required. Without it the call is rejected before anything is
		// deleted.
		if (failedIndexes == null) {
			return ResultCode.INVALID_PARAMETER;
		}

		ResultCode result = ResultCode.OK;

		// Reset so stale indexes from a previous call are never returned on an early failure.
		failedIndexes.setValue(null);

		// An invalid ID list stops the call before native code, so no template is deleted.
		if (Validation.isValidTemplateIds(templateIds) == false) {
			result = ResultCode.INVALID_PARAMETER;
			return result;
		}

		int returnValue = IriCoreJNI.deleteTemplates(templateIds, failedIndexes);
		// An empty result array becomes null. A non-null value therefore always means at least one
		// deletion failed.
		if (failedIndexes.getValue() != null && failedIndexes.getValue().length <= 0)
			failedIndexes.setValue(null);
		
		result = ResultCode.toEnum(returnValue);

		return result;

	}

	/**
	 * Deletes all the templates in the gallery.
	 *
	 * @return one of {@code ResultCode} values.If there is no error,
	 * {@code OK} will be returned. If any other error occurs,
	 * {@code INVALID_PARAMETER} will be returned or an error
	 * message will be displayed.
	 **/
	public static ResultCode deleteAllTemplates() {
		return ResultCode.toEnum(IriCoreJNI.deleteAllTemplates());
	}

	/**
	 * Gets the information of the gallery.
	 *
	 * @param galleryInfo information of the gallery
	 * @return one of {@code ResultCode} values.If there is no error,
	 * {@code OK} will be returned. If any other error occurs,
	 * {@code INVALID_PARAMETER} will be returned.
	 */
	public static ResultCode getGalleryInfo(GalleryInfo galleryInfo) {
		// Native code fills the given object, so a null target is rejected here.
		if (galleryInfo == null) {
			return ResultCode.INVALID_PARAMETER;
		}

		return ResultCode.toEnum(IriCoreJNI.getGalleryInfo(galleryInfo));
	}

	/**
	 * Verifies the images against a gallery template.
	 * <p>
	 * The images must be of one of the following formats.
	 * <ul>
	 * <li>{@code VGA(MONO-8BIT-640x480)}</li>
	 * <li>{@code VGA(MONO-8BIT-720x540)}</li>
	 * <li>{@code VGA(MONO-8BIT-768x576)}</li>
	 * <li>{@code VGA(MONO-8BIT-640x576)}</li>
	 * </ul>
	 * The difference between this function and the other verify function
	 * is the type of verify template.
	 * This function converts images into a template and then verifies the
	 * template against the template in the gallery with an ID of
	 * {@code templateId}
	 * </p>
	 * <p>
	 * Images must not be NULL
	 * Template must not be NULL
	 * Template ID must be between 0 and 2^63 - 1.
	 * Matching score is the distance between the template from the image and the
	 * template in the gallery. Thus, a small value means that the template
	 * converted from images is very similar to the template in the gallery
	 * and the both templates were even might have been derived from the same
	 * person's eye. To the contrary, a large value means that the images
	 * used to create the template from them and the template in the gallery
	 * are different. If this happens, it can be said that the eyes used for
	 * creating the template from the images and the eyes used for creating the
	 * template in the gallery are different each other and the both images
	 * might have been captured from different persons.
	 * </p>
	 *
	 * @param   rotationAngle The maximum rotation angle of an eye.
	 * @param   images[]      A set of images.
	 * @param   templateId    The template ID
	 *                        which is to be matched to the image.
	 * @param   candidate     The result with the matched pair of the
	 *                        template ID in the gallery and the matching score.
	 * @return  one of {@code ResultCode} values.If there is no error,
	 *          {@code OK} will be returned. If any other error occurs,
	 *          {@code INVALID_PARAMETER} or {@code FAILED} will be returned or
	 *          an error message will be displayed.
	 */
	public static ResultCode verifyImages(int rotationAngle,
			RawImage[] images,
			long templateId,
			Candidate candidate) {
		ResultCode result = ResultCode.OK;

		// The candidate is checked first, so a null candidate yields INVALID_PARAMETER even when
		// the other inputs are also bad.
		if (candidate == null)
			return ResultCode.INVALID_PARAMETER;

		// Angle and images are checked before the ID. A bad angle together with a bad ID reports
		// INVALID_PARAMETER, not JAVA_TEMPLATE_ID_INVALID.
		if (Validation.isValidRotationAngle(rotationAngle) == false ||
				Validation.isValidImcImageList(images) == false) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			// An out-of-range ID gets its own result code so callers can tell it apart from bad
			// image input.
			if (Validation.isValidTemplateId(templateId) == false) {
				result = ResultCode.JAVA_TEMPLATE_ID_INVALID;
			}
			else {
				result = ResultCode.toEnum(IriCoreJNI.verifyImages(rotationAngle,
						images,
						templateId,
						candidate));
			}
		}

		return result;
	}

	/**
	 * Verifies the template against a gallery template.
	 * <p>
	 * The template must be of one of the following formats.
	 * Each template format can contain 8 templates in maximum.
	 * <ul>
	 * <li>{@code SINGLE_EYE_COMPRESSED}</li>
	 * <li>{@code SINGLE_EYE_COMPRESSED_AND_ENCRYPTED}</li>
	 * <li>{@code DOUBLE_EYE_COMPRESSED}</li>
	 * <li>{@code DOUBLE_EYE_COMPRESSED_AND_ENCRYPTED}</li>
	 * </ul>
	 * </p>
	 * <p>
	 * Template must not be NULL
	 * Template ID must be between 0 and 2^63 - 1.
	 * </p>
	 *
	 * @param   rotationAngle The maximum rotation angle of an eye.
	 * @param   template      The input template.
	 * @param   templateId    The template ID
	 *                        which is to be matched to the image.
	 * @param   candidate     The result with the matched pair of the
	 *                        template ID in the gallery and the matching score.
	 * @return  one of {@code ResultCode} values.If there is no error,
	 *          {@code OK} will be returned. If any other error occurs,
	 *          {@code INVALID_PARAMETER} or {@code FAILED} will be returned or
	 *          an error message will be displayed.
	 */
	public static ResultCode verifyTemplate(int rotationAngle,
			Template template,
			long templateId,
			Candidate candidate) {
		ResultCode result = ResultCode.OK;

		if (candidate == null)
			return ResultCode.INVALID_PARAMETER;

		// The angle is checked before the template, so a bad angle hides a null template.
		if (Validation.isValidRotationAngle(rotationAngle) == false) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			// A null template reports JAVA_TEMPLATE_NULL_POINTER rather than INVALID_PARAMETER.
			if (Validation.isValidImcTemplateNotNull(template) == false) {
				result = ResultCode.JAVA_TEMPLATE_NULL_POINTER;
			}
			else if (template.getTemplateData().length == 0) {
				result = ResultCode.INVALID_PARAMETER;
			}
			else {
				// The ID is checked last, so its error only shows once angle and template are
				// valid.
				if (Validation.isValidTemplateId(templateId) == false) {
					result = ResultCode.JAVA_TEMPLATE_ID_INVALID;
				}
				else {
					result = ResultCode.toEnum(IriCoreJNI.verifyTemplate(rotationAngle,
							template,
							templateId,
							candidate));
				}
			}
		}

		return result;
	}

	/**
	 * Identifies the template against all the templates in the gallery.
	 * <p>
	 * Template must not be NULL
	 * Number of matches must be greater than 0.
	 * </p>
	 *
	 * @param  rotationAngle         The max angle difference between reference and
	 *                               rotated templates.
	 * @param  rejectDistanceThreshold The reference distance of template matching.
	 * @param  numberOfThreads       The number of matching threads.
	 * @param  template              The image to be matched against all the templates
	 *                               in the gallery.
	 * @param  numberOfMatches       The number of best matching pairs
	 *                               of the template ID in the gallery and the matching score.
	 * @param  candidates            The matching results which include the
	 *                               matched template IDs and the matching scores.
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER}, {@code GALLERY_EMPTY}, {@code TOO_MANY_REQUESTS}
	 *         or {@code FAILED} will be returned or an error message will be displayed.
	 */
	public static ResultCode identifyTemplate(int rotationAngle,
			float rejectDistanceThreshold,
			int numberOfThreads,
			Template template,
			int numberOfMatches,
			OutParameter<Candidate[]> candidates) {
		ResultCode result = ResultCode.OK;

		if (candidates == null)
			return ResultCode.INVALID_PARAMETER;

		// Cleared before validation so an early return never leaves results from an earlier call.
		candidates.setValue(null);

		// A null template is reported with its own code before the numeric arguments are looked
		// at.
		if (Validation.isValidImcTemplateNotNull(template) == false) {
			result = ResultCode.JAVA_TEMPLATE_NULL_POINTER;
		} else {
			// A zero or negative match count is rejected here, since no candidates could be
			// returned.
			if (numberOfMatches <= 0 ||
					Validation.isValidRotationAngle(rotationAngle) == false ||
					Validation.isValidNumberOfThreads(numberOfThreads) == false)
				result = ResultCode.INVALID_PARAMETER;
			else {
				// rejectDistanceThreshold is passed without any Java-side range check.
				int returnValue = IriCoreJNI.identifyTemplate(rotationAngle, rejectDistanceThreshold,
						numberOfThreads, template, numberOfMatches, candidates);
				// An empty candidate array becomes null, so a non-null value always holds at least
				// one candidate.
				if (candidates.getValue() != null && candidates.getValue().length <= 0)
					candidates.setValue(null);
				result = ResultCode.toEnum(returnValue);
			}
		}

		return result;
	}

	/**
	 * Identifies the images against all the templates in the gallery.
	 * <p>
	 * Images must be in combinations of 2 - 4 of the following formats.
	 * </p>
	 * <p>
	 * The images must be of one of the following formats.
	 * <ul>
	 * <li>{@code VGA(MONO-8BIT-640x480)}</li>
	 * <li>{@code VGA(MONO-8BIT-720x540)}</li>
	 * <li>{@code VGA(MONO-8BIT-768x576)}</li>
	 * <li>{@code VGA(MONO-8BIT-640x576)}</li>
	 * </ul>
	 * Images must not be NULL
	 * Number of matches must be greater than 0.
	 * </p>
	 *
	 * @param  rotationAngle         The max angle difference between reference and
	 *                               rotated templates.
	 * @param  rejectDistanceThreshold The reference distance of template matching.
	 * @param  numberOfThreads       The number of matching threads.
	 * @param  images                The image to be matched against all the templates
	 *                               in the gallery.
	 * @param  numberOfMatches       The number of best matching pairs
	 *                               of the template ID in the gallery and the matching score.
	 * @param  candidates            The matching results which include the
	 *                               matched template IDs and the matching scores.
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER}, {@code GALLERY_EMPTY}, {@code TOO_MANY_REQUESTS}
	 *         or {@code FAILED} will be returned or an error message will be displayed.
	 */
	public static ResultCode identifyImages(int rotationAngle,
			float rejectDistanceThreshold,
			int numberOfThreads,
			RawImage[] images,
			int numberOfMatches,
			OutParameter<Candidate[]> candidates) {
		ResultCode result = ResultCode.OK;

		if (candidates == null)
			return ResultCode.INVALID_PARAMETER;

		// Cleared before validation so stale candidates are never seen after an early failure.
		candidates.setValue(null);

		// Unlike identifyTemplate, invalid images report INVALID_PARAMETER and have no separate
		// null-pointer code.
		if (Validation.isValidImcImageList(images) == false) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			// Same numeric checks as identifyTemplate: the match count must be at least 1, and
			// angle and thread count must pass validation.
			if (numberOfMatches <= 0 ||
					Validation.isValidRotationAngle(rotationAngle) == false ||
					Validation.isValidNumberOfThreads(numberOfThreads) == false)
				result = ResultCode.INVALID_PARAMETER;
			else {
				int returnValue = IriCoreJNI.identifyImages(rotationAngle,
						rejectDistanceThreshold,
						numberOfThreads,
						images,
						numberOfMatches,
						candidates);
				// An empty array is normalised to null to match the other list outputs.
				if (candidates.getValue() != null && candidates.getValue().length <= 0)
					candidates.setValue(null);
				result = ResultCode.toEnum(returnValue);
			}
		}

		return result;
	}

	/**
	 * Checks if the template already exists in the gallery.
	 * <p>
	 * Template must not be NULL
	 * </p>
	 *
	 * @param  rotationAngle         The max angle difference between reference and
	 *                               rotated templates.
	 * @param  duplicatedThreshold   The reference distance of template matching.
	 * @param  numberOfThreads       The number of matching threads.
	 * @param  template              The image to be matched against all the templates
	 *                               in the gallery.
	 * @param  isDuplicate           The result whichs shows if the images match to any
	 *                               of the enrolled template in the gallery.
	 *                               True indicates that a duplicate template exists and false otherwise.
	 * @param  candidate             The matched candidate.
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER} or {@code FAILED} will be returned
	 *         or an error message will be displayed.
	 */
	public static ResultCode checkDuplicateTemplate(int rotationAngle,
			float duplicatedThreshold,
			int numberOfThreads,
			Template template,
			OutParameter<Boolean> isDuplicate,
			Candidate candidate) {
		ResultCode result = ResultCode.OK;

		if (isDuplicate == null)
			return ResultCode.INVALID_PARAMETER;

		// Set to false before any check, so every failure path reports "not a duplicate" rather
		// than an earlier value.
		isDuplicate.setValue(false);

		if (Validation.isValidImcTemplateNotNull(template) == false) 
		{
			// The template is checked before candidate, angle and thread count.
			result = ResultCode.JAVA_TEMPLATE_NULL_POINTER;
		}
		else {

			if (candidate == null || Validation.isValidRotationAngle(rotationAngle) == false ||
					Validation.isValidNumberOfThreads(numberOfThreads) == false)
				result = ResultCode.INVALID_PARAMETER;
			else {
				// The native side writes an int flag. A holder pre-set to 0 means "no duplicate"
				// if native code leaves it untouched.
				OutParameter<Integer> bDuplicate = new OutParameter<Integer>();
				bDuplicate.setValue(0);
				int resultCode = IriCoreJNI.checkDuplicateTemplate(rotationAngle,
						duplicatedThreshold,
						numberOfThreads,
						template,
						bDuplicate,
						candidate);
				// Only exactly 1 counts as a duplicate. Any other value, including an unset 0,
				// maps to false.
				isDuplicate.setValue(bDuplicate.getValue() == 1);
				// The flag is copied even when the native call fails, so isDuplicate reflects
				// whatever native code wrote.
				result = ResultCode.toEnum(resultCode);
			}
		}

		return result;
	}

	/**
	 * Checks if the images already exist in the gallery
	 * <p>
	 * Images must be in combinations of 2 - 4 of the following formats.
	 * </p>
	 * <p>
	 * The images must be of one of the following formats.
	 * <ul>
	 * <li>{@code VGA(MONO-8BIT-640x480)}</li>
	 * <li>{@code VGA(MONO-8BIT-720x540)}</li>
	 * <li>{@code VGA(MONO-8BIT-768x576)}</li>
	 * <li>{@code VGA(MONO-8BIT-640x576)}</li>
	 * </ul>
	 * Images must not be NULL
	 * </p>
	 *
	 * @param  rotationAngle         The max angle difference between reference and
	 *                               rotated templates.
	 * @param  duplicatedThreshold   The reference distance of template matching.
	 * @param  numberOfThreads       The number of matching threads.
	 * @param  images                The image to be matched against all the templates
	 *                               in the gallery.
	 * @param  isDuplicate           The result whichs shows if the images match to any
	 *                               of the enrolled template in the gallery.
	 *                               True indicates that a duplicate template exists and false otherwise.
	 * @param  candidate             The matched candidate.
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER} or {@code FAILED} will be returned
	 *         or an error message will be displayed.
	 */
	public static ResultCode checkDuplicateImages(int rotationAngle,
			float duplicatedThreshold,
			int numberOfThreads,
			RawImage[] images,
			OutParameter<Boolean> isDuplicate,
			Candidate candidate) {
		ResultCode result = ResultCode.OK;

		if (isDuplicate == null)
			return ResultCode.INVALID_PARAMETER;

		// Reset to false first, so early validation failures report "not a duplicate".
		isDuplicate.setValue(false);

		// All argument checks share one error code here. There is no separate null-pointer code
		// for the images.
		if (candidate == null || Validation.isValidRotationAngle(rotationAngle) == false ||
				Validation.isValidImcImageList(images) == false ||
				Validation.isValidNumberOfThreads(numberOfThreads) == false)
			result = ResultCode.INVALID_PARAMETER;
		else {
			// The native side reports the result as an int flag. It is pre-set to 0 so an
			// untouched value means "no duplicate".
			OutParameter<Integer> bDuplicate = new OutParameter<Integer>();
			bDuplicate.setValue(0);
			int resultCode = IriCoreJNI.checkDuplicateImages(rotationAngle,
					duplicatedThreshold,
					numberOfThreads,
					images,
					bDuplicate,
					candidate);
			// A value of exactly 1 means duplicate. Any other value maps to false.
			isDuplicate.setValue(bDuplicate.getValue() == 1);
			result = ResultCode.toEnum(resultCode);
		}

		return result;
	}

	/**
	 * Creates templates from the images.
	 * <p>
	 * Images must be in combinations of 2 to 4 of the following formats.
	 * </p>
	 * <p>
	 * The images must be of one of the following formats.
	 * <ul>
	 * <li>{@code VGA(MONO-8BIT-640x480)}</li>
	 * <li>{@code VGA(MONO-8BIT-720x540)}</li>
	 * <li>{@code VGA(MONO-8BIT-768x576)}</li>
	 * <li>{@code VGA(MONO-8BIT-640x576)}</li>
	 * </ul>
	 * Images must not be NULL.
	 * Template type must be one of
	 * {@code SINGLE_EYE_COMPRESSED},
	 * {@code SINGLE_EYE_ENCRYPTED},
	 * {@code SINGLE_EYE_COMPRESSED_AND_ENCRYPTED},
	 * {@code DOUBLE_EYE_COMPRESSED} or
	 * {@code DOUBLE_EYE_COMPRESSED_AND_ENCRYPTED}.
	 * </p>
	 *
	 * @param  images           Images to be converet into templates
	 * @param  templateType      Type of template to be created
	 * @param  template          Created template from the images
	 * @param  failImageIndexes  List of failed images
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER}, {@code INVALID_IMAGE_TYPE},
	 *         {@code INVALID_ISO_TEMPLATE_TYPE}, {@code INVALID_TEMPLATE_TYPE}
	 *         or {@code FAILED} will be returned or an error message will
	 *         be displayed.
	 */
	public static ResultCode createTemplateFromImages(RawImage[] images,
			TemplateType templateType,
			Template template,
			OutParameter<int[]> failImageIndexes) {
		ResultCode result = ResultCode.OK;

		if (failImageIndexes == null)
			return ResultCode.INVALID_PARAMETER;

		// Cleared first so the failed image indexes always belong to this call.
		failImageIndexes.setValue(null);

		// The template type and output template must be non-null, and the image list must pass
		// validation.
		if (templateType == null || template == null || Validation.isValidImcImageList(images) == false)
			result = ResultCode.INVALID_PARAMETER;
		else {
			int returnValue = IriCoreJNI.createTemplateFromImages(images, templateType, template, failImageIndexes);
			// An empty index array becomes null, so null means no image failed.
			if (failImageIndexes.getValue() != null && failImageIndexes.getValue().length <= 0)
				failImageIndexes.setValue(null);
			result = ResultCode.toEnum(returnValue);
		}
		return result;
	}

	/**
	 * Creates the template from an image and extracts the quality score of
	 * the image.
	 * <p>
	 * The image must be of one of the following formats.
	 * <ul>
	 * <li>{@code VGA(MONO-8BIT-640x480)}</li>
	 * <li>{@code VGA(MONO-8BIT-720x540)}</li>
	 * <li>{@code VGA(MONO-8BIT-768x576)}</li>
	 * <li>{@code VGA(MONO-8BIT-640x576)}</li>
	 * </ul>
	 * Image must not be NULL.
	 * Template type must be one of
	 * {@code SINGLE_EYE_COMPRESSED},
	 * {@code SINGLE_EYE_ENCRYPTED},
	 * {@code SINGLE_EYE_COMPRESSED_AND_ENCRYPTED},
	 * {@code DOUBLE_EYE_COMPRESSED} or
	 * {@code DOUBLE_EYE_COMPRESSED_AND_ENCRYPTED}.
	 * </p>
	 * <p>
	 * Extracted quality score is one of:
	 * <ul>
	 * <li>{@code HIGHEST(4)}</li>
	 * <li>{@code HIGH(3)}</li>
	 * <li>{@code MEDIUM(2)}</li>
	 * <li>{@code INSUFFICIENT(1)}</li>
	 * <li>{@code POOR(0)}</li>
	 * </ul>
	 * where values in () are the minimum value of the range.
	 * For example, if the extracted quality score is
	 * {@code HIGHEST}, then the quality score will be
	 * from 4 to 5. It shows that a lower score has a higher
	 * similarity but a higher score could have a lower
	 * similarity because the score range is larger.
	 * </p>
	 *
	 * @param  image           Images to be converet into a template
	 * @param  templateType    Type of template to be created
	 * @param  template        Created template from the image
	 * @param  totalQualityScore  Quality score
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER} or {@code FAILED}
	 *         will be returned or an error message will be displayed.
	 */
	public static ResultCode createTemplateAndComputeQuality(RawImage image,
			TemplateType templateType,
			Template template,
			OutParameter<Byte> totalQualityScore) {
		ResultCode result = ResultCode.OK;

		if (totalQualityScore == null)
			return ResultCode.INVALID_PARAMETER;


		// The output template and the type are required, because native code writes into the given
		// template object.
		if (templateType == null || template == null || Validation.isValidImcImage(image) == false)
			result = ResultCode.INVALID_PARAMETER;
		else {
			int returnValue = IriCoreJNI.createTemplateAndComputeQuality(image, templateType, template, totalQualityScore);
			result = ResultCode.toEnum(returnValue);
		}
		return result;
	}

	/**
	 * Extracts the information from an EvbeFen standard template.
	 * <p>
	 * Template must not be NULL
	 * </p>
	 *
	 * @param  template         Template to get the information from
	 * @param  templateInfo     Information extracted from the template
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code NOT_EVBEFEN_TEMPLATE}, {@code INVALID_PARAMETER},
	 *         {@code INVALID_TEMPLATE_TYPE} or {@code FAILED} will
	 *         be returned or an error message will be displayed.
	 */
	public static ResultCode extractTemplateInfo(Template template, TemplateInfo templateInfo) {
		ResultCode result = ResultCode.OK;

		// The info object is filled natively, so it must be non-null.
		if (templateInfo == null)
			return ResultCode.INVALID_PARAMETER;

		// A null template reports JAVA_TEMPLATE_NULL_POINTER, not INVALID_PARAMETER.
		if (Validation.isValidImcTemplateNotNull(template) == false) {
			result = ResultCode.JAVA_TEMPLATE_NULL_POINTER;
		}
		else {
			result = ResultCode.toEnum(IriCoreJNI.extractTemplateInfo(template, templateInfo));
		}

		return result;
	}


	/**
	 * Computes the quality score of the image.
	 *
	 * @param  image              Image to be evaluated
	 * @param  totalQualityScore  Quality score of the image
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If the parameters are invalid,
	 *         {@code INVALID_PARAMETER} will be returned; otherwise the
	 *         error code of the native library is returned.
	 */
	public static ResultCode computeImageQuality(RawImage image, OutParameter<Byte> totalQualityScore) {
		ResultCode result = ResultCode.OK;

		if (totalQualityScore == null)
			return ResultCode.INVALID_PARAMETER;

		// Reset to 0 before validation, so an invalid image leaves a defined score of 0.
		totalQualityScore.setValue((byte) 0);

		if (Validation.isValidImcImage(image) == false) {
			result = ResultCode.INVALID_PARAMETER;
		}
		else {
			int returnValue = IriCoreJNI.computeImageQuality(image, totalQualityScore);
			result = ResultCode.toEnum(returnValue);
		}

		return result;
	}

	/**
	 * Creates the ROI(Region Of Interest) Image.
	 * <p>
	 * The image must be of one of the following formats.
	 * <ul>
	 * <li>{@code VGA(MONO-8BIT-640x480)}</li>
	 * <li>{@code VGA(MONO-8BIT-720x540)}</li>
	 * <li>{@code VGA(MONO-8BIT-768x576)}</li>
	 * <li>{@code VGA(MONO-8BIT-640x576)}</li>
	 * </ul>
	 * Image must not be NULL.
	 * </p>
	 *
	 * @param  srcImage           Image to create the ROI image from
	 * @param  destImageType      Type of ROI Image to be created
	 * @param  destImage          Created ROI Image from the image
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
  	 *         {@code INVALID_PARAMETER}, {@code INVALID_IMAGE_TYPE} or
	 *         {@code FAILED} will be returned or an error message will be
	 *         displayed.
	 */
	public static ResultCode createROIImage(RawImage srcImage,
			ImageType destImageType,
			RawImage destImage) {
		ResultCode result = ResultCode.OK;

		// destImage is an output that native code fills. Its type comes from destImageType, not
		// from srcImage.
		if (destImage == null || destImageType == null || Validation.isValidImcImage(srcImage) == false)
			result = ResultCode.INVALID_PARAMETER;
		else {
			int returnValue = IriCoreJNI.createROIImage(srcImage, destImageType, destImage);
			result = ResultCode.toEnum(returnValue);
		}
		return result;
	}

	/**
	 * Gets the gallery's template IDs.
	 * <p>
	 * If there is no data in the gallery, the galleryTemplateIDs reference will not be used.
	 * </p>
	 * <p>
	 * Even if this function is called with {@code numberOfTemplateIdsToGet} which
	 * is less than the number of the template IDS in the gallery, it will successfully finish.
	 * </p>
	 * <p>
	 * Max number of template IDs must be greater than 0.
	 * </p>
	 *
	 * @param  numberOfTemplateIdsToGet          the maximum number of template IDs to get
	 * @param  numberOfTemplateIdsInGallery      the number of template IDs in the gallery
	 * @param  galleryTemplateIDs                an array of the template IDs in the gallery
	 *
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER}, {@code TEMPLATE_GALLERY_EMPTY} or
	 *         {@code FAILED} will be returned or an error message will be displayed.
	 */
	public static ResultCode getTemplateIds(int numberOfTemplateIdsToGet,
			OutParameter<Integer> numberOfTemplateIdsInGallery,
			OutParameter<long[]> galleryTemplateIDs) {
		ResultCode result = ResultCode.OK;

		if (numberOfTemplateIdsInGallery == null)
			return ResultCode.INVALID_PARAMETER;

		// Zeroed as soon as the holder is known to be non-null, even if a later check returns
		// early.
		numberOfTemplateIdsInGallery.setValue(0);

		if (galleryTemplateIDs == null)
			return ResultCode.INVALID_PARAMETER;

		// Cleared before the count check, so a rejected count still leaves a null ID array.
		galleryTemplateIDs.setValue(null);

		// A count of zero or less is rejected because no IDs could be returned.
		if (numberOfTemplateIdsToGet <= 0)
			return ResultCode.INVALID_PARAMETER;

		// Requesting fewer IDs than the gallery holds still succeeds. The total count is reported
		// separately.
		int returnValue = IriCoreJNI.getTemplateIds(numberOfTemplateIdsToGet, numberOfTemplateIdsInGallery, galleryTemplateIDs);
		// An empty ID array is normalised to null.
		if (galleryTemplateIDs.getValue() != null && galleryTemplateIDs.getValue().length <= 0)
			galleryTemplateIDs.setValue(null);
		result = ResultCode.toEnum(returnValue);

		//an empty gallery holds no template IDs
		if(result == ResultCode.TEMPLATE_GALLERY_EMPTY)
			numberOfTemplateIdsInGallery.setValue(0);

		return result;

	}


	/**
	 * Combine templates to one combined template.
	 *
	 * If is succeeded, combinedTemplate param will be set.
	 *
	 *
	 * @param  templates 		          An array of templates to be combined.
	 * @param  combinedTemplate           The combined template.
	 * @return one of {@code ResultCode} values.If there is no error,
	 *         {@code OK} will be returned. If any other error occurs,
	 *         {@code INVALID_PARAMETER} will be returned or an error message
	 *         will be displayed.
	 */
	public static ResultCode combineTemplates(Template[] templates, Template combinedTemplate) {
		ResultCode result = ResultCode.OK;

		// The template list is validated as a whole, and the output must be non-null because it is
		// filled natively.
		if (combinedTemplate == null || Validation.isValidImcTemplateList(templates) == false)
			result = ResultCode.INVALID_PARAMETER;
		else {
			int returnValue = IriCoreJNI.combineTemplates(templates, combinedTemplate);
			result = ResultCode.toEnum(returnValue);
		}
		return result;
	}

}

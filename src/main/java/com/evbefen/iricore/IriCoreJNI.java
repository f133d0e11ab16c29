package com.evbefen.iricore;

import com.evbefen.common.object.Candidate;
import com.evbefen.common.object.EnrollResult;
import com.evbefen.common.object.EnrollTemplate;
import com.evbefen.common.object.GalleryInfo;
import com.evbefen.common.object.ImageType;
import com.evbefen.common.object.OutParameter;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.Template;
import com.evbefen.common.object.TemplateInfo;
import com.evbefen.common.object.TemplateType;
import com.evbefen.common.object.Version;

/**
 * Class to provide native IriCore functions.
 * This is an internal class that does not provide verification, but translation for the data.
 */
class IriCoreJNI {

    //  FUNCTIONS

    /**
     * Gets the version information of the IriCore library.
     *
     * @param version {@link com.evbefen.common.object.Version}
     * @return {@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, Error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int getVersion(Version version);

    /**
     * Initializes the IriCore Library.
     *
     * @return {@link ResultCode.ResultCodeEnum#JAVA_ALREADY_INITIALIZED}, Error code, {@link ResultCode.ResultCodeEnum#OK}
     */
    public static final native int initializeLibrary();

    /**
     * Sets the path of the IriCore library license to activate it.
     *
     * @param strLicensePath the license path.
     * @return zero if the function succeeds, or an error code if it fails, such as
     *         {@code INVALID_PARAMETER}, {@code FILE_NOT_FOUND} or {@code JAVA_ALREADY_SET}.
     */
    public static final native int setLicensePath(String strLicensePath);

    /**
     * Initializes the IriCore library license from a license file.
     *
     * @param licensePath the license file path.
     * @return zero if the function succeeds, or an error code if it fails, such as
     *         {@code INVALID_PARAMETER}, {@code FILE_NOT_FOUND} or {@code JAVA_ALREADY_SET}.
     */
    public static final native int initLicenseFile(String licensePath);

    /**
     * Requests a license of the IriCore library by using a license code.
     *
     * @param isForceNewRequest whether a new license is requested forcibly.
     * @param licenseCode       the library license code.
     * @param cloudId           Cloud ID
     * @return zero if the function succeeds, or an error code if it fails, such as
     *         {@code INVALID_PARAMETER} or {@code FAILED}.
     */
    public static final native int requestLicense(boolean isForceNewRequest,
                                                  String licenseCode,
                                                  String cloudId);

    //Finalizes the IriCore Library
    public static final native int finalizeLibrary();

    /**
     * Creates a template from the input images.
     *
     * @param images Target images list. Images data must point to image buffer that is listed
     *               in {@link com.evbefen.common.object.ImageType}.
     * @param templateType Type of output template.
     * @param template Created template.
     * @param failIndexes Failed indexes list of input image list. If is succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int createTemplateFromImages(RawImage[] images,
                                                            TemplateType templateType,
                                                            Template template,
                                                            OutParameter<int[]> failIndexes);

    /**
     * Creates a template from the input image and check it's quality.
     *
     * @param image Target image. Image data must point to image buffer that is listed in {@link com.evbefen.common.object.ImageType}.
     * @param templateType Type of output template.
     * @param template Created template.
     * @param qualityScore Image's score. If it is succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int createTemplateAndComputeQuality(RawImage image,
                                                                   TemplateType templateType,
                                                                   Template template,
                                                                   OutParameter<Byte> qualityScore);

    /**
     * Extracts information about the EvbeFen standard template.
     *
     * @param template Target template.
     * @param templateInfo Extracted template's information. If succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int extractTemplateInfo(Template template,
                                                       TemplateInfo templateInfo);

    /**
     * Gets a list of all gallery template IDs.
     *
     * @param numberOfTemplateIdsToGet The number of template IDs to get.
     * @param numberOfTemplateIdsInGallery The number of all template IDs.
     * @param gallery_template_ids A list of all template IDs in the gallery.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int getTemplateIds(int numberOfTemplateIdsToGet,
                                                  OutParameter<Integer> numberOfTemplateIdsInGallery,
                                                  OutParameter<long[]> gallery_template_ids);

    /**
     * Get a list of all templates's all information and status.
     *
     * @param galleryInfo the list of template.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int getGalleryInfo(GalleryInfo galleryInfo);

    /**
     * Enrolls multiple templates.
     *
     * @param isRollback Roll-back if any template fails (1), roll-forward (0)
     * @param enrollTemplates List of Enroll Templates
     * @param failedTemplates List of failed enroll templates
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int addTemplates(boolean isRollback,
                                                EnrollTemplate[] enrollTemplates,
                                                OutParameter<EnrollResult[]> failedTemplates);

    /**
     * Deletes multiple templates from the gallery.
     *
     * @param templateIds List of Template Ids
     * @param failedIndexes Indexes of the failed templates
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int deleteTemplates(long[] templateIds, OutParameter<int[]> failedIndexes);

    /**
     * Deletes all templates from the gallery.
     *
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int deleteAllTemplates();

    /**
     * Verifies a list of images with a template in the gallery.
     *
     * @param rotationAngle Max Rotation Angle
     * @param images List of Images
     * @param templateID Template Id of the verification target
     * @param verifyCandidate Matched Candidate
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int verifyImages(int rotationAngle,
                                                RawImage[] images,
                                                long templateID,
                                                Candidate verifyCandidate);

    /**
     * Verifies a template with a template in the gallery.
     *
     * @param rotationAngle Max Rotation Angle
     * @param template Target template to verification.
     * @param templateID Template Id of the verification target
     * @param verifyCandidate Matched Candidate
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int verifyTemplate(int rotationAngle,
                                                  Template template,
                                                  long templateID,
                                                  Candidate verifyCandidate);

    /**
     * Identifys a template with a templates in the gallery.
     *
     * @param rotationAngle Max Rotation Angle
     * @param rejectDistanceThreshold Reference distance value for the identification.
     * @param numberOfThreads Threads count for the identification.
     * @param template Target template to identification.
     * @param numberOfReturnCandidates Max return candidates.
     * @param identifyCandidate An array of candidates.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int identifyTemplate(int rotationAngle,
                                                    float rejectDistanceThreshold,
                                                    int numberOfThreads,
                                                    Template template,
                                                    int numberOfReturnCandidates,
                                                    OutParameter<Candidate[]> identifyCandidate);

    /**
     * Identifies a template from a list of images with the all templates in the gallery.
     *
     * @param rotationAngle Max Rotation Angle
     * @param rejectDistanceThreshold Reference distance value for the identification.
     * @param numberOfThreads Threads count for the identification.
     * @param images List of target images for identification.
     * @param numberOfReturnCandidates Max return candidates.
     * @param identifyCandidates An array of candidates.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int identifyImages(int rotationAngle,
                                                  float rejectDistanceThreshold,
                                                  int numberOfThreads,
                                                  RawImage[] images,
                                                  int numberOfReturnCandidates,
                                                  OutParameter<Candidate[]> identifyCandidates);


    /**
     * Checks if a duplicated template with a template in the gallery.
     *
     * @param rotationAngle Max Rotation Angle
     * @param duplicatedThreshold Reference distance value for the duplication.
     * @param numberOfThreads Threads count for checking duplication.
     * @param template Target template to check duplication.
     * @param isDuplicated If it is 1, it is duplicated, if it is 0, it isn't duplicated.
     * @param candidate A duplicated candidate.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int checkDuplicateTemplate(int rotationAngle,
                                                          float duplicatedThreshold,
                                                          int numberOfThreads,
                                                          Template template,
                                                          OutParameter<Integer> isDuplicated,
                                                          Candidate candidate);

    /**
     * Checks if a duplicated template with a list of images in the gallery.
     *
     * @param rotationAngle Max Rotation Angle
     * @param duplicatedThreshold Reference distance value for the duplication.
     * @param numberOfThreads Threads count for checking duplication.
     * @param images List of target images to check duplication.
     * @param isDuplicated If it is 1, it is duplicated, if it is 0, it isn't duplicated.
     * @param candidate A duplicated candidate.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int checkDuplicateImages(int rotationAngle,
                                                        float duplicatedThreshold,
                                                        int numberOfThreads,
                                                        RawImage[] images,
                                                        OutParameter<Integer> isDuplicated,
                                                        Candidate candidate);

    /**
     * Computes the quality score of a image.
     *
     * @param image Target image to check quality.
     * @param qualityScore Image's score. If it is succeeded, the param will be set.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int computeImageQuality(RawImage image,
                                                       OutParameter<Byte> qualityScore);

    /**
     * Extracts a ROI(Region Of Interest) image from an input image.
     *
     * @param srcImage Input image to extract ROI image data.
     * @param destImageType ROI Image Type.
     * @param destImage Output ROI image.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int createROIImage(RawImage srcImage,
                                                  ImageType destImageType,
                                                  RawImage destImage);

    /**
     * Combine templates to one combined template.
     *
     * @param templates Templates array to be combined.
     * @param combinedTemplate Output combined template.
     * @return {@link ResultCode.ResultCodeEnum#FAIL},{@link ResultCode.ResultCodeEnum#INVALID_PARAMETER}, {@link ResultCode.ResultCodeEnum#OK} or 8X error code.
     */
    public static final native int combineTemplates(Template[] templates,
                                                    Template combinedTemplate);
}

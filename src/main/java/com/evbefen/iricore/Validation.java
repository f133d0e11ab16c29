/*
 * Static checks on the inputs for templates, template IDs, raw images, thresholds, thread counts,
 * strings, byte buffers and ISO image options, each returning true or false. The enroll-template
 * checks differ: they report every bad template by adding an EnrollResult (failed index plus
 * result code) to a list supplied by the caller instead of stopping at the first failure. The
 * template and image list checks stop and return false at the first bad element.
 */
package com.evbefen.iricore;

import com.evbefen.common.object.CreateISOImageOption;
import com.evbefen.common.object.EnrollResult;
import com.evbefen.common.object.EnrollTemplate;
import com.evbefen.common.object.RawImage;
import com.evbefen.common.object.ResultCode;
import com.evbefen.common.object.Template;

import java.util.ArrayList;

/**
 * Use to validate input/output data (like: templates, number of threads,
 * thresholds...)
 * 
 */
class Validation
{
	/**
	 * Both bounds are inclusive: a duplicated threshold of 0.0 or 1.2 passes, 1.21 fails; the
	 * reject-distance range works the same way up to 2.0.
	 */
	private final static float DUPLICATED_THRESHOLD_UPPER_BOUND = 1.2f;
	private final static float DUPLICATED_THRESHOLD_LOWER_BOUND = 0.0f;
	private final static float REJECT_DISTANCE_THRESHOLD_UPPER_BOUND = 2.0f;
	private final static float REJECT_DISTANCE_THRESHOLD_LOWER_BOUND = 0.0f;
	/**
	 * Zero threads is accepted; only negative counts are rejected.
	 */
	private final static int NUMBER_THREAD_LOWER_BOUND = 0;
	
	/**
	 * The failedResults list must not be null, because its emptiness decides the result. Entries
	 * already in it before the call also make this return false. An empty or null array returns
	 * false without adding any entry.
	 */
	public static boolean isValidImcEnrollTemplates(EnrollTemplate[] enrollTemplates, ArrayList<EnrollResult> failedResults)
	{
	    if (enrollTemplates == null || enrollTemplates.length <= 0)
	    {
		return false;
	    }
	    
	    // Every element is checked even after a failure, so the list gets one entry for each bad
	    // template.
	    for (int i = 0; i < enrollTemplates.length; i++)
	    {
		isValidImcEnrollTemplate(enrollTemplates[i], failedResults, i);
	    }
	    
	    if (failedResults.isEmpty())
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}
	
	/**
	 * Checks run in order (null, ID, template) and at most one entry is added for each template.
	 * Example: a template with ID -1 at index 2 adds an entry with failed index 2 and
	 * JAVA_TEMPLATE_ID_INVALID, and its inner template is not checked.
	 */
	public static boolean isValidImcEnrollTemplate(EnrollTemplate enrollTemplate, ArrayList<EnrollResult> failedResults, int index)
	{
		boolean result = true;

		if (enrollTemplate == null)
		{
			EnrollResult out = new EnrollResult();
			out.setEnrolled(false);
			out.setFailedIndex(index);
			out.setResultCode(ResultCode.JAVA_TEMPLATE_NULL_POINTER);
			failedResults.add(out);

			result = false;
		}
		else if (!isValidTemplateId(enrollTemplate.getTemplateID()))
		{
			EnrollResult out = new EnrollResult();
			out.setEnrolled(false);
			out.setFailedIndex(index);
			out.setResultCode(ResultCode.JAVA_TEMPLATE_ID_INVALID);
			failedResults.add(out);

			result = false;
		}
		else
		{
			// This overload checks only for null and the type, so a template with empty data
			// passes here.
			if (!isValidImcTemplate(enrollTemplate.getTemplate(), failedResults, index))
			{
				result = false;
			}
		}

		return result;
	}
	
	/**
	 * Unlike isValidImcTemplate(Template), a zero-length data array passes this check.
	 */
	public static boolean isValidImcTemplateNotNull(Template template)
	{
	    if (template == null || template.getTemplateType() == null || template.getTemplateData() == null)
	    {
		return false;
	    }
	    return true;
	}

	public static boolean isValidImcTemplate(Template template)
	{
		if (template == null || template.getTemplateType() == null || !isValidDataBuffer(template.getTemplateData())) {
			return false;
		}

		return true;
	}
	
	public static boolean isValidImcTemplateList(Template[] templates)
	{
	    if (templates == null || templates.length <= 0)
	    {
		return false;
	    }
	    
	    for (int i = 0; i < templates.length; i++)
	    {
		if (!isValidImcTemplate(templates[i]))
		{
		    return false;
		}
	    }
	    
	    return true;
	}

    /**
     * A null template and a null template type are both reported as JAVA_TEMPLATE_NULL_POINTER.
     */
    public static boolean isValidImcTemplate(Template template, ArrayList<EnrollResult> failedResults, int index) {
        if (template == null || template.getTemplateType() == null) {
            EnrollResult out = new EnrollResult();
            out.setEnrolled(false);
            out.setFailedIndex(index);
            out.setResultCode(ResultCode.JAVA_TEMPLATE_NULL_POINTER);
            failedResults.add(out);

            return false;
        }

        return true;
    }
	
	public static boolean isValidImcImageList(RawImage[] images)
	{
	    if (images == null || images.length <= 0)
	    {
		return false;
	    }
	    
	    for (int i = 0; i < images.length; i++)
	    {
		if (!isValidImcImage(images[i]))
		{
		    return false;
		}
	    }
	    
	    return true;
	}

	public static boolean isValidImcImage(RawImage image)
	{
	    if (image == null || image.getEyeSide() == null ||
		image.getEncodedDeviceId() == null ||
		image.getImageType() == null ||
		image.getImageHeight() <= 0 ||
		image.getImageWidth() <= 0 ||
		!isValidDataBuffer(image.getImageData()))
	    {
		return false;
	    }
	    
	    // The buffer must hold exactly one byte per pixel: a 640x480 image needs 307200 bytes.
	    if (image.getImageData().length != (image.getImageWidth() * image.getImageHeight()))
	    {
		    return false;
	    }
	    return true;
	}
	
	public static boolean isValidTemplateIds(long[] templateIds)
	{
	    if (templateIds == null || templateIds.length <= 0)
	    {
		return false;
	    }
	    
	    for (int i = 0; i < templateIds.length; i++)
	    {
		if (templateIds[i] < 0)
		{
		    return false;
		}
	    }
	    
	    return true;
	}
	
	/**
	 * Zero counts as a valid ID.
	 */
	public static boolean isValidTemplateId(long templateId)
	{
	    if (templateId <0)
	    {
		return false;
	    }
	    return true;
	}
	
	/**
	 * There is no upper bound, so any non-negative angle is accepted.
	 */
	public static boolean isValidRotationAngle(int rotationAngle)
	{
	    if (rotationAngle < 0)
	    {
		return false;
	    }

	    return true;
	}
	
	public static boolean isValidDuplicatedThreshold(float threshold)
	{
	    if(threshold > DUPLICATED_THRESHOLD_UPPER_BOUND || threshold < DUPLICATED_THRESHOLD_LOWER_BOUND)
	    {
		return false;
	    }
	    
	    return true;
	}
	
	public static boolean isValidRejectDistanceThreshold(float threshold)
	{
	    if(threshold > REJECT_DISTANCE_THRESHOLD_UPPER_BOUND || threshold < REJECT_DISTANCE_THRESHOLD_LOWER_BOUND)
	    {
		return false;
	    }
	    
	    return true;
	}
	
	public static boolean isValidNumberOfThreads(int numThreads)
	{
	    if (numThreads < NUMBER_THREAD_LOWER_BOUND)
	    {
		return false;
	    }
	    
	    return true;
	}
	
	public static boolean isValidString(String str)
	{
	    // Only null and the empty string are rejected, so a string of spaces passes.
	    if (str == null || str.equals(""))
	    {
		return false;
	    }
	    
	    return true;
	}
	
	public static boolean isValidDataBuffer(byte[] data)
	{
	    if (data == null || data.length <= 0)
	    {
		return false;
	    }
	    
	    return true;
	}

	public static boolean isValidImcCreateISOImageOption(CreateISOImageOption option){
	    if (option == null || option.getIsoVersion() == null || option.getImageFormat() == null) {
	        return  false;
        }
        return  true;
    }
}

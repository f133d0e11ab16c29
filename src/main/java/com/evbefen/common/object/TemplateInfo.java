package com.evbefen.common.object;

/**
 * Plain holder of template metadata. No field is checked or derived from another field. In
 * particular, totalIrisCount is set independently and is not kept equal to the sum of the left,
 * right and unknown counts.
 */
public class TemplateInfo 
{
	/** The biometric template type */
	protected TemplateType templateType;

	/** The Format Version of Template */
	protected int formatVersion;

	/** The Creator’s Version of Template */
	protected int creatorVersion;

	/** The Creation Date Information of Template */
	protected int creationDate;

	/** The Creation Time Information of Template */
	protected int creationTime;

	/** The Template's Number of Left Eye */
	protected int leftIrisCount;

	/** The Template's Number of Right Eye */
	protected int rightIrisCount;

	/** The Template's Number of Eye Side Unknown */
	protected int unknownIrisCount;

	/** The Template's Total Number of iris */
	protected int totalIrisCount;

	/**
	 * 	Set the biometric template type
	 * 
	 *  @param[in] value 	The biometric template type
	 */
	public void setTemplateType(TemplateType value){
		// Accepts null. The field is stored as given, without a check.
		templateType = value;
	}

	/**
	 * 	Set the biometric template type
	 * 
	 *  @param[in] value 	The biometric template type
	 */
	public void setTemplateType(int value){
		// Throws IllegalArgumentException when the value matches no TemplateType, and leaves the
		// previous type in place.
		templateType = TemplateType.toEnum(value);
	}

	/**
	 * 	Gets the biometric template type
	 * 
	 *  @return The biometric template type
	 */
	public TemplateType getTemplateType(){
		return templateType;
	}

	/**
	 * 	Set the format Version of Template
	 * 
	 *  @param[in] value 	The format Version of Template
	 */
	public void setFormatVersion(int value){
		formatVersion = value;
	}

	/**
	 * 	Gets the format version of template
	 * 
	 *  @return The format version of template
	 */
	public int getFormatVersion(){
		return formatVersion;
	}

	/**
	 * 	Set the creator’s Version of Template
	 * 
	 *  @param[in] value 	The creator’s version of template
	 */
	public void setCreatorVersion(int value){
		creatorVersion = value;
	}

	/**
	 * 	Gets the creator’s Version of Template
	 * 
	 *  @return The creator’s version of template
	 */
	public int getCreatorVersion(){
		return creatorVersion;
	}

	/**
	 * 	Set the creation Date Information of Template
	 * 
	 *  @param[in] value 	The creation Date Information of Template
	 */
	public void setCreationDate(int value){
		// The int is stored as given; no date encoding is applied or checked here.
		creationDate = value;
	}

	/**
	 *	Gets the Creation Date Information of Template
	 * 
	 *  @return The Creation Date Information of Template
	 */
	public int getCreationDate(){
		return creationDate;
	}

	/**
	 * 	Set the Creation Time Information of Template
	 * 
	 *  @param[in] value 	The Creation Time Information of Template
	 */
	public void setCreationTime(int value){
		// The int is stored as given; no time encoding is applied or checked here.
		creationTime = value;
	}

	/**
	 * 	Gets the Creation Time Information of Template
	 * 
	 *  @return The Creation Time Information of Template
	 */
	public int getCreationTime(){
		return creationTime;
	}

	/**
	 * 	Set the template's number of left eye
	 * 
	 *  @param[in] value 	The template's number of left eye
	 */
	public void setLeftIrisCount(int value){
		leftIrisCount = value;
	}

	/**
	 * 	Gets the template's number of left eye
	 *
	 * @return The template's number of left eye
	 */
	public int getLeftIrisCount() {
		return leftIrisCount;
	}

	/**
	 * 	Set the template's number of right eye
	 * 
	 *  @param[in] value 	The template's number of right eye
	 */
	public void setRightIrisCount(int value){
		rightIrisCount = value;
	}

	/**
	 * 	Gets the template's number of right eye
	 *
	 * @return The template's number of right eye
	 */
	public int getRightIrisCount() {
		return rightIrisCount;
	}

	/**
	 * 	Set the template's number of eye side unknown
	 * 
	 *  @param[in] value 	The template's number of eye side unknown
	 */
	public void setUnknownIrisCount(int value){
		unknownIrisCount = value;
	}

	/**
	 * 	Gets the template's number of eye side unknown
	 * 
	 * @return The template's number of eye side unknown
	 */
	public int getUnknownIrisCount() {
		return unknownIrisCount;
	}

	/**
	 * 	Set the template's total number of iris
	 * 
	 *  @param[in] value 	The template's total number of iris
	 */
	public void setTotalIrisCount(int value){
		totalIrisCount = value;
	}

	/**
	 * 	Gets the template's total number of iris
	 * 
	 * @return The template's total number of iris
	 */
	public int getTotalIrisCount() {
		return totalIrisCount;
	}

	/**
	 * 	Initializes a new instance of the TemplateInfo class
	 */
	public TemplateInfo()
	{
		// Defaults are type N with every version, date, time and count set to zero.
		templateType = TemplateType.N;
		formatVersion = 0;
		creatorVersion = 0;
		creationDate = 0;
		creationTime = 0;
		leftIrisCount = 0;
		rightIrisCount = 0;
		unknownIrisCount = 0;
		totalIrisCount = 0;
	}
}

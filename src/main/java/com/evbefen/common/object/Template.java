package com.evbefen.common.object;

/**
 * Holds a template type and its raw data buffer. The buffer is stored and returned as the same
 * array reference, never copied.
 */
public class Template 
{
	/** Biometric template type */
	protected TemplateType templateType;

	/** The biometric template data buffer */
	protected byte[] templateData;

	/**
	 * 	Initializes a new instance of the Template class
	 *
	 */
	public Template()
	{
		// A new instance defaults to type N with no data, so getTemplateData returns null until it
		// is set.
		templateType = TemplateType.N;
		templateData = null;
	}

	/**
	 * 	Initializes a new instance of the Template class.
	 * 
	 *  @param[in] templateData 	The biometric template data buffer
	 *  @param[in] templateType 	Biometric template type
	 */
	public Template(byte[] templateData, int templateType){
		this.templateData = templateData;
		// Throws IllegalArgumentException when the int matches no TemplateType. The data field has
		// already been assigned by then.
		this.templateType = TemplateType.toEnum(templateType);
	}

	/**
	 * 	Set the template data buffer
	 * 
	 *  @param[in] value 	The biometric template data buffer
	 */
	public void setTemplateData(byte[] value){
		templateData = value;
	}

	/**
	 * 	Gets the biometric template data buffer
	 * 
	 *  @return The biometric template data buffer
	 */
	public byte[] getTemplateData(){
		return templateData;
	}

	/**
	 * 	Set the biometric template type
	 * 
	 *  @param[in] value 	Biometric template type
	 */
	protected void setTemplateType(int value)
		throws IllegalArgumentException {
		// Throws IllegalArgumentException for an unknown type value, and leaves the current type
		// unchanged in that case.
		templateType = TemplateType.toEnum(value);
	}

	/**
	 * 	Set the biometric template type
	 * 
	 *  @param[in] value 	Biometric template type
	 */
	public void setTemplateType(TemplateType value){
		templateType = value;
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
	 * 	Gets the value of biometric template type
	 * 
	 * @return The value of biometric template type
	 */
	public int getValueOfTemplateType() {
		// Throws NullPointerException if the type was set to null through the enum setter.
		return templateType.value();
	}
}

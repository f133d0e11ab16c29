/*
 * Maps template type constants to int codes and short string names, with lookups in both
 * directions. The values and stringValues arrays are parallel: entry i of one pairs with entry i
 * of the other. Each lookup scans linearly and throws IllegalArgumentException when nothing
 * matches.
 */
package com.evbefen.common.object;

//------------------------------------------------------------------------------
//				Class TemplateType
//------------------------------------------------------------------------------

public enum TemplateType
{
	/** Proprietary template type. */
	N(0x00000004),
	;

	private int value; 
	private static TemplateType [] values = { 
		N,}; 

	/**
	 * Must keep the same length and order as values, because enumFromString and toStringValue pair
	 * entries by index.
	 */
	private static String [] stringValues = {   
		"N", 
	}; 

	public final int value() { return value; } 

	public static TemplateType toEnum(int value) 
	{ 
		for (int i = 0; i < values.length; i++)
		{ 
			if (values[i].value == value) 
			{ 
				return values[i]; 
			} 
		} 

		// An unknown code such as 5 ends here, so the Template and TemplateInfo methods that take
		// an int type pass this exception on.
		throw new IllegalArgumentException("No enum " 
				+ TemplateType.class + " with value " 
				+ value); 
	} 

	public static TemplateType enumFromString(String value) {   

		for (int i = 0; i < stringValues.length; i++)   
		{   
			if (stringValues[i].equals(value))   
			{   
				return values[i];   
			}   
		}   

		throw new IllegalArgumentException("No enum " 
				+ TemplateType.class + " with value " 
				+ value);   
	}   

	public static String toStringValue(TemplateType templateType) {   

		for (int i = 0; i < values.length; i++)   
		{   
			// A null templateType throws NullPointerException when its value is read.
			if (values[i].value == templateType.value)   
			{   
				return stringValues[i];   
			}   
		}   

		throw new IllegalArgumentException("No string value of " 
				+ TemplateType.class + " with value " 
				+ templateType.value);   
	}

	// Must have private constructors 
	// to prevent clients from making inappropriate instances. 

	private TemplateType(int value) { this.value = value; } 
	private TemplateType(TemplateType e) { value = e.value; } 

	private TemplateType() { 
	} 

}

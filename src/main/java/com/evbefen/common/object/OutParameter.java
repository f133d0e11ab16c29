package com.evbefen.common.object;

/**
 * Holds a value that a call hands back to its caller. A new holder has no value (null).
 *
 * @param <T> the type of the value
 */
public class OutParameter<T>
{
	/** The value handed back */
	protected T value;

	/**
	 * 	Set the value handed back
	 * 
	 *  @param[in] value 	The value
	 */
	public void setValue(T value){
		// Replaces any earlier value; null clears it.
		this.value = value;
	}

	/**
	 * 	Gets the value handed back
	 * 
	 *  @return The value, or null when none was set
	 */
	public T getValue(){
		// A holder reused across calls shows what the last call left.
		return value;
	}
}

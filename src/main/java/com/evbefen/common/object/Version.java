package com.evbefen.common.object;

/**
 * A mutable version triple. A new instance reads 1.0 with build number 0. None of the setters
 * check range or sign.
 */
public class Version 
{

	/** The major version number */
	protected short majorVersion = 1;

	/** The minor version number */
	protected short minorVersion = 0;

	/** The build number */
	protected int buildNumber = 0;

	/**
	 * 	Set the major version
	 * 
	 *  @param[in] value 	The major version number
	 */
	public void setMajorVersion(short value){
		// The value is stored as given; a negative short is accepted.
		majorVersion = value;
	}	

	/**
	 * 	Gets the major version
	 * 
	 * @return The major version
	 */
	public short getMajorVersion() {
		return majorVersion;
	}

	/**
	 * 	Set the minor version
	 * 
	 *  @param[in] value 	The minor version number
	 */
	public void setMinorVersion(short value){
		minorVersion = value;
	}

	/**
	 * 	Gets the minor version
	 * 
	 * @return The minor version number
	 */
	public short getMinorVersion() {
		return minorVersion;
	}

		/**
	 * 	Set the build number
	 * 
	 *  @param[in] value 	The build number
	 */
	public void setBuildNumber(int value){
		buildNumber = value;
	}
	

	/**
	 * 	Gets the build number
	 * 
	 * @return The build number
	 */
	public int getBuildNumber() {
		return buildNumber;
	}

}

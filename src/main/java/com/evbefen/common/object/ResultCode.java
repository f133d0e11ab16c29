package com.evbefen.common.object;

//------------------------------------------------------------------------------
//				Enumeration ResultCode
//------------------------------------------------------------------------------

public enum ResultCode
{

	/**
	 * @brief 		operation was successful
	 */
	OK(0x00000),

	/**
	 * @brief 		operation was failed
	 */
	FAILED(0x00001),

	/**
	 * @brief 		an unknown error has occurred
	 */
	UNKNOWN_ERROR(0x00002),

	/**
	 * @brief 		invalid argument detected
	 */
	INVALID_PARAMETER(0x00003),

	/**
	 * @brief 		system failed to allocate memory
	 */
	MEMORY_ALLOCATION_FAILED(0x00004),

	/**
	 * @brief 		system failed to allocate enough memory	
	 */
	MEMORY_ALLOCATED_NOT_ENOUGH(0x00005),

	/**
	 * @brief 		Invalid Command ID
	 */
	COMMAND_ID_UNSUPPORTED(0x00006),

	/**
	 * @brief 		Data format of sending/received packet not recognized
	 */
	COMMAND_DATA_INVALID(0x00007),

	/**
	 * @brief 		Initialization failed
	 */
	LIBRARY_INIT_FAILED(0x00008),

	/**
	 * @brief 		Libray was not initialized
	 */
	LIBRARY_NOT_INITIALIZED(0x00009),

	/**
	 * @brief 		Library has already been initialized
	 */
	LIBRARY_ALREADY_INITIALIZED(0x0000A),

	/**
	 * @brief 		Connecting to iVisió device failed
	 */
	LIBRARY_CONNECT_FAILED(0x0000B),

	/**
	 * @brief 		Failed to communicate with iVisió device. Connect/Disconnect to device and try again.
	 */
	LIBRARY_AUTHENTICATE_FAILED(0x0000C),

	/**
	 * @brief 		The timeout interval elapsed; the object's state is sent to signalled
	 */
	WAIT_TIMEOUT(0x0000D),

	/**
	 * @brief 		The function has failed
	 */
	WAIT_FAILED(0x0000E),

	/**
	 * @brief 		Firmware version was incompatible
	 */
	VERSION_INCOMPATIBLE(0x0000F),

	/**
	 * @brief 		Function implementation was not found in the DLL
	 */
	FUNCTION_IMPLEMENTATION_NOT_FOUND(0x00010),

	/**
	 * @brief 		HTTP response header was invalid
	 */
	INVALID_RESPONSE_HEADER(0x00011),

	/**
	 * @brief 		HTTP response body did not contain expected data
	 */
	INVALID_RESPONSE_BODY(0x00012),

	/**
	 * @brief 		Amount of received data of HTTP response body was invalid
	 */
	INVALID_DOWNLOAD_SIZE(0x00013),

	/**
	 * @brief 		HTTP status code was unexpected
	 */
	UNEXPECTED_HTTP_STATUS(0x00014),

	/**
	 * @brief 		Application and DLL version was incompatible
	 */
	LIBRARY_INCOMPATIBLE(0x00015),

	/**
	 * @brief 		State of DLL and sequence of called function was incorrect
	 */
	INVALID_CALLING_SEQUENCE(0x00016),

	/**
	 * @brief 		module was not found
	 */
	MODULE_NOT_FOUND(0x00017),

	/**
	 * @brief 		The product activation has expired 
	 */
	LICENSE_EXPIRED(0x00100),

	/**
	 * @brief 		A requested feature is not supported by current product activation.
	 */
	LICENSE_FEATURE_NOT_AVAILABLE(0x00101),

	/**
	 * @brief 		Authentication mode has exceeded allowed number of samples
	 */
	LICENSE_EXCEED_MAX_ALLOWED_TEMPLATES(0x00102),

	/**
	 * @brief 		Internal error in product activation
	 */
	LICENSE_INTERNAL_ERROR(0x00103),

	/**
	 * @brief 		Failed to access the network
	 */
	LICENSE_NO_NETWORK(0x00104),

	/**
	 * @brief 		Failed to connect to the license server
	 */
	LICENSE_SERVER_NOT_FOUND(0x00105),

	/**
	 * @brief 		Failed to verify client or server mac address
	 */
	LICENSE_LOCKCODE_MISMATCH(0x00106),

	/**
	 * @brief 		Product activation does not support multiple process
	 */
	LICENSE_MULTI_PROCESS_NOT_ALLOWED(0x00107),

	/**
	 * @brief 		The file path passed to the function was too long.
	 */
	LICENSE_PATH_TOO_LONG(0x00108),

	/**
	 * @brief 		The file path passed to the function does not exist.
	 */
	LICENSE_PATH_NOT_EXIST(0x00109),

	/**
	 * @brief 		An error has occurred on the process of performing an operation on the product activation
	 */
	LICENSE_OPERATION_FAILED(0x0010A),

	/**
	 * @brief 		Clock's tampering has been detected.
	 */
	LICENSE_CLOCK_TAMPER_FOUND(0x0010B),

	/**
	 * @brief 		Failed to validate the lockcode
	 */
	LICENSE_LOCKCODE_INVALID(0x0010C),

	/**
	 * @brief 		Number of licensed processes that are executing has exceeded the allowed limit
	 */
	LICENSE_EXCEED_MAX_ALLOWED_PROCESSES(0x0010D),

	/**
	 * @brief 		Failed to query the data in the application.
	 */
	LICENSE_APPLICATION_DATA_QUERY_FAILED(0x0010E),

	/**
	 * @brief 		Failed to retrieve the volume information.
	 */
	LICENSE_VOLUME_DATA_CORRUPTED(0x0010F),

	/**
	 * @brief 		Failed to obtain access to the ini file in the allowable time.
	 */

	LICENSE_LOCK_FILE_TIMEOUT(0x00110),

	/**
	 * @brief 		Failed to create the ini file.
	 */
	LICENSE_CREATE_FILE_FAILED(0x00111),

	/**
	 * @brief 		Failed to read the ini file.
	 */
	LICENSE_READ_FILE_FAILED(0x00112),

	/**
	 * @brief 		The ini file is corrupted.
	 */
	LICENSE_FILE_DATA_INVALID(0x00113),

	/**
	 * @brief 		License could not be found.
	 */
	LICENSE_NOT_FOUND(0x00114),

	/**
	 * @brief 		The caller of the function is not allowed in this particular processor architecture.
	 */
	LICENSE_CALLER_NOT_ALLOWED(0x00115),

	/**
	 * @brief 		Raw image format was not supported
	 */
	IMAGE_FORMAT_UNSUPPORTED(0x00200),

	/**
	 * @brief 		Invalid image format id
	 */
	IMAGE_FORMAT_ID_INVALID(0x00201),

	/**
	 * @brief 		Raw image version was not supported
	 */
	IMAGE_VERSION_UNSUPPORTED(0x00202),

	/**
	 * @brief 		Input image was corrupted
	 */
	IMAGE_CORRUPTED(0x00203),

	/**
	 * @brief 		Failed to encode input image
	 */
	IMAGE_ENCODING_FAILED(0x00204),

	/**
	 * @brief 		Failed to decode encoded input
	 */
	IMAGE_DECODING_FAILED(0x00205),

	/**
	 * @brief 		Image post-processing failed
	 */
	IMAGE_PROCESSING_FAILED(0x00206),

	/**
	 * @brief 		Image segmentation failed
	 */
	IMAGE_SEGMENTATION_FAILED(0x00207),

	/**
	 * @brief 		Failed to extract features from image
	 */
	IMAGE_FEATURE_EXTRACTION_FAILED(0x00208),

	/**
	 * @brief 		Maximum number of allowed input has been reached
	 */
	IMAGE_NUMBER_EXCEED_MAX(0x00209),

	/**
	 * @brief 		Image Type is invalid
	 */
	IMAGE_TYPE_INVALID(0x0020A),

	/**
	 * @brief 		Eye side(left/right/unknown) is invalid
	 */
	IMAGE_EYE_SIDE_INVALID(0x0020B),

	/**
	 * @brief 		Image width is not supported
	 */
	IMAGE_WIDTH_UNSUPPORTED(0x0020C),

	/**
	 * @brief 		Image heigth is not supported
	 */
	IMAGE_HEIGHT_UNSUPPORTED(0x0020D),

	/**
	 * @brief 		Template type was not supported
	 */
	TEMPLATE_TYPE_UNSUPPORTED(0x00300),

	/**
	 * @brief 		The binary data size in the template does not match the header information
	 */
	TEMPLATE_SIZE_INVALID(0x00301),

	/**
	 * @brief 		The binary data in the template was invalid
	 */
	TEMPLATE_DATA_INVALID(0x00302),

	/**
	 * @brief 		The eye side in the template was inconsistent
	 */
	TEMPLATE_EYESIDE_INVALID(0x00303),

	/**
	 * @brief 		Gallery has no template
	 */
	TEMPLATE_GALLERY_EMPTY(0x00400),

	/**
	 * @brief 		Specified template id does not exist in the galler
	 */
	TEMPLATE_ID_NOT_FOUND(0x00401),

	/**
	 * @brief 		Template ID has been occuppied in the gallery.
	 */
	TEMPLATE_ID_OCCUPPIED(0x00402),

	/**
	 * @brief 		No template data was found while accessing template DB
	 */
	TEMPLATE_DATA_NOT_FOUND(0x00403),

	/**
	 * @brief 		Failed to perform template matching
	 */
	TEMPLATE_MATCHING_FAILED(0x00404),

	/**
	 * @brief 		Failed to retrieve gallery from device
	 */
	TEMPLATE_GALLERY_NOT_FOUND(0x00405),

	/**
	 * @brief 		The size of the iris was too large
	 */
	QUALITY_IRIS_TOO_LARGE(0x00500),

	/**
	 * @brief 		The iris image was occluded too much
	 */
	QUALITY_IRIS_TOO_MUCH_OCCLUSION(0x00501),

	/**
	 * @brief 		Failed to initialize the crypto
	 */
	SECURITY_CRYPTO_INITILIZATION_FAILED(0x00600),

	/**
	 * @brief 		The input crypto key was not found
	 */
	SECURITY_CRYPTO_KEY_NOT_FOUND(0x00601),

	/**
	 * @brief 		The data format for the crytpo operation was invalid
	 */
	SECURITY_CRYPTO_FORMAT_INVALID(0x00602),

	/**
	 * @brief 		Failed to encrypt data
	 */
	SECURITY_CRYPTO_ENCRYPTION_FAILED(0x00603),

	/**
	 * @brief 		Failed to decrypt data
	 */
	SECURITY_CRYPTO_DECRYPTION_FAILED(0x00604),

	/**
	 * @brief 		Failed to create thread
	 */
	THREADING_CREATION_FAILED(0x00700),

	/**
	 * @brief 		Failed to obtain field IDs of a class
	 */
	JNI_GET_FIELD_ID_FAILED(0x01000),

	/**
	 * @brief 		Unexpected exception on retrieving field
	 */
	JNI_GET_FIELD_ID_EXCEPTION(0x01001),

	/**
	 * @brief 		Failed to obtain method IDs of a class
	 */
	JNI_GET_METHOD_ID_FAILED(0x01002),

	/**
	 * @brief 		Unexpected exception on retrieving method 
	 */
	JNI_GET_METHOD_ID_EXCEPTION(0x01003),

	/**
	 * @brief 		JNI calling exception
	 */
	JNI_CALL_METHOD_EXCEPTION(0x01004),

	/**
	 * Carries no description. It sits in the JNI group, between 0x01004 and 0x01006.
	 */
	JNI_ARRAY_INDEX_EXCEPTION(0x01005),

	JNI_OPERATION_FAILED(0x01006),

	/**
	 * @brief 		Invalid image type data
	 */
	JAVA_IMAGE_TYPE_INVALID(0x01200),

	/**
	 * The Java template group starts at 0x01301; 0x01300 is not assigned.
	 */
	JAVA_TEMPLATE_ID_INVALID(0x01301),

	JAVA_TEMPLATE_NULL_POINTER(0x01302),

	/**
	 * @brief 		Permission require READ_PHONE_STATE
	 */
	REQUIRE_PERMISSION_READ_PHONE_STATE(0x01400),

	/**
	 * @brief 		Permission require INTERNET
	 */
	REQUIRE_PERMISSION_INTERNET(0x01401),

	/**
	 * Catch-all result for ints that match no listed code and fall outside 0x800..0x9FF. It is
	 * left out of the lookup table, so it is returned only by that fallback.
	 */
	UNKNOWN_ERROR_(0x09999),

	;

	private int value; 
	/**
	 * Lookup table for toEnum. A constant declared above but left out of this list can never be
	 * produced from an int; it would fall through to the fallback below instead.
	 */
	private static ResultCode [] values = { 
		OK,	// 0x00000
		FAILED,	// 0x00001
		UNKNOWN_ERROR,	// 0x00002
		INVALID_PARAMETER,	// 0x00003
		MEMORY_ALLOCATION_FAILED,	// 0x00004
		MEMORY_ALLOCATED_NOT_ENOUGH,	// 0x00005
		COMMAND_ID_UNSUPPORTED,	// 0x00006
		COMMAND_DATA_INVALID,	// 0x00007
		LIBRARY_INIT_FAILED,	// 0x00008
		LIBRARY_NOT_INITIALIZED,	// 0x00009
		LIBRARY_ALREADY_INITIALIZED,	// 0x0000A
		LIBRARY_CONNECT_FAILED,	// 0x0000B
		LIBRARY_AUTHENTICATE_FAILED,	// 0x0000C
		WAIT_TIMEOUT,	// 0x0000D
		WAIT_FAILED,	// 0x0000E
		VERSION_INCOMPATIBLE,	// 0x0000F
		FUNCTION_IMPLEMENTATION_NOT_FOUND,	// 0x00010
		INVALID_RESPONSE_HEADER,	// 0x00011
		INVALID_RESPONSE_BODY,	// 0x00012
		INVALID_DOWNLOAD_SIZE,	// 0x00013
		UNEXPECTED_HTTP_STATUS,	// 0x00014
		LIBRARY_INCOMPATIBLE,	// 0x00015
		INVALID_CALLING_SEQUENCE,	// 0x00016
		MODULE_NOT_FOUND,	// 0x00017
		LICENSE_EXPIRED,	// 0x00100
		LICENSE_FEATURE_NOT_AVAILABLE,	// 0x00101
		LICENSE_EXCEED_MAX_ALLOWED_TEMPLATES,	// 0x00102
		LICENSE_INTERNAL_ERROR,	// 0x00103
		LICENSE_NO_NETWORK,	// 0x00104
		LICENSE_SERVER_NOT_FOUND,	// 0x00105
		LICENSE_LOCKCODE_MISMATCH,	// 0x00106
		LICENSE_MULTI_PROCESS_NOT_ALLOWED,	// 0x00107
		LICENSE_PATH_TOO_LONG,	// 0x00108
		LICENSE_PATH_NOT_EXIST,	// 0x00109
		LICENSE_OPERATION_FAILED,	// 0x0010A
		LICENSE_CLOCK_TAMPER_FOUND,	// 0x0010B
		LICENSE_LOCKCODE_INVALID,	// 0x0010C
		LICENSE_EXCEED_MAX_ALLOWED_PROCESSES,	// 0x0010D
		LICENSE_APPLICATION_DATA_QUERY_FAILED,	// 0x0010E
		LICENSE_VOLUME_DATA_CORRUPTED,	// 0x0010F
		LICENSE_LOCK_FILE_TIMEOUT,	// 0x00110
		LICENSE_CREATE_FILE_FAILED,	// 0x00111
		LICENSE_READ_FILE_FAILED,	// 0x00112
		LICENSE_FILE_DATA_INVALID,	// 0x00113
		LICENSE_NOT_FOUND,	// 0x00114
		LICENSE_CALLER_NOT_ALLOWED,	// 0x00115
		IMAGE_FORMAT_UNSUPPORTED,	// 0x00200
		IMAGE_FORMAT_ID_INVALID,	// 0x00201
		IMAGE_VERSION_UNSUPPORTED,	// 0x00202
		IMAGE_CORRUPTED,	// 0x00203
		IMAGE_ENCODING_FAILED,	// 0x00204
		IMAGE_DECODING_FAILED,	// 0x00205
		IMAGE_PROCESSING_FAILED,	// 0x00206
		IMAGE_SEGMENTATION_FAILED,	// 0x00207
		IMAGE_FEATURE_EXTRACTION_FAILED,	// 0x00208
		IMAGE_NUMBER_EXCEED_MAX,	// 0x00209
		IMAGE_TYPE_INVALID,	// 0x0020A
		IMAGE_EYE_SIDE_INVALID,	// 0x0020B
		IMAGE_WIDTH_UNSUPPORTED,	// 0x0020C
		IMAGE_HEIGHT_UNSUPPORTED,	// 0x0020D
		TEMPLATE_TYPE_UNSUPPORTED,	// 0x00300
		TEMPLATE_SIZE_INVALID,	// 0x00301
		TEMPLATE_DATA_INVALID,	// 0x00302
		TEMPLATE_EYESIDE_INVALID,	// 0x00303
		TEMPLATE_GALLERY_EMPTY,	// 0x00400
		TEMPLATE_ID_NOT_FOUND,	// 0x00401
		TEMPLATE_ID_OCCUPPIED,	// 0x00402
		TEMPLATE_DATA_NOT_FOUND,	// 0x00403
		TEMPLATE_MATCHING_FAILED,	// 0x00404
		TEMPLATE_GALLERY_NOT_FOUND,	// 0x00405
		QUALITY_IRIS_TOO_LARGE,	// 0x00500
		QUALITY_IRIS_TOO_MUCH_OCCLUSION,	// 0x00501
		SECURITY_CRYPTO_INITILIZATION_FAILED,	// 0x00600
		SECURITY_CRYPTO_KEY_NOT_FOUND,	// 0x00601
		SECURITY_CRYPTO_FORMAT_INVALID,	// 0x00602
		SECURITY_CRYPTO_ENCRYPTION_FAILED,	// 0x00603
		SECURITY_CRYPTO_DECRYPTION_FAILED,	// 0x00604
		THREADING_CREATION_FAILED,	// 0x00700
		JNI_GET_FIELD_ID_FAILED,	// 0x01000
		JNI_GET_FIELD_ID_EXCEPTION,	// 0x01001
		JNI_GET_METHOD_ID_FAILED,	// 0x01002
		JNI_GET_METHOD_ID_EXCEPTION,	// 0x01003
		JNI_CALL_METHOD_EXCEPTION,	// 0x01004
		JNI_ARRAY_INDEX_EXCEPTION,	// 0x01005
		JNI_OPERATION_FAILED,	// 0x01006
		JAVA_IMAGE_TYPE_INVALID,	// 0x01200
		JAVA_TEMPLATE_ID_INVALID,	// 0x01301
		JAVA_TEMPLATE_NULL_POINTER,	// 0x01302
		REQUIRE_PERMISSION_READ_PHONE_STATE,	// 0x01400
		REQUIRE_PERMISSION_INTERNET,	// 0x01401
	}; 

	/**
	 * Returns the numeric code that toEnum maps back to a constant.
	 */
	public final int value() { return value; } 

	public static ResultCode toEnum(int value) {

		// Linear search over the lookup table. Only codes listed there are matched, so
		// UNKNOWN_ERROR_ is never returned by this loop, even for its own declared value 0x09999.
		for (int i = 0; i < values.length; i++)
		{ 
			if (values[i].value == value) 
			{ 
				return values[i]; 
			} 
		} 

		// No listed code lies in 0x800..0x9FF, so every value in that band becomes
		// LICENSE_INTERNAL_ERROR. For example, 0x850 and 0x9FF both map to it, while 0xA00 falls
		// through to the fallback below.
		if((value >= 0x800 && value <= 0x8FF)  || (value >= 0x900 && value <= 0x9FF))
		{
			return ResultCode.LICENSE_INTERNAL_ERROR;
		}
		
		// The fallback returns the single UNKNOWN_ERROR_ constant, whose value stays 0x09999: it is
		// shared by every caller, so the code that was passed in is not stored in it.
		return UNKNOWN_ERROR_;
	} 

	// Must have private constructors 
	// to prevent clients from making inappropriate instances. 

	private ResultCode(int value) { this.value = value; } 
	/**
	 * Copies the numeric code of another constant.
	 */
	private ResultCode(ResultCode e) { value = e.value; } 

	private ResultCode() { 
	} 

}

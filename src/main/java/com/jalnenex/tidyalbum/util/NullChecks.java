package com.jalnenex.tidyalbum.util;

/**
 * Static checks that treat null the same as an empty or unset value.
 */
public final class NullChecks {

	/**
	 * Test if a String parameter is null or empty
	 * 
	 * @param arg
	 *            String argument to test
	 * 
	 * @return true if argument is null or empty
	 */
	public static boolean isEmpty(String arg) {
		return (arg == null || arg.length() <= 0);
	}
	
	/**
	 * Test if a Long parameter is null or equals -1
	 * 
	 * @param arg
	 *            Long argument to test
	 * 
	 * @return true if argument is null or equals -1
	 */
	public static boolean isNullOrUnsetLong(Long arg) {
		// The Long is unboxed before comparing, so this tests the value -1, not object identity.
		return (arg == null || arg == -1);
	}
	
	/**
	 * Test if a Integer parameter is null or equals -1
	 * 
	 * @param arg
	 *            Integer argument to test
	 * 
	 * @return true if argument is null or equals -1
	 */
	public static boolean isNullOrUnsetInt(Integer arg) {
		return (arg == null || arg == -1);
	}
	
	/**
	 * Test if a Double parameter is null or equals -1
	 * 
	 * @param arg
	 *            Double argument to test
	 * 
	 * @return true if argument is null or equals -1
	 */
	public static boolean isNullOrUnsetDouble(Double arg) {
		// Unboxed numeric comparison, so -1.0 also counts as unset.
		return (arg == null || arg == -1);
	}	
}

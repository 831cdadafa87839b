/*
 * Counts null and a zero-length string as empty; " " is not empty.
 */
package hindi.samachar.newspaper.utils;

public class StringUtility {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}

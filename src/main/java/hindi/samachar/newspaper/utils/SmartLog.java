/*
 * Writes the message at debug level to the Android log under the tag.
 */
package hindi.samachar.newspaper.utils;

import android.util.Log;

public class SmartLog {

	public static void logDB(String tag, String message) {
		Log.d(tag, message);
	}
}

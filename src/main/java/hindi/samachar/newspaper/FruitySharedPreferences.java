package hindi.samachar.newspaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file. One instance for the process, kept in GlobalValue.prefs.
 */
public class FruitySharedPreferences {

	private static final String KEY_NOTIFICATION_TYPE = "notificationType";

	private final SharedPreferences mPrefs;

	public FruitySharedPreferences(Context context) {
		mPrefs = context.getApplicationContext().getSharedPreferences(GlobalValue.FRUITY_DROID_PREFERENCES, Context.MODE_PRIVATE);
	}

	public static FruitySharedPreferences getInstance(Context context) {
		if (GlobalValue.prefs == null) {
			GlobalValue.prefs = new FruitySharedPreferences(context);
		}
		return GlobalValue.prefs;
	}

	/**
	 * One of the GlobalValue.NOTIFICATION_TYPE_* codes; vibrate until one is stored.
	 */
	public int getNotificationType() {
		return mPrefs.getInt(KEY_NOTIFICATION_TYPE, GlobalValue.NOTIFICATION_TYPE_VIBRATE);
	}

	public void setNotificationType(int type) {
		mPrefs.edit().putInt(KEY_NOTIFICATION_TYPE, type).apply();
	}
}

package hindi.samachar.newspaper;

import android.content.Context;
import android.provider.Settings;

public class PacketUtility {

	/**
	 * The device's id sent as the "ime" parameter; "" when the device has none.
	 */
	public static String getImei(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}

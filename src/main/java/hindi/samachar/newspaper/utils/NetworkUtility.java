/*
 * Answers whether the device is online; getInstance builds a new object around the given context
 * on each call.
 */
package hindi.samachar.newspaper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtility {

	private final Context mContext;

	private NetworkUtility(Context context) {
		mContext = context;
	}

	public static NetworkUtility getInstance(Context context) {
		return new NetworkUtility(context);
	}

	/**
	 * Whether the device has a connected network.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, so it counts as offline.
		return info != null && info.isConnected();
	}
}

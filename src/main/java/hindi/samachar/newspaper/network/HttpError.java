/*
 * Callback HttpGet invokes with the VolleyError when its request fails.
 */
package hindi.samachar.newspaper.network;

import com.android.volley.VolleyError;

public interface HttpError {
	public void onHttpError(VolleyError error);
}

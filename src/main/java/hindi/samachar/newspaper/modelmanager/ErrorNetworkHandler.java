package hindi.samachar.newspaper.modelmanager;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a failed request into a short message for a toast; a null error is an empty answer.
 */
public class ErrorNetworkHandler {

	public static String processError(VolleyError error) {
		if (error == null) {
			return "No data from the server.";
		} else if (error instanceof NoConnectionError) {
			return "Can not connect to the server.";
		} else if (error instanceof TimeoutError) {
			return "The server did not answer in time.";
		} else if (error instanceof ServerError) {
			return "Server error " + error.networkResponse.statusCode + ".";
		}
		return "Network error.";
	}
}

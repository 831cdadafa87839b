/*
 * Each constructor call sends one Volley GET. It shows the optional dialog, builds the URL with
 * encoded query params and adds the request to one queue shared by the process. Both callbacks
 * dismiss the dialog before handing on, so it closes however the request ends.
 */
package hindi.samachar.newspaper.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import hindi.samachar.newspaper.configs.WebserviceConfigs;

import java.util.Map;

/**
 * Sends a GET at once, with params as the query string; the body goes to the listener, a failure
 * to the error handler, both on the main thread.
 */
public class HttpGet {

	/**
	 * Shared by every HttpGet; getQueue creates it on first use.
	 */
	private static RequestQueue mQueue;

	public HttpGet(Context context, String url, Map<String, String> params, boolean isProgress,
			final HttpListener listener, final HttpError error) {
		final MyProgressDialog dialog = new MyProgressDialog(context);
		if (isProgress) {
			dialog.show();
		}
		// appendQueryParameter encodes each key and value, so "a b" becomes "a%20b".
		Uri.Builder builder = Uri.parse(url).buildUpon();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				builder.appendQueryParameter(param.getKey(), param.getValue());
			}
		}
		StringRequest request = new StringRequest(builder.build().toString(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				listener.onHttpRespones(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				dialog.dismiss();
				error.onHttpError(volleyError);
			}
		});
		// One attempt only: zero retries, with the config's timeout in milliseconds.
		request.setRetryPolicy(new DefaultRetryPolicy(WebserviceConfigs.REQUEST_TIME_OUT, 0, 1f));
		getQueue(context).add(request);
	}

	/**
	 * Synchronized so concurrent first calls build a single queue; the application context keeps
	 * the queue from holding an activity.
	 */
	private static synchronized RequestQueue getQueue(Context context) {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return mQueue;
	}
}

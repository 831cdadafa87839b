/*
 * Callback HttpGet invokes with the response body string on success.
 */
package hindi.samachar.newspaper.network;

public interface HttpListener {
	public void onHttpRespones(Object response);
}

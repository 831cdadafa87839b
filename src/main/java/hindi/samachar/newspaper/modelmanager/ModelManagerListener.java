package hindi.samachar.newspaper.modelmanager;

import com.android.volley.VolleyError;

/*
 * Class Name : ModelManagerListener
 * 
 * About : declare function onSuccess and OnError in order to let user class so that
 * - Implement it
 * 
 */
public interface ModelManagerListener {
	/**
	 * object is a String, except for an XmlDom from getListRssNews.
	 */
	public void onSuccess(Object object);

	/**
	 * error may be null.
	 */
	public void onError(VolleyError error);
}

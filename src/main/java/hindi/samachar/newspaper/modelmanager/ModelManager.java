/*
 * Each server call is wrapped as a static method that builds its parameters via ParameterFactory,
 * issues the request and reports through a ModelManagerListener. Most calls go through HttpGet
 * with a success and an error callback. A non-null response is passed on as its string form, and a
 * null one as onError(null). getListRssNews instead fetches XML with AQuery, passes the XmlDom
 * itself and manages its own progress dialog. The three GCM calls all target postGCMKeyApi and
 * differ in their parameters and in whether a listener hears the result.
 */
package hindi.samachar.newspaper.modelmanager;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;

import hindi.samachar.newspaper.configs.WebserviceConfigs;
import hindi.samachar.newspaper.network.HttpError;
import hindi.samachar.newspaper.network.HttpGet;
import hindi.samachar.newspaper.network.HttpListener;
import hindi.samachar.newspaper.network.MyProgressDialog;

import java.util.Map;

/*
 * model Name : ModelManager
 * About :ModelManager is used to connect to server API with params(if has) and Listener to 
 * - Control object and Response from api
 * 
 */
public class ModelManager {
	/**
	 * Log tag; postGCMRegistratrionId writes its result under it.
	 */
	private static String TAG = "ModelManager";

	/**
	 * Requests the category list with no parameters; isProgress is handed to HttpGet.
	 */
	public static void getCategory(final Context context, boolean isProgress,
			final ModelManagerListener listener) {

		new HttpGet(context, WebserviceConfigs.getCategoryApi(context), null,
				isProgress, new HttpListener() {
					@Override
					public void onHttpRespones(Object response) {
						// A null response becomes onError(null), so listeners must accept a null
						// error.
						if (response != null) {
							listener.onSuccess(response.toString());
						} else {
							listener.onError(null);
						}
					}
				}, new HttpError() {
					@Override
					public void onHttpError(VolleyError error) {
						listener.onError(error);
					}
				});
	}

	public static void getSubCategory(final Context context, String cateId,
			boolean isProgress, final ModelManagerListener listener) {

		// cateId is sent as the only parameter, e.g. cateId "5" gives {cateId=5}.
		Map<String, String> params = ParameterFactory.createCateIdParams(
				context, cateId);

		new HttpGet(context, WebserviceConfigs.getSubCategoryApi(context),
				params, isProgress, new HttpListener() {
					@Override
					public void onHttpRespones(Object response) {
						if (response != null) {
							listener.onSuccess(response.toString());
						} else {
							listener.onError(null);
						}
					}
				}, new HttpError() {
					@Override
					public void onHttpError(VolleyError error) {
						listener.onError(error);
					}
				});
	}

	/**
	 * Requests the given URL as-is, with no parameters; the listener receives response.toString().
	 */
	public static void getNews(Context context,String url, boolean isProgress,
			final ModelManagerListener listener) {
		new HttpGet(context, url, null, isProgress,
				new HttpListener() {
					@Override
					public void onHttpRespones(Object response) {
						if (response != null) {
							listener.onSuccess(response.toString());
						} else {
							listener.onError(null);
						}
					}
				}, new HttpError() {
					@Override
					public void onHttpError(VolleyError error) {
						listener.onError(error);
					}
				});

	}
	

	/**
	 * The dialog is created even when isProgress is false, but it is shown and dismissed only when
	 * isProgress is true. A null XmlDom is reported as onError(null), so the listener never sees
	 * the AjaxStatus.
	 */
	public static void getListRssNews(final Context context,String url, final boolean isProgress,
			final ModelManagerListener listener) {
		AQuery aquery = new AQuery(context);
		final MyProgressDialog dialog = new MyProgressDialog(context);
		if (isProgress) {
			dialog.show();
		}
		Log.d("Modelmanager", "news url : "+url);
		aquery.ajax(url, XmlDom.class,
				new AjaxCallback<XmlDom>() {
					@Override
					public void callback(String url, XmlDom xml,
							AjaxStatus status) {
						if (isProgress) {

							dialog.dismiss();
						}
						if (xml == null) {
							listener.onError(null);
						} else {
							listener.onSuccess(xml);
						}
					}
				});

	}

	/**
	 * Registers the key with a progress dialog; a response is only logged and errors are ignored,
	 * so the caller gets no feedback.
	 */
	public static void postGCMRegistratrionId(Context context, String key) {
		Map<String, String> params = ParameterFactory.createGCMIdParams(
				context, key);
		new HttpGet(context, WebserviceConfigs.postGCMKeyApi(context), params,
				true, new HttpListener() {
					@Override
					public void onHttpRespones(Object response) {
						if (response != null) {
							Log.e(TAG, "done registration: "+response.toString());
						}
					}
				}, new HttpError() {
					@Override
					public void onHttpError(VolleyError error) {

					}
				});

	}
	
	/**
	 * The status field is "1" for a non-empty type, "0" for an empty one. The isedit field is
	 * always "1". A null type throws.
	 */
	public static void editGCMSettings(Context context, String key,String type) {
		String status="";
		if(type.length()>0){
			status="1";
		} else{
			status="0";
		}
		// The type string also becomes the params value, e.g. type "sports" sends status=1,
		// params=sports, isedit=1.
		Map<String, String> params = ParameterFactory.createGCMIdParams(
				context, key,status,type);
		// Both callbacks are empty, so neither success nor failure reaches the caller.
		new HttpGet(context, WebserviceConfigs.postGCMKeyApi(context), params,
				true, new HttpListener() {
					@Override
					public void onHttpRespones(Object response) {
					}
				}, new HttpError() {
					@Override
					public void onHttpError(VolleyError error) {

					}
				});

	}
	
	/**
	 * Sends the same parameters as postGCMRegistratrionId (isedit=0), but reports the response
	 * string or the error to the listener.
	 */
	public static void getGCMParams(Context context, String key,final ModelManagerListener listener) {
		Map<String, String> params = ParameterFactory.createGCMIdParams(
				context, key);
		new HttpGet(context, WebserviceConfigs.postGCMKeyApi(context), params,
				true, new HttpListener() {
					@Override
					public void onHttpRespones(Object response) {
						if (response != null) {
							listener.onSuccess(response.toString());
						} else {
							listener.onError(null);
						}
					}
				}, new HttpError() {
					@Override
					public void onHttpError(VolleyError error) {
						listener.onError(error);
					}
				});

	}

}

/*
 * Turns backend response text into provider lists, news type lists or the push params string.
 * Every public parser first calls getSuccessRoot, which parses the text and keeps the root only
 * when its status matches the success constant. The list parsers then take the data array through
 * getDataArray, and the params parser reads data as a string. The methods are static and share no
 * state.
 */
package hindi.samachar.newspaper.json.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hindi.samachar.newspaper.configs.WebserviceConfigs;
import hindi.samachar.newspaper.objects.NewsProviderObject;
import hindi.samachar.newspaper.objects.NewsTypeObject;

import java.util.ArrayList;

/**
 * Reads the backend's answers, {"status":"success","data":...}; any other status, or a text that
 * is not JSON, gives an empty result.
 */
public class ParserUtils {

	public static ArrayList<NewsProviderObject> parserNewsProvider(String json) {
		ArrayList<NewsProviderObject> arrProvider = new ArrayList<>();
		JSONArray data = getDataArray(json);
		for (int i = 0; i < data.length(); i++) {
			// A field missing from an element comes back as "" from optString rather than failing.
			JSONObject obj = data.optJSONObject(i);
			arrProvider.add(new NewsProviderObject(obj.optString(WebserviceConfigs.JSON_PROVIDER_ID),
					obj.optString(WebserviceConfigs.JSON_PROVIDER_NAME), obj.optString(WebserviceConfigs.JSON_PROVIDER_LOGO)));
		}
		return arrProvider;
	}

	public static ArrayList<NewsTypeObject> parserNewsType(String json) {
		ArrayList<NewsTypeObject> arrNewsType = new ArrayList<>();
		JSONArray data = getDataArray(json);
		for (int i = 0; i < data.length(); i++) {
			JSONObject obj = data.optJSONObject(i);
			arrNewsType.add(new NewsTypeObject(obj.optString(WebserviceConfigs.JSON_NEWSTYPE_TYPE),
					obj.optString(WebserviceConfigs.JSON_NEWSTYPE_QUERY)));
		}
		return arrNewsType;
	}

	/**
	 * The device's push params: "", "all" or ids each wrapped in commas.
	 */
	public static String parserSettingGCMParams(String json) {
		JSONObject root = getSuccessRoot(json);
		return root == null ? "" : root.optString(WebserviceConfigs.JSON_KEY_DATA);
	}

	private static JSONArray getDataArray(String json) {
		JSONObject root = getSuccessRoot(json);
		JSONArray data = root == null ? null : root.optJSONArray(WebserviceConfigs.JSON_KEY_DATA);
		// An empty array stands in for a failed or missing data field, so the callers' loops run
		// zero times: a status of "error" gives a null root, then null data, then length 0.
		return data == null ? new JSONArray() : data;
	}

	private static JSONObject getSuccessRoot(String json) {
		try {
			JSONObject root = new JSONObject(json);
			if (WebserviceConfigs.JSON_KEY_STATUS_SUCCESS.equals(root.optString(WebserviceConfigs.JSON_KEY_STATUS))) {
				return root;
			}
		} catch (JSONException | NullPointerException e) {
			// not JSON: no result
		}
		return null;
	}
}

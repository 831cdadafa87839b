/*
 * Builds the key/value maps sent with requests. One map carries a category id. Two
 * device-registration maps carry the key, the device's IMEI from PacketUtility and a fixed device
 * type of "1".
 */
package hindi.samachar.newspaper.modelmanager;

import android.content.Context;

import hindi.samachar.newspaper.PacketUtility;

import java.util.HashMap;
import java.util.Map;

public final class ParameterFactory {
	private static final String KEY_PARAM_CATEGORY = "cateId";

	/**
	 * Request field names shared by both registration builders.
	 */
	private static String  KEY_GCM_ID="gcm_id",KEY_IMEI_ID="ime",KEY_DEVICE_TYPE="type",KEY_MANUAL_NOTIFICATION="status",KEY_PARAMS="params",KEY_ISEDIT="isedit";

	public static Map<String, String> createCateIdParams(Context context,String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(KEY_PARAM_CATEGORY, key);
		return params;
	}

	/**
	 * Registration defaults: status "1", params "all", isedit "0".
	 */
	public static Map<String, String> createGCMIdParams(Context context,
			String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(KEY_GCM_ID, key);
		params.put(KEY_IMEI_ID, PacketUtility.getImei(context));
		params.put(KEY_DEVICE_TYPE, "1"); 
		params.put(KEY_MANUAL_NOTIFICATION, "1");
		params.put(KEY_PARAMS, "all");
		params.put(KEY_ISEDIT,"0");
		return params;
	}
	
	/**
	 * Edit variant: status and params come from the caller, and isedit is "1".
	 */
	public static Map<String, String> createGCMIdParams(Context context,
			String key,String status,String params) {
		Map<String, String> paramsPacket = new HashMap<String, String>();
		paramsPacket.put(KEY_GCM_ID, key);
		paramsPacket.put(KEY_IMEI_ID, PacketUtility.getImei(context));
		paramsPacket.put(KEY_DEVICE_TYPE, "1");
		paramsPacket.put(KEY_MANUAL_NOTIFICATION, status);
		paramsPacket.put(KEY_PARAMS, params);
		paramsPacket.put(KEY_ISEDIT,"1");
		return paramsPacket;
	}
	
}

package hindi.samachar.newspaper;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import hindi.samachar.newspaper.configs.ConstantKeys;
import hindi.samachar.newspaper.modelmanager.ModelManager;
import hindi.samachar.newspaper.utils.StringUtility;

/**
 * Registers the device with GCM and hands its registration id to the backend once.
 */
public class GcmManager {

	private final Context mContext;

	public GcmManager(Context context) {
		mContext = context;
	}

	/**
	 * Returns "" until GCM has delivered an id; the registration it asks for arrives later through
	 * GCMIntentService.
	 */
	public String getRegid() {
		String regId = GCMRegistrar.getRegistrationId(mContext);
		if (StringUtility.isEmpty(regId)) {
			GCMRegistrar.register(mContext, ConstantKeys.GCM_SENDERID);
		} else if (!GCMRegistrar.isRegisteredOnServer(mContext)) {
			ModelManager.postGCMRegistratrionId(mContext, regId);
			GCMRegistrar.setRegisteredOnServer(mContext, true);
		}
		return regId;
	}
}

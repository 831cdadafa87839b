/*
 * Runs the settings screen, which has two parts. The first is two checkboxes that read and write a
 * stored notification type. The second is a list of publishers whose push flags are loaded from
 * the server for this device's registration id. onCreate binds the views, attaches the checkbox
 * listeners, loads the stored type and requests the push parameters. The publisher list is built
 * only when that request succeeds. GlobalValue.arrNewsProvider is the shared state between this
 * screen and the list adapter; its index 0 is a bookmark entry that this screen treats as the
 * "all" switch, and every toggle sends a rebuilt parameter string back with editGCMSettings.
 */
package hindi.samachar.newspaper.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import hindi.samachar.newspaper.FruitySharedPreferences;
import hindi.samachar.newspaper.GcmManager;
import hindi.samachar.newspaper.GlobalValue;
import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.adapters.SettingsPublishersAdapter;
import hindi.samachar.newspaper.json.utils.ParserUtils;
import hindi.samachar.newspaper.modelmanager.ErrorNetworkHandler;
import hindi.samachar.newspaper.modelmanager.ModelManager;
import hindi.samachar.newspaper.modelmanager.ModelManagerListener;
import hindi.samachar.newspaper.objects.NewsProviderObject;
import hindi.samachar.newspaper.utils.NetworkUtility;
import hindi.samachar.newspaper.utils.StringUtility;

public class SettingsActivity extends AppCompatActivity {
	private static final String TAG = "SettingsActivity";
	/**
	 * Points to this activity so that anonymous listeners and helpers can use it as a Context; it
	 * is null until initUI sets it.
	 */
	private SettingsActivity self;
	private ListView mLsvPublisher;
	private SettingsPublishersAdapter mPublisherAdapter;
	private CheckBox chkVibrate, chkSound;
	private FruitySharedPreferences pref;
	/**
	 * Holds the server's push subscription string: empty for none, "all", or comma-wrapped ids
	 * such as ",3,,7,". It stays empty until getGCMParams succeeds.
	 */
	private String mGCMParams = "";
	/**
	 * Set only when the network is available; every later editGCMSettings call sends this value.
	 */
	private String mRegistrationId;
	private int currentNotificationType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// initUI must run first, because the later steps use the views, pref and self that it
		// assigns.
		initUI();
		initControlUI();
		initPushSettings();
		// The listeners are already attached at this point, so each setChecked that actually
		// changes a box writes the type back through updateNotificationType. For BOTH, the vibrate
		// change briefly stores VIBRATE before the sound change stores BOTH.
		initNotificationType();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Consumes the settings item and does nothing else.
			return true;
		}
		if (id == android.R.id.home) {
			// The Up arrow closes the screen, and the call still falls through to the superclass
			// handler.
			finish();

		}

		return super.onOptionsItemSelected(item);
	}

	private void initPushSettings() {
		// Without network this shows only a toast, so the publisher list gets no adapter on this
		// visit; initPublisherAdapter is reached only from the success callback below.
		if (!NetworkUtility.getInstance(this).isNetworkAvailable()) {
			Toast.makeText(this, "No network connection to get settings", Toast.LENGTH_SHORT).show();
		} else {
			mRegistrationId = new GcmManager(self).getRegid();
			// An empty registration id means nothing is requested and no message is shown.
			if (!StringUtility.isEmpty(mRegistrationId)) {
				ModelManager.getGCMParams(this, mRegistrationId, new ModelManagerListener() {
					@Override
					public void onError(VolleyError error) {
						Toast.makeText(getApplicationContext(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object object) {
						String response = (String) object;
						mGCMParams = ParserUtils.parserSettingGCMParams(response);
						// The flags are updated before the adapter is built, so the first bind
						// already shows the server's state.
						updatePushInfo();
						initPublisherAdapter();
					}
				});
			}
		}
	}

	private void updatePushInfo() {
		for (NewsProviderObject temp : GlobalValue.arrNewsProvider) {
			// Every provider is recomputed from the string, including the bookmark entry at index
			// 0. That entry has id "0" and is set only by "all", because the strings this screen
			// sends start their ids at index 1.
			if (mGCMParams.equals("")) {
				temp.setPush(false);
			} else if (mGCMParams.equalsIgnoreCase("all")) {
				temp.setPush(true);
			} else if (mGCMParams.indexOf("," + temp.getId() + ",") >= 0) {
				temp.setPush(true);
			} else {
				temp.setPush(false);
			}
		}
	}

	private void initUI() {
		this.self = this;
		pref = FruitySharedPreferences.getInstance(self);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mLsvPublisher = (ListView) findViewById(R.id.lsvPublishers);
		chkVibrate = (CheckBox) findViewById(R.id.chkVibrate);
		chkSound = (CheckBox) findViewById(R.id.chkSound);
	}

	private void initNotificationType() {
		// Any value other than vibrate, sound or both leaves both boxes clear.
		currentNotificationType = pref.getNotificationType();
		switch (currentNotificationType) {
			case GlobalValue.NOTIFICATION_TYPE_VIBRATE:
				chkVibrate.setChecked(true);
				chkSound.setChecked(false);
				break;
			case GlobalValue.NOTIFICATION_TYPE_SOUND:
				chkVibrate.setChecked(false);
				chkSound.setChecked(true);
				break;
			case GlobalValue.NOTIFICATION_TYPE_BOTH:
				chkVibrate.setChecked(true);
				chkSound.setChecked(true);
				break;
			default:
				chkVibrate.setChecked(false);
				chkSound.setChecked(false);
				break;
		}
	}

	/**
	 * Inverse of initNotificationType; neither box checked is stored as NOTIFICATION_TYPE_NONE.
	 */
	private void updateNotificationType() {
		boolean vibrate = chkVibrate.isChecked();
		boolean sound = chkSound.isChecked();
		if (vibrate && sound) {
			pref.setNotificationType(GlobalValue.NOTIFICATION_TYPE_BOTH);
		} else if (vibrate && !sound) {
			pref.setNotificationType(GlobalValue.NOTIFICATION_TYPE_VIBRATE);
		} else if (!vibrate && sound) {
			pref.setNotificationType(GlobalValue.NOTIFICATION_TYPE_SOUND);
		} else {
			pref.setNotificationType(GlobalValue.NOTIFICATION_TYPE_NONE);
		}
	}

	private void initControlUI() {
		chkVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateNotificationType();
			}
		});

		chkSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateNotificationType();
			}
		});
	}

	private void initPublisherAdapter() {
		// When the list is empty this starts an async fetch. The adapter below is still created at
		// once around the same, empty list object, and the callback fills that object and notifies
		// the adapter.
		if (GlobalValue.arrNewsProvider.size() == 0) {
			if (!NetworkUtility.getInstance(this).isNetworkAvailable()) {
				Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
			} else {
				ModelManager.getCategory(self, true, new ModelManagerListener() {
					@Override
					public void onSuccess(Object object) {
						String response = (String) object;
						// The bookmark entry goes in first so it sits at index 0, which the
						// settings list labels as "all" and the toggle logic treats as the master
						// switch.
						NewsProviderObject bookmark = new NewsProviderObject("0", getResources().getString(R.string.bookmark), "");
						GlobalValue.arrNewsProvider.add(bookmark);
						GlobalValue.arrNewsProvider.addAll(ParserUtils.parserNewsProvider(response));
						updatePushInfo();
						mPublisherAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(getApplicationContext(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		mPublisherAdapter = new SettingsPublishersAdapter(self, GlobalValue.arrNewsProvider, mGCMParams, new SettingsPublishersAdapter.SettingListener() {
			@Override
			public void OnCheckedChanged(int position) {
				String param = "";
				Boolean isAllPush = true;
				Boolean isPush = true;
				Log.e(TAG, "position: " + position);
				// Row 0 flips every provider, itself included, to the opposite of its current
				// flag. For example, if entry 0 is off, everything becomes on.
				if (position == 0) {
					isPush = GlobalValue.arrNewsProvider.get(0).isPush();
					isAllPush = !isPush;
					for (int i = 0; i < GlobalValue.arrNewsProvider.size(); i++) {
						GlobalValue.arrNewsProvider.get(i).setPush(isAllPush);
					}
				} else {
					isPush = GlobalValue.arrNewsProvider.get(position).isPush();
					isPush = !isPush;
					GlobalValue.arrNewsProvider.get(position).setPush(isPush);
					// Turning one provider off also turns off the master entry.
					if (isPush == false) {
						isAllPush = false;
						GlobalValue.arrNewsProvider.get(0).setPush(isAllPush);
					}
				}
				// Builds the parameter from index 1 onward, so the bookmark entry is never sent.
				// With ids 3 and 7 on and id 5 off, param is ",3,,7," and isAllPush becomes false.
				for (int i = 1; i < GlobalValue.arrNewsProvider.size(); i++) {
					NewsProviderObject temp = GlobalValue.arrNewsProvider.get(i);
					if (temp.isPush()) {
						param += "," + temp.getId() + ",";
					} else {
						isAllPush = false;
					}
				}
				// If every provider from index 1 onward is on, the list of ids is replaced by
				// "all". If none are on, param stays empty, which updatePushInfo reads as no push.
				if (isAllPush) {
					param = "all";
				}
				mPublisherAdapter.notifyDataSetChanged();
				// This is sent without a callback, so the local flags have already changed
				// whatever the server answers.
				ModelManager.editGCMSettings(self, mRegistrationId, param);
			}
		});
		mLsvPublisher.setAdapter(mPublisherAdapter);
	}

}

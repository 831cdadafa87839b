/*
 * Home screen. It shows a grid of news providers fetched from the network, with a fixed Bookmark
 * tile at position 0, and routes taps either to the bookmark list or to NewsByProviderActivity.
 * onCreate creates the shared preferences if they do not exist yet, sets up the banner or the Play
 * services error dialog, and loads bookmarks into GlobalValue.arrBookmark. It then requests the
 * provider list. Push-notification intents that carry a url are opened in a browser from onResume
 * and onNewIntent. The back button asks for confirmation before exiting, and the static banner
 * helper here is also used by the other screens.
 */
package hindi.samachar.newspaper.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

import hindi.samachar.newspaper.FruitySharedPreferences;
import hindi.samachar.newspaper.GlobalValue;
import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.adapters.NewsProviderAdapter;
import hindi.samachar.newspaper.database.DatabaseUtility;
import hindi.samachar.newspaper.json.utils.ParserUtils;
import hindi.samachar.newspaper.modelmanager.ErrorNetworkHandler;
import hindi.samachar.newspaper.modelmanager.ModelManager;
import hindi.samachar.newspaper.modelmanager.ModelManagerListener;
import hindi.samachar.newspaper.objects.NewsProviderObject;
import hindi.samachar.newspaper.utils.NetworkUtility;

public class MainActivity extends AppCompatActivity{

	private static final String TAG = "MainActivity";
	String ADMOD_KEY;
	private MainActivity self;
	private GridView mGrvProvider;

	private NewsProviderAdapter mProviderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		self = this;

		// prefs is a static shared field, created only when it is still null, so later onCreate
		// calls keep the existing instance.
		if (GlobalValue.prefs == null) {
			GlobalValue.prefs = new FruitySharedPreferences(this);
		}

		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS){
			initBannerAdsOnActivity(this,R.id.ll_admob);
		} else {
			int requestCode = 1;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this),this, requestCode);
			dialog.show();
		}

		initUI();
		// Bookmarks are read before the provider request, so the shared list is filled before the
		// Bookmark tile can open BookmarkActivity.
		getBookmark();
		initNewsProviders();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any other item, including the up button, falls through to the superclass.
		if(item.getItemId() == R.id.action_settings){
			startActivity(new Intent(self,SettingsActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-checks the intent returned by getIntent(); a push already opened is not
		// opened again. Intents delivered later arrive through onNewIntent.
		handlePushClicked(getIntent());
	}

	/**
	 * Acts only when the extra "pushNotification" is true. No extras or no "url" ends in a
	 * NullPointerException that is caught and ignored, so an ordinary launch opens nothing. Spaces
	 * in the URL become %20. The push's extra is removed once its url is opened.
	 */
	private void handlePushClicked(Intent i) {
		try {
			Bundle extras = i.getExtras();
			if (extras.getBoolean("pushNotification")) {
				String url = extras.getString("url");
				if(url.contains(" ")){
				 url = url.replace(" ", "%20");
				}
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
						.parse(url));
				self.startActivity(intent);
				i.removeExtra("pushNotification");
			}
		} catch (NullPointerException ex) {
			ex.toString();
		}
	}


	@Override
	public void onNewIntent(Intent i) {
		// Activity.onNewIntent does not replace what getIntent returns, so the onResume that
		// follows checks the older intent again, and a push that arrives here is handled only by
		// this call.
		handlePushClicked(i);
	}


	@Override
	public void onBackPressed() {
		confirmExitApp();

	}

	private void initUI() {
		mGrvProvider = (GridView) findViewById(R.id.grv_news_provider);

		//set control
		initControl();
	}

	private void initControl() {
		mGrvProvider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the Bookmark entry that initNewsProviders inserts first. Every
				// other position indexes GlobalValue.arrNewsProvider, and that entry's id is
				// passed on as newsProviderId.
				if(position == 0) {
					Intent intent = new Intent(self, BookmarkActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				} else {
					Intent intent = new Intent(self, NewsByProviderActivity.class);
					intent.putExtra("newsProviderId", GlobalValue.arrNewsProvider.get(position).getId());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
			}
		});
	}

	private void initNewsProviders() {
		// The list is cleared first so that repeated loads do not stack duplicates. Without a
		// network, the list stays empty and no adapter is set, so the grid shows nothing.
		GlobalValue.arrNewsProvider.clear();
		if (!NetworkUtility.getInstance(this).isNetworkAvailable()) {
			Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
		}else {
			ModelManager.getCategory(self, true, new ModelManagerListener() {
				@Override
				public void onSuccess(Object object) {
					String strJSon = (String) object;
					// The Bookmark entry with id "0" is added before the parsed providers so that
					// it sits at index 0. For example, three parsed providers give four tiles,
					// with the providers at indices 1 to 3.
					NewsProviderObject newsProviderObj = new NewsProviderObject("0", getResources().getString(R.string.bookmark), "");
					GlobalValue.arrNewsProvider.add(newsProviderObj);
					ArrayList<NewsProviderObject> arr = ParserUtils.parserNewsProvider(strJSon);
					GlobalValue.arrNewsProvider.addAll(arr);
					mProviderAdapter = new NewsProviderAdapter(self, GlobalValue.arrNewsProvider);
					mGrvProvider.setAdapter(mProviderAdapter);
				}

				@Override
				public void onError(VolleyError error) {
					// The toast text comes from ErrorNetworkHandler, and the grid keeps whatever
					// adapter it had, or none.
					Toast.makeText(getApplicationContext(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * "No" only closes the dialog, while "Yes" closes it and finishes this activity.
	 */
	private void confirmExitApp(){
		AlertDialog.Builder builder = new AlertDialog.Builder(self);
		builder.setTitle(getResources().getString(R.string.exit_app));
		builder.setMessage(getResources().getString(R.string.confirm_exit_app));
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}
	/**
	 * Shared by all screens. It builds a banner using the unit id from resources, then adds and
	 * loads it only when the container with layout_id exists and holds no banner yet. Otherwise
	 * the view is dropped.
	 */
	public static void initBannerAdsOnActivity(final Activity activity, int layout_id) {
		AdView mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(activity.getString(R.string.key_google_admob_banner));

		// Find the Google ad view in the layout.
		LinearLayout adViewContainer = (LinearLayout) activity.findViewById(layout_id);
		if (adViewContainer != null && adViewContainer.getChildCount() == 0) {
			adViewContainer.addView(mAdView);
			AdRequest adRequest = new AdRequest.Builder().build();
			// Initiate a general request for an ad.
			mAdView.loadAd(adRequest);
		}
	}


	/**
	 * Replaces the shared reference with a new list read from the database rather than filling the
	 * existing list.
	 */
	private void getBookmark() {
		DatabaseUtility db = new DatabaseUtility();
		GlobalValue.arrBookmark = db.getBookmark(self);
	}

}

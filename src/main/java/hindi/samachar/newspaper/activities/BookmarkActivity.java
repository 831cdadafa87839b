/*
 * Lists the bookmarked news held in the shared GlobalValue.arrBookmark list, which MainActivity
 * loads from the database in its onCreate before this screen can be opened. onCreate finds the
 * views and then either binds the list or shows the empty label. Tapping a row opens a dialog with
 * the item's image, title, description and date, plus buttons to remove, share or open it in a
 * browser. Removal deletes the entry from the database first and only then from the shared list
 * and adapter. onResume sets up the banner ad on each return to the screen.
 */
package hindi.samachar.newspaper.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import hindi.samachar.newspaper.GlobalValue;
import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.adapters.BookmarkAdapter;
import hindi.samachar.newspaper.database.DatabaseUtility;
import hindi.samachar.newspaper.images.utils.ImageLoader;
import hindi.samachar.newspaper.objects.NewsObject;

public class BookmarkActivity extends AppCompatActivity {

	private static final String TAG = "BookmarkActivity";
	/**
	 * Used as the Context inside the anonymous listeners, where this would refer to the listener
	 * itself.
	 */
	private BookmarkActivity self;

	private ListView 		mLvNews;
	private TextView 		mLblNoData;

	private BookmarkAdapter mBookmarkAdapter;
	/**
	 * Created once in onCreate and reused for the image in every dialog this screen opens.
	 */
	private ImageLoader mImgLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark);

		self = this;
		mImgLoader = new ImageLoader(self);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// initUI must run before setData, because setData uses mLblNoData and mLvNews, which
		// initUI finds.
		initUI();
		setData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. With Play services available, the first resume adds the banner and
		// later ones keep it; otherwise Play services' own error dialog is shown with request code 1.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS){
			MainActivity.initBannerAdsOnActivity(this,R.id.ll_admob);
		} else {
			int requestCode = 1;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this),this, requestCode);
			dialog.show();
		}
	}


	// show bookmark detail when user selected.
	private void showNewsDialog(final NewsObject news, final int pos) {
		// A new dialog is built for each tap, and its listeners capture news and pos, so each
		// dialog stays tied to the row that was tapped.
		final Dialog dialog = new Dialog(self);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_description_bookmark);

		ImageView 	imgNews 	= (ImageView) dialog.findViewById(R.id.img_news);
		TextView 	lblTitle 	= (TextView)  dialog.findViewById(R.id.lbl_news_title);
		TextView 	lblDes  	= (TextView)  dialog.findViewById(R.id.lbl_description);
		TextView 	lblTime		= (TextView)  dialog.findViewById(R.id.lbl_time);

		Button      btnBookmark     = (Button) dialog.findViewById(R.id.btn_bookmark);
		Button      btnShare        = (Button) dialog.findViewById(R.id.btn_share);
		Button      btnViewDetail   = (Button) dialog.findViewById(R.id.btn_detail);


		ImageView     imgCancel   = (ImageView) dialog.findViewById(R.id.img_cancel);


		mImgLoader.DisplayImage(news.getImgUrl(), imgNews);
		lblTitle.setText(news.getTitle());
		lblDes.setText(news.getDescription());
		lblTime.setText(news.getPubDate());

		imgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

			// Removes the bookmark at pos, the row index into GlobalValue.arrBookmark.
			btnBookmark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeBookmark(pos);
					dialog.dismiss();
				}
			});


		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareNews(news);
			}
		});

		btnViewDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				viewNewsDetail(news);

			}
		});

		dialog.show();

	}

	private void viewNewsDetail(NewsObject newsObj) {

		Log.e(TAG, newsObj.getLink().trim());
		String url = newsObj.getLink().trim();
		if(url.contains(" ")){
			url = url.replace(" ", "%20");
		}
		Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browseIntent);
	}

	/**
	 * Sends the trimmed link as plain text, with the app name as the subject, through a chooser
	 * titled with the sharing string.
	 */
	private void shareNews(NewsObject newsObj) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent
				.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, newsObj.getLink().trim());
		startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharing)));
	}

	/**
	 * Looks up the link in the database before deleting. Only when the delete returns true is the
	 * entry at position dropped from the shared list and the adapter refreshed. Removing the last
	 * entry shows the empty label. A missing link shows an error toast, while a false delete
	 * result shows nothing.
	 */
	private void removeBookmark(int position) {
		boolean result = false;
		DatabaseUtility db = new DatabaseUtility();
		if(db.checkExistsNews(self, GlobalValue.arrBookmark.get(position).getLink())){
			result = db.removeBookmark(self, GlobalValue.arrBookmark.get(position));
			if(result){
				Toast.makeText(self, "Removed from your bookmark", Toast.LENGTH_SHORT).show();
				// This runs after both get(position) calls above, so those calls still see the
				// entry the user tapped.
				GlobalValue.arrBookmark.remove(position);
				mBookmarkAdapter.notifyDataSetChanged();
				if(GlobalValue.arrBookmark.size() == 0){
					mLblNoData.setVisibility(View.VISIBLE);
				}
			}

		}else {
			Toast.makeText(self, "Error, can not remove from bookmark.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The adapter gets the shared list. When the list is empty, no adapter is set and
	 * mBookmarkAdapter stays null, and with no rows no tap can reach removeBookmark.
	 */
	private void setData() {
		if(GlobalValue.arrBookmark.size() > 0){
			mLblNoData.setVisibility(View.GONE);
			mBookmarkAdapter = new BookmarkAdapter(self, GlobalValue.arrBookmark);
			mLvNews.setAdapter(mBookmarkAdapter);
		} else {
			mLblNoData.setVisibility(View.VISIBLE);
		}

	}

	private void initUI() {
		mLvNews = (ListView) findViewById(R.id.lv_news);
		mLblNoData = (TextView) findViewById(R.id.lbl_no_data);

		mLvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is used as the index into GlobalValue.arrBookmark and is passed on, so
				// removal targets the same entry.
				showNewsDialog(GlobalValue.arrBookmark.get(position), position);
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so the action bar offers only the up button
		// enabled in onCreate.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up button closes this screen and returns to the one below it.
		if(item.getItemId() == android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Binds news items to rows that show the title, the date, an image and a marker when the item's
 * link is already bookmarked. Tapping a row opens a dialog with the description and buttons to
 * bookmark, share, open the link in a viewer, or close. Bookmarking goes to the database and to
 * GlobalValue.arrBookmark, and it refreshes the rows so the marker appears. The dialog buttons
 * reach the private helpers at the end of the class.
 */
package hindi.samachar.newspaper.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hindi.samachar.newspaper.GlobalValue;
import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.database.DatabaseUtility;
import hindi.samachar.newspaper.images.utils.ImageLoader;
import hindi.samachar.newspaper.objects.NewsObject;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<NewsObject> arrResult;
	private Activity mActivity;
	private static String TAG = "NewsAdapter";
	private ImageLoader mImgLoader;
	/**
	 * Holds the links of bookmarked items; a row shows its marker when its link is in this list.
	 */
	private ArrayList<String> mArrLink;

	public NewsAdapter(Activity activity, ArrayList<NewsObject> arrResult) {
		this.mActivity = activity;
		this.mImgLoader = new ImageLoader(activity.getApplicationContext());
		this.arrResult = arrResult;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mArrLink = new ArrayList<String>();
		// This copies the global bookmarks once at construction. After that, only bookmarks made
		// through this adapter are added here.
		for (int i = 0; i < GlobalValue.arrBookmark.size(); i++) {
			mArrLink.add(GlobalValue.arrBookmark.get(i).getLink());
		}
	}

	@Override
	public int getCount() {
		try {
			// A null list reports zero rows instead of throwing.
			return arrResult.size();
		} catch (NullPointerException nullException) {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return arrResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = mInflater.inflate(R.layout.item_news, null);
			mHolder.lblTitle = (TextView) convertView.findViewById(R.id.lbl_news_title);
			mHolder.lblTitle.setSelected(true);
			mHolder.lblTime = (TextView) convertView.findViewById(R.id.lbl_time);
			mHolder.lblTime.setSelected(true);
			mHolder.imgNews = (ImageView) convertView.findViewById(R.id.img_news);
			mHolder.imgBookmark = (ImageView) convertView.findViewById(R.id.img_bookmark);
			mHolder.rowNews = (RelativeLayout) convertView.findViewById(R.id.rlt_news);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		final NewsObject resultObj = arrResult.get(position);
		if (resultObj != null) {
			mHolder.lblTitle.setText(resultObj.getTitle());
			mHolder.lblTime.setText(resultObj.getPubDate());
			Log.d("New Adapter", "image url : " + resultObj.getImgUrl());
			mImgLoader.DisplayImage(resultObj.getImgUrl(), mHolder.imgNews);
			// Bookmarks are matched by link only, so two items with the same link share the
			// marker.
			if (mArrLink.contains(resultObj.getLink())) {
				mHolder.imgBookmark.setVisibility(View.VISIBLE);
			} else {
				mHolder.imgBookmark.setVisibility(View.GONE);
			}
			// The listener is set again on every bind because rows are recycled. The captured
			// final resultObj makes the dialog show this position's item.
			mHolder.rowNews.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// A new dialog is built on each tap and filled from the tapped item.
					final Dialog dialog = new Dialog(mActivity);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_description_news);
					ImageView imgNews = (ImageView) dialog.findViewById(R.id.img_news);
					TextView lblTitle = (TextView) dialog.findViewById(R.id.lbl_news_title);
					TextView lblDescription = (TextView) dialog.findViewById(R.id.lbl_description);
					TextView lblTime = (TextView) dialog.findViewById(R.id.lbl_time);
					ImageView btnBookmark = (ImageView) dialog.findViewById(R.id.btn_bookmark);
					Button btnShare = (Button) dialog.findViewById(R.id.btn_share);
					Button btnDetail = (Button) dialog.findViewById(R.id.btn_detail);
					ImageView imgCancel = (ImageView) dialog.findViewById(R.id.img_cancel);

					mImgLoader.DisplayImage(resultObj.getImgUrl(), imgNews);
					lblTitle.setText(resultObj.getTitle());
					lblDescription.setText(resultObj.getDescription());
					lblTime.setText(resultObj.getPubDate());

					imgCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});

					// Bookmark closes the dialog after saving, share leaves it open, and detail
					// closes it before starting the viewer.
					btnBookmark.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bookmark(resultObj);
							dialog.dismiss();
						}
					});
					btnShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							shareNews(resultObj);
						}
					});
					btnDetail.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
							viewNewsDetail(resultObj);
						}
					});

					dialog.show();

				}
			});
		}
		return convertView;
	}

	class Holder {
		RelativeLayout rowNews;
		TextView lblTitle;
		TextView lblTime;
		ImageView imgBookmark;
		ImageView imgNews;
	}

	private void viewNewsDetail(NewsObject resultObj) {
		Log.e(TAG, resultObj.getLink().trim());
		String url = resultObj.getLink().trim();
		if (url.contains(" ")) {
			url = url.replace(" ", "%20");
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mActivity.startActivity(intent);
	}

	private void shareNews(NewsObject resultObj) {
		// Shares the trimmed link as plain text through the system chooser, with the app name as
		// the subject.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
		i.putExtra(Intent.EXTRA_TEXT, resultObj.getLink().trim());
		mActivity.startActivity(Intent.createChooser(i, mActivity.getResources().getString(R.string.sharing)));
	}

	private void Bookmark(NewsObject resultObj) {
		DatabaseUtility mDataBaseUtility = new DatabaseUtility();
		// The database check by link stops duplicates; an existing link gets a long toast and no
		// insert.
		boolean existsNews = mDataBaseUtility.checkExistsNews(mActivity, resultObj.getLink());
		if (!existsNews) {
			boolean insertResult = mDataBaseUtility.insertBookmark(mActivity, resultObj);
			if (insertResult) {
				Toast.makeText(mActivity, "Added to your bookmark.", Toast.LENGTH_SHORT).show();
				// Updates both the global list and the local link list, then notifies the adapter
				// so every row with this link shows the marker.
				GlobalValue.arrBookmark.add(resultObj);
				mArrLink.add(resultObj.getLink());
				notifyDataSetChanged();
			} else {
				// A failed insert is only logged; the user sees no message.
				Log.e(TAG, "INSERT fail.");
			}
		} else {
			Toast.makeText(mActivity, "This news has been added to your bookmark already.", Toast.LENGTH_LONG).show();
		}
	}
}

/*
 * Binds a list of saved news items to rows that show the title, the publish date and an image that
 * ImageLoader fetches from the item's URL. The rows have no click handling.
 */
package hindi.samachar.newspaper.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.images.utils.ImageLoader;
import hindi.samachar.newspaper.objects.NewsObject;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<NewsObject> arrResult;
	private Activity mActivity;
	private static String TAG = "NewsAdapter";
	private ImageLoader mImgLoader;

	public BookmarkAdapter(Activity activity, ArrayList<NewsObject> arrResult) {
		this.mActivity = activity;
		this.mImgLoader = new ImageLoader(activity.getApplicationContext());
		this.arrResult = arrResult;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Every row reports id 0, so row ids can't tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder mHolder;
		// A new row inflates its layout and looks up its child views once. A recycled row gets the
		// same views back from the Holder stored in its tag.
		if (convertView == null) {
			mHolder = new Holder();
			convertView = mInflater.inflate(R.layout.item_bookmark, null);
			mHolder.lblTitle = (TextView) convertView.findViewById(R.id.lbl_news_title);
			// The selected state is what lets a TextView that uses marquee ellipsizing scroll.
			mHolder.lblTitle.setSelected(true);
			mHolder.lblTime = (TextView) convertView.findViewById(R.id.lbl_time);
			mHolder.lblTime.setSelected(true);
			mHolder.imgNews = (ImageView) convertView.findViewById(R.id.img_news);
			mHolder.rowNews = (RelativeLayout) convertView.findViewById(R.id.rlt_news);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		final NewsObject resultObj = arrResult.get(position);
		if (resultObj != null) {
			mHolder.lblTitle.setText(resultObj.getTitle());
			mHolder.lblTime.setText(resultObj.getPubDate());
			Log.e(TAG, "Image: " + resultObj.getImgUrl());
			// This runs on every bind, recycled rows included, so the image view is always asked
			// for the current item's URL.
			mImgLoader.DisplayImage(resultObj.getImgUrl(), mHolder.imgNews);
		}
		return convertView;
	}

	class Holder {
		RelativeLayout rowNews;
		TextView lblTitle;
		TextView lblTime;
		ImageView imgNews;
	}

}

/*
 * Binds news providers to rows that show a logo and a name. Position 0 always gets the built-in
 * bookmark icon, which matches the bookmark entry that the settings screen puts at index 0 of the
 * provider list.
 */
package hindi.samachar.newspaper.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.images.utils.ImageLoader;
import hindi.samachar.newspaper.objects.NewsProviderObject;

import java.util.ArrayList;

public class NewsProviderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<NewsProviderObject> arrProvider;
	private ImageLoader mImgLoader;

	public NewsProviderAdapter(Activity activity, ArrayList<NewsProviderObject> arrProvider) {
		this.arrProvider = arrProvider;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImgLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		try {
			// A null list reports zero rows instead of throwing.
			return arrProvider.size();
		} catch (NullPointerException nullException) {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return arrProvider.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = mInflater.inflate(R.layout.item_news_provider, null);
			mHolder.icProvider = (ImageView) convertView.findViewById(R.id.ic_news_provider);
			mHolder.lblName = (TextView) convertView.findViewById(R.id.lbl_provider_name);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		NewsProviderObject obj = arrProvider.get(position);
		if (obj != null) {
			if (position == 0) {
				// Row 0 ignores its logo field and uses the local bookmark drawable.
				mHolder.icProvider.setImageResource(R.drawable.ic_bookmark);
			} else {
				// The image is set on every bind so a recycled row doesn't keep another provider's
				// logo.
				mImgLoader.DisplayImage(obj.getLogo(), mHolder.icProvider);
			}
			mHolder.lblName.setText(obj.getName());
		}
		return convertView;
	}

	class Holder {
		ImageView icProvider;
		TextView lblName;
	}
}

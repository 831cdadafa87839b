/*
 * Binds providers to rows that each have a checkbox showing the provider's push flag. The adapter
 * doesn't change any flags itself; a click passes the row position to a SettingListener, which
 * updates the flags and refreshes this adapter.
 */
package hindi.samachar.newspaper.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.objects.NewsProviderObject;

import java.util.ArrayList;

public class SettingsPublishersAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<NewsProviderObject> arrProvider;
	private static final String TAG = "SettingsPublishersAdapter";
	/**
	 * Receives the clicked row's position; the implementer flips the flags and must call
	 * notifyDataSetChanged for the checkboxes to redraw from the model.
	 */
	public interface SettingListener {
		public void OnCheckedChanged(int pos);
	}

	SettingListener listener;
	private String mParams;

	public SettingsPublishersAdapter(Activity activity, ArrayList<NewsProviderObject> arrProvider, String params, SettingListener listener) {
		this.arrProvider = arrProvider;
		this.mParams = params;
		this.listener = listener;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		try {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = mInflater.inflate(R.layout.item_setting_publisher, null);
			mHolder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
			mHolder.lblName = (TextView) convertView.findViewById(R.id.lbl_name);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		NewsProviderObject obj = arrProvider.get(position);
		if (obj != null) {
			// Row 0 is labelled with the "all" string instead of its own name, because it acts as
			// the master switch.
			if (position == 0) {
				mHolder.lblName.setText(R.string.all);
			} else {
				mHolder.lblName.setText(obj.getName());
			}
			if (obj.isPush()) {
				mHolder.cbCheck.setChecked(true);
			} else {
				mHolder.cbCheck.setChecked(false);
			}
			// An OnClickListener is used instead of a checked-change listener, so the setChecked
			// calls above, which run on every bind, never call the listener. Only a user tap does.
			mHolder.cbCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.OnCheckedChanged(position);
				}
			});
		}
		return convertView;
	}

	class Holder {
		ImageView icProvider;
		TextView lblName;
		public CheckBox cbCheck;
	}
}

/*
 * Shows an RSS feed in a list. The first view creation inflates the layout, finds the list and,
 * when the network is up, fetches the feed at url via ModelManager. The feed is parsed with
 * XMLParser into GlobalValue.arrNews and bound through NewsAdapter. Later view creations reuse the
 * cached view, so the feed is fetched once per instance.
 */
package hindi.samachar.newspaper.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.androidquery.util.XmlDom;

import hindi.samachar.newspaper.GlobalValue;
import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.adapters.NewsAdapter;
import hindi.samachar.newspaper.modelmanager.ErrorNetworkHandler;
import hindi.samachar.newspaper.modelmanager.ModelManager;
import hindi.samachar.newspaper.modelmanager.ModelManagerListener;
import hindi.samachar.newspaper.utils.NetworkUtility;
import hindi.samachar.newspaper.xml.utils.XMLParser;

public class NewsFragment extends Fragment {

	public Activity act;

	/**
	 * Read by initData, so it must be set through newInstance before the view is created.
	 */
	public String url="";

	private View view;
	private ListView mLvNews;
	private NewsAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A view can have only one parent, so the cached view is detached from an earlier parent
		// other than the new container before being returned.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null && parent != container) {
				parent.removeView(view);
			}

		} else {
			view = inflater.inflate(R.layout.fragment_news, container, false);
			initUI();
			initData();
		}
		return view;
	}

	private void initUI() {
		mLvNews = (ListView) view.findViewById(R.id.lv_news);
		initControl();
	}

	private void initControl() {
		mLvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			}
		});
	}

	/**
	 * Stores the activity and feed URL directly on the new fragment.
	 */
	public static NewsFragment newInstance(Activity act,String url) {
		NewsFragment fragment = new NewsFragment();
		fragment.act = act;
		fragment.url= url;
		return fragment;
	}

	public void initData() {
		// Without a network only a toast is shown and the list stays empty.
		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable() == false) {
			Toast.makeText(getActivity(), "No network connection",Toast.LENGTH_SHORT).show();
		} else {
			ModelManager.getListRssNews(getActivity(), url, true, new ModelManagerListener() {
								@Override
								public void onSuccess(Object object) {
									XmlDom xmlResult = (XmlDom) object;
									// Replaces the shared GlobalValue.arrNews with the newly
									// parsed items.
									GlobalValue.arrNews = XMLParser.getlistRssNewsObject(xmlResult);// xml parsing
									adapter = new NewsAdapter(getActivity(),GlobalValue.arrNews);
									mLvNews.setAdapter(adapter);
								}

								@Override
								public void onError(VolleyError error) {
									// Also reached with a null error when no XML came back.
									Toast.makeText(getActivity(),
											ErrorNetworkHandler.processError(error),Toast.LENGTH_SHORT).show();
								}

							});

		}

	}
}

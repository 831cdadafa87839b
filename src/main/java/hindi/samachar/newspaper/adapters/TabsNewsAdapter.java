/*
 * Serves a fixed set of fragments to a view pager, with tab titles taken from the names of the
 * matching news types. The item at index i of arrNews gives the title, and the item at index i of
 * arrFrag gives the page.
 */
package hindi.samachar.newspaper.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import hindi.samachar.newspaper.fragments.NewsFragment;
import hindi.samachar.newspaper.objects.NewsTypeObject;

import java.util.ArrayList;

public class TabsNewsAdapter extends FragmentPagerAdapter {
	private ArrayList<NewsFragment> arrFrag;
	private String TITLES[];
	private ArrayList<NewsTypeObject> arrNews;

	public TabsNewsAdapter(FragmentManager fm, Activity activity, ArrayList<NewsTypeObject> arrNews, ArrayList<NewsFragment> arrFrag) {
		super(fm);
		this.arrNews = arrNews;
		this.arrFrag = arrFrag;
		// The titles are copied once here, so names changed or added to arrNews later are not
		// reflected.
		TITLES = new String[this.arrNews.size()];
		if (this.arrNews.size() > 0) {
			for (int i = 0; i < this.arrNews.size(); i++) {
				TITLES[i] = this.arrNews.get(i).getName();
			}
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public int getCount() {
		try {
			return arrNews.size();
		} catch (NullPointerException nullException) {
			return 0;
		}
	}

	@Override
	public Fragment getItem(int position) {
		// The page count comes from arrNews but the pages come from arrFrag, so arrFrag needs at
		// least as many entries as arrNews.
		return arrFrag.get(position);
	}

}

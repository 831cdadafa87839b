/*
 * Shows one provider's news as swipeable tabs, one tab per news type. onCreate reads the provider
 * id from the newsProviderId extra, sets the title from the matching entry in
 * GlobalValue.arrNewsProvider and sets up the banner. It then requests that provider's news types.
 * When they arrive, a NewsFragment is made from each type's query, and then the pager and tab
 * strip are bound. The refresh action reloads only the fragment of the visible tab.
 */
package hindi.samachar.newspaper.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import hindi.samachar.newspaper.GlobalValue;
import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.adapters.TabsNewsAdapter;
import hindi.samachar.newspaper.fragments.NewsFragment;
import hindi.samachar.newspaper.json.utils.ParserUtils;
import hindi.samachar.newspaper.modelmanager.ErrorNetworkHandler;
import hindi.samachar.newspaper.modelmanager.ModelManager;
import hindi.samachar.newspaper.modelmanager.ModelManagerListener;
import hindi.samachar.newspaper.objects.NewsTypeObject;
import hindi.samachar.newspaper.pagerslidingtapstrip.PagerSlidingTabStrip;

import java.util.ArrayList;

public class NewsByProviderActivity extends AppCompatActivity {

    private static final String TAG = "ProviderActivity";

    /**
     * Public and static, so the field is shared by all instances. It is reset at the start of
     * initFragment and replaced when the response is parsed.
     */
    public static ArrayList<NewsTypeObject> arrNewsTypeObj;
    private Bundle bundle;

    private NewsByProviderActivity self;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private TabsNewsAdapter adapter;

    /**
     * Holds one fragment per news type, in the same order as arrNewsTypeObj, and stays null until
     * the response arrives.
     */
    private ArrayList<NewsFragment> arrFrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_by_provider);

        self = this;

        bundle = getIntent().getExtras();
        if (bundle != null) {
            for (int i = 0; i < GlobalValue.arrNewsProvider.size(); i++) {
                // The loop stops at the first matching id. When nothing matches, the action bar
                // keeps its default title.
                if (GlobalValue.arrNewsProvider.get(i).getId().equals(bundle.getString("newsProviderId"))) {
                    getSupportActionBar().setTitle( GlobalValue.arrNewsProvider.get(i).getName());
                    break;
                }
            }

        }

        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            MainActivity.initBannerAdsOnActivity(this, R.id.ll_admob);
        } else {
            int requestCode = 1;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this), this, requestCode);
            dialog.show();
        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_refresh) {
            // tabs exist only once the news types have been loaded
            if (arrFrg != null && pager != null) {
                int currentItem = pager.getCurrentItem();
                if (currentItem < arrFrg.size()) {
                    // The pager index is also the index into arrFrg, because fragments were built
                    // in tab order.
                    arrFrg.get(currentItem).initData();
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    private void initFragment() {
        // This empty list stays in place until the response replaces it.
        arrNewsTypeObj = new ArrayList<>();
        ModelManager.getSubCategory(self, bundle.getString("newsProviderId"), true, new ModelManagerListener() {
            @Override
            public void onSuccess(Object object) {
                String strJSon = (String) object;

                Log.e(TAG, "News type:" + strJSon);
                arrNewsTypeObj = ParserUtils.parserNewsType(strJSon);

                arrFrg = new ArrayList<>();

                for (int i = 0; i < arrNewsTypeObj.size(); i++) {
                    // Each fragment is built from its type's query JSON, so index i of arrFrg
                    // matches index i of arrNewsTypeObj, which refresh relies on.
                    NewsFragment frg = NewsFragment.newInstance(self, arrNewsTypeObj.get(i).getQueryJSon());
                    arrFrg.add(frg);
                }

                // Views are bound only after a successful response. On error, initTabs never runs,
                // so the screen shows no tabs and refresh does nothing.
                initTabs();
            }

            @Override
            public void onError(VolleyError error) {
                // The toast text comes from ErrorNetworkHandler.
                Toast.makeText(getApplicationContext(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initTabs() {

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TabsNewsAdapter(getSupportFragmentManager(), this, arrNewsTypeObj, arrFrg);
        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for the current screen density. At density 2.0, for example,
        // this gives 8 px between pages.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
    }
}

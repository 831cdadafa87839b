/*
 * Drives the provider screen under Robolectric against the local BackendServer on port 8089. Each
 * test opens a provider, either from the home grid through TestSupport.openProvider or directly
 * with an id extra. The tests check the tab strip and each tab's feed list, the article dialog's
 * share, detail and cancel buttons, and a provider id that matches nothing. setUp empties the
 * app's GlobalValue lists and prefs before each test, so no state from an earlier test carries
 * over.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hindi.samachar.newspaper.activities.NewsByProviderActivity;
import hindi.samachar.newspaper.objects.NewsObject;

@RunWith(RobolectricTestRunner.class)
public class NewsByProviderActivityTest {

    @Before
    public void setUp() throws Exception {
        // resetApp nulls GlobalValue.prefs and empties the provider, news and bookmark lists.
        // startBackend starts the server only on its first call, because the server is kept in the
        // system properties across Robolectric sandboxes.
        TestSupport.resetApp();
        TestSupport.startBackend();
    }

    /**
     * Casts the view found by id to TextView, so a missing id fails the test with a
     * NullPointerException and a view of another type fails it with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOneTabPerNewsTypeWithItsFeed() throws Exception {
        // Position 1 of the home grid; the expected action bar title shows which provider the
        // backend data places there.
        NewsByProviderActivity activity = TestSupport.openProvider(1);
        assertEquals("Dainik Patrika", activity.getSupportActionBar().getTitle());
        // The strip is taken as the first child of the tabs view, holding one TextView per tab, so
        // two children means two news types.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        ListView list = TestSupport.currentNewsList(activity);
        assertEquals(2, tabStrip.getChildCount());
        assertEquals("National", ((TextView) tabStrip.getChildAt(0)).getText().toString());
        assertEquals("World", ((TextView) tabStrip.getChildAt(1)).getText().toString());

        assertEquals(4, list.getAdapter().getCount());
        // The row is built by the adapter with no recycled view. In a fresh app state there are no
        // bookmarks, so its bookmark icon is expected to be GONE.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("New bridge opens over the river", text(row, R.id.lbl_news_title));
        assertEquals("Thu, 17 Dec 2026 09:30:00", text(row, R.id.lbl_time));
        assertEquals(View.GONE, row.findViewById(R.id.img_bookmark).getVisibility());

        // Refresh is checked only by the adapter being replaced. waitFor idles the main looper
        // until the list holds a different adapter object and fails after ten seconds.
        ListAdapter before = list.getAdapter();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        TestSupport.waitFor(() -> list.getAdapter() != before);

        // Clicking the second tab must move the pager to page 1, whose feed is the Atom one with
        // two entries.
        tabStrip.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // currentNewsList reads the fragment of the pager's current item, so it must be called
        // after the click to get the second tab's list.
        ListView atom = TestSupport.currentNewsList(activity);
        assertEquals(2, atom.getAdapter().getCount());
        assertEquals("Leaders meet for climate talks", ((NewsObject) atom.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void articleDialogOpensSharesAndCloses() throws Exception {
        NewsByProviderActivity activity = TestSupport.openProvider(1);
        ListView list = TestSupport.currentNewsList(activity);
        // Row 3 is the fourth item of the first tab, whose link holds a space and an apostrophe.
        View row = list.getAdapter().getView(3, null, list);
        row.findViewById(R.id.rlt_news).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Heavy rain expected today", text(dialog.getWindow().getDecorView(), R.id.lbl_news_title));
        assertEquals("The weather office has issued a rain alert for the city.",
                text(dialog.getWindow().getDecorView(), R.id.lbl_description));

        // The share text keeps the link as the feed gives it, with the raw space. The detail
        // intent below gets the space as %20, and the apostrophe is left unescaped in both.
        dialog.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:8089/articles/rain today's.html", share.getStringExtra(Intent.EXTRA_TEXT));

        // Detail opens the link in a VIEW intent and also closes the dialog.
        dialog.findViewById(R.id.btn_detail).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/articles/rain%20today's.html", view.getDataString());
        assertFalse(dialog.isShowing());

        // A fresh click opens a new dialog, so getLatestDialog now returns that one, and its
        // cancel image must close it.
        row.findViewById(R.id.rlt_news).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownProviderGivesNoTabs() throws Exception {
        // The id travels as a String extra. 99 matches no provider, so once the pager gets an
        // adapter it must have no pages.
        Intent intent = new Intent().putExtra("newsProviderId", "99");
        NewsByProviderActivity activity = Robolectric.buildActivity(NewsByProviderActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
    }
}

/*
 * Robolectric tests of bookmarking along three paths: the article dialog in a provider's news
 * list, the bookmark screen reached from the home grid, and DatabaseUtility called directly. Every
 * test starts from TestSupport's reset state with the local backend running, which serves the
 * providers and feeds the screens load. The links hold an apostrophe or a space, so storing,
 * looking up, sharing and opening them must each cope with those characters.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hindi.samachar.newspaper.activities.BookmarkActivity;
import hindi.samachar.newspaper.activities.MainActivity;
import hindi.samachar.newspaper.database.DatabaseUtility;
import hindi.samachar.newspaper.objects.NewsObject;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    /**
     * The application context, so the test reads the same database the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startBackend();
    }

    /**
     * The description is the title plus " text", e.g. "Second" gives "Second text", which the
     * dialog assertion checks.
     */
    private static NewsObject news(String title, String link) {
        NewsObject news = new NewsObject();
        news.setTitle(title);
        news.setDescription(title + " text");
        news.setPubDate("Thu, 17 Dec 2026 09:30:00");
        news.setLink(link);
        news.setImgUrl("");
        return news;
    }

    @Test
    public void articleDialogBookmarksOnce() throws Exception {
        ListView list = TestSupport.currentNewsList(TestSupport.openProvider(1));
        String link = "http://127.0.0.1:8089/articles/rain today's.html";
        // Clicking a row's rlt_news opens the article dialog; its bookmark button stores the
        // article.
        list.getAdapter().getView(3, null, list).findViewById(R.id.rlt_news).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bookmark).performClick();
        assertEquals("Added to your bookmark.", ShadowToast.getTextOfLatestToast());
        assertTrue(DatabaseUtility.checkExistsNews(context, link));
        // A fresh getView builds the row again, so it reflects the bookmark just stored.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_bookmark).getVisibility());

        row.findViewById(R.id.rlt_news).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bookmark).performClick();
        // The second try reports the duplicate and leaves one row.
        assertEquals("This news has been added to your bookmark already.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatabaseUtility.getBookmark(context).size());
    }

    @Test
    public void bookmarksScreenListsSharesAndRemoves() throws Exception {
        // Seeded before the activity exists, so the bookmark screen lists both when it starts.
        DatabaseUtility.insertBookmark(context, news("First", "http://127.0.0.1:8089/a.html"));
        DatabaseUtility.insertBookmark(context, news("Second", "http://127.0.0.1:8089/b c.html"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grv_news_provider);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        // Position 0 is the Bookmark tile. Robolectric records the started intent without
        // launching it, so the next lines build that activity from it.
        grid.performItemClick(null, 0, 0);
        ActivityController<BookmarkActivity> controller = Robolectric.buildActivity(BookmarkActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BookmarkActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.lv_news);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Second", ((TextView) row.findViewById(R.id.lbl_news_title)).getText().toString());

        list.performItemClick(row, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Second text", ((TextView) dialog.findViewById(R.id.lbl_description)).getText().toString());
        dialog.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the link as raw text, space included.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:8089/b c.html", share.getStringExtra(Intent.EXTRA_TEXT));
        dialog.findViewById(R.id.btn_detail).performClick();
        // Opening the detail passes the link as a URI, with the space encoded as %20.
        assertEquals("http://127.0.0.1:8089/b%20c.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // A pause and resume must leave one ad view, not add another.
        controller.pause().resume();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_admob)).getChildCount());

        list.performItemClick(row, 1, 0);
        // The bookmark button on an article already stored removes it, and the list shrinks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bookmark).performClick();
        assertEquals("Removed from your bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(DatabaseUtility.checkExistsNews(context, "http://127.0.0.1:8089/b c.html"));
        // The no-data label stays hidden while one bookmark remains.
        assertEquals(View.GONE, activity.findViewById(R.id.lbl_no_data).getVisibility());

        // The position picks the item; the reused row view makes no difference.
        list.performItemClick(row, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bookmark).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lbl_no_data).getVisibility());
    }

    @Test
    public void databaseKeepsOneRowPerLink() {
        String link = "http://127.0.0.1:8089/it's.html";
        assertTrue(DatabaseUtility.getBookmark(context).isEmpty());
        assertFalse(DatabaseUtility.checkExistsNews(context, link));
        assertTrue(DatabaseUtility.insertBookmark(context, news("Quote", link)));
        // The unique link column makes the second insert report false, and the stored title stays
        // "Quote".
        assertFalse(DatabaseUtility.insertBookmark(context, news("Again", link)));
        assertTrue(DatabaseUtility.checkExistsNews(context, link));
        NewsObject stored = DatabaseUtility.getBookmark(context).get(0);
        assertEquals("Quote", stored.getTitle());
        assertEquals("Quote text", stored.getDescription());
        assertEquals(link, stored.getLink());
        assertTrue(DatabaseUtility.removeBookmark(context, stored));
        // A second remove finds no row with that link, so it reports false.
        assertFalse(DatabaseUtility.removeBookmark(context, stored));
        assertTrue(DatabaseUtility.getBookmark(context).isEmpty());
    }
}

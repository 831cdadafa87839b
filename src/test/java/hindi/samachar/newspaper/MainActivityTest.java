/*
 * Robolectric tests of the home screen. They cover the provider grid filled from the local backend
 * with the Bookmark tile first, the screens its tiles and the settings menu open, and the exit
 * confirmation on back. They also cover the toasts for no network and for an unreachable backend,
 * and the parsers' empty results on failure. Each test starts from TestSupport's reset state with
 * the backend running; a test that stops the backend starts it again in a finally block.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hindi.samachar.newspaper.activities.BookmarkActivity;
import hindi.samachar.newspaper.activities.MainActivity;
import hindi.samachar.newspaper.activities.NewsByProviderActivity;
import hindi.samachar.newspaper.activities.SettingsActivity;
import hindi.samachar.newspaper.json.utils.ParserUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startBackend();
    }

    @Test
    public void homeShowsProvidersAndOpensTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grv_news_provider);
        // The grid gets its adapter after the providers' request answers, so the test waits for
        // it.
        TestSupport.waitFor(() -> grid.getAdapter() != null);

        // Four tiles in all, with Bookmark at position 0.
        assertEquals(4, grid.getAdapter().getCount());
        // Measuring and laying out the grid makes it create its child views, which getChildAt
        // needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Bookmark", ((TextView) grid.getChildAt(0).findViewById(R.id.lbl_provider_name)).getText().toString());
        assertEquals("Dainik Patrika", ((TextView) grid.getChildAt(1).findViewById(R.id.lbl_provider_name)).getText().toString());
        LinearLayout ads = (LinearLayout) activity.findViewById(R.id.ll_admob);
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(BookmarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A provider tile starts the provider screen with its id as the string extra
        // newsProviderId, e.g. "2" for this tile.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsByProviderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("newsProviderId"));
        // The settings menu item opens SettingsActivity.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // Idling the main looper runs the work posted by the dialog click before the finishing
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAndServerErrorsShowToasts() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the home screen shows a toast and sets no adapter.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) offline.findViewById(R.id.grv_news_provider)).getAdapter());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back but the backend stopped, the request fails to connect, which shows
        // the no-connection message.
        TestSupport.stopBackend();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.waitFor(() -> "Can not connect to the server.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.startBackend();
        }
    }

    @Test
    public void parsersGiveEmptyResultsOnFailure() {
        // A wrong status gives empty results even when the data is well formed.
        String failed = "{\"status\":\"error\",\"data\":[{\"id\":\"1\",\"name\":\"x\",\"logo\":\"\"}]}";
        // Three failures: a status other than success, text that isn't JSON, and null.
        for (String text : new String[] {failed, "<html>", null}) {
            assertTrue(ParserUtils.parserNewsProvider(text).isEmpty());
            assertTrue(ParserUtils.parserNewsType(text).isEmpty());
            // The params parser gives "" rather than null in each case.
            assertEquals("", ParserUtils.parserSettingGCMParams(text));
        }
    }
}

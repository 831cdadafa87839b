package hindi.samachar.newspaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;

import hindi.samachar.newspaper.activities.MainActivity;
import hindi.samachar.newspaper.activities.NewsByProviderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The backend stand-in on the port of server_backend_link, and waits for its answers. */
public final class TestSupport {
    // Kept in the system properties so that every Robolectric sandbox sees the one server.
    private static final String KEY = "test.backend";

    public static void startBackend() throws Exception {
        if (System.getProperties().get(KEY) == null) {
            System.getProperties().put(KEY, BackendServer.start(8089, new File("stubs/server/data")));
        }
    }

    public static void stopBackend() {
        HttpServer server = (HttpServer) System.getProperties().remove(KEY);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Clears what the app keeps for the process, as a new process would. */
    public static void resetApp() {
        GlobalValue.prefs = null;
        GlobalValue.arrNewsProvider.clear();
        GlobalValue.arrNews = new ArrayList<>();
        GlobalValue.arrBookmark = new ArrayList<>();
    }

    /** Opens the home screen, taps the provider at that grid position and opens its screen. */
    public static NewsByProviderActivity openProvider(int position) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grv_news_provider);
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, position, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NewsByProviderActivity.class, intent).setup().get();
    }

    /** The list of the provider screen's current tab, once its feed has loaded. */
    public static ListView currentNewsList(NewsByProviderActivity activity) throws InterruptedException {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        ListView[] list = new ListView[1];
        waitFor(() -> {
            Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            list[0] = fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv_news);
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    /** Hands an intent to the app's GCMIntentService, as GCM delivers it, and waits until it is handled. */
    public static void deliverToGcmService(Intent intent) throws InterruptedException {
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}

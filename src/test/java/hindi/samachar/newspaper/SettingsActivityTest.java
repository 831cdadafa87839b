/*
 * Checks the Settings screen against the local backend. It covers the vibrate and sound boxes that
 * store the notification type, and the GCM registration Settings starts together with the id it
 * sends to the backend once. It also covers the publisher list, whose push flags follow the params
 * the backend keeps for this device. register delivers the GCM id, openPublishers waits until
 * every progress dialog has closed, and pushes reads each provider's flag from
 * GlobalValue.arrNewsProvider.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import hindi.samachar.newspaper.activities.MainActivity;
import hindi.samachar.newspaper.activities.SettingsActivity;
import hindi.samachar.newspaper.objects.NewsProviderObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startBackend();
    }

    /**
     * Each call builds a new activity, so it shows what the earlier ones stored.
     */
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Opens Settings, which asks GCM for an id, and delivers the id GCM issues. */
    private String register() throws Exception {
        open();
        // The next started service is the registration intent that Settings has GCM send, carrying
        // a new random id. Delivering it stores that id before it is read back.
        TestSupport.deliverToGcmService(shadowOf(app).getNextStartedService());
        return GCMRegistrar.getRegistrationId(app);
    }

    /** Waits until every request has been answered: each closes its progress dialog. */
    private static void waitForAnswers() throws Exception {
        // A dialog shown and later closed counts as answered. If no dialog was ever shown,
        // noneMatch on the empty stream holds at once.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Settings once the backend's params are in. */
    private ListView openPublishers() throws Exception {
        ListView list = (ListView) open().findViewById(R.id.lsvPublishers);
        waitForAnswers();
        assertNotNull(list.getAdapter());
        return list;
    }

    private static boolean[] pushes() {
        // One flag per provider, in list order; the array is empty when no providers are loaded.
        boolean[] pushes = new boolean[GlobalValue.arrNewsProvider.size()];
        for (int i = 0; i < pushes.length; i++) {
            pushes[i] = GlobalValue.arrNewsProvider.get(i).isPush();
        }
        return pushes;
    }

    @Test
    public void alertTypeIsStoredAndShownAgain() {
        SettingsActivity activity = open();
        CheckBox vibrate = (CheckBox) activity.findViewById(R.id.chkVibrate);
        CheckBox sound = (CheckBox) activity.findViewById(R.id.chkSound);
        // Fresh prefs show vibrate only. Clicking sound makes the type BOTH and then clicking
        // vibrate makes it SOUND, so each box toggles its own part of the stored type.
        assertTrue(vibrate.isChecked());
        assertFalse(sound.isChecked());
        sound.performClick();
        assertEquals(GlobalValue.NOTIFICATION_TYPE_BOTH, FruitySharedPreferences.getInstance(app).getNotificationType());
        vibrate.performClick();
        assertEquals(GlobalValue.NOTIFICATION_TYPE_SOUND, FruitySharedPreferences.getInstance(app).getNotificationType());

        // A new activity reads SOUND back. Unticking sound leaves NONE, and a third activity shows
        // sound unticked.
        activity = open();
        assertFalse(((CheckBox) activity.findViewById(R.id.chkVibrate)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.chkSound)).isChecked());
        ((CheckBox) activity.findViewById(R.id.chkSound)).performClick();
        assertEquals(GlobalValue.NOTIFICATION_TYPE_NONE, FruitySharedPreferences.getInstance(app).getNotificationType());
        assertFalse(((CheckBox) open().findViewById(R.id.chkSound)).isChecked());
    }

    @Test
    public void registersWithGcmAndSendsTheIdOnce() throws Exception {
        SettingsActivity first = open();
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        // Before GCM delivers an id, Settings has no publisher adapter.
        assertNull(((ListView) first.findViewById(R.id.lsvPublishers)).getAdapter());

        TestSupport.deliverToGcmService(registration);
        // Two openings after registration must send the id only once. The sends are counted as
        // ModelManager log lines starting "done registration: ".
        openPublishers();
        openPublishers();
        long sent = ShadowLog.getLogsForTag("ModelManager").stream()
                .filter(log -> log.msg.startsWith("done registration: ")).count();
        assertEquals(1, sent);
    }

    @Test
    public void publishersFollowAndChangeTheBackendParams() throws Exception {
        register();
        // The home grid is loaded before Settings is opened; the list then has four publishers,
        // all ticked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grv_news_provider);
        TestSupport.waitFor(() -> grid.getAdapter() != null);

        ListView list = openPublishers();
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(pushes()[0] && pushes()[1] && pushes()[2] && pushes()[3]);
        // Unticking row 1 also leaves row 0 unticked. Row 0 then ticks or unticks every row at
        // once, so row 0 acts as an all entry.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cb_check).performClick();
        waitForAnswers();

        openPublishers();
        assertEquals("[false, false, true, true]", Arrays.toString(pushes()));
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_check).performClick();
        // The flags change at once on click, before any backend reply is waited for.
        assertEquals("[true, true, true, true]", Arrays.toString(pushes()));
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_check).performClick();
        waitForAnswers();

        openPublishers();
        assertEquals("[false, false, false, false]", Arrays.toString(pushes()));
    }

    @Test
    public void paramsTickOnlyTheNamedPublishers() throws Exception {
        String regId = register();
        // Four providers with ids 0, 3, 7 and 17 are added by hand after registration.
        for (String id : new String[] {"0", "3", "7", "17"}) {
            GlobalValue.arrNewsProvider.add(new NewsProviderObject(id, "Publisher " + id, ""));
        }
        // An empty params string ticks none and "all" ticks every provider. ",3,,7," ticks only
        // ids 3 and 7: the empty pieces match nothing, and 17 is not taken for 7.
        String[][] cases = {{"", "[false, false, false, false]"}, {"all", "[true, true, true, true]"},
                {",3,,7,", "[false, true, true, false]"}};
        for (String[] c : cases) {
            // The params are set directly on the backend through an edit registration for this
            // device's id. Reading the whole body lets the request finish before Settings asks
            // again.
            URL url = new URL("http://127.0.0.1:8089/registerdevice?isedit=1&status=1&gcm_id=" + regId + "&params=" + c[0]);
            try (InputStream in = url.openStream()) {
                in.readAllBytes();
            }
            openPublishers();
            assertEquals(c[0], c[1], Arrays.toString(pushes()));
        }
    }
}

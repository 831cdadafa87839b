/*
 * Sends GCM receive intents through GCMIntentService under Robolectric and checks the outcome. It
 * checks the notification the app posts, the intent that notification carries, the vibration and
 * sound chosen from the stored notification type, and how MainActivity opens a pushed URL.
 * Delivery goes through TestSupport.deliverToGcmService, which waits until the service stops
 * itself, so a posted notification can be read right after.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import hindi.samachar.newspaper.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.startBackend();
    }

    /**
     * Builds a receive intent aimed at GCMIntentService. publisher_id and news_id are fixed, and
     * only the message and url vary between pushes.
     */
    private static Intent push(String message, String url) {
        return new Intent(GCMBaseIntentService.ACTION_RECEIVE).setClass(RuntimeEnvironment.getApplication(), GCMIntentService.class)
                .putExtra("message", message).putExtra("publisher_id", "1").putExtra("news_id", "5").putExtra("url", url);
    }

    /**
     * The notification count taken before delivery is the index of the new notification, provided
     * it is appended after those already posted. If a push replaced an earlier notification,
     * get(before) would throw.
     */
    private Notification receive(Intent push) throws InterruptedException {
        int before = shadowOf(notifications).size();
        TestSupport.deliverToGcmService(push);
        return shadowOf(notifications).getAllNotifications().get(before);
    }

    @Test
    public void pushPostsNotificationThatOpensHome() throws Exception {
        Notification notification = receive(push("Bridge opens today", "http://127.0.0.1:8089/articles/bridge.html"));
        assertEquals("Hindi Samachar", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bridge opens today", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The content intent must reopen MainActivity flagged as coming from a push and carrying
        // the pushed URL.
        assertTrue(open.getBooleanExtra("pushNotification", false));
        assertEquals("http://127.0.0.1:8089/articles/bridge.html", open.getStringExtra("url"));
        // A second push must add a notification rather than replace the first. It must also leave
        // the first notification's saved intent with its own URL, so the two notifications do not
        // end up sharing one set of extras.
        receive(push("Second", "http://127.0.0.1:8089/b.html"));
        assertEquals(2, shadowOf(notifications).size());
        assertEquals("http://127.0.0.1:8089/articles/bridge.html", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void alertFollowsTheStoredType() throws Exception {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registers the default notification sound with the media player shadow, 1000 ms long, so
        // a player the app creates for it can prepare and start. Every created player's shadow is
        // collected in players.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        int[] types = {GlobalValue.NOTIFICATION_TYPE_VIBRATE, GlobalValue.NOTIFICATION_TYPE_SOUND,
                GlobalValue.NOTIFICATION_TYPE_BOTH, GlobalValue.NOTIFICATION_TYPE_NONE};
        // Each entry records whether the vibrator runs for 500 ms, then how many players were
        // started. Vibrate gives "true 0", sound "false 1", both "true 1" and none "false 0".
        String[] expected = {"true 0", "false 1", "true 1", "false 0"};
        for (int i = 0; i < types.length; i++) {
            // The type is stored before each push, so the service reads the current one when the
            // message arrives. players is cleared so only this push's players are counted.
            FruitySharedPreferences.getInstance(app).setNotificationType(types[i]);
            players.clear();
            receive(push("Alert " + i, "http://127.0.0.1:8089/a.html"));
            boolean vibrated = shadowOf(vibrator).isVibrating() && shadowOf(vibrator).getMilliseconds() == 500;
            long playing = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).count();
            assertEquals("type " + types[i], expected[i], vibrated + " " + playing);
            // Stopping the vibrator keeps the next round's isVibrating check tied to its own push.
            vibrator.cancel();
        }
    }

    @Test
    public void tappedPushOpensItsUrlOnce() throws Exception {
        // The pushed URL has a raw space. MainActivity started with the notification's saved
        // intent must open it as a VIEW intent with the space as %20.
        Intent open = shadowOf(receive(push("Rain", "http://127.0.0.1:8089/rain today.html")).contentIntent).getSavedIntent();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, open).setup();
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/rain%20today.html", view.getDataString());
        // Pausing and resuming must not open the URL again, so a pushed URL is acted on once per
        // intent.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A push reaching the running activity through newIntent opens its own URL. A plain launch
        // without push extras opens nothing.
        controller.newIntent(shadowOf(receive(push("Next", "http://127.0.0.1:8089/next.html")).contentIntent).getSavedIntent());
        assertEquals("http://127.0.0.1:8089/next.html", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }
}

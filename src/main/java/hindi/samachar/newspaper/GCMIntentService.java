/*
 * Turns each incoming GCM push message into a status-bar notification and then plays the alert the
 * user chose. onMessage drives the flow: sendNotification reads the message, publisher_id, news_id
 * and url extras and posts a notification whose tap opens MainActivity with those values.
 * checkNotificationType then vibrates, plays a sound, does both or does nothing, depending on the
 * type stored in FruitySharedPreferences. The static NOTIFICATION_ID counter is shared across
 * messages, so each message gets a new notification instead of replacing the last one.
 */
package hindi.samachar.newspaper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import hindi.samachar.newspaper.activities.MainActivity;
import hindi.samachar.newspaper.configs.ConstantKeys;
import hindi.samachar.newspaper.utils.ClassSound;

public class GCMIntentService extends GCMBaseIntentService{
	
	private final String TAG = "GCMIntentService";
	/**
	 * Static, so the count carries over between messages while the process lives; starting at 0
	 * means the first notification uses ID 1.
	 */
	public static int NOTIFICATION_ID = 0;
	
	public GCMIntentService() {
		super(ConstantKeys.GCM_SENDERID);
		Log.e(TAG, "on init()");
	}
	
    @Override
    protected void onError(Context context, String errorId) {
        Log.e(TAG, "onError: "+errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.e(TAG, "onMessage: "+intent);
        // The notification is posted first and the vibrate or sound alert follows it.
        sendNotification(context, intent);
        checkNotificationType(context);
    }

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.e(TAG, "onUnregistered:  "+registrationId);
    }
    
	 private void sendNotification(Context context, Intent pushIntent) {
	        // An absent extra comes back as null and is passed on to MainActivity as null.
	        String message = pushIntent.getStringExtra("message");
	        String publisherId = pushIntent.getStringExtra("publisher_id");
	        String newsId = pushIntent.getStringExtra("news_id");
	        String url = pushIntent.getStringExtra("url");
	    	
	        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

	        Intent intent = new Intent(context, MainActivity.class);
	        intent.putExtra("pushNotification", true);
	        intent.putExtra("publisherId", publisherId);
	        intent.putExtra("newsId", newsId);
	        intent.putExtra("url", url);
	        // With these flags, an existing MainActivity in the task is brought forward and given
	        // this intent through onNewIntent, and activities above it are cleared.
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        Log.e(TAG, "url: "+url);
	        // The request code is the ID this notification gets below, so each notification keeps
	        // its own PendingIntent and url.
	        PendingIntent pIntent = PendingIntent.getActivity(context, NOTIFICATION_ID + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	 
                // The big-text style shows the whole message when expanded, and auto-cancel
                // removes the notification once it is tapped.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				        .setSmallIcon(R.drawable.logo)
				        .setContentTitle(context.getString(R.string.app_name))
				        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				        .setContentText(message)
				        .setAutoCancel(true);
                
                mBuilder.setContentIntent(pIntent);
                // Incrementing here makes the ID equal the request code used above: from 0, both
                // become 1, and the next message uses 2.
                NOTIFICATION_ID++;
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	          
          }
    
    private void playVibrate()
    {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Vibrates for 500 milliseconds, using this service's context rather than the one passed
		// in.
		vibrator.vibrate(500);
    }
    
    private void playSound(Context context)
    {
    	ClassSound.PlaySound(context);
    }
    
    private void checkNotificationType(Context context)
    {
    	 // Only the four GlobalValue constants have cases; any other stored value gives no alert.
    	 int type = FruitySharedPreferences.getInstance(context).getNotificationType();
         switch (type) {
         case GlobalValue.NOTIFICATION_TYPE_VIBRATE:
         	playVibrate();
         	break;
         case GlobalValue.NOTIFICATION_TYPE_SOUND:
         	playSound(context);
         	break;
         case GlobalValue.NOTIFICATION_TYPE_BOTH:
         	playVibrate();
         	playSound(context);
         	break;
         case GlobalValue.NOTIFICATION_TYPE_NONE:
         	break;
         }
    }
}

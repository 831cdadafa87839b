/*
 * Holds process-wide static state: mutable lists of news providers, news types, news items and
 * bookmarks that start empty and are shared across the app, the preferences name and holder, and
 * the notification alert modes.
 */
package hindi.samachar.newspaper;

import hindi.samachar.newspaper.objects.NewsObject;
import hindi.samachar.newspaper.objects.NewsProviderObject;
import hindi.samachar.newspaper.objects.NewsTypeObject;

import java.util.ArrayList;

public class GlobalValue {

	public static final String FRUITY_DROID_PREFERENCES = "FRUITY_DROID_PREFERENCES";


	public static ArrayList<NewsProviderObject> arrNewsProvider = new ArrayList<>();
	public static ArrayList<NewsTypeObject> arrNewsType = new ArrayList<>();
	public static ArrayList<NewsTypeObject> arrAllNewsType = new ArrayList<>();
	public static ArrayList<NewsObject> arrNews = new ArrayList<>();
	public static ArrayList<NewsObject> arrBookmark = new ArrayList<>();
	public static FruitySharedPreferences prefs;
    /**
     * These four values select the cases in GCMIntentService.checkNotificationType.
     */
    public static final int NOTIFICATION_TYPE_VIBRATE = 0;
    public static final int NOTIFICATION_TYPE_SOUND = 1;
    public static final int NOTIFICATION_TYPE_BOTH = 2;
    public static final int NOTIFICATION_TYPE_NONE = 3;
    
}

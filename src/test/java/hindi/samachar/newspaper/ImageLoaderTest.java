/*
 * Checks ImageLoader against the local backend. The placeholder stays for broken, empty and null
 * URLs, and a downloaded bitmap replaces it. Later requests are served from the memory cache and,
 * with the backend stopped, from the file cache. The second test asks for one URL in six views at
 * once, twenty times over, and each view must end on the logo.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hindi.samachar.newspaper.images.utils.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static final String LOGO = "http://127.0.0.1:8089/images/logo2.png";
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean isPlaceholder(ImageView view) {
        Drawable drawable = view.getDrawable();
        // The placeholder is recognised by the resource id Robolectric records for the drawable.
        return shadowOf(drawable).getCreatedFromResId() == R.drawable.logo;
    }

    /**
     * The served logo is 64 pixels wide, which tells it apart from the placeholder.
     */
    private static boolean showsLogo(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && !isPlaceholder(view)
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64;
    }

    @Test
    public void loadsOnceThenServesFromCachesAndKeepsPlaceholderOtherwise() throws Exception {
        TestSupport.startBackend();
        ImageLoader loader = new ImageLoader(app);
        ImageView broken = new ImageView(app);
        ImageView empty = new ImageView(app);
        ImageView recycled = new ImageView(app);
        loader.DisplayImage("http://127.0.0.1:8089/images/missing.png", broken);
        loader.DisplayImage("", empty);
        loader.DisplayImage(LOGO, recycled);
        // Until the background load finishes, the view shows the placeholder.
        assertEquals(true, isPlaceholder(recycled));
        TestSupport.waitFor(() -> showsLogo(recycled));
        assertEquals(true, isPlaceholder(broken) && isPlaceholder(empty));
        // A null URL replaces this view's entry in the loader's map and stops at the empty check,
        // so the placeholder shows.
        loader.DisplayImage(null, recycled);
        assertEquals(true, isPlaceholder(recycled));

        ImageView again = new ImageView(app);
        loader.DisplayImage(LOGO, again);
        // Checked without waiting: a memory cache hit sets the bitmap inside DisplayImage itself.
        assertEquals(true, showsLogo(again));

        TestSupport.stopBackend();
        try {
            ImageView fromFile = new ImageView(app);
            // A new loader starts with an empty memory cache and the backend is down, so only the
            // cache file can supply the bitmap.
            new ImageLoader(app).DisplayImage(LOGO, fromFile);
            TestSupport.waitFor(() -> showsLogo(fromFile));
        } finally {
            TestSupport.startBackend();
        }
    }

    @Test
    public void oneUrlInSeveralViewsAtOnceEndsOnTheLogoInEach() throws Exception {
        TestSupport.startBackend();
        ImageLoader loader = new ImageLoader(app);
        // Each round a URL not loaded before (the backend ignores the query), so each round downloads anew.
        for (int round = 0; round < 20; round++) {
            ImageView[] views = new ImageView[6];
            for (int i = 0; i < views.length; i++) {
                views[i] = new ImageView(app);
                loader.DisplayImage(LOGO + "?round=" + round, views[i]);
            }
            TestSupport.waitFor(() -> Arrays.stream(views).noneMatch(ImageLoaderTest::isPlaceholder));
            assertEquals(true, Arrays.stream(views).allMatch(ImageLoaderTest::showsLogo));
        }
    }
}

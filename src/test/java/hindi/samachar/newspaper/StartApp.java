/*
 * Prints what the home screen shows instead of checking it. It starts the local backend, opens
 * MainActivity, waits for the provider grid's adapter, lays the window out at 1080 by 1920 pixels,
 * and prints the action bar title and an indented tree of the visible views. No reset is done, so
 * it sees whatever app state the process holds.
 */
package hindi.samachar.newspaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hindi.samachar.newspaper.activities.MainActivity;

/**
 * Starts the app as its launcher does, under Robolectric, with the backend stand-in serving it,
 * and prints what the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grv_news_provider);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        print(screen, "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id have View.NO_ID, which is -1, so they print no name. Only TextViews,
        // and subclasses such as buttons, print text.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
            // The indent grows only under printed views, so unnamed wrapper layouts add no depth
            // while their children are still walked.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

package hindi.samachar.newspaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;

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

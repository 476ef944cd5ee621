/*
 * Base for Robolectric tests that need the app's server. Before each test it starts AppServer,
 * rewrites the three Globals URLs to its port and resets the shared lists and privacy link; after
 * each test it stops the server. Helpers cut the network, drive the main looper until a screen has
 * loaded, and read the texts of a grid's cells.
 */
package renvomex.dslrcameraeffect.splashexitnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renvomex.dslrcameraeffect.splashexitnew.global.Globals;
import stubserver.AppServer;

// Starts the stub server on a free port, points the app at it and plays the host's part.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose; the actual port is read back from getAddress.
        server = AppServer.start(0);
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        Globals.strURLSplashHalf = url + "splash/";
        Globals.strServerCategoryGetHalf = url + "category/";
        Globals.strURLToken = url + "token";
        // Globals is static, so values written in one test would otherwise carry into the next.
        Globals.splashAppLists = new ArrayList<>();
        Globals.categoryAppListArrayList = new ArrayList<>();
        Globals.privacyPolicy = "";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected void goOffline() {
        // A null active network makes Globals.CheckNet return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // Android sends the connectivity broadcast when a receiver registers; then the main looper
    // runs until done holds or 3 s pass, and the screen lays out.
    protected static void broadcastAndAwait(BooleanSupplier done) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Up to 300 rounds of 10 ms real sleep give the AsyncTask worker time for its request;
        // each idle runs any onPostExecute that has been posted.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The names that a grid's cells show.
    protected static List<String> names(ViewGroup grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only children that exist are read, so a RecyclerView counts only its attached cells;
            // the cast needs each cell to be a TextView, as item_app is.
            names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return names;
    }
}

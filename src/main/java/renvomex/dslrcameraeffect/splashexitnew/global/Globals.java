/*
 * Static, process-wide state shared by the parsers, screens and tests. The URL prefixes can be
 * reassigned, as ServerTestBase does to reach its stub server. The lists and links hold whatever a
 * parser or screen wrote last. The preference helpers wrap the default SharedPreferences, and
 * callServer blocks on the network, so the shown callers run it on a worker thread: the parsers'
 * doInBackground and the IntentService.
 */
package renvomex.dslrcameraeffect.splashexitnew.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;

import renvomex.dslrcameraeffect.splashexitnew.model.AppList;
import renvomex.dslrcameraeffect.splashexitnew.model.CategoryAppList;

// App-wide state: the server's URLs, the last lists and links, preferences and the network check.
public class Globals {

    // The server's URLs: the app's package name completes the two halves.
    public static String strURLSplashHalf = "http://localhost:8080/splash/";
    public static String strServerCategoryGetHalf = "http://localhost:8080/category/";
    /**
     * Used whole, with no package name appended; RegistrationIntentService posts the device id
     * here.
     */
    public static String strURLToken = "http://localhost:8080/token";

    /**
     * These start as empty lists, not null; ServerTestBase swaps in new ones before each test.
     */
    public static ArrayList<AppList> splashAppLists = new ArrayList<AppList>();
    public static ArrayList<AppList> splashAppListsRev = new ArrayList<AppList>();
    public static ArrayList<CategoryAppList> categoryAppListArrayList = new ArrayList<CategoryAppList>();

    /**
     * Stay empty until a server answer carries a non-empty ac_link or privacy_link;
     * AppListJSONParser never clears them, so a later answer without a link keeps the earlier one.
     */
    public static String accountLink = "";
    public static String privacyPolicy = "";

    /**
     * A missing key reads as an empty string, so callers cannot tell an absent key from one stored
     * empty.
     */
    public static String getPrefString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A missing key reads as false; RegistrationIntentService sets "token" true only after the
        // server reports success.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    // True while the device has an active, connected network.
    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is the state
        // goOffline sets in the tests.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // A GET, or a form POST when form is not null: the answer's body, or null when the server fails.
    public static String callServer(String url, String form) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // Turning on output makes the HTTP connection a POST, and the form body is written
            // before the response is read.
            if (form != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes("UTF-8"));
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
                return body.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            // Any IOException, such as a refused connection or an HTTP error status that makes
            // getInputStream throw, ends as null, which both parsers turn into a failed result.
            return null;
        }
    }
}

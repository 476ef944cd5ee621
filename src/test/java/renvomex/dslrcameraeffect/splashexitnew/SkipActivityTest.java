/*
 * Robolectric tests for SkipActivity against the stub server. Online, the grid shows and caches
 * the server's apps, the privacy link is set and registration starts. Offline, a banner shows and
 * the cached apps return; with the server stopped the grid stays empty. Other tests cover app taps
 * online and offline, the privacy page, the skip-and-back exit through StartActivity, and the
 * registration flag.
 */
package renvomex.dslrcameraeffect.splashexitnew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.activity.SkipActivity;
import renvomex.dslrcameraeffect.splashexitnew.activity.StartActivity;
import renvomex.dslrcameraeffect.splashexitnew.activity.WebActivity;
import renvomex.dslrcameraeffect.splashexitnew.global.Globals;
import renvomex.dslrcameraeffect.splashexitnew.onesignal.RegistrationIntentService;
import stubserver.AppServer;

public class SkipActivityTest extends ServerTestBase {

    /**
     * The stub server's splash apps in order; the grid must keep that order.
     */
    private static final List<String> OTHER_APPS = Arrays.asList("Photo Collage", "Blur Background", "Video Editor", "Ringtone Maker");

    private SkipActivity open() throws InterruptedException {
        SkipActivity activity = Robolectric.buildActivity(SkipActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.rvApplist);
        // With the server down the grid never becomes visible, so the wait ends at
        // broadcastAndAwait's limit of about 3 s plus its 1 s idle.
        broadcastAndAwait(() -> grid.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void onlineShowsServerAppsCachesThemAndRegistersTheDevice() throws Exception {
        SkipActivity activity = open();
        assertEquals(OTHER_APPS, names(activity.findViewById(R.id.rvApplist)));
        // Online the developer section shows and the banner is hidden; the offline test checks the
        // reverse for the banner.
        assertEquals(View.VISIBLE, shown(activity, R.id.developer));
        assertEquals(View.GONE, shown(activity, R.id.ivBanner));
        assertEquals("Advertiser", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(Globals.getPrefString(app, "splash_json").contains("Ringtone Maker"));
        assertEquals("https://www.example.com/privacy-policy", Globals.privacyPolicy);
        // Registration starts because preference token is still false in a fresh test.
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offlineShowsBannerAndCachedApps() throws Exception {
        open();
        // Cleared so the check below proves the link came back from the cached splash_json.
        Globals.privacyPolicy = "";
        goOffline();
        SkipActivity activity = open();
        assertEquals(View.VISIBLE, shown(activity, R.id.ivBanner));
        assertEquals(OTHER_APPS, names(activity.findViewById(R.id.rvApplist)));
        assertEquals("https://www.example.com/privacy-policy", Globals.privacyPolicy);
    }

    @Test
    public void serverDownLeavesEmptyGridWithoutDeveloper() throws Exception {
        // Stopped before opening, so the parser reports an error and the developer section must
        // stay hidden.
        server.stop(0);
        SkipActivity activity = open();
        assertEquals(0, names(activity.findViewById(R.id.rvApplist)).size());
        assertEquals(View.GONE, shown(activity, R.id.developer));
    }

    @Test
    public void tappingAnAppOpensItsUrlOnlineAndToastsOffline() throws Exception {
        SkipActivity activity = open();
        GridView grid = activity.findViewById(R.id.rvApplist);
        // Arguments are view, position and id; position 0 is Photo Collage.
        grid.performItemClick(null, 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.collage", view.getDataString());

        goOffline();
        // Offline, a tap must show the toast and start nothing.
        grid.performItemClick(null, 1, 1);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyOpensWebActivityOnTheLink() throws Exception {
        SkipActivity activity = open();
        activity.findViewById(R.id.privacypolicy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals("https://www.example.com/privacy-policy", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void skipOpensStartActivityAndItsBackClosesBoth() throws Exception {
        SkipActivity activity = open();
        // Back alone must not close SkipActivity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.skip).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is pinned so the result below comes back under it.
        assertEquals(1010, started.requestCode);
        assertEquals(StartActivity.class.getName(), started.intent.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, started.intent).setup().get();
        start.onBackPressed();
        assertTrue(start.isFinishing());
        // receiveResult delivers StartActivity's result code and intent to SkipActivity under the
        // original request, as the system does once StartActivity has finished.
        shadowOf(activity).receiveResult(started.intent, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void registrationSetsTokenOnceTheServerRecordedTheIdAndIsNotRepeated() throws Exception {
        // A fixed id lets the test find it in AppServer.tokens.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-8");
        Robolectric.buildIntentService(RegistrationIntentService.class).handleIntent();
        assertTrue(AppServer.tokens.contains("device-8"));
        assertTrue(Globals.getPrefBoolean(app, "token"));
        // With token already true, opening SkipActivity must not start the service again.
        open();
        assertNull(shadowOf(app).getNextStartedService());

        // The flag is reset and the server stopped, so a failed post must leave it false.
        Globals.setPrefBoolean(app, "token", false);
        server.stop(0);
        Robolectric.buildIntentService(RegistrationIntentService.class).handleIntent();
        assertFalse(Globals.getPrefBoolean(app, "token"));
    }
}

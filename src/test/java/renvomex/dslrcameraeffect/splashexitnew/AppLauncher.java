/*
 * Runs the app under Robolectric and prints each screen. It steps the splash 160 times by 50 ms, 8
 * s of fake clock, then prints the ring text and whether the splash is finishing. Next it builds
 * every activity the splash started, and last ActivityCatwiseMore for system property category,
 * default Photo. For each screen it waits a broadcast round and prints the text of every shown
 * TextView, depth first.
 */
package renvomex.dslrcameraeffect.splashexitnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.activity.ActivityCatwiseMore;
import renvomex.dslrcameraeffect.splashexitnew.activity.SplashScreen;
import renvomex.dslrcameraeffect.splashexitnew.view.circleprogressbar.CircleProgressBar;

// The README's start: the app with Robolectric as its host, beside the stub server. It prints what
// each screen shows. Not a test; surefire's patterns never pick it.
public class AppLauncher extends ServerTestBase {

    @Test
    public void launch() throws Exception {
        // With the choreographer paused, frames only advance as idleFor moves the clock, so the
        // ring's timing follows the loop below.
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("SplashScreen ring: \"" + ((CircleProgressBar) splash.findViewById(R.id.ad_skip_progress)).getProgressText()
                + "\", finished: " + splash.isFinishing());
        // Frames run freely again for the screens built below.
        ShadowChoreographer.setPaused(false);
        // getNextStartedActivity removes one intent per call, so the loop drains them all and
        // stops at null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            show(next);
        }
        show(new Intent(app, ActivityCatwiseMore.class).putExtra("category", System.getProperty("category", "Photo")));
    }

    private void show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // A supplier that never holds makes broadcastAndAwait use all 300 rounds, about 3 s, plus
        // its 1 s idle, giving the requests time to finish.
        broadcastAndAwait(() -> false);
        StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName() + " shows:");
        describe(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
    }

    private static void describe(View view, StringBuilder texts) {
        // isShown skips views that are gone or inside a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // The instanceof check in the loop condition ends the recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            describe(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

/*
 * Checks the splash's timing with a paused choreographer and a stepped clock. At 3 s, back has
 * been ignored and nothing has started; by 8 s the ring reads 100, exactly one SkipActivity has
 * been started and the splash is finishing.
 */
package renvomex.dslrcameraeffect.splashexitnew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.activity.SkipActivity;
import renvomex.dslrcameraeffect.splashexitnew.activity.SplashScreen;
import renvomex.dslrcameraeffect.splashexitnew.view.circleprogressbar.CircleProgressBar;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void ringCountsToHundredThenSkipActivityOpensAndTheAdClosesTheSplash() {
        // Frames follow the clock, one a step, so the ring takes its 7 s.
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        CircleProgressBar ring = splash.findViewById(R.id.ad_skip_progress);
        // Back pressed this early must neither finish the splash nor skip ahead.
        splash.onBackPressed();
        pass(3);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        pass(5);
        // The formatter's text has a space after the number.
        assertEquals("100 ", ring.getProgressText().toString());
        assertEquals(SkipActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null proves only one activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * 20 steps of 50 ms make one second, so pass(5) moves the fake clock 5 s.
     */
    private static void pass(int seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}

/*
 * Holds the activity that created it and, on every broadcast, calls that screen's setNetworkdetail
 * when it is a SkipActivity or ActivityCatwiseMore; for any other context it does nothing. The
 * intent is never read, so every broadcast it is registered for triggers a refresh.
 */
package renvomex.dslrcameraeffect.splashexitnew.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import renvomex.dslrcameraeffect.splashexitnew.activity.ActivityCatwiseMore;
import renvomex.dslrcameraeffect.splashexitnew.activity.SkipActivity;

// On each connectivity broadcast, the screen it was made with refreshes for the new network state.
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final Context screen;

    public NetworkChangeReceiver(Context screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The stored screen is used rather than the context Android passes in.
        if (screen instanceof SkipActivity) {
            ((SkipActivity) screen).setNetworkdetail();
        } else if (screen instanceof ActivityCatwiseMore) {
            ((ActivityCatwiseMore) screen).setNetworkdetail();
        }
    }
}

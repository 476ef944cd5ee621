// Stand-in for Facebook's ad SDK, not served here: the AdChoices mark, a word.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        // Ignores the ad and the expandable flag and shows fixed text, where Facebook's view shows
        // the clickable AdChoices icon.
        setText("AdChoices");
    }
}

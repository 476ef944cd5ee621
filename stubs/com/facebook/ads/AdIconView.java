// Stand-in for Facebook's ad SDK, not served here: the ad's icon, a plain square.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed colour fill, where Facebook's AdIconView draws the ad's icon.
        setBackgroundColor(0xFFFFA000);
    }
}

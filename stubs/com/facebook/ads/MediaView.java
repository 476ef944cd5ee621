// Stand-in for Facebook's ad SDK, not served here: the ad's media, a plain box.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed colour fill, where Facebook's MediaView shows the ad's image or video.
        setBackgroundColor(0xFF80CBC4);
    }
}

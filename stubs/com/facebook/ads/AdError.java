// Stand-in for Facebook's ad SDK, not served here: an ad's error, which the stand-ins never give.
package com.facebook.ads;

/**
 * Fixed values in this stub, where Facebook's AdError carries the real code and message.
 */
public class AdError {

    public int getErrorCode() {
        return 0;
    }

    public String getErrorMessage() {
        return "";
    }
}

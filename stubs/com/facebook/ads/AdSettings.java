// Stand-in for Facebook's ad SDK, not served here: test devices change nothing here.
package com.facebook.ads;

public class AdSettings {

    /**
     * Does nothing in this stub, where Facebook's SDK marks the device to get test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}

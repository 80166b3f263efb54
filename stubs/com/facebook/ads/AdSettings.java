// Stand-in for the Audience Network ad SDK: there is no ad server, so a test device needs no
// registering.
package com.facebook.ads;

public class AdSettings {
    /**
     * Ignored here; the SDK registers the hash so that device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}

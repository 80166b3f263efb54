// Stand-in for the Audience Network ad SDK: there is no ad server to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

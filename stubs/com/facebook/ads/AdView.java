// Stand-in for the Audience Network ad SDK: a banner that shows as a plain grey bar of its size's
// height once loaded, and clear once destroyed; no ad is fetched.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    /**
     * placementId is ignored here; the SDK uses it to choose which ad to request.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = (int) (adSize.height * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void loadAd() {
        setBackgroundColor(Color.GRAY);
    }

    public void destroy() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}

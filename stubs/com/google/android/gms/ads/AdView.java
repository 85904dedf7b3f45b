package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner (not served): an empty view on which nothing loads.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The size and unit id are dropped here, while the real view keeps them.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}

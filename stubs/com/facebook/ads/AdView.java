package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Audience Network's banner (not served): an empty view that loads nothing.
 */
public class AdView extends View {
    /**
     * The placement id and size are ignored here, while the real banner keeps them for loading.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }
}

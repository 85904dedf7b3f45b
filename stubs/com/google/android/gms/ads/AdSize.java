package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad sizes (not served).
 */
public final class AdSize {
    /**
     * This has no width or height, while the real BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}

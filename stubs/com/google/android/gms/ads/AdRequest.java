package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (not served): it carries nothing to any server.
 */
public final class AdRequest {

    public static final class Builder {
        /**
         * The device id is dropped here, while the real builder records it in the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.google.android.gms.internal;

import android.os.IBinder;

/**
 * Stand-in for the cast service's proxy, which no served package holds: it wraps a remote binder.
 */
public class em implements dm {
    private final IBinder remote;

    public em(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for the cast service's binder interface, which no served package holds. ll hands out
 * a local dm when the binder lives in this process.
 */
public interface dm extends IInterface {
}

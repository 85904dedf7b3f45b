/*
 * Play services client for the binder interface with the ICastService descriptor, reached through
 * the BIND_CAST_DEVICE_CONTROLLER_SERVICE start action and constructed with 161 passed to
 * GmsClient. GmsClient runs the connection and passes the returned binder to
 * createServiceInterface. That method yields null for a null binder, the same-process object when
 * queryLocalInterface finds one that is a dm, and otherwise a new em wrapping the binder.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ll extends com.google.android.gms.common.internal.GmsClient {
    public ll(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings options,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener provider) {
        super(context, looper, 161, options, callbacks, provider);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Uses the same descriptor string that getServiceDescriptor() returns.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        if (queryLocalInterface instanceof dm) {
            return queryLocalInterface;
        }
        return new em(iBinder);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}

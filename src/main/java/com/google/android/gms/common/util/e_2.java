/*
 * Reports whether the named package is in the stopped state: true when its ApplicationInfo has
 * FLAG_STOPPED set, and false when the flag is clear or the package is not found.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.wrappers.Wrappers;

public final class e_2 {
    public static boolean a(Context context, String packageName) {
        try {
            return (Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

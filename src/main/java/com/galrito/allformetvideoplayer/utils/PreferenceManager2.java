/*
 * Opens the app's private preferences file once and keeps it in a package-visible field for other
 * classes to read.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "ConnectPreferences" settings file, as AppUtils and PreferenceHelper read it.
 */
public class PreferenceManager2 {
    SharedPreferences preferences;

    public PreferenceManager2(Context context) {
        this.preferences = context.getSharedPreferences(AppConstants.SHARED_PREFS, Context.MODE_PRIVATE);
    }
}

/*
 * Reads a string setting from the ConnectPreferences file and checks email format.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.util.Patterns;

public class AppUtils {
    public static String getFromUserDefaults(Context context, String key) {
        // Returns "" for a missing key.
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean isValidEmailAddress(String str) {
        // matches() needs the whole string to fit, so text around an address fails.
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }
}

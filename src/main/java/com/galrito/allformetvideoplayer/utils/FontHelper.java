/*
 * Swaps a static Typeface field, found by name through reflection, for a face loaded from the
 * app's assets.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces with a font from the assets, so every view that
 * asks for that face gets the app's font.
 */
public class FontHelper {

    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The target is null because the field is static. Any failure, such as an unknown
            // field name or a missing asset, is only logged under the FontHelper tag, which
            // AppStartTest checks is empty.
            field.set(null, Typeface.createFromAsset(context.getAssets(), fontAssetName));
        } catch (Exception e) {
            Log.e("FontHelper", "Can not set custom font " + fontAssetName + " instead of " + staticTypefaceFieldName, e);
        }
    }
}

/*
 * Application subclass that passes itself to ContextInstaller.install right after its base context
 * is attached, then at creation asks FontHelper to override the SERIF font with
 * Montserrat-Light.otf.
 */
package com.galrito.allformetvideoplayer;

import android.app.Application;
import android.content.Context;

import boot.loader.ContextInstaller;

import com.galrito.allformetvideoplayer.utils.FontHelper;

public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FontHelper.overrideFont(getApplicationContext(), "SERIF", "Montserrat-Light.otf");
    }
}

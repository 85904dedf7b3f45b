package boot.loader;

import android.app.Application;

/**
 * Stand-in for a start-up loader that no package registry serves. MyApp calls it from
 * attachBaseContext; here it installs nothing.
 */
public final class ContextInstaller {
    public static void install(Application application) {
    }
}

/*
 * Declares one callback, onFloatingScreen, with no arguments and no result.
 */
package com.galrito.allformetvideoplayer.utils;

public interface FloatingScreenListener {
    void onFloatingScreen();
}

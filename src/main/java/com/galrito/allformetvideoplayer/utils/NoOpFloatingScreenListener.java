/*
 * Implements FloatingScreenListener with an empty callback, so calling it does nothing.
 */
package com.galrito.allformetvideoplayer.utils;

public class NoOpFloatingScreenListener implements FloatingScreenListener {
    @Override
    public void onFloatingScreen() {
    }
}

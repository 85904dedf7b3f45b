/*
 * Subclasses the AndroidX FileProvider unchanged, giving the provider its own class.
 */
package com.galrito.allformetvideoplayer.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

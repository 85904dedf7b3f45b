/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.galrito.allformetvideoplayer.subtitle;

public interface SubtitleFormatter {
}

/*
 * Lists two subtitle formats, SubRip and WebVTT, as enum constants.
 */
package com.galrito.allformetvideoplayer.subtitle;

public enum  SubtitleFormat {

    SUBRIP, WEBVTT
}

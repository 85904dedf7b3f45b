package com.facebook.ads;

/**
 * Stand-in for Audience Network's banner sizes (not served); nothing is ever loaded.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}

package com.appnext.core;

/**
 * Stand-in for the Appnext SDK's kind of creative; the stand-in's ads are plain static views.
 */
public enum AppnextAdCreativeType {
    STATIC
}

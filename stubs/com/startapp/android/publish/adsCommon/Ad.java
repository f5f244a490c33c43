package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK: an ad, as its listeners receive it.
 */
public interface Ad {
}

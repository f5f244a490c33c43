package com.appnext.banners;

/**
 * Stand-in for the Appnext SDK's banner request; the stand-in's requests carry no targeting.
 */
public class BannerAdRequest {
}

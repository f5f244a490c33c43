package com.appnext.core;

/**
 * Stand-in for the Appnext SDK's error, as its listeners receive it.
 */
public class AppnextError {
    public static final String NO_ADS = "No Ads";
    public static final String AD_NOT_READY = "Ad not ready";

    /**
     * No getter here, unlike the SDK's getErrorMessage.
     */
    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

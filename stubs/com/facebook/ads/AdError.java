package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's error, as its listeners receive it.
 */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final int INTERNAL_ERROR_CODE = 2001;

    /**
     * Unlike the SDK, there is no getErrorCode or getErrorMessage here.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

// Stand-in for the Audience Network ad SDK: the reason an ad failed to load.
package com.facebook.ads;

/**
 * Message only here; the SDK's AdError also has getErrorCode().
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

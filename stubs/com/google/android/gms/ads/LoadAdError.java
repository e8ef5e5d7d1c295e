// Stand-in for Google Mobile Ads class com.google.android.gms.ads.LoadAdError, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError {
    /** The code the real SDK reports when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    static final LoadAdError NO_FILL = new LoadAdError(ERROR_CODE_NO_FILL, "No ad");

    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    @NonNull
    public String getMessage() { return message; }

    @NonNull
    @Override
    public String toString() { return "LoadAdError{code=" + code + ", message=" + message + "}"; }
}

/*
 * Turns an OAuth redirect Uri into a result code and an optional value; a null Uri counts as
 * cancelled.
 */
package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class OAuthResponse {

    private int resultCode;
    private String value;

    private OAuthResponse(int resultCode, String value) {
        this.resultCode = resultCode;
        this.value = value;
    }

    public static OAuthResponse parse(OAuthRequest mRequest, @Nullable Uri responseUri) {
        if (responseUri == null) {
            return new OAuthResponse(Activity.RESULT_CANCELED, null);
        }

        String code = responseUri.getQueryParameter("code");

        // The code counts only when the state parameter equals the request's state; otherwise
        // parsing falls through, so a code with the wrong state and no error gives 1 and null.
        if (code != null && TextUtils.equals(mRequest.getState(), responseUri.getQueryParameter("state"))) {
            return new OAuthResponse(Activity.RESULT_OK, code);
        }

        String error = responseUri.getQueryParameter("error");
        if (error != null) {
            // access_denied gives 2 with no value; any other error gives 1 with the error text.
            if (TextUtils.equals(error, "access_denied")) {
                return new OAuthResponse(2, null);
            } else {
                return new OAuthResponse(1, error);
            }
        }

        return new OAuthResponse(1, null);
    }

    public String getValue() {
        return value;
    }

    public int getResultCode() {
        return resultCode;
    }

}

/*
 * Wraps an AppAuth TokenResponse behind the OAuthTokenResponse interface and makes it Parcelable
 * by passing it across as its JSON serialization string. writeToParcel writes that string, and the
 * Parcel constructor reads it back through jsonDeserialize. When deserialization fails, the
 * wrapped response stays null, and every getter then returns null instead of throwing.
 */
package ru.pelraro.auth.webview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AppAuthTokenResponse")
public class AppAuthTokenResponse implements OAuthTokenResponse  {
    private final static Log log = Log.getLog(AppAuthTokenResponse.class);

    private final TokenResponse tokenResponse;

    public AppAuthTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    @Nullable
    private TokenResponse parseTokenResponse(Parcel in) {
        try {
            return TokenResponse.jsonDeserialize(in.readString());
        } catch (JSONException e) {
            log.e("Can't deserialize TokenResponse, Parcel was empty or null", e);
            return null;
        }
    }

    public AppAuthTokenResponse(final Parcel in) {
        tokenResponse = parseTokenResponse(in);
    }

    @Nullable
    @Override
    public Long getExpiresIn() {
        // Seconds remaining until the expiration time taken from the token response.
        if (tokenResponse == null || tokenResponse.accessTokenExpirationTime == null) {
            return null;
        }
        // Integer division truncates toward zero. An expiration 90,500 ms ahead gives 90, and one
        // 1,500 ms in the past gives -1, so expired tokens yield zero or negative values.
        return (tokenResponse.accessTokenExpirationTime - System.currentTimeMillis()) / 1000L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    @Override
    public String getAccessToken() {
        return tokenResponse != null ? tokenResponse.accessToken : null;
    }

    @Nullable
    @Override
    public String getRefreshToken() {
        return tokenResponse != null ? tokenResponse.refreshToken : null;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The JSON string written here is the only content, and it is read back by
        // parseTokenResponse via CREATOR.
        dest.writeString(tokenResponse.jsonSerializeString());
    }

    public static final Parcelable.Creator<AppAuthTokenResponse> CREATOR =
            new Parcelable.Creator<AppAuthTokenResponse>() {
                public AppAuthTokenResponse createFromParcel(final Parcel in) {
                    return new AppAuthTokenResponse(in);
                }

                public AppAuthTokenResponse[] newArray(final int size) {
                    return new AppAuthTokenResponse[size];
                }
            };
}

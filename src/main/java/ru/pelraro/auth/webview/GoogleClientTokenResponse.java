/*
 * Adapts the OAuth client library's TokenResponse to OAuthTokenResponse and makes it Parcelable so
 * a token can travel in a Bundle or Intent. writeToParcel and the Parcel constructor use the same
 * fixed field order: access token, token type, expiry, refresh token, scope. Token type and scope
 * survive the round trip, but only expiry, access token and refresh token are exposed by getters.
 */
package ru.pelraro.auth.webview;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.auth.oauth2.TokenResponse;

public class GoogleClientTokenResponse implements OAuthTokenResponse {

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild instances through the
     * Parcel constructor.
     */
    public static final Creator<GoogleClientTokenResponse> CREATOR = new Creator<GoogleClientTokenResponse>() {
        @Override
        public GoogleClientTokenResponse createFromParcel(Parcel in) {
            return new GoogleClientTokenResponse(in);
        }

        @Override
        public GoogleClientTokenResponse[] newArray(int size) {
            return new GoogleClientTokenResponse[size];
        }
    };
    private final TokenResponse tokenResponse;

    public GoogleClientTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public GoogleClientTokenResponse(Parcel in) {
        // A new TokenResponse is filled in, so the restored object shares nothing with the one
        // that was written.
        tokenResponse = new TokenResponse();
        tokenResponse.setAccessToken(in.readString());
        tokenResponse.setTokenType(in.readString());
        // readValue gives a boxed Long, so a missing expiry comes back as null after a round
        // trip.
        tokenResponse.setExpiresInSeconds((Long) in.readValue(Long.class.getClassLoader()));
        tokenResponse.setRefreshToken(in.readString());
        tokenResponse.setScope(in.readString());
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and a boxed long and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor; swapping or adding a field on
        // only one side makes every later read take the wrong value.
        dest.writeString(tokenResponse.getAccessToken());
        dest.writeString(tokenResponse.getTokenType());
        // getExpiresInSeconds returns a Long; writeValue keeps a null expiry as null.
        dest.writeValue(tokenResponse.getExpiresInSeconds());
        dest.writeString(tokenResponse.getRefreshToken());
        dest.writeString(tokenResponse.getScope());
    }

    @Nullable
    @Override
    public Long getExpiresIn() {
        return tokenResponse.getExpiresInSeconds();
    }

    @Nullable
    @Override
    public String getAccessToken() {
        return tokenResponse.getAccessToken();
    }

    @Nullable
    @Override
    public String getRefreshToken() {
        return tokenResponse.getRefreshToken();
    }
}

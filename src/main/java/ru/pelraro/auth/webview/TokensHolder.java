/*
 * Parcelable carrier for the result of an OAuth login: the token response, an error message, the
 * email, an access token and the account type. Setters fill it during the flow. writeToParcel, the
 * Parcel constructor and CREATOR let the five values pass between components and be restored
 * together.
 */
package ru.pelraro.auth.webview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.authorizesdk.auth.providers.oauth.OAuthTokenResponseProvider;
import ru.pelraro.authorizesdk.auth.providers.oauth.TokensHolderProvider;
import ru.pelraro.util.log.Log;

public class TokensHolder implements TokensHolderProvider {
    private final static Log log = Log.getLog(TokensHolder.class);

    public static final Parcelable.Creator<TokensHolder> CREATOR = new Parcelable.Creator<TokensHolder>() {
        @Override
        public TokensHolder createFromParcel(Parcel source) {
            return new TokensHolder(source);
        }

        @Override
        public TokensHolder[] newArray(int size) {
            return new TokensHolder[size];
        }
    };

    private OAuthTokenResponse tokenResponse;
    private String errorMessage;
    private String email;
    private String accessToken;
    private String accountType;

    /**
     * Reads the fields in the same order that writeToParcel writes them, so adding or reordering a
     * field on one side but not the other shifts every later value.
     */
    public TokensHolder(Parcel source) {
        // A null response is read back as null. For a non-null one, the concrete class name stored
        // by writeParcelable is resolved with this class's loader.
        tokenResponse = source.readParcelable(TokensHolder.class.getClassLoader());
        errorMessage = source.readString();
        email = source.readString();

        accessToken = source.readString();
        accountType = source.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(tokenResponse, flags);
        dest.writeString(errorMessage);
        dest.writeString(email);
        dest.writeString(accessToken);
        dest.writeString(accountType);
    }

    public TokensHolder() {
    }

    @Override
    public void setTokenResponse(@Nullable OAuthTokenResponseProvider tokens) {
        // The cast throws ClassCastException for a provider that is not an OAuthTokenResponse, and
        // null passes through unchanged.
        this.tokenResponse = (OAuthTokenResponse) tokens;
    }

    /**
     * The account type the tokens are for.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public OAuthTokenResponse getTokenResponse() {
        return tokenResponse;
    }

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so no contents flag is reported.
        return 0;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    void setOAuthTokenResponse(OAuthTokenResponse tokens) {
        this.tokenResponse = tokens;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

/*
 * Parcelable result of a quiet login, sent across the binder. It holds an OperationStatus code
 * and, on success, an auth code and a code verifier. The static factories set the status, and only
 * onSuccess carries the two strings.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class OAuthLoginResult implements Parcelable {
    @Nullable
    private String mAuthCode;
    private String mCodeVerifier;
    private int mStatus;

    private OAuthLoginResult(@Nullable String authCode, @Nullable String codeVerifier, int status) {
        mAuthCode = authCode;
        mStatus = status;
        mCodeVerifier = codeVerifier;
    }

    /**
     * The write order authCode, status, codeVerifier must match the read order in the Parcel
     * constructor, or the fields land in the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthCode);
        dest.writeInt(mStatus);
        dest.writeString(mCodeVerifier);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OAuthLoginResult> CREATOR = new Parcelable.Creator<OAuthLoginResult>() {
        @Override
        public OAuthLoginResult createFromParcel(Parcel in) {
            return new OAuthLoginResult(in);
        }

        @Override
        public OAuthLoginResult[] newArray(int size) {
            return new OAuthLoginResult[size];
        }
    };

    /**
     * Used by CREATOR to rebuild the object on the receiving side.
     */
    protected OAuthLoginResult(Parcel in) {
        mAuthCode = in.readString();
        mStatus = in.readInt();
        mCodeVerifier = in.readString();
    }

    public static OAuthLoginResult onNoAccounts() {
        return new OAuthLoginResult(null, null, OperationStatus.NO_ACCOUNTS.getCode());
    }

    public static OAuthLoginResult onRemoteError() {
        return new OAuthLoginResult(null, null, OperationStatus.REMOTE_ERROR.getCode());
    }

    public static OAuthLoginResult onSuccess(@Nullable String authCode, @Nullable String codeVerifier) {
        return new OAuthLoginResult(authCode, codeVerifier, OperationStatus.RESULT_OK.getCode());
    }

    public static OAuthLoginResult onValidationFailed() {
        return new OAuthLoginResult(null, null, OperationStatus.ACCESS_DENIED.getCode());
    }

    @Nullable
    public String getAuthCode() {
        return mAuthCode;
    }

    @Nullable
    public String getCodeVerifier() {
        return mCodeVerifier;
    }

    public int getStatus() {
        return mStatus;
    }
}

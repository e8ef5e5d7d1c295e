package ru.pelraro.mailapp.service.oauth;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * What the sign-in button of another app shows: the active account's user info and avatar, with
 * the operation's status. Crosses the process boundary; write and read order stay identical.
 */
public class OAuthInfo implements Parcelable {
    @Nullable
    private final String mUserInfo;
    @Nullable
    private final Bitmap mAvatar;
    private final int mStatus;

    private OAuthInfo(@Nullable String userInfo, @Nullable Bitmap avatar, int status) {
        mUserInfo = userInfo;
        mAvatar = avatar;
        mStatus = status;
    }

    protected OAuthInfo(Parcel in) {
        mUserInfo = in.readString();
        mAvatar = in.readParcelable(Bitmap.class.getClassLoader());
        mStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserInfo);
        dest.writeParcelable(mAvatar, flags);
        dest.writeInt(mStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OAuthInfo> CREATOR = new Parcelable.Creator<OAuthInfo>() {
        @Override
        public OAuthInfo createFromParcel(Parcel in) {
            return new OAuthInfo(in);
        }

        @Override
        public OAuthInfo[] newArray(int size) {
            return new OAuthInfo[size];
        }
    };

    public static OAuthInfo onNoAccounts() {
        return new OAuthInfo(null, null, OperationStatus.NO_ACCOUNTS.getCode());
    }

    public static OAuthInfo onSuccess(String userInfo, @Nullable Bitmap avatar) {
        return new OAuthInfo(userInfo, avatar, OperationStatus.RESULT_OK.getCode());
    }

    public static OAuthInfo onValidationFailed() {
        return new OAuthInfo(null, null, OperationStatus.ACCESS_DENIED.getCode());
    }
}

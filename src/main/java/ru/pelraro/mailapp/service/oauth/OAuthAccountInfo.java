package ru.pelraro.mailapp.service.oauth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;

/**
 * One account as the OAuth info service hands it to another app. The results travel as a Bundle
 * holding the operation status code and, on success, the accounts. Write order and read order
 * must stay identical on both sides.
 */
public class OAuthAccountInfo implements Parcelable {
    public static final String KEY_STATUS = "status";
    public static final String KEY_ACCOUNTS = "accounts";

    private final String mEmail;
    private final String mFirstName;
    private final String mLastName;
    private final String mAvatarUrl;
    private final int mEntranceCount;
    private final int mUnreadCount;
    @Nullable
    private final Date mBirthdate;
    @Nullable
    private final String mPhone;
    private final String mActionText;

    public OAuthAccountInfo(String email, String firstName, String lastName, String avatarUrl, int entranceCount,
                            int unreadCount, @Nullable Date birthdate, @Nullable String phone, String actionText) {
        mEmail = email;
        mFirstName = firstName;
        mLastName = lastName;
        mAvatarUrl = avatarUrl;
        mEntranceCount = entranceCount;
        mUnreadCount = unreadCount;
        mBirthdate = birthdate;
        mPhone = phone;
        mActionText = actionText;
    }

    protected OAuthAccountInfo(Parcel in) {
        mEmail = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mAvatarUrl = in.readString();
        mEntranceCount = in.readInt();
        mUnreadCount = in.readInt();
        long birthdate = in.readLong();
        mBirthdate = birthdate == Long.MIN_VALUE ? null : new Date(birthdate);
        mPhone = in.readString();
        mActionText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mAvatarUrl);
        dest.writeInt(mEntranceCount);
        dest.writeInt(mUnreadCount);
        dest.writeLong(mBirthdate == null ? Long.MIN_VALUE : mBirthdate.getTime());
        dest.writeString(mPhone);
        dest.writeString(mActionText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OAuthAccountInfo> CREATOR = new Parcelable.Creator<OAuthAccountInfo>() {
        @Override
        public OAuthAccountInfo createFromParcel(Parcel in) {
            return new OAuthAccountInfo(in);
        }

        @Override
        public OAuthAccountInfo[] newArray(int size) {
            return new OAuthAccountInfo[size];
        }
    };

    public static Bundle onSuccess(ArrayList<OAuthAccountInfo> accounts) {
        Bundle result = status(OperationStatus.RESULT_OK);
        result.putParcelableArrayList(KEY_ACCOUNTS, accounts);
        return result;
    }

    public static Bundle onNoAccounts() {
        return status(OperationStatus.NO_ACCOUNTS);
    }

    public static Bundle onAccessDenied() {
        return status(OperationStatus.ACCESS_DENIED);
    }

    public static Bundle onRemoteError() {
        return status(OperationStatus.REMOTE_ERROR);
    }

    private static Bundle status(OperationStatus status) {
        Bundle result = new Bundle();
        result.putInt(KEY_STATUS, status.getCode());
        return result;
    }
}

package ru.pelraro.systemaddressbook.sync;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A contact as it is mirrored into the system address book; sourceId keys it there.
 */
public final class RawContact {

    private final String mFullName;
    private final String mFirstName;
    private final String mLastName;
    private final String mNickname;
    private final String mEmail;
    private final String mAvatarUrl;
    private final long mSourceId;
    private final List<RawContactPhone> mPhones;

    private RawContact(String fullName, String firstName, String lastName, String nickname, String email,
                       String avatarUrl, long sourceId, List<RawContactPhone> phones) {
        mFullName = fullName;
        mFirstName = firstName;
        mLastName = lastName;
        mNickname = nickname;
        mEmail = email;
        mAvatarUrl = avatarUrl;
        mSourceId = sourceId;
        mPhones = phones != null ? new ArrayList<>(phones) : Collections.<RawContactPhone>emptyList();
    }

    /**
     * A null full name is built from the first and last names.
     */
    public static RawContact create(String fullName, String firstName, String lastName, String nickname, String email,
                                    String avatarUrl, long sourceId, List<RawContactPhone> phones) {
        return new RawContact(fullName, firstName, lastName, nickname, email, avatarUrl, sourceId, phones);
    }

    public String getFullName() {
        if (!TextUtils.isEmpty(mFullName)) {
            return mFullName;
        }
        String first = mFirstName != null ? mFirstName : "";
        String last = mLastName != null ? mLastName : "";
        return (first + " " + last).trim();
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public long getSourceId() {
        return mSourceId;
    }

    public List<RawContactPhone> getPhones() {
        return mPhones;
    }

    public static final class RawContactPhone {
        private final String mNumber;
        private final int mType;

        public RawContactPhone(String number, int type) {
            mNumber = number;
            mType = type;
        }

        public String getNumber() {
            return mNumber;
        }

        public int getType() {
            return mType;
        }
    }
}

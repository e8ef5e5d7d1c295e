/*
 * Holds one user profile record that serves two roles: it is an ORMLite row in the profile_data
 * table, and it is a Parcelable sent through the profile-sharing binder. Every field except
 * mAvatar is mapped to a column. mAvatar is filled in by the service just before sending, and it
 * is parceled but never stored. Parcel reading and writing rely on the same field order, and
 * CREATOR is what the client Proxy uses to rebuild the list.
 */
package ru.pelraro.mailapp.service.profilesharing;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = UserProfileData.TABLE_NAME)
public class UserProfileData implements Parcelable {
    /**
     * These names are shared by the annotations below and by any query that refers to the columns.
     */
    public static final String TABLE_NAME = "profile_data";
    public static final String COL_NAME_EMAIL = "email";
    public static final String COL_NAME_NAME = "name";
    public static final String COL_NAME_SURNAME = "surname";
    public static final String COL_NAME_BIRTHDATE = "birthdate";
    public static final String COL_NAME_PHONE = "phone";
    public static final String COL_NAME_IS_PHONE_VERIFIED = "is_phone_verified";

    /**
     * Passed to createTypedArrayList on the client side; each element is rebuilt through the
     * Parcel constructor.
     */
    public static final Creator<UserProfileData> CREATOR = new Creator<UserProfileData>() {
        @Override
        public UserProfileData createFromParcel(Parcel in) {
            return new UserProfileData(in);
        }

        @Override
        public UserProfileData[] newArray(int size) {
            return new UserProfileData[size];
        }
    };

    /**
     * ORMLite assigns this id on insert, so new objects keep 0 until they are saved or setId is
     * called.
     */
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private int mId;
    /**
     * Emails are unique in the table, so two rows with the same email can't both be stored.
     */
    @DatabaseField(columnName = COL_NAME_EMAIL, unique = true)
    private String mEmail;
    @DatabaseField(columnName = COL_NAME_NAME)
    private String mName;
    @DatabaseField(columnName = COL_NAME_SURNAME)
    private String mSurname;
    @DatabaseField(columnName = COL_NAME_BIRTHDATE)
    private long mBirthdate = Long.MIN_VALUE;
    @DatabaseField(columnName = COL_NAME_PHONE)
    private String mPhone;
    @DatabaseField(columnName = COL_NAME_IS_PHONE_VERIFIED)
    private boolean mIsPhoneVerified;
    /**
     * This field has no DatabaseField annotation, so it is not read from or written to the table.
     */
    private String mAvatar;

    /**
     * ORMLite needs a no-arg constructor to create objects when reading rows.
     */
    public UserProfileData() {
    }

    /**
     * Copies field by field, including the id and avatar. The string fields are shared by
     * reference, which is harmless because Java strings can't be changed.
     */
    public UserProfileData copy() {
        final UserProfileData profileData = new UserProfileData();
        profileData.mId = mId;
        profileData.mEmail = mEmail;
        profileData.mName = mName;
        profileData.mSurname = mSurname;
        profileData.mBirthdate = mBirthdate;
        profileData.mPhone = mPhone;
        profileData.mIsPhoneVerified = mIsPhoneVerified;
        profileData.mAvatar = mAvatar;
        return profileData;
    }

    /**
     * Leaves mId at 0 and mAvatar null, so the database sets the id and the service sets the
     * avatar later.
     */
    public UserProfileData(String email, String name, String surname, long birthdate, String phone, boolean isPhoneVerified) {
        mEmail = email;
        mName = name;
        mSurname = surname;
        mBirthdate = birthdate;
        mPhone = phone;
        mIsPhoneVerified = isPhoneVerified;
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them: int, four strings
     * with a long after the third, byte, then string. Any change on one side breaks the other.
     */
    UserProfileData(Parcel in) {
        mId = in.readInt();
        mEmail = in.readString();
        mName = in.readString();
        mSurname = in.readString();
        mBirthdate = in.readLong();
        mPhone = in.readString();
        // Only the byte 1 reads as true, matching the 1 or 0 written below.
        mIsPhoneVerified = in.readByte() == 1;
        mAvatar = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(mId);
        dest.writeString(mEmail);
        dest.writeString(mName);
        dest.writeString(mSurname);
        dest.writeLong(mBirthdate);
        dest.writeString(mPhone);
        dest.writeByte((byte) (mIsPhoneVerified ? 1 : 0));
        dest.writeString(mAvatar);
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getBirthdate() {
        return mBirthdate;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getSurname() {
        return mSurname;
    }

    public boolean isPhoneVerified() {
        return mIsPhoneVerified;
    }

    /**
     * The sharing service calls this with the URL built from the email, the joined name and the
     * size 180.
     */
    public void setAvatar(final String imageUri) {
        mAvatar = imageUri;
    }

    public void setId(int id) {
        mId = id;
    }
}

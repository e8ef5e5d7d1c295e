/*
 * Phone number row tied to a Contact through a foreign column, with the provider MIME type and
 * projection map for the contact_phone table. Equality and hashing use the type and a
 * digits-and-plus form of the number, computed lazily and cached.
 */
package ru.pelraro.domain;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.provider.ContactsProvider;

@DatabaseTable(tableName = Phone.TABLE_NAME)
public class Phone implements Serializable {


    public static final String URI_PART = "contact_phones";

    /**
     * Maps each exposed column, including _id, to itself and is filled in the static block.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<>();

    public static final String TABLE_NAME = "contact_phone";

    public static final String COL_NAME_CONTACT = "contact";

    public static final String COL_NAME_PHONE_NUMBER = "phone_number";

    public static final String COL_NAME_TYPE = "type";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd." +
            ContactsProvider.Companion.getAuthority() + ".contact_phone";

    private static final long serialVersionUID = -3622411584336898623L;

    @DatabaseField(generatedId = true, columnName = "_id")
    private long mId;

    /**
     * Foreign reference to the owning contact; the column holds that contact's id.
     */
    @DatabaseField(columnName = COL_NAME_CONTACT, foreign = true)
    private Contact mContact;

    @DatabaseField(columnName = COL_NAME_PHONE_NUMBER)
    private String mPhoneNumber;

    @DatabaseField(columnName = COL_NAME_TYPE, dataType = DataType.INTEGER)
    private int mType;

    /**
     * Cached normalized number, not stored; no setter changes mPhoneNumber after construction, so
     * the cache stays in step with it.
     */
    private String mNormalized;

    static {
        PROJECTION_MAP.put(COL_NAME_CONTACT, COL_NAME_CONTACT);
        PROJECTION_MAP.put(COL_NAME_PHONE_NUMBER, COL_NAME_PHONE_NUMBER);
        PROJECTION_MAP.put(COL_NAME_TYPE, COL_NAME_TYPE);
        PROJECTION_MAP.put("_id", "_id");
    }

    public Phone() {
    }

    public Phone(Contact contact, int type, @NonNull String phoneNumber) {
        mContact = contact;
        mType = type;
        mPhoneNumber = phoneNumber;
    }

    /**
     * Used when the row id is already known, as when rebuilding a stored phone.
     */
    public Phone(Contact contact, long id, int type, @NonNull String phoneNumber) {
        mContact = contact;
        mId = id;
        mType = type;
        mPhoneNumber = phoneNumber;
    }

    @NonNull
    private String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    /**
     * Phones are equal when their types and normalized numbers match, so formatting differences
     * are ignored; contact and id are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Phone phone = (Phone) o;
        if (mType != phone.mType) return false;
        return getNormalizedPhone().equals(phone.getNormalizedPhone());
    }

    public Contact getContact() {
        return mContact;
    }

    public long getId() {
        return mId;
    }

    /**
     * Removes everything except digits and '+', e.g. +7 (912) 345-67-89 becomes +79123456789; a
     * null number becomes an empty string.
     */
    public String getNormalizedPhone() {
        if (mNormalized == null) {
            mNormalized = nullToEmpty(mPhoneNumber).replaceAll("[^+0-9]", "");
        }
        return mNormalized;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public int getType() {
        return mType;
    }

    /**
     * Combines the same two values as equals, so equal phones hash alike: 31 times the type plus
     * the normalized number's hash.
     */
    @Override
    public int hashCode() {
        int result = mType;
        result = 31 * result + getNormalizedPhone().hashCode();
        return result;
    }
}

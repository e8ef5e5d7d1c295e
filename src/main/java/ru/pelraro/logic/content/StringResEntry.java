/*
 * Describes one string resource value, keyed by name and qualified by language, country,
 * orientation, width and height, as a ResEntry that can be serialized or passed through a Parcel.
 * The public constructor splits a locale string into language and country, and getWeight counts
 * how many qualifiers are set. equals and hashCode both cover all seven fields. Writing to a
 * Parcel and the Parcel constructor must keep the same field order.
 */
package ru.pelraro.logic.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import ru.pelraro.data.cache.ResEntry;

public class StringResEntry implements Serializable, Parcelable, ResEntry {

    private static final long serialVersionUID = -6920723304753409590L;

    /**
     * Language is the first two characters of the locale; the end index is exclusive.
     */
    public static final int LANG_ISO_OFFSET_START = 0;
    public static final int LANG_ISO_OFFSET_END = 2;

    /**
     * Country is the characters at indexes 3 and 4; the character at index 2 is skipped whatever
     * it is.
     */
    public static final int COUNTRY_ISO_OFFSET_START = 3;
    public static final int COUNTRY_ISO_OFFSET_END = 5;

    /**
     * Exact locale length at which the constructor also reads a country code.
     */
    public static final int VALID_ISO_639_1_LOCALE_LEN = 5;

    private String mKey;
    private String mValue;
    private String mLang;
    private String mCountry;
    private String mHeight;
    private String mWidth;
    private String mOrientation;

    /**
     * A null locale leaves both language and country null, and a non-null locale shorter than two
     * characters makes substring throw. For example, "ru_RU" gives lang "ru" and country "RU",
     * while "ru" or "ru_RU_x" keeps only lang "ru". Note that w comes before h in this parameter
     * list.
     */
    public StringResEntry(String key, String value, String locale, String orientation, String w, String h) {
        mKey = key;
        mValue = value;
        mLang = locale != null ? locale.substring(LANG_ISO_OFFSET_START, LANG_ISO_OFFSET_END) : null;
        mCountry = (locale != null && locale.length() == VALID_ISO_639_1_LOCALE_LEN)
                ? locale.substring(COUNTRY_ISO_OFFSET_START, COUNTRY_ISO_OFFSET_END) : null;
        mOrientation = orientation;
        mWidth = w;
        mHeight = h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class check lets a subclass instance compare equal when
        // all seven fields match.
        if (!(o instanceof StringResEntry)) return false;

        StringResEntry that = (StringResEntry) o;

        return (mKey != null ? mKey.equals(that.mKey) : that.mKey == null)
                && (mValue != null ? mValue.equals(that.mValue) : that.mValue == null)
                && (mLang != null ? mLang.equals(that.mLang) : that.mLang == null)
                && (mCountry != null ? mCountry.equals(that.mCountry) : that.mCountry == null)
                && (mHeight != null ? mHeight.equals(that.mHeight) : that.mHeight == null)
                && (mWidth != null ? mWidth.equals(that.mWidth) : that.mWidth == null)
                && (mOrientation != null ? mOrientation.equals(that.mOrientation) : that.mOrientation == null);
    }

    /**
     * Specificity score from 0 to 5: one point for each of language, country, orientation, width
     * and height that is neither null nor empty, while key and value never count. For locale
     * "ru_RU" with orientation set and no width or height, the score is 5 - 2 = 3.
     */
    @Override
    public int getWeight() {
        int result = 5;
        if (TextUtils.isEmpty(getLang())) {
            result--;
        }
        if (TextUtils.isEmpty(getCountry())) {
            result--;
        }
        if (TextUtils.isEmpty(getOrientation())) {
            result--;
        }
        if (TextUtils.isEmpty(getWidth())) {
            result--;
        }
        if (TextUtils.isEmpty(getHeight())) {
            result--;
        }
        return result;
    }

    /**
     * Mixes the same seven fields as equals with the usual 31 multiplier, so equal entries hash
     * alike; null fields add 0.
     */
    @Override
    public int hashCode() {
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mLang != null ? mLang.hashCode() : 0);
        result = 31 * result + (mCountry != null ? mCountry.hashCode() : 0);
        result = 31 * result + (mHeight != null ? mHeight.hashCode() : 0);
        result = 31 * result + (mWidth != null ? mWidth.hashCode() : 0);
        result = 31 * result + (mOrientation != null ? mOrientation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StringResEntry{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mLang='" + mLang + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mHeight='" + mHeight + '\'' +
                ", mWidth='" + mWidth + '\'' +
                ", mOrientation='" + mOrientation + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes height before width, and the Parcel constructor must read in exactly this order or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
        dest.writeString(this.mValue);
        dest.writeString(this.mLang);
        dest.writeString(this.mCountry);
        dest.writeString(this.mHeight);
        dest.writeString(this.mWidth);
        dest.writeString(this.mOrientation);
    }

    /**
     * Restores the already split language and country directly instead of parsing a locale again.
     */
    protected StringResEntry(Parcel in) {
        this.mKey = in.readString();
        this.mValue = in.readString();
        this.mLang = in.readString();
        this.mCountry = in.readString();
        this.mHeight = in.readString();
        this.mWidth = in.readString();
        this.mOrientation = in.readString();
    }

    /**
     * Parcelable factory that the Android framework looks up to rebuild single entries and arrays.
     */
    public static final Creator<StringResEntry> CREATOR = new Creator<StringResEntry>() {
        public StringResEntry createFromParcel(Parcel source) {
            return new StringResEntry(source);
        }

        public StringResEntry[] newArray(int size) {
            return new StringResEntry[size];
        }
    };

    public String getCountry() {
        return mCountry;
    }

    public String getHeight() {
        return mHeight;
    }

    public String getKey() {
        return mKey;
    }

    public String getLang() {
        return mLang;
    }

    public String getOrientation() {
        return mOrientation;
    }

    public String getValue() {
        return mValue;
    }

    public String getWidth() {
        return mWidth;
    }
}

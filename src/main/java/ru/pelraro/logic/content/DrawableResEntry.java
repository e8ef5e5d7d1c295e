/*
 * Describes a drawable resource by key, URL and screen size type, and can travel by Java
 * serialization or as a Parcelable. Equality and hashing cover all three strings. getWeight gives
 * 1 to entries without a screen size type and 0 to the rest.
 */
package ru.pelraro.logic.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import ru.pelraro.data.cache.ResEntry;

public class DrawableResEntry implements Serializable, Parcelable, ResEntry {

    private static final long serialVersionUID = 2564681300543856846L;
    public static final Parcelable.Creator<DrawableResEntry> CREATOR = new Parcelable.Creator<DrawableResEntry>() {
        public DrawableResEntry createFromParcel(Parcel in) {
            return new DrawableResEntry(in);
        }

        public DrawableResEntry[] newArray(int size) {
            return new DrawableResEntry[size];
        }
    };

    /**
     * Leaves all three fields null.
     */
    public DrawableResEntry() {
    }

    public DrawableResEntry(String key, String name, String screenSizeType) {
        mKey = key;
        // The name argument is stored as the drawable URL.
        mDrawableUrl = name;
        mScreenSizeType = screenSizeType;
    }

    private String mKey;
    private String mDrawableUrl;
    private String mScreenSizeType;

    public String getDrawableUrl() {
        return mDrawableUrl;
    }

    public String getKey() {
        return mKey;
    }

    public String getScreenSizeType() {
        return mScreenSizeType;
    }

    @Override
    public int getWeight() {
        // Null or empty screen size type gives weight 1, so an entry with no type weighs 1 and one
        // with any type weighs 0.
        return TextUtils.isEmpty(getScreenSizeType()) ? 1 : 0;
    }

    @Override
    public String toString() {
        return "DrawableResEntry{" +
                "mKey='" + mKey + '\'' +
                ", mDrawableUrl='" + mDrawableUrl + '\'' +
                ", mScreenSizeType='" + mScreenSizeType + '\'' +
                '}';
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (key, URL, screen size type);
     * changing one order without the other would mix up the fields.
     */
    private DrawableResEntry(Parcel in) {
        mKey = in.readString();
        mDrawableUrl = in.readString();
        mScreenSizeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mDrawableUrl);
        dest.writeString(mScreenSizeType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DrawableResEntry)) return false;

        DrawableResEntry that = (DrawableResEntry) o;

        // Null-safe comparison of all three fields, the same fields hashCode uses.
        if (mKey != null ? !mKey.equals(that.mKey) : that.mKey != null) return false;
        if (mDrawableUrl != null ? !mDrawableUrl.equals(that.mDrawableUrl) : that.mDrawableUrl != null)
            return false;
        return mScreenSizeType != null ? mScreenSizeType.equals(that.mScreenSizeType) : that.mScreenSizeType == null;

    }

    @Override
    public int hashCode() {
        int result = mKey != null ? mKey.hashCode() : 0;
        result = 31 * result + (mDrawableUrl != null ? mDrawableUrl.hashCode() : 0);
        result = 31 * result + (mScreenSizeType != null ? mScreenSizeType.hashCode() : 0);
        return result;
    }

}

/*
 * Stores a URL with a retry counter as a database row. The one-argument constructor starts the
 * counter at 0, and the generated id is assigned by the database on insert.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

@DatabaseTable(tableName = PongUrl.TABLE_NAME)
public class PongUrl {

    public static final String TABLE_NAME = "pong_url";
    public static final String COL_NAME_ID = "id";
    public static final String COL_NAME_URL = "url";
    public static final String COL_NAME_RETRIES = "retries";

    @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
    private int mId;
    @DatabaseField(columnName = COL_NAME_URL)
    private String mUrl;
    @DatabaseField(columnName = COL_NAME_RETRIES)
    private int mRetries;

    public PongUrl() {
    }

    public PongUrl(String url) {
        this(url, 0);
    }

    /**
     * Sets the URL and counter without touching mId, which stays 0 until the row is stored or
     * setGeneratedId is called.
     */
    public PongUrl(String url, int retries) {
        mUrl = url;
        mRetries = retries;
    }

    public Integer getGeneratedId() {
        return mId;
    }

    public Integer getRetries() {
        return mRetries;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setGeneratedId(Integer generatedId) {
        mId = generatedId;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public void setRetries(Integer retries) {
        mRetries = retries;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Ignores the generated id, so an unsaved instance equals a stored row with the same URL and
     * retry count. A different retry count makes them unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PongUrl pongUrl = (PongUrl) o;
        return mRetries == pongUrl.mRetries && Objects.equals(mUrl, pongUrl.mUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUrl, mRetries);
    }
}

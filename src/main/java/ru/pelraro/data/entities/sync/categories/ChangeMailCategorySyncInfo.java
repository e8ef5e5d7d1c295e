/*
 * Stores one pending change to a mail's category as a row: the mail id, the category name, two
 * Boolean flags for adding a filter and for dropping the category, and the account login. Every
 * column except the id accepts NULL, so each flag has three states, with null kept apart from
 * false. copy() duplicates every field, including the row id and login. equals and hashCode look
 * only at the two flags, the category name and the mail id, so the same change stored for
 * different logins or under different row ids counts as equal.
 */
package ru.pelraro.data.entities.sync.categories;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.data.entities.Identifier;

@DatabaseTable(tableName = ChangeMailCategorySyncInfo.TABLE_NAME)
public class ChangeMailCategorySyncInfo implements BaseColumns, Identifier<Integer>, Serializable
, Copyable<ChangeMailCategorySyncInfo> {

    public static final String TABLE_NAME = "change_mail_category_sync_info";
    public static final String COL_NAME_LOGIN = "login";
    private static final String COL_NAME_ADD_FILTER = "add_filter";
    private static final String COL_NAME_CATEGORY_NAME = "category_name";
    private static final String COL_NAME_DROP_CATEGORY = "drop_category";
    private static final String COL_NAME_MAIL_ID = "mail_id";

    @SuppressWarnings("unused")
    @DatabaseField(columnName = "id", generatedId = true)
    private int mId;

    /**
     * Boxed Boolean rather than boolean, so a NULL column reads back as null instead of false;
     * callers must check for null before unboxing.
     */
    @DatabaseField(columnName = COL_NAME_ADD_FILTER, canBeNull = true)
    private Boolean mAddFilter;

    @DatabaseField(columnName = COL_NAME_CATEGORY_NAME, canBeNull = true)
    private String mCategoryName;

    @DatabaseField(columnName = COL_NAME_DROP_CATEGORY, canBeNull = true)
    private Boolean mDropCategory;

    @DatabaseField(columnName = COL_NAME_MAIL_ID, canBeNull = true)
    private String mMailId;

    /**
     * No canBeNull is given here, so ORMLite's default allows NULL in this column as well.
     */
    @DatabaseField(columnName = COL_NAME_LOGIN)
    private String mLogin;

    /**
     * The row id stays 0 until ORMLite assigns it on insert. Any of the arguments may be null.
     */
    public ChangeMailCategorySyncInfo(Boolean addFilter, String categoryName, Boolean dropCategory,
                                      String mailId, String login) {
        mAddFilter = addFilter;
        mCategoryName = categoryName;
        mDropCategory = dropCategory;
        mMailId = mailId;
        mLogin = login;
    }

    @SuppressWarnings("unused")
    public ChangeMailCategorySyncInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChangeMailCategorySyncInfo that = (ChangeMailCategorySyncInfo) o;
        // mLogin and mId are left out of the comparison. Objects.equals treats two nulls as equal,
        // so two entries whose four fields are all null match.
        return Objects.equals(mAddFilter, that.mAddFilter) &&
                Objects.equals(mDropCategory, that.mDropCategory) &&
                Objects.equals(mCategoryName, that.mCategoryName) &&
                Objects.equals(mMailId, that.mMailId);
    }

    @Override
    public ChangeMailCategorySyncInfo copy() {
        // Starts from the empty constructor and assigns each field directly, mId included, so the
        // copy points at the same row. Boolean and String are immutable, so sharing their
        // references keeps the copy independent.
        ChangeMailCategorySyncInfo changeMailCategorySyncInfo = new ChangeMailCategorySyncInfo();
        changeMailCategorySyncInfo.mId = mId;
        changeMailCategorySyncInfo.mLogin = mLogin;
        changeMailCategorySyncInfo.mAddFilter = mAddFilter;
        changeMailCategorySyncInfo.mCategoryName = mCategoryName;
        changeMailCategorySyncInfo.mDropCategory = mDropCategory;
        changeMailCategorySyncInfo.mMailId = mMailId;
        return changeMailCategorySyncInfo;
    }

    @Override
    public Integer getId() {
        return mId;
    }

    @Override
    public void setId(Integer id) {
        mId = id;
    }

    public Boolean getAddFilter() {
        return mAddFilter;
    }

    public void setAddFilter(Boolean addFilter) {
        mAddFilter = addFilter;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public Boolean getDropCategory() {
        return mDropCategory;
    }

    public void setDropCategory(Boolean dropCategory) {
        mDropCategory = dropCategory;
    }

    public String getLogin() {
        return mLogin;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    public String getMailId() {
        return mMailId;
    }

    public void setMailId(String mailId) {
        mMailId = mailId;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals. Objects.hash takes null fields and counts each as 0
        // in the combination.
        return Objects.hash(mAddFilter, mCategoryName, mDropCategory, mMailId);
    }
}

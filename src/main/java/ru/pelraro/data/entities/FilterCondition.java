/*
 * Stores one name/value matching condition of a filter as its own ORMLite row, linked to the
 * parent filter through the indexed filter_id foreign column. equals and hashCode identify a
 * condition by its parent filter id, name and value, and ignore the generated row id. This matters
 * because Filter's own equals and hashCode compare whole condition collections.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = FilterCondition.TABLE_NAME)
public class FilterCondition implements Identifier<Integer>, RawId<Integer>, Serializable {

    public static final String TABLE_NAME = "filter_conditions_table";
    public static final String CONTENT_URI_PATH = "filters";
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content." + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content." + TABLE_NAME;
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.fly.app.mail.content" + "/account");
    public static final String COL_NAME_FILTER = "filter_id";

    public static final String FILTER_INDEX = "filter_condition_index";
    private static final long serialVersionUID = -8106188785961042686L;

    private static final String COL_NAME_NAME = "name";
    private static final String COL_NAME_VALUE = "value";
    private static final String VALUE_FROM = "from";
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int _id;
    @DatabaseField(columnName = COL_NAME_NAME)
    private String mName;
    @DatabaseField(columnName = COL_NAME_VALUE)
    private String mValue;
    /**
     * Filter's eager condition collection is populated from rows whose foreign column points at
     * that filter.
     */
    @DatabaseField(columnName = COL_NAME_FILTER, foreign = true, indexName = FILTER_INDEX)
    private Filter mFilter;

    public FilterCondition() {
    }

    public FilterCondition(String name, String value, Filter filter) {
        mName = name;
        mValue = value;
        mFilter = filter;
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    /**
     * getId and getGeneratedId return the same generated row id, and both setters write to it.
     */
    @Override
    public Integer getId() {
        return _id;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        _id = generatedId;
    }

    @Override
    public void setId(final Integer id) {
        _id = id;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Compares the name with "from", so a null name throws NullPointerException.
     */
    public boolean isFrom() {
        return getName().equals(VALUE_FROM);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterCondition condition = (FilterCondition) o;
        // Fails when exactly one of the two conditions has a parent filter.
        if ((mFilter == null && condition.mFilter != null)
                || (mFilter != null && condition.mFilter == null)) {
            return false;
        }
        // Parent ids are compared only when this side's parent id is non-null; when it is null,
        // the parents pass whatever the other side's id is. Comparing ids instead of calling
        // Filter.equals avoids endless recursion, since Filter.equals compares these conditions
        // again.
        if (mFilter != null && null != mFilter.getId() ? !mFilter.getId().
                equals(condition.mFilter.getId()) : false) {
            return false;
        }
        if (mName != null ? !mName.equals(condition.mName) : condition.mName != null) {
            return false;
        }
        return mValue != null ? mValue.equals(condition.mValue) : condition.mValue == null;

    }

    @Override
    public int hashCode() {
        // Starts from the parent id hash, or 0 when the parent or its id is null, then folds in
        // name and value with the multiplier 31. For example, a condition with no parent, name
        // "from" and value "x" hashes to 31 * "from".hashCode() + "x".hashCode().
        int result = mFilter != null && null != mFilter.getId() ? mFilter.getId().hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }

}

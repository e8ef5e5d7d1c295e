/*
 * Records a past mailbox search as a database row: the text searched, which kind of field it
 * targeted, and when it was made. The MailboxSearch constructor picks the first non-empty
 * criterion among to, from and subject, falling back to the free text. It then stamps the current
 * time. Equality ignores the generated id, so a new record matches a stored one with the same
 * text, type and date.
 */
package ru.pelraro.data.entities;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment.SearchType;

@DatabaseTable(tableName = RecentMailboxSearch.TABLE_NAME)
public class RecentMailboxSearch implements Serializable, Identifier<Long>  {
    
    private static final long serialVersionUID = 3861686185805185789L;
    
    public static final String TABLE_NAME = "recent_search";

    public static final String COLUMN_NAME_SEARCH_TEXT = "search_text";
    public static final String COLUMN_NAME_SEARCH_TYPE = "search_type";
    public static final String COLUMN_NAME_SEARCH_DATE = "search_date";
    
    public static final long MAX_RECENT_SEARCHES_COUNT = 10;
    
    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;

    @DatabaseField(columnName = COLUMN_NAME_SEARCH_TEXT)
    private String mSearchText;

    /**
     * Stored as the enum constant's name. Renaming a SearchType constant means existing rows no
     * longer match it.
     */
    @DatabaseField(columnName = COLUMN_NAME_SEARCH_TYPE, dataType = DataType.ENUM_STRING)
    private SearchType mSearchType;

    @DatabaseField(columnName = COLUMN_NAME_SEARCH_DATE)
    private long mSearchDate;
    
    public RecentMailboxSearch() {
        
    }

    /**
     * Checks are ordered: to, then from, then subject, then free text. A search with empty to and
     * from fields "news" becomes type FROM with text "news", even if a subject was also set. The
     * TEXT branch is taken even when the free text is empty.
     */
    public RecentMailboxSearch(MailboxSearch mailboxSearch) {
        if (!TextUtils.isEmpty(mailboxSearch.getTo())) {
            setSearchType(SearchType.TO);
            setSearchText(mailboxSearch.getTo());
        } else if (!TextUtils.isEmpty(mailboxSearch.getFrom())) {
            setSearchType(SearchType.FROM);
            setSearchText(mailboxSearch.getFrom());
        } else if (!TextUtils.isEmpty(mailboxSearch.getSubject())) {
            setSearchType(SearchType.SUBJECT);
            setSearchText(mailboxSearch.getSubject());
        } else {
            setSearchText(mailboxSearch.getSearchText());
            setSearchType(SearchType.TEXT);
        }

        // Wall-clock milliseconds at construction. Two records built in different milliseconds are
        // unequal even with the same text and type.
        setSearchDate(System.currentTimeMillis());
    }

    /**
     * Compares text, type and date only. The id is left out, so unsaved and loaded records with
     * matching content are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final RecentMailboxSearch that = (RecentMailboxSearch) o;

        if (mSearchDate != that.mSearchDate) return false;
        if (!Objects.equals(mSearchText, that.mSearchText)) return false;
        return mSearchType == that.mSearchType;
    }

    @Override
    public int hashCode() {
        int result = mSearchText != null ? mSearchText.hashCode() : 0;
        result = 31 * result + (mSearchType != null ? mSearchType.hashCode() : 0);
        result = 31 * result + (int) (mSearchDate ^ (mSearchDate >>> 32));
        return result;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void setId(Long id) {
        mId = id;
    }

    public long getSearchDate() {
        return mSearchDate;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public SearchType getSearchType() {
        return mSearchType;
    }

    public void setSearchDate(long searchDate) {
        mSearchDate = searchDate;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    public void setSearchType(SearchType searchType) {
        mSearchType = searchType;
    }

    /**
     * Returns only the search text, with no type or date.
     */
    @NonNull
    @Override
    public String toString() {
        return mSearchText;
    }
}

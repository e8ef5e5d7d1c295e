/*
 * Describes one mailbox search as a fixed set of criteria plus mutable paging state, and carries
 * it in three forms: HTTP GET parameters built by HttpMethod.parseGetParams from the
 * @Param-annotated fields, Android parcels, and Java serialization next to an ORMLite id column.
 * Instances come from the nested Builder or the static createSearchFor helpers, which lower-case
 * text criteria and turn Date values into day, month and year SearchBeginDate and SearchEndDate
 * objects. Consumers walk the set criteria with acceptVisitor, which makes one Visitor call per
 * present criterion and then onVisitComplete. QueryParamsConverter and the DateCalculator types
 * translate flag strings and date bounds between a legacy form and a tornado form.
 */
package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.ServerParamsFactory;
import ru.pelraro.util.log.LogBuilder;

/**
 * Ordering and storage identity is the int _id, while equals and hashCode compare only the search
 * criteria, so two searches with different ids can be equal yet sort apart.
 */
public class MailboxSearch implements Serializable, ServerParamsFactory, Parcelable, Identifier<Integer>, Comparable<MailboxSearch> {

    public static final String QUERY_PARAM_SEARCH_TEXT = "q_query";
    public static final String QUERY_PARAM_FLAG = "q_flag";
    public static final String QUERY_PARAM_READ = "q_read";
    public static final String QUERY_PARAM_WITH_ATTACHMENTS = "q_attach";
    public static final String QUERY_PARAM_FROM = "q_from";
    public static final String QUERY_PARAM_TO = "q_to";
    public static final String QUERY_PARAM_SUBJECT = "q_subj";
    public static final String QUERY_PARAM_FOLDER = "q_folder";

    /**
     * Flag and read filters share the strings "2" and "1", and their meaning depends on the key
     * they go under. The attachments filter has only a positive value, so false has no string of
     * its own.
     */
    public static final String QUERY_PARAM_VALUE_ONLY_FLAGGED = "2";
    public static final String QUERY_PARAM_VALUE_ONLY_UN_FLAGGED = "1";
    public static final String QUERY_PARAM_VALUE_ONLY_UNREAD = "2";
    public static final String QUERY_PARAM_VALUE_ONLY_READ = "1";
    public static final String QUERY_PARAM_VALUE_ONLY_WITH_ATTACHMENTS = "1";

    /**
     * Builder default for the search text; acceptVisitor treats it like an empty text and reports
     * no text criterion for it.
     */
    public static final String SEARCH_TEXT_ALL = "*";

    private static final long serialVersionUID = 4364143286930474003L;
    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<MailboxSearch> CREATOR = new Creator<MailboxSearch>() {
        @Override
        public MailboxSearch createFromParcel(Parcel source) {
            return new MailboxSearch(source);
        }

        @Override
        public MailboxSearch[] newArray(int size) {
            return new MailboxSearch[size];
        }
    };
    /**
     * Generated by ORMLite when the row is stored; compareTo uses only this field, and equals and
     * hashCode ignore it.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int _id;
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_SEARCH_TEXT)
    private final String mSearchText;
    /**
     * Tri-state filter: null means no flag filter, true only flagged mail, false only unflagged;
     * getFlagQueryValue maps these to null, "2" and "1".
     */
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_FLAG, getterName = "getFlagQueryValue", useGetter = true)
    private final Boolean mFlagged;
    /**
     * Tri-state like mFlagged: getUnreadQueryValue maps true to "2", false to "1" and null to
     * null.
     */
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_READ, getterName = "getUnreadQueryValue", useGetter = true)
    private final Boolean mUnread;
    /**
     * getWithAttachmentsQueryValue yields "1" only for true; false and null both yield null.
     */
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_WITH_ATTACHMENTS, getterName = "getWithAttachmentsQueryValue", useGetter = true)
    private final Boolean mWithAttachments;
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_FROM)
    private final String mFrom;
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_TO)
    private final String mTo;
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_SUBJECT)
    private final String mSubject;
    /**
     * Goes through getFolderQueryValue, so virtual folders use their own query value while real
     * folders send their numeric id as text.
     */
    @Param(method = HttpMethod.GET, name = MailboxSearch.QUERY_PARAM_FOLDER, getterName = "getFolderQueryValue", useGetter = true)
    private final MailBoxFolder mMailBoxFolder;
    @Param(method = HttpMethod.GET, type = Param.Type.COMPLEX_OBJECT)
    private final SearchBeginDate mBeginDate;
    @Param(method = HttpMethod.GET, type = Param.Type.COMPLEX_OBJECT)
    private final SearchEndDate mEndDate;
    private final Boolean mWithThread;
    private final Boolean mIsNewSearchEnabled;
    /**
     * The two category fields are not final and are not written to the parcel, so a search rebuilt
     * from a parcel has both null.
     */
    private MailItemTransactionCategory mTransactionCategory;
    private MailItemTransactionCategory mSearchCategory;
    /**
     * Paging state outside equality: the count of items loaded so far and the total the server
     * reported.
     */
    private int mLoadedItemsCount = 0;
    private int mServerItemsCount = 0;
    /**
     * Set only by setServerItemsCount; the copy constructor and the parcel do not carry it, so
     * copies and unparcelled searches start with isInitialized false even though their counts are
     * kept.
     */
    private boolean mIsInitialized = false;

    /**
     * Each builder getBeginDate and getEndDate call builds a new date object from the builder's
     * Date; _id stays 0 until ORMLite or setId assigns it.
     */
    private MailboxSearch(Builder builder) {
        this.mSearchText = builder.mSearchText;
        this.mFlagged = builder.mFlagged;
        this.mUnread = builder.mUnread;
        this.mWithAttachments = builder.mWithAttachments;
        this.mFrom = builder.mFrom;
        this.mTo = builder.mTo;
        this.mSubject = builder.mSubject;
        this.mMailBoxFolder = builder.mFolderId;
        this.mBeginDate = builder.getBeginDate();
        this.mEndDate = builder.getEndDate();
        this.mTransactionCategory = builder.mTransactionCategory;
        this.mSearchCategory = builder.mSearchCategory;
        this.mWithThread = builder.mWithThread;
        this.mIsNewSearchEnabled = builder.mIsNewSearchEnabled;
    }

    /**
     * Copies every field except _id and mIsInitialized; the date and folder references are shared
     * rather than cloned. copy() uses this and then restores the id.
     */
    public MailboxSearch(MailboxSearch search) {
        this.mSearchText = search.mSearchText;
        this.mFlagged = search.mFlagged;
        this.mUnread = search.mUnread;
        this.mWithAttachments = search.mWithAttachments;
        this.mFrom = search.mFrom;
        this.mTo = search.mTo;
        this.mSubject = search.mSubject;
        this.mBeginDate = search.mBeginDate;
        this.mEndDate = search.mEndDate;
        this.mMailBoxFolder = search.mMailBoxFolder;
        this.mTransactionCategory = search.mTransactionCategory;
        this.mSearchCategory = search.mSearchCategory;
        this.mLoadedItemsCount = search.mLoadedItemsCount;
        this.mServerItemsCount = search.mServerItemsCount;
        this.mWithThread = search.mWithThread;
        this.mIsNewSearchEnabled = search.mIsNewSearchEnabled;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; moving one read or write
     * without the other shifts every later value and breaks the casts.
     */
    MailboxSearch(Parcel in) {
        this._id = in.readInt();
        this.mSearchText = in.readString();
        this.mFlagged = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mUnread = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mWithAttachments = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mFrom = in.readString();
        this.mTo = in.readString();
        this.mSubject = in.readString();
        this.mMailBoxFolder = in.readParcelable(MailBoxFolder.class.getClassLoader());
        this.mLoadedItemsCount = in.readInt();
        this.mServerItemsCount = in.readInt();
        this.mBeginDate = in.readParcelable(SearchBeginDate.class.getClassLoader());
        this.mEndDate = in.readParcelable(SearchEndDate.class.getClassLoader());
        this.mWithThread = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mIsNewSearchEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Each helper starts from Builder defaults, so the other criteria stay null, threading stays
     * on, and the given text is lower-cased.
     */
    public static MailboxSearch createSearchForText(String searchText) {
        return new Builder().setSearchText(searchText).build();
    }

    public static MailboxSearch createSearchForSubject(String subject) {
        return new Builder().setSubject(subject).build();
    }

    public static MailboxSearch createSearchForFrom(String from) {
        return new Builder().setFrom(from).build();
    }

    public static MailboxSearch createSearchForTo(String to) {
        return new Builder().setTo(to).build();
    }

    /**
     * Sets a lower-cased sender together with the attachments filter set to true.
     */
    public static MailboxSearch createSearchForFromWithAttachments(String from) {
        return new Builder().setFrom(from).setWithAttachments().build();
    }

    /**
     * Keeps the looked-up folder in the search and turns threading off for shared folders. The id
     * must belong to the flagged, with-attachments or unread kind, checked in that order; any
     * other id throws IllegalArgumentException after the lookup. acceptVisitor later skips the
     * virtual folder and reports the matching flag instead.
     */
    public static MailboxSearch createSearchForVirtualFolder(long folderId) {
        MailBoxFolder folder = VirtualFoldersContainer.getVirtualFolder(folderId);
        Builder builder = new Builder().setFolder(folder);
        if (folder != null && folder.isShared()) {
            builder.setWithoutThread();
        }
        if (VirtualFoldersContainer.isFlaggedFolder(folderId)) {
            return builder.setFlagged(true).build();
        } else if (VirtualFoldersContainer.isWithAttachmentsFolder(folderId)) {
            return builder.setWithAttachments().build();
        } else if (VirtualFoldersContainer.isUnreadFolder(folderId)) {
            return builder.setUnread(true).build();
        }
        throw new IllegalArgumentException("this method only for virtual folder(" +
                "VirtualFoldersContainer.TYPE.FLAGGED, " +
                "VirtualFoldersContainer.TYPE.UNREAD" + ")");
    }

    /**
     * Calendar.getTime returns a new Date for the same instant, so the builder holds its own
     * object and later changes to the caller's Date do not reach the search.
     */
    public static Date copyDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTime();
    }

    /**
     * Calls visitor methods in a fixed order: text, from, to, subject, flagged, unread,
     * attachments, folder, dates, transaction category, search category, and finally
     * onVisitComplete, which runs every time. Criteria that are null, empty or false are skipped,
     * as are the "*" text and any virtual folder. Returns the same visitor so a caller can read
     * its result in one expression.
     */
    public <T extends Visitor> T acceptVisitor(T visitor) {
        if (!SEARCH_TEXT_ALL.equals(mSearchText) && !TextUtils.isEmpty(mSearchText)) {
            visitor.onSearchText(mSearchText);
        }
        if (!TextUtils.isEmpty(mFrom)) {
            visitor.onSearchFrom(mFrom);
        }
        if (!TextUtils.isEmpty(mTo)) {
            visitor.onSearchTo(mTo);
        }
        if (!TextUtils.isEmpty(mSubject)) {
            visitor.onSearchSubject(mSubject);
        }
        if (mFlagged != null && mFlagged) {
            visitor.onSearchFlagged();
        }
        if (mUnread != null && mUnread) {
            visitor.onSearchUnread();
        }
        if (mWithAttachments != null && mWithAttachments) {
            visitor.onSearchWithAttachments();
        }
        // Virtual folders are left out here because the flag they stand for is already reported
        // through the flag callbacks above.
        if (mMailBoxFolder != null && !VirtualFoldersContainer.isVirtualFolder(mMailBoxFolder)) {
            visitor.onSearchFolder(mMailBoxFolder);
        }
        // A single bound is never reported; both begin and end must be set.
        if (mBeginDate != null && mEndDate != null) {
            visitor.onSearchBetweenDates(mBeginDate, mEndDate);
        }
        if (mTransactionCategory != null) {
            visitor.onSearchTransactionCategory(mTransactionCategory);
        }
        if (mSearchCategory != null) {
            visitor.onSearchCategory(mSearchCategory);
        }
        visitor.onVisitComplete();
        return visitor;
    }

    /**
     * Unlike the copy constructor this keeps the database id, so the copy sorts with the original
     * and also compares equal to it.
     */
    public MailboxSearch copy() {
        MailboxSearch search = new MailboxSearch(this);
        search._id = this._id;
        return search;
    }

    /**
     * Compares criteria only: not _id, counts, threading or the new-search setting. Folders match
     * when their ids are equal, so two different folder objects with the same id count as the same
     * folder.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MailboxSearch that = (MailboxSearch) o;

        if (!Objects.equals(mSearchText, that.mSearchText)) return false;
        if (!Objects.equals(mFlagged, that.mFlagged)) return false;
        if (!Objects.equals(mUnread, that.mUnread)) return false;
        if (!Objects.equals(mWithAttachments, that.mWithAttachments)) return false;
        if (!Objects.equals(mFrom, that.mFrom)) return false;
        if (!Objects.equals(mTo, that.mTo)) return false;
        if (!Objects.equals(mBeginDate, that.mBeginDate)) return false;
        if (!Objects.equals(mEndDate, that.mEndDate)) return false;
        if (mMailBoxFolder == null) {
            if (that.mMailBoxFolder != null) {
                return false;
            }
        } else {
            if (that.mMailBoxFolder == null) {
                return false;
            }
            // getId() of a non-null folder is dereferenced with equals, so a folder in a search
            // needs a non-null id.
            if (!mMailBoxFolder.getId().equals(that.mMailBoxFolder.getId())) {
                return false;
            }
        }
        if (!Objects.equals(mTransactionCategory, that.mTransactionCategory))
            return false;
        if (!Objects.equals(mSearchCategory, that.mSearchCategory))
            return false;
        return Objects.equals(mSubject, that.mSubject);
    }

    @Override
    public List<NameValuePair> createParams() {
        return HttpMethod.parseGetParams(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchBeginDate getBeginDate() {
        return mBeginDate;
    }

    /**
     * Null when no search category is set or it has no transaction info; otherwise the info's key.
     */
    @Nullable
    public String getCategoryQueryValue() {
        if (mSearchCategory == null) {
            return null;
        }
        MailItemTransactionCategory.TransactionInfo transactionInfo = mSearchCategory.getTransactionInfo();
        return transactionInfo != null ? transactionInfo.getKey() : null;
    }

    public SearchEndDate getEndDate() {
        return mEndDate;
    }

    /**
     * Example: null gives null, true gives "2", false gives "1".
     */
    @Nullable
    public String getFlagQueryValue() {
        return mFlagged == null ? null : mFlagged ? QUERY_PARAM_VALUE_ONLY_FLAGGED : QUERY_PARAM_VALUE_ONLY_UN_FLAGGED;
    }

    public Boolean getFlagged() {
        return mFlagged;
    }

    @Nullable
    public String getFolderQueryValue() {
        // virtual folders are sent by their own query value instead of the plain id
        if (VirtualFoldersContainer.isVirtualFolder(mMailBoxFolder)) {
            return VirtualFoldersContainer.getVirtualFolderQueryValue(mMailBoxFolder.getId());
        }
        // A null folder gives null; a real folder sends its id as decimal text, so id 42 gives
        // "42".
        return mMailBoxFolder == null ? null : String.valueOf(mMailBoxFolder.getId());
    }

    public String getFrom() {
        return mFrom;
    }

    /**
     * Null counts as false, so the result is false unless the builder set TRUE.
     */
    public Boolean getIsNewSearchEnabled() {
        return mIsNewSearchEnabled != null && mIsNewSearchEnabled;
    }

    public int getLoadedItemsCount() {
        return mLoadedItemsCount;
    }

    public MailBoxFolder getMailBoxFolder() {
        return mMailBoxFolder;
    }

    public MailItemTransactionCategory getSearchCategory() {
        return mSearchCategory;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public int getServerItemsCount() {
        return mServerItemsCount;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getTo() {
        return mTo;
    }

    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    @Nullable
    public String getTransactionCategoryQueryValue() {
        // The category's toString is sent as is; null gives no value.
        return mTransactionCategory == null ? null : mTransactionCategory.toString();
    }

    public Boolean getUnread() {
        return mUnread;
    }

    @Nullable
    public String getUnreadQueryValue() {
        return mUnread == null ? null : mUnread ? QUERY_PARAM_VALUE_ONLY_UNREAD : QUERY_PARAM_VALUE_ONLY_READ;
    }

    public Boolean getWithAttachments() {
        return mWithAttachments;
    }

    @Nullable
    public String getWithAttachmentsQueryValue() {
        // Both false and null give null, so no "without attachments" value is ever produced.
        return mWithAttachments == null || !mWithAttachments ? null : QUERY_PARAM_VALUE_ONLY_WITH_ATTACHMENTS;
    }

    /**
     * Null counts as true, so a search is threaded unless setWithoutThread was called; the result
     * is never null.
     */
    @Nullable
    public Boolean getWithThread() {
        return mWithThread == null || mWithThread;
    }

    /**
     * Uses the same fields as equals, with the folder's id in place of the folder, so equal
     * searches hash equally; each step multiplies by 31 and adds the next field's hash, or 0 for
     * null.
     */
    @SuppressWarnings("PointlessBitwiseExpression")
    @Override
    public int hashCode() {
        int result = mSearchText != null ? mSearchText.hashCode() : 0;
        result = 31 * result + (mFlagged != null ? mFlagged.hashCode() : 0);
        result = 31 * result + (mUnread != null ? mUnread.hashCode() : 0);
        result = 31 * result + (mWithAttachments != null ? mWithAttachments.hashCode() : 0);
        result = 31 * result + (mFrom != null ? mFrom.hashCode() : 0);
        result = 31 * result + (mTo != null ? mTo.hashCode() : 0);
        result = 31 * result + (mSubject != null ? mSubject.hashCode() : 0);
        result = 31 * result + (mBeginDate != null ? mBeginDate.hashCode() : 0);
        result = 31 * result + (mEndDate != null ? mEndDate.hashCode() : 0);
        result = 31 * result + (mMailBoxFolder != null ? mMailBoxFolder.getId().hashCode() : 0);
        result = 31 * result + (mTransactionCategory != null ? mTransactionCategory.hashCode() : 0);
        result = 31 * result + (mSearchCategory != null ? mSearchCategory.hashCode() : 0);
        return result;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public void setLoadedItemsCount(int loadedItemsCount) {
        this.mLoadedItemsCount = loadedItemsCount;
    }

    /**
     * Also marks the search initialized; isInitialized stays false until the first call, and any
     * call, even with 0, sets it.
     */
    public void setServerItemsCount(int serverItemsCount) {
        this.mServerItemsCount = serverItemsCount;
        mIsInitialized = true;
    }

    @Override
    @NonNull
    public String toString() {
        // The subject and folder entries are written as fixed literal texts, so neither the
        // subject nor the folder name appears in this output; dates and categories go through
        // String.valueOf and print "null" when unset.
        return new LogBuilder()
                .addObject("MailboxSearch")
                .addString("searchText", mSearchText)
                .addBool("flagged", mFlagged)
                .addBool("unread", mUnread)
                .addBool("withAttachments", mWithAttachments)
                .addString("from", mFrom)
                .addString("to", mTo)
                .addString("subject", "__SUBJECT_PLACEHOLDER__")
                .addString("beginDate", String.valueOf(mBeginDate))
                .addString("endDate", String.valueOf(mEndDate))
                .addString("transactionCategory", String.valueOf(mTransactionCategory))
                .addString("searchCategory", String.valueOf(mSearchCategory))
                .addString("mailBoxFolder", mMailBoxFolder == null ? "null" : "__FOLDER_NAME_PLACEHOLDER__")
                .endObject()
                .build();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor; the folder is written with flags 0 while
        // the dates get the caller's flags.
        dest.writeInt(this._id);
        dest.writeString(this.mSearchText);
        dest.writeValue(this.mFlagged);
        dest.writeValue(this.mUnread);
        dest.writeValue(this.mWithAttachments);
        dest.writeString(this.mFrom);
        dest.writeString(this.mTo);
        dest.writeString(this.mSubject);
        dest.writeParcelable(this.mMailBoxFolder, 0);
        dest.writeInt(this.mLoadedItemsCount);
        dest.writeInt(this.mServerItemsCount);
        dest.writeParcelable(this.mBeginDate, flags);
        dest.writeParcelable(this.mEndDate, flags);
        dest.writeValue(this.mWithThread);
        dest.writeValue(this.mIsNewSearchEnabled);

    }

    @Override
    public int compareTo(@NonNull MailboxSearch otherSearch) {
        // Orders ascending by database id; a negative result means this search's id is smaller.
        return this.getId() - otherSearch.getId();
    }

    @Override
    public Integer getId() {
        return _id;
    }

    @Override
    public void setId(Integer id) {
        this._id = id;
    }

    /**
     * Maps boolean filters between the legacy strings and tornado booleans; each constant holds
     * the legacy string for the positive and the negative case and the boolean each case means in
     * the tornado form.
     */
    public enum QueryParamsConverter {
        READ_UNREAD(QUERY_PARAM_VALUE_ONLY_UNREAD, QUERY_PARAM_VALUE_ONLY_READ, true, false),
        FLAG_UNFLAG(QUERY_PARAM_VALUE_ONLY_FLAGGED, QUERY_PARAM_VALUE_ONLY_UN_FLAGGED, true, false),
        /**
         * Has no legacy negative, so converting false yields null.
         */
        WITH_ATTACH_WITHOUT_ATTACH(QUERY_PARAM_VALUE_ONLY_WITH_ATTACHMENTS, null, true, false);

        private final String mLegacyPositive;
        private final String mLegacyNegative;
        private final boolean mNewApiPositive;
        private final boolean mNewApiNegative;

        QueryParamsConverter(String legacyPositive, String legacyNegative, boolean newApiPositive, boolean newApiNegative) {
            mLegacyPositive = legacyPositive;
            mLegacyNegative = legacyNegative;
            mNewApiPositive = newApiPositive;
            mNewApiNegative = newApiNegative;
        }

        public String getLegacyNegative() {
            return mLegacyNegative;
        }

        public String getLegacyPositive() {
            return mLegacyPositive;
        }

        public boolean isNewApiNegative() {
            return mNewApiNegative;
        }

        public boolean isNewApiPositive() {
            return mNewApiPositive;
        }

        /**
         * Chooses the positive string when the value equals the positive boolean, else the
         * negative one: READ_UNREAD gives "2" for true and "1" for false, and
         * WITH_ATTACH_WITHOUT_ATTACH gives null for false.
         */
        public String toLegacyFormat(boolean value) {
            if (value == isNewApiPositive()) {
                return getLegacyPositive();
            } else {
                return getLegacyNegative();
            }
        }

        /**
         * Any string other than the positive one, null included, maps to the negative boolean:
         * FLAG_UNFLAG turns "2" into true and "1" or null into false.
         */
        public boolean toTornadoFormat(String legacy) {
            if (TextUtils.equals(legacy, getLegacyPositive())) {
                return isNewApiPositive();
            } else {
                return isNewApiNegative();
            }
        }

    }

    /**
     * Turns search bounds into numbers for each form: legacy results are epoch milliseconds,
     * tornado results are epoch seconds.
     */
    public interface DateCalculatorFactory {

        long toLegacyFormat(SearchBeginDate beginDate);

        long toTornadoFormat(SearchBeginDate beginDate);

        long toLegacyFormat(SearchEndDate endDate);

        long toTornadoFormat(SearchEndDate endDate);

        /**
         * Legacy moves both bounds back one day; tornado keeps the begin day as is and moves the
         * end bound forward one day.
         */
        class Default implements DateCalculatorFactory {
            private final DateCalculator mLegacy = new DateCalculator.Legacy();
            private final DateCalculator mTornado = new DateCalculator.Tornado();

            @Override
            public long toLegacyFormat(SearchBeginDate beginDate) {
                // Local midnight of the begin day, less 86 400 000 ms, returned in milliseconds.
                return toLegacyFormatDate(beginDate.getDate()).getTime();
            }

            @Override
            public long toTornadoFormat(SearchBeginDate beginDate) {
                // Local midnight of the begin day in whole seconds; the integer division drops the
                // millisecond part, which is zero for these dates.
                return beginDate.getDate().getTime() / TimeUnit.SECONDS.toMillis(1);
            }

            @Override
            public long toLegacyFormat(SearchEndDate endDate) {
                return toLegacyFormatDate(endDate.getDate()).getTime();
            }

            @Override
            public long toTornadoFormat(SearchEndDate endDate) {
                // End day's midnight plus one day, in seconds, so the bound reaches the end of the
                // whole end day: midnight at T ms gives (T + 86 400 000) / 1000.
                return toTornadoFormatDate(endDate.getDate()).getTime() / TimeUnit.SECONDS.toMillis(1);
            }

            private DateCalculator getCalculatorForLegacy() {
                return mLegacy;
            }

            private DateCalculator getCalculatorForTornado() {
                return mTornado;
            }

            private Date toLegacyFormatDate(Date date) {
                return getCalculatorForLegacy().recalculate(date);
            }

            private Date toTornadoFormatDate(Date date) {
                return getCalculatorForTornado().recalculate(date);
            }
        }
    }

    /**
     * Each implementation returns a new Date and leaves its argument unchanged.
     */
    public interface DateCalculator {

        Date recalculate(Date date);

        class Legacy implements DateCalculator {
            private static Date calcYesterday(Date date) {
                // Moves the instant back a fixed 86 400 000 ms rather than one calendar day.
                return new Date(date.getTime() - TimeUnit.DAYS.toMillis(1));
            }

            @Override
            public Date recalculate(Date date) {
                return calcYesterday(date);
            }
        }

        class Tornado implements DateCalculator {
            @NonNull
            private static Date calcTomorrow(Date date) {
                // Moves the instant forward a fixed 86 400 000 ms rather than one calendar day.
                return new Date(date.getTime() + TimeUnit.DAYS.toMillis(1));
            }

            @Override
            public Date recalculate(Date date) {
                return calcTomorrow(date);
            }
        }
    }

    /**
     * Receives one call per criterion acceptVisitor finds set, in its fixed order, then
     * onVisitComplete; the flag callbacks take no argument because only true values trigger them.
     */
    public interface Visitor {

        void onSearchText(String searchText);

        void onSearchFrom(String from);

        void onSearchTo(String to);

        void onSearchSubject(String subject);

        void onSearchFlagged();

        void onSearchUnread();

        void onSearchWithAttachments();

        void onSearchFolder(MailBoxFolder mailBoxFolder);

        /**
         * Called only when both bounds are present.
         */
        void onSearchBetweenDates(SearchBeginDate beginDate, SearchEndDate endDate);

        void onSearchTransactionCategory(MailItemTransactionCategory transactionCategory);

        void onSearchCategory(MailItemTransactionCategory searchCategory);

        void onVisitComplete();
    }

    /**
     * Mutable defaults: text "*", all flags and texts null, threading on, new search off. Setters
     * return the builder for chaining, and each build call creates a new independent search.
     */
    public static class Builder {
        private String mSearchText = SEARCH_TEXT_ALL;
        private Boolean mFlagged = null;
        private Boolean mUnread = null;
        private Boolean mWithAttachments = null;
        private String mFrom = null;
        private String mTo = null;
        private String mSubject = null;
        private MailBoxFolder mFolderId;
        private Date mBeginDate;
        private Date mEndDate;
        private MailItemTransactionCategory mTransactionCategory;
        private MailItemTransactionCategory mSearchCategory;
        private Boolean mWithThread = Boolean.TRUE;
        private Boolean mIsNewSearchEnabled = Boolean.FALSE;

        public Builder() {
        }

        @Nullable
        public SearchBeginDate getBeginDate() {
            if (mBeginDate == null) {
                return null;
            }
            // Uses the old Date getters: getDate is the day of month, getMonth counts from 0 so
            // one is added, and getYear counts from 1900 so 1900 is added back; a January date
            // gives month 1.
            int day = mBeginDate.getDate();
            int month = mBeginDate.getMonth() + 1;
            int year = mBeginDate.getYear() + 1900;
            return new SearchBeginDate(day, month, year);
        }

        @Nullable
        public SearchEndDate getEndDate() {
            if (mEndDate == null) {
                return null;
            }
            int day = mEndDate.getDate();
            int month = mEndDate.getMonth() + 1;
            int year = mEndDate.getYear() + 1900;
            return new SearchEndDate(day, month, year);
        }

        /**
         * Lower-cases with the default locale; null passes through unchanged.
         */
        private String toLowerCase(String str) {
            return str == null ? null : str.toLowerCase();
        }

        public MailboxSearch build() {
            return new MailboxSearch(this);
        }

        public Builder setBeginDate(Date beginDate) {
            // Null clears the bound; otherwise a copy is stored so the caller's Date can change
            // safely afterwards.
            this.mBeginDate = beginDate == null ? null : copyDate(beginDate);
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.mEndDate = endDate == null ? null : copyDate(endDate);
            return this;
        }

        /**
         * True filters flagged mail and false unflagged mail; no setter returns the field to null.
         */
        public Builder setFlagged(boolean flagged) {
            this.mFlagged = flagged;
            return this;
        }

        public Builder setFolder(MailBoxFolder folderId) {
            this.mFolderId = folderId;
            return this;
        }

        public Builder setFrom(String from) {
            this.mFrom = toLowerCase(from);
            return this;
        }

        public Builder setIsNewSearchEnabled(Boolean isNewSearchEnabled) {
            this.mIsNewSearchEnabled = isNewSearchEnabled;
            return this;
        }

        public Builder setSearchCategory(MailItemTransactionCategory searchCategory) {
            this.mSearchCategory = searchCategory;
            return this;
        }

        public Builder setSearchText(String searchText) {
            this.mSearchText = toLowerCase(searchText);
            return this;
        }

        public Builder setSubject(String subject) {
            this.mSubject = toLowerCase(subject);
            return this;
        }

        public Builder setTo(String to) {
            this.mTo = toLowerCase(to);
            return this;
        }

        public Builder setTransactionCategory(MailItemTransactionCategory transactionCategory) {
            this.mTransactionCategory = transactionCategory;
            return this;
        }

        public Builder setUnread(boolean unread) {
            this.mUnread = unread;
            return this;
        }

        /**
         * Only ever sets true, so a search for mail without attachments cannot be built here.
         */
        public Builder setWithAttachments() {
            this.mWithAttachments = true;
            return this;
        }

        /**
         * Threading is on by default; this turns it off and has no counterpart to turn it back on.
         */
        public Builder setWithoutThread() {
            this.mWithThread = Boolean.FALSE;
            return this;
        }
    }

    /**
     * One calendar day with a 1-based month, sent as ddb, dmb and dyb; equality and hashing use
     * only these three numbers.
     */
    public static class SearchBeginDate implements ServerParamsFactory, Serializable, Parcelable {
        public static final String QUERY_PARAM_BEGIN_DAY = "ddb";
        public static final String QUERY_PARAM_BEGIN_MONTH = "dmb";
        public static final String QUERY_PARAM_BEGIN_YEAR = "dyb";
        private static final long serialVersionUID = 6530982294863723199L;
        public static final Creator<SearchBeginDate> CREATOR = new Creator<SearchBeginDate>() {
            @Override
            public SearchBeginDate createFromParcel(Parcel source) {
                return new SearchBeginDate(source);
            }

            @Override
            public SearchBeginDate[] newArray(int size) {
                return new SearchBeginDate[size];
            }
        };
        @Param(method = HttpMethod.GET, name = QUERY_PARAM_BEGIN_DAY)
        private final int mDay;
        @Param(method = HttpMethod.GET, name = QUERY_PARAM_BEGIN_MONTH)
        private final int mMonth;
        @Param(method = HttpMethod.GET, name = QUERY_PARAM_BEGIN_YEAR)
        private final int mYear;
        /**
         * Values are stored unchecked; inside this file only the Builder calls it.
         */
        private SearchBeginDate(int day, int month, int year) {
            this.mDay = day;
            this.mMonth = month;
            this.mYear = year;
        }

        /**
         * Reads day, month and year in the order writeToParcel writes them.
         */
        public SearchBeginDate(Parcel in) {
            this.mDay = in.readInt();
            this.mMonth = in.readInt();
            this.mYear = in.readInt();
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SearchBeginDate that = (SearchBeginDate) o;

            if (mDay != that.mDay) return false;
            if (mMonth != that.mMonth) return false;
            return mYear == that.mYear;
        }

        @Override
        public List<NameValuePair> createParams() {
            return HttpMethod.parseGetParams(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Date getDate() {
            // Turns the stored numbers back for the old Date constructor: month 1 becomes index 0
            // and the year is offset by 1900, giving local midnight of that day. Out-of-range
            // values roll over, so day 32 of month 1 becomes day 1 of month 2.
            return new Date(mYear - 1900, mMonth - 1, mDay);
        }

        @Override
        public int hashCode() {
            // Combines day, month and year with the factor 31, matching the fields equals
            // compares.
            int result = mDay;
            result = 31 * result + mMonth;
            result = 31 * result + mYear;
            return result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mDay);
            dest.writeInt(this.mMonth);
            dest.writeInt(this.mYear);
        }
    }

    /**
     * Same layout and rules as SearchBeginDate, but sent under the dde, dme and dye keys.
     */
    public static class SearchEndDate implements ServerParamsFactory, Serializable, Parcelable {
        public static final String QUERY_PARAM_BEGIN_DAY = "dde";
        public static final String QUERY_PARAM_BEGIN_MONTH = "dme";
        public static final String QUERY_PARAM_BEGIN_YEAR = "dye";
        private static final long serialVersionUID = 773968667923721304L;
        public static final Creator<SearchEndDate> CREATOR = new Creator<SearchEndDate>() {
            @Override
            public SearchEndDate createFromParcel(Parcel source) {
                return new SearchEndDate(source);
            }

            @Override
            public SearchEndDate[] newArray(int size) {
                return new SearchEndDate[size];
            }
        };
        @Param(method = HttpMethod.GET, name = QUERY_PARAM_BEGIN_DAY)
        private final int mDay;
        @Param(method = HttpMethod.GET, name = QUERY_PARAM_BEGIN_MONTH)
        private final int mMonth;
        @Param(method = HttpMethod.GET, name = QUERY_PARAM_BEGIN_YEAR)
        private final int mYear;
        private SearchEndDate(int day, int month, int year) {
            this.mDay = day;
            this.mMonth = month;
            this.mYear = year;
        }

        /**
         * Reads day, month and year in the order writeToParcel writes them.
         */
        public SearchEndDate(Parcel in) {
            this.mDay = in.readInt();
            this.mMonth = in.readInt();
            this.mYear = in.readInt();
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SearchEndDate that = (SearchEndDate) o;

            if (mDay != that.mDay) return false;
            if (mMonth != that.mMonth) return false;
            return mYear == that.mYear;
        }

        @Override
        public List<NameValuePair> createParams() {
            return HttpMethod.parseGetParams(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Date getDate() {
            // Local midnight at the start of the end day; getLastDateMillisecondTime extends it to
            // the day's end.
            return new Date(mYear - 1900, mMonth - 1, mDay);
        }

        /**
         * Last millisecond of the end day, 23:59:59.999 local time, so a timestamp anywhere in
         * that day compares as not after the bound.
         */
        public Date getLastDateMillisecondTime() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getDate());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime();
        }

        @Override
        public int hashCode() {
            // Combines day, month and year with the factor 31, matching the fields equals
            // compares.
            int result = mDay;
            result = 31 * result + mMonth;
            result = 31 * result + mYear;
            return result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mDay);
            dest.writeInt(this.mMonth);
            dest.writeInt(this.mYear);
        }
    }
}

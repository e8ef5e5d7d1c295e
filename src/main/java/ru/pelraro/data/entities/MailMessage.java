/*
 * Represents one stored mail message as an ORMLite row in the mail_message table, and keeps its
 * column names as public constants so that queries elsewhere can name them. The setters for
 * subject, snippet, sender and recipient also fill matching normalized index columns. The sender
 * and recipient setters also rebuild parsed addresses, and ORMLite goes through setFrom and setTo
 * on load because those columns use getter/setter access. The object is passed between components
 * as a Parcel, and its Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. It is copied field by field through mapFrom. Labels live in a child table, and
 * setSkipTagsIndexParcel can leave a single label out of the next parcel write.
 */
package ru.pelraro.data.entities;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.data.cmd.database.SearchLocalCommand;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.logic.cmd.Markable;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DateGroupingInfo;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPriority;
import ru.pelraro.logic.content.MailThreadItem;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.OrderStatus;
import ru.pelraro.util.log.LogBuilder;

/**
 * Row type for ORMLite; the rawtypes and unchecked suppressions cover the raw List accepted by
 * setAttaches and copied into the typed attachment list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@DatabaseTable(tableName =MailMessage.TABLE_NAME )
public class MailMessage implements MailThreadItem<String>, Comparable<MailMessage>, Markable,
        Parcelable, Serializable, EntityMapper<MailMessage>, OrderStatus {

    // Fixed so that Java serialization keeps accepting streams written with this class layout.
    private static final long serialVersionUID = -5452403382760463214L;

    // Name of the database index built on the account column declared below.
    public static final String ACCOUNT_INDEX = "mail_message_account_index";
    // MIME types for a list of messages and for one message, in the Android content-provider
    // cursor form.
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_message";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_message";
    // Table and column names, public so that queries and content-provider code can refer to
    // columns; several match the literal names used in the field annotations below, such as theme
    // and snippet.
    public static final String TABLE_NAME = "mail_message";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_FOLDER_ID = "mFolder";
    public static final String COL_NAME_AUTHOR = "author";
    public static final String COL_NAME_DATE_SERV = "date";
    public static final String COL_NAME_MAIL_THREAD = "mail_thread_id";
    public static final String COL_NAME_FROM_FULL = "from_full";
    public static final String COL_NAME_FROM_FULL_INDEX = "from_full_index";
    public static final String COL_NAME_TO_FULL = "to_full";
    public static final String COL_NAME_TO_FULL_INDEX = "to_full_index";
    public static final String COL_NAME_HAS_CONTENT = "has_content";
    public static final String COL_NAME_HAS_ATTACH = "has_attach";
    public static final String COL_NAME_ATTACHMENTS_COUNT = "attachments_count";
    public static final String COL_NAME_THEME = "theme";
    public static final String COL_NAME_THEME_INDEX = "theme_index";
    // Kept deprecated; no field in this class is mapped to this column name.
    @Deprecated
    public static final String COL_NAME_CONTENT = "content";
    public static final String COL_NAME_SNIPPET = "snippet";
    public static final String COL_NAME_SNIPPET_INDEX = "snippet_index";
    public static final String COL_NAME_IS_NEW = "is_new";
    public static final String COL_NAME_IS_FLAGGED = "is_flagged";
    public static final String COL_NAME_IS_FORWARDED = "is_forwarded";
    public static final String COL_NAME_IS_REPLIED = "is_replied";
    public static final String COL_NAME_PRIORITY = "priority";
    public static final String COL_NAME_LOCAL_CHANGES_BITMASK = "changes";
    public static final String COL_NAME_SEND_DATE = "send_date";
    public static final String COL_NAME_SNOOZE_DATE = "snooze_date";
    public static final String COL_NAME_IS_NEWSLETTER = "is_newsletter";
    public static final String COL_NAME_IS_MAYBE_PHISHING = "is_maybe_phishing";
    public static final String COL_NAME_META_MAIL_PAYMENTS = "meta_mail_payments";
    public static final String COL_NAME_ORDER_STATUS = "order_status";
    public static final String COL_NAME_ORDER_EXTEND_STATUS = "order_extend_status";
    public static final String COL_NAME_IS_BIMI_MSG = "is_bimi_msg";
    public static final String COL_NAME_IS_BIMI_IMPORTANT_MSG = "is_bimi_important_msg";
    public static final String COL_NAME_IS_OFFICIAL = "is_official";
    public static final String COL_NAME_IS_OFFICIAL_NEWSLETTER = "is_official_newsletter";
    public static final String COL_NAME_IS_SENDER_VERIFIED = "is_sender_verified";
    public static final String COL_NAME_IS_ENGLISH = "is_english";
    public static final String COL_NAME_META_EVENT_ICS = "meta_event_ics";
    public static final String COL_NAME_META_EVENT_ML = "meta_event_ml";
    public static final String COL_NAME_LABELS = "message_labels";
    public static final String COL_NAME_TRANSACTION_CATEGORY = "transaction_category";
    public static final String COL_NAME_META_GO_TO_ACTION = "meta_go_to_action";
    public static final String COL_NAME_EXTERNAL_LINK_WARNING = "external_link_warning";
    public static final String COL_NAME_IS_RELEVANT = "is_relevant";


    // Upper bound for a stored subject; setSubject cuts longer text to this many characters and
    // appends three dots.
    public static final int MAX_SUBJECT_LENGTH = 1000;

    // Parcelable factory; each parcel is rebuilt through the package-private Parcel constructor.
    public static final Creator<MailMessage> CREATOR = new Creator<MailMessage>() {
        @Override
        public MailMessage createFromParcel(Parcel in) {
            return new MailMessage(in);
        }

        @Override
        public MailMessage[] newArray(int size) {
            return new MailMessage[size];
        }
    };

    // Collects server ids in input order into a list presized to the message count; null ids are
    // kept as null entries, and a null list throws.
    public static List<String> extractIds(List<MailMessage> messages) {
        List<String> result = new ArrayList<>(messages.size());
        for (MailMessage mailMessage : messages) {
            result.add(mailMessage.getId());
        }
        return result;
    }

    // Builds an empty message whose metadata marks it as a stub; with no ids set yet the text is
    // {from STUB},server_id = null; db_id = 0; which later appears in
    // NonComparableMessageException output.
    public static MailMessage stub() {
        MailMessage mailMessage = new MailMessage();
        mailMessage.setMetaData(MAIL_MSG_META + "server_id = " + mailMessage.getId() + "; db_id = " + mailMessage.getGeneratedId() + ";");
        return mailMessage;
    }
    // Local auto-increment row key; the server id is stored separately, in the column literally
    // named _id.
    @DatabaseField(columnName = "id", generatedId = true)
    int _id;
    // Server id; together with the account column it forms a unique combination, so the same
    // server id can appear once per account.
    @DatabaseField(columnName = "_id", dataType = DataType.STRING, uniqueCombo = true)
    private String mId;
    @DatabaseField(columnName = "account", indexName = ACCOUNT_INDEX, uniqueCombo = true)
    private String accountName;
    @DatabaseField(columnName = COL_NAME_IS_FLAGGED)
    private boolean mIsFlagged;
    @DatabaseField(columnName = COL_NAME_HAS_ATTACH)
    private boolean mHasAttaches;
    @DatabaseField(columnName = COL_NAME_IS_NEW)
    private boolean mIsNew;
    @DatabaseField(columnName = COL_NAME_IS_FORWARDED)
    private boolean mIsForwarded;
    @DatabaseField(columnName = COL_NAME_IS_REPLIED)
    private boolean mIsReplied;

    // Deprecated sender text that is still persisted, parceled, copied and part of equals and
    // hashCode.
    @DatabaseField(columnName = "author")
    @Deprecated
    private String mAuthor;
    // Subject as stored after getTrimmedValue; the index column beside it holds the normalized
    // form used for local search.
    @DatabaseField(columnName = "theme")
    private String mSubject;
    @DatabaseField(columnName = "theme_index")
    private String mSubjectIndex;
    @DatabaseField(columnName = "snippet")
    private String mSnippet;
    @DatabaseField(columnName = "snippet_index")
    private String mSnippetIndex;
    // Stored as epoch milliseconds; stays null until setDate is called or a row or parcel supplies
    // it.
    @DatabaseField(columnName = "date", dataType = DataType.DATE_LONG)
    private Date mDate;
    // useGetSet makes ORMLite read and write this column through getFrom and setFrom, so loading a
    // row also refreshes the sender index and the parsed address.
    @DatabaseField(columnName = COL_NAME_FROM_FULL, useGetSet = true)
    private String from;
    @DatabaseField(columnName = COL_NAME_FROM_FULL_INDEX)
    private String mFromFullIndex;
    // Same getter/setter access as from, so a loaded row gets its recipient index and parsed
    // recipients rebuilt by setTo.
    @DatabaseField(columnName = COL_NAME_TO_FULL, useGetSet = true)
    private String to;
    @DatabaseField(columnName = COL_NAME_TO_FULL_INDEX)
    private String mToFullIndex;

    // Persisted as the enum constant name, while the Parcel carries the ordinal, or -1 for null.
    @DatabaseField(columnName = COL_NAME_PRIORITY, dataType = DataType.ENUM_STRING)
    private MailPriority mPriority;
    @DatabaseField(columnName = COL_NAME_HAS_CONTENT)
    private boolean mHasContent;
    @DatabaseField(columnName = COL_NAME_FOLDER_ID)
    private long mFolder;
    // Bitmask column with a default of zero; its bits are defined outside this class.
    @DatabaseField(columnName = COL_NAME_LOCAL_CHANGES_BITMASK)
    private int mLocalChangesBitmask = 0;
    @DatabaseField(columnName = COL_NAME_MAIL_THREAD)
    @Nullable
    private String mMailThreadId;
    // Not a database column; it travels only through the Parcel and mapFrom, and in mapFrom a null
    // source keeps the target's existing value.
    private MailboxSearch mMailboxSearch;
    // Defaults to NO_CATEGORIES for new objects, but setTransactionCategory and a Parcel carrying
    // -1 can leave it null.
    @DatabaseField(columnName = COL_NAME_TRANSACTION_CATEGORY, dataType = DataType.ENUM_STRING)
    private MailItemTransactionCategory mTransactionCategory = MailItemTransactionCategory.NO_CATEGORIES;
    @DatabaseField(columnName = COL_NAME_SEND_DATE)
    private long mSendDate;
    @DatabaseField(columnName = COL_NAME_SNOOZE_DATE)
    private long mSnoozeDate;
    @DatabaseField(columnName = COL_NAME_IS_NEWSLETTER)
    private boolean mIsNewsletter;
    @DatabaseField(columnName = COL_NAME_IS_MAYBE_PHISHING)
    private boolean mIsMaybePhishing;
    // Metadata columns default to empty JSON array or object text; the setters and the Parcel
    // constructor fall back to the same defaults, so these fields stay non-null.
    @DatabaseField(canBeNull = false, columnName = COL_NAME_META_MAIL_PAYMENTS)
    @NonNull
    private String mMailPaymentsMeta = "[]";
    @DatabaseField(columnName = COL_NAME_META_EVENT_ICS)
    @NonNull
    private String mEventICSMeta = "[]";
    @DatabaseField(columnName = COL_NAME_META_EVENT_ML)
    @NonNull
    private String mEventMLMeta = "[]";
    @DatabaseField(columnName = COL_NAME_META_GO_TO_ACTION)
    @NonNull
    private String mGoToActionMeta = "{}";

    @DatabaseField(columnName = COL_NAME_ORDER_STATUS)
    private String mOrderStatus;

    @DatabaseField(columnName = COL_NAME_ORDER_EXTEND_STATUS)
    private String mOrderExtendStatus;
    // Not-null count column; getAttachesCount returns this stored number, independent of the
    // transient attachment list.
    @DatabaseField(canBeNull = false, columnName = COL_NAME_ATTACHMENTS_COUNT)
    private int mAttachmentsCount;

    @DatabaseField(columnName = COL_NAME_IS_BIMI_MSG)
    private boolean mIsBimiMessage;

    @DatabaseField(columnName = COL_NAME_IS_BIMI_IMPORTANT_MSG)
    private boolean mIsBimiImportantMessage;

    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL)
    private boolean mIsOfficial;

    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL_NEWSLETTER)
    private boolean mIsOfficialNewsletter;

    @DatabaseField(columnName = COL_NAME_IS_SENDER_VERIFIED)
    private boolean mIsSenderVerified;

    @DatabaseField(columnName = COL_NAME_IS_ENGLISH)
    private boolean mIsEnglish;

    @DatabaseField(columnName = COL_NAME_EXTERNAL_LINK_WARNING)
    private boolean mHasExternalLinkWarning;

    @DatabaseField(columnName = COL_NAME_IS_RELEVANT)
    private boolean mIsRelevant;

    // Child label rows, loaded eagerly by ORMLite together with the message; starts as an empty
    // HashSet so that a new message has a non-null collection.
    @ForeignCollectionField(columnName = COL_NAME_LABELS, eager = true)
    @NonNull
    private Collection<MessageLabel> mLabels = new HashSet<>();
    // Diagnostic text that is neither persisted nor Java-serialized; stub, the Parcel constructor
    // and mapFrom each set it, and compareTo attaches it to failures.
    private transient String mMetaData = "{default}";

    // Prefix that marks stub-created messages in the metadata text.
    private static final String MAIL_MSG_META = "{from STUB}" + ",";

    // UI grouping info held only in memory: it is not persisted, not parceled and not copied by
    // mapFrom.
    private DateGroupingInfo mGroupingInfo;
    // Position, in mLabels iteration order, of a label to drop on the next parcel write; -1 means
    // none.
    private int mSkipTagsIndexParcel = -1;

    // Attachment details kept only in memory; they are not persisted, parceled or Java-serialized,
    // so a parcel copy starts with the empty list.
    @NonNull
    private transient List<AttachInformation> mAttaches = Collections.emptyList();
    // Parsed forms of from and to, rebuilt by setFrom and setTo; both start from a null header.
    private ParsedAddress mParsedFrom = new ParsedAddress(null);
    private ParsedAddress mParsedTo = new ParsedAddress(null);

    // Base URI for per-account content; getContentUri appends the account and the mail path
    // segment to it.
    private static final Uri CONTENT_URI = Uri
            .parse("content://com.fly.app.mail.content/account");
    static final String CONTENT_URI_PATH = "mail";


    // Uses the account segment any, giving the base URI followed by any/mail.
    public static Uri getContentUri() {
        return getContentUri("any");
    }

    // Appends accountName/mail as an already-encoded path, so account work gives the base URI plus
    // /work/mail; a slash inside the name adds extra segments.
    public static Uri getContentUri(String accountName) {
        return Uri.withAppendedPath(CONTENT_URI, accountName + "/" + CONTENT_URI_PATH);
    }

    // Takes the folder URI from the mapper and appends the folder id as its last segment, so
    // folder 12 ends in /12.
    public static Uri getContentUri(String accountName, long folderId) {
        final Uri folderUri = MailUriMapper.getFolderContentUri(accountName);

        return ContentUris.withAppendedId(folderUri, folderId);
    }


    // Adds the message id as one more encoded segment after accountName/mail.
    public static Uri getContentUri(String accountName, String message) {
        return Uri.withAppendedPath(getContentUri(accountName), message);
    }

    // No-arg constructor that ORMLite needs in order to create objects before filling their fields
    // from a row.
    public MailMessage() {
    }

    // Leaves null and values of up to 1000 characters unchanged; a 1500-character subject becomes
    // its first 1000 characters plus three dots, 1003 characters in all.
    private String getTrimmedValue(String value) {
        if(value != null && value.length() > MAX_SUBJECT_LENGTH) {
            value = value.substring(0, MAX_SUBJECT_LENGTH) + "...";
        }
        return value;
    }

    // Orders by server id descending, comparing the ids as strings: ids a and b put b first, and 9
    // sorts ahead of 10. A null id on either side throws NonComparableMessageException carrying
    // the argument's metadata.
    @Override
    public int compareTo(MailMessage another) {
        try {
            return another.getId().compareTo(this.getId());
        } catch (NullPointerException ex) {
            throw new NonComparableMessageException(ex, another.getMetaData());
        }
    }

    // Returns the stored list itself, not a copy.
    @Override
    @NonNull
    public List<AttachInformation> getAttaches() {
        return mAttaches;
    }

    // Copies the incoming list so that later changes to the caller's list do not reach this
    // message; a null list throws.
    @Override
    public void setAttaches(@NonNull List attaches) {
        mAttaches = new ArrayList<>(attaches);
    }

    // Reports the persisted count column, not the size of getAttaches.
    @Override
    public int getAttachesCount(){
        return mAttachmentsCount;
    }

    // Boxes the primitive row id; the value is 0 until the database assigns one.
    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getSubject() {
        return mSubject;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Deprecated
    public String getAuthor() {
        return mAuthor;
    }

    @Deprecated
    public void setAuthor(String author) {
        mAuthor = author;
    }

    @Override
    public boolean hasAttach() {
        return mHasAttaches;
    }

    // Returns a fresh copy so callers cannot change the stored date; an unset date gives epoch 0
    // instead of null.
    @Override
    public Date getDate() {
        return new Date(mDate == null ? 0 : mDate.getTime());
    }

    // Stores a copy of the argument; a null date throws because getTime is called on it.
    public void setDate(final Date date) {
        this.mDate = new Date(date.getTime());
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public ParsedAddress getParsedFrom() {
        return mParsedFrom;
    }

    // Normalized sender text written by setFrom; package-private, like the other index getters.
    String getFromFullIndex() {
        return mFromFullIndex;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public ParsedAddress getParsedTo() {
        return mParsedTo;
    }

    String getToFullIndex() {
        return mToFullIndex;
    }


    @Override
    public MailPriority getPriority() {
        return mPriority;
    }


    public void setPriority(MailPriority priority) {
        mPriority = priority;
    }

    @Override
    public long getFolderId() {
        return this.mFolder;
    }

    // Tells marking code which column holds the unread state; the flag counterpart below returns
    // the flagged column.
    @Override
    public String getReadMarkableFieldName() {
        return COL_NAME_IS_NEW;
    }

    @Override
    public String getFlagMarkableFieldName() {
        return COL_NAME_IS_FLAGGED;
    }

    @Override
    public boolean isFlagged() {
        return mIsFlagged;
    }

    @Override
    public void setFlagged(final boolean val) {
        mIsFlagged = val;
    }

    // The unread state is stored in the is_new column.
    @Override
    public boolean isUnread() {
        return mIsNew;
    }

    @Override
    public void setUnread(final boolean val) {
        mIsNew = val;
    }

    @Override
    public boolean isForwarded() {
        return mIsForwarded;
    }

    public void setForwarded(final boolean val) {
        mIsForwarded = val;
    }
    @Override
    public boolean isReplied() {
        return mIsReplied;
    }

    @Override
    public boolean isNewsletter() {
        return mIsNewsletter;
    }

    public void setNewsletter(final boolean val) {
        mIsNewsletter = val;
    }
    @Override
    public boolean isMaybePhishing() {
        return mIsMaybePhishing;
    }

    public void setMaybePhishing(final boolean val) {
        mIsMaybePhishing = val;
    }

    @Override
    public boolean isBimiImportantMessage() {
        return mIsBimiImportantMessage;
    }

    public void setBimiImportantMessage(boolean bimiImportantMessage) {
        mIsBimiImportantMessage = bimiImportantMessage;
    }

    @Override
    public boolean isBimiMessage() {
        return mIsBimiMessage;
    }

    public void setBimiMessage(boolean bimiMessage) {
        mIsBimiMessage = bimiMessage;
    }

    @Override
    public boolean isOfficial() {
        return mIsOfficial;
    }

    public void setOfficial(boolean official) {
        mIsOfficial = official;
    }

    @Override
    public boolean isOfficialNewsletter() {
        return mIsOfficialNewsletter;
    }

    public void setOfficialNewsletter(boolean officialNewsletter) {
        mIsOfficialNewsletter = officialNewsletter;
    }

    // True when either of the two official flags is set.
    @Override
    public boolean isOfficialMail() {
        return isOfficial() || isOfficialNewsletter();
    }

    @Override
    public boolean isSenderVerified() {
        return mIsSenderVerified;
    }

    public void setSenderVerified(boolean senderVerified) {
        mIsSenderVerified = senderVerified;
    }

    @Override
    public boolean isEnglish() {
        return mIsEnglish;
    }

    public void setEnglish(boolean english) {
        mIsEnglish = english;
    }

    @Override
    public boolean hasExternalLinkWarning() {
        return mHasExternalLinkWarning;
    }

    public void setHasExternalLinkWarning(boolean isExternalLinkWarning) {
        mHasExternalLinkWarning = isExternalLinkWarning;
    }

    @Override
    public boolean isRelevant() {
        return mIsRelevant;
    }

    public void setRelevant(boolean relevant) {
        mIsRelevant = relevant;
    }

    public void setReplied(final boolean val) {
        mIsReplied = val;
    }
    // Same value as getId, exposed under the thread-item name.
    @Override
    public String getMailMessageId() {
        return getId();
    }

    public boolean hasContent() {
        return mHasContent;
    }


    public int getLocalChangesBitmask() {
        return mLocalChangesBitmask;
    }

    @Override
    @Nullable
    public String getMailThreadId() {
        return mMailThreadId;
    }

    public void setMailThreadId(@Nullable String mailThreadId) {
        mMailThreadId = mailThreadId;
    }

    @Override
    public long getSendDate() {
        return mSendDate;
    }

    public void setSendDate(long sendDate) {
        mSendDate = sendDate;
    }

    public long getSnoozeDate() {
        return mSnoozeDate;
    }

    // Derives the reminder state from the stored snooze time through RemindState.fromCurTime; an
    // unset snooze time is 0.
    @Override
    public MailItem.RemindState hasReminder() {
        return MailItem.RemindState.fromCurTime(mSnoozeDate);
    }

    public void setSnoozeDate(long snoozeDate) {
        mSnoozeDate = snoozeDate;
    }

    // Unboxes the argument, so passing null throws.
    public void setGeneratedId(Integer id) {
        _id = id;
    }

    public void setId(String message) {
        this.mId = message;
    }

    public void setAttachmentsCount(int attachmentsCount){
        this.mAttachmentsCount = attachmentsCount;
    }

    // Besides storing the header, refreshes the normalized sender index and replaces the parsed
    // sender; ORMLite also calls this on load because the column uses getter/setter access.
    public void setFrom(String emailHeader) {
        this.from = emailHeader;
        mFromFullIndex = SearchLocalCommand.normalizeSearchQuery(emailHeader);
        mParsedFrom = new ParsedAddress(this.from);
    }

    // Keeps the snippet as given but builds its index from the text minus its final word, so hello
    // big world is indexed as hello big.
    public void setSnippet(String snippet) {
        this.mSnippet = snippet;
        mSnippetIndex = SearchLocalCommand.normalizeSearchQuery(trimLastSpace(snippet));
    }

    // Cuts at the last space and drops the space and everything after it; text without a space and
    // null come back unchanged, and abc followed by a space becomes abc.
    private String trimLastSpace(String snippet) {
        if(snippet != null) {
            final int spaceLastIndex = snippet.lastIndexOf(" ");
            if(spaceLastIndex != -1) {
                snippet = snippet.substring(0, spaceLastIndex);
            }
        }
        return snippet;
    }

    // Trims before indexing, so the index matches the stored subject rather than the raw input.
    public void setSubject(String subject) {
        mSubject = getTrimmedValue(subject);
        mSubjectIndex = SearchLocalCommand.normalizeSearchQuery(mSubject);
    }

    String getSubjectIndex() {
        return mSubjectIndex;
    }


    // Mirrors setFrom for recipients: stores the header, its normalized index and a new parsed
    // form.
    public void setTo(String to) {
        this.to = to;
        mToFullIndex = SearchLocalCommand.normalizeSearchQuery(to);
        mParsedTo = new ParsedAddress(this.to);
    }

    public void setFolderId(long name) {
        this.mFolder = name;
    }

    public void setHasContent(boolean hasContext) {
        this.mHasContent = hasContext;
    }

    public void setHasAttaches(boolean hasAttaches) {
        this.mHasAttaches = hasAttaches;
    }

    public void setLocalChangesBitmask(int localChangesBitmask) {
        mLocalChangesBitmask = localChangesBitmask;
    }

    // May return null after setTransactionCategory(null) or after a parcel that carried -1.
    @Override
    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    public void setTransactionCategory(@Nullable MailItemTransactionCategory transactionCategory) {
        mTransactionCategory = transactionCategory;
    }

    String getSnippetIndex() {
        return mSnippetIndex;
    }

    // Diagnostic text, not message data; stub and the Parcel constructor show its formats.
    public String getMetaData() {
        return mMetaData;
    }

    public void setMetaData(String metaData) {
        this.mMetaData = metaData;
    }

    public MailboxSearch getMailboxSearch() {
        return mMailboxSearch;
    }

    public void setMailboxSearch(MailboxSearch mailboxSearch) {
        mMailboxSearch = mailboxSearch;
    }

    @Nullable
    @Override
    public DateGroupingInfo getGroupingInfo() {
        return mGroupingInfo;
    }

    @Override
    public void setGroupingInfo(@Nullable DateGroupingInfo groupingInfo) {
        mGroupingInfo = groupingInfo;
    }

    @Override
    @NonNull
    public String getMailPaymentsMeta() {
        return mMailPaymentsMeta;
    }

    // Null or empty input stores the empty JSON array text, so the not-null column never receives
    // null.
    public void setMailPaymentsMeta(@NonNull String mailPaymentsMeta) {
        if (TextUtils.isEmpty(mailPaymentsMeta)) {
            mMailPaymentsMeta = "[]";
        } else {
            mMailPaymentsMeta = mailPaymentsMeta;
        }
    }

    @Override
    @NonNull
    public String getEventICSMeta() {
        return mEventICSMeta;
    }

    @Override
    @NonNull
    public String getEventMLMeta() {
        return mEventMLMeta;
    }

    // Same empty-array fallback as for the payments metadata.
    public void setEventICSMeta(String eventICSMeta) {
        if (TextUtils.isEmpty(eventICSMeta)) {
            mEventICSMeta = "[]";
        } else {
            mEventICSMeta = eventICSMeta;
        }
    }
    public void setEventMLMeta(String eventMLMeta) {
        if (TextUtils.isEmpty(eventMLMeta)) {
            mEventMLMeta = "[]";
        } else {
            mEventMLMeta = eventMLMeta;
        }
    }

    @Override
    @Nullable
    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    @Override
    @Nullable
    public String getOrderExtendStatus() {
        return mOrderExtendStatus;
    }

    public void setOrderExtendStatus(String orderExtendStatus) {
        mOrderExtendStatus = orderExtendStatus;
    }

    // No file descriptors are written, so the content flags are zero.
    @Override
    public int describeContents() {
        return 0;
    }

    // Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
    // a field on one side without the other shifts every later read.
    MailMessage(Parcel in) {
        _id = in.readInt();
        mId = in.readString();
        // Records the parcel origin with the ids just read, so server id 42 and row 7 give {from
        // PARCELABLE},server_id = 42; db_id = 7;.
        mMetaData = "{from PARCELABLE}," + "server_id = " + mId + "; db_id = " + _id + ";";
        accountName = in.readString();
        mIsFlagged = in.readByte() != 0;
        mHasAttaches = in.readByte() != 0;
        mIsNew = in.readByte() != 0;
        mIsForwarded = in.readByte() != 0;
        mIsReplied = in.readByte() != 0;
        mAuthor = in.readString();
        mSubject = in.readString();
        mSubjectIndex = in.readString();
        mSnippet = in.readString();
        mSnippetIndex = in.readString();
        long timeMillis = in.readLong();
        // -1 is the sentinel written for a missing date.
        mDate = timeMillis != -1 ? new Date(timeMillis) : null;
        // setFrom rebuilds the parsed address that the parcel does not carry, and the next line
        // then replaces the recomputed index with the parceled one; setTo does the same for
        // recipients.
        setFrom(in.readString());
        mFromFullIndex = in.readString();
        setTo(in.readString());
        mToFullIndex = in.readString();

        int priorityOrdinal = in.readInt();
        // The ordinal indexes MailPriority.values(), so both ends must share the enum's constant
        // order; -1 means null.
        mPriority = priorityOrdinal == -1 ? null : MailPriority.values()[priorityOrdinal];
        mHasContent = in.readByte() != 0;
        mFolder = in.readLong();
        mLocalChangesBitmask = in.readInt();
        mMailThreadId = in.readString();
        // Uses the MailboxSearch class loader so that the nested parcelable can be instantiated.
        mMailboxSearch = in.readParcelable(MailboxSearch.class.getClassLoader());
        int transactionCategoryOrdinal = in.readInt();
        mTransactionCategory = transactionCategoryOrdinal != -1 ?
                MailItemTransactionCategory.values()[transactionCategoryOrdinal] : null;
        mSendDate = in.readLong();
        mSnoozeDate = in.readLong();
        mIsNewsletter = in.readByte() != 0;
        mIsMaybePhishing = in.readByte() != 0;
        // Null metadata strings fall back to the defaults, so these fields stay non-null.
        String metaString = in.readString();
        mMailPaymentsMeta = (metaString != null) ? metaString : "[]";
        String metaICS = in.readString();
        mEventICSMeta = (metaICS != null) ? metaICS : "[]";
        String metaML = in.readString();
        mEventMLMeta = (metaML != null) ? metaML : "[]";
        mOrderStatus = in.readString();
        mOrderExtendStatus = in.readString();
        mAttachmentsCount = in.readInt();
        mIsBimiMessage = in.readByte() != 0;
        mIsBimiImportantMessage = in.readByte() != 0;
        mIsOfficial = in.readByte() != 0;
        mIsOfficialNewsletter = in.readByte() != 0;
        mIsSenderVerified = in.readByte() != 0;
        // Always -1 after unparceling, because writeToParcel writes -1 in this slot.
        mSkipTagsIndexParcel = in.readInt();
        String metaGoToAction = in.readString();
        mGoToActionMeta = (metaGoToAction != null) ? metaGoToAction : "{}";
        // The label count and labels come next; each label is re-linked to this new object.
        readLabelsFromParcel(in);
        // The last three flags come after the labels, matching the write order.
        mIsEnglish = in.readByte() != 0;
        mHasExternalLinkWarning = in.readByte() != 0;
        mIsRelevant = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in the Parcel constructor.
        dest.writeInt(_id);
        dest.writeString(mId);
        dest.writeString(accountName);
        dest.writeByte((byte) (mIsFlagged ? 1 : 0));
        dest.writeByte((byte) (mHasAttaches ? 1 : 0));
        dest.writeByte((byte) (mIsNew ? 1 : 0));
        dest.writeByte((byte) (mIsForwarded ? 1 : 0));
        dest.writeByte((byte) (mIsReplied ? 1 : 0));
        dest.writeString(mAuthor);
        dest.writeString(mSubject);
        dest.writeString(mSubjectIndex);
        dest.writeString(mSnippet);
        dest.writeString(mSnippetIndex);
        // A missing date is written as -1, so a real date of one millisecond before epoch would
        // read back as null.
        dest.writeLong(mDate != null ? mDate.getTime() : -1);
        dest.writeString(from);
        dest.writeString(mFromFullIndex);
        dest.writeString(to);
        dest.writeString(mToFullIndex);

        // Ordinal, or -1 for null, read back through MailPriority.values().
        dest.writeInt(mPriority == null ? -1 : mPriority.ordinal());
        dest.writeByte((byte) (mHasContent ? 1 : 0));
        dest.writeLong(mFolder);
        dest.writeInt(mLocalChangesBitmask);
        dest.writeString(mMailThreadId);
        // Writes the nested search object with no flags; Parcel.writeParcelable also accepts null.
        dest.writeParcelable(mMailboxSearch, 0);
        // Transaction category uses the same ordinal-or-minus-one scheme, so a null category comes
        // back null rather than NO_CATEGORIES.
        dest.writeInt(mTransactionCategory != null ? mTransactionCategory.ordinal() : -1);
        dest.writeLong(mSendDate);
        dest.writeLong(mSnoozeDate);
        dest.writeByte((byte) (mIsNewsletter ? 1 : 0));
        dest.writeByte((byte) (mIsMaybePhishing ? 1 : 0));
        dest.writeString(mMailPaymentsMeta);
        dest.writeString(mEventICSMeta);
        dest.writeString(mEventMLMeta);
        dest.writeString(mOrderStatus);
        dest.writeString(mOrderExtendStatus);
        dest.writeInt(mAttachmentsCount);
        dest.writeByte((byte) (mIsBimiMessage ? 1 : 0));
        dest.writeByte((byte) (mIsBimiImportantMessage ? 1 : 0));
        dest.writeByte((byte) (mIsOfficial ? 1 : 0));
        dest.writeByte((byte) (mIsOfficialNewsletter ? 1 : 0));
        dest.writeByte((byte) (mIsSenderVerified ? 1 : 0));
        // The skipped label is left out of the written labels, so the copy has nothing to skip.
        dest.writeInt(-1);
        dest.writeString(mGoToActionMeta);
        // Writes the label count and the labels, leaving out the label selected by
        // setSkipTagsIndexParcel, and clears that selection.
        writeLabelsToParcel(dest, flags);
        dest.writeByte((byte) (mIsEnglish ? 1 : 0));
        dest.writeByte((byte) (mHasExternalLinkWarning ? 1 : 0));
        dest.writeByte((byte) (mIsRelevant ? 1 : 0));
    }

    // Replaces any existing labels with a new HashSet; the count read first decides how many
    // labels follow.
    private void readLabelsFromParcel(Parcel dest) {
        mLabels = new HashSet<>();
        int size = dest.readInt();
        for (int i = 0; i < size; i++) {
            MessageLabel messageLabel = dest.readParcelable(MessageLabel.class.getClassLoader());
            // Back-link so that each unparceled label refers to this copy rather than to the
            // sender's object.
            messageLabel.setMessage(this);
            mLabels.add(messageLabel);
        }
    }

    // Position of item in iteration order, matched by identity (==) rather than equals; -1 when
    // that exact instance is absent.
    private static <T> int indexOf(Collection<T> collection, T item) {
        int index = 0;
        for (T i : collection) {
            if (i == item) {
                return index;
            }
            index++;
        }
        return -1;
    }

    // Copies the labels into a list so the skipped entry can be removed by position without
    // touching mLabels; an ArrayList built from the set follows the set's iteration order, the
    // order indexOf used if the set is unchanged. With labels A, B, C and B selected, index 1 is
    // removed and the count 2 is written, followed by A and C.
    private void writeLabelsToParcel(Parcel dest, int flags) {
        List<MessageLabel> skipping = new ArrayList<>(mLabels);
        if (mSkipTagsIndexParcel >= 0) {
            // The int argument selects remove-by-index; the selection is then reset so it applies
            // to one write only.
            skipping.remove(mSkipTagsIndexParcel);
            mSkipTagsIndexParcel = -1;
        }

        dest.writeInt(skipping.size());
        for (MessageLabel label : skipping) {
            // Each label's parcel-parent flag is cleared only while that label is written and is
            // then restored, so the label's state is the same once writing ends.
            boolean oldParcelParent = label.getParcelParent();
            label.setParcelParent(false);
            dest.writeParcelable(label, flags);
            label.setParcelParent(oldParcelParent);
        }
    }

    // Returns the live collection, so changes made through it change this message.
    @Override
    @NonNull
    public Collection<MessageLabel> getLabels() {
        return mLabels;
    }

    // Keeps the given collection itself; mapFrom shares it the same way.
    public void setLabels(@NonNull Collection<MessageLabel> labels) {
        mLabels = labels;
    }

    // Stores the label's position in mLabels, found by identity; a label instance not in the set
    // gives -1, so nothing is skipped. The position is only meaningful if the set is unchanged
    // when the message is written.
    public void setSkipTagsIndexParcel(MessageLabel label) {
        mSkipTagsIndexParcel = indexOf(mLabels, label);
    }

    // A single message is never a thread representation.
    @Override
    public boolean isThreadRepresentation() {
        return false;
    }

    // Copies the labels into a new list on each call.
    @Override
    public Collection<ColoredLabels> getWholeColoredLabels() {
        return new ArrayList<ColoredLabels>(getLabels());
    }

    // Double dispatch: hands this object to the visitor's message branch and returns its result.
    @Override
    public Object acceptVisitor(MailListItemVisitor visitor) {
        return visitor.visitMessage(this);
    }

    @Override
    @NonNull
    public String getGoToActionMeta() {
        return mGoToActionMeta;
    }

    // Null or empty input stores the empty JSON object text.
    public void setGoToActionMeta(@NonNull String goToActionMeta) {
        if (TextUtils.isEmpty(goToActionMeta)) {
            mGoToActionMeta = "{}";
        } else {
            mGoToActionMeta = goToActionMeta;
        }
    }

    // True when either of the two BIMI flags is set.
    @Override
    public boolean isTrustedMail() {
        return isBimiMessage() || isBimiImportantMessage();
    }

    // Compares field by field, and instanceof lets subclasses match. The row id, snippet,
    // recipients, index columns, content flag, send date, search object and metadata are not
    // compared.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof MailMessage)) {
            return false;
        }
        MailMessage other = (MailMessage) o;
        if (accountName == null) {
            if (other.accountName != null) {
                return false;
            }
        } else if (!accountName.equals(other.accountName)) {
            return false;
        }
        if (mAuthor == null) {
            if (other.mAuthor != null) {
                return false;
            }
        } else if (!mAuthor.equals(other.mAuthor)) {
            return false;
        }
        if (mDate == null) {
            if (other.mDate != null) {
                return false;
            }
        } else if (!mDate.equals(other.mDate)) {
            return false;
        }
        if (mHasAttaches != other.mHasAttaches) {
            return false;
        }
        if (mFolder != other.mFolder) {
            return false;
        }
        if (from == null) {
            if (other.from != null) {
                return false;
            }
        } else if (!from.equals(other.from)) {
            return false;
        }
        if (mMailThreadId == null) {
            if (other.mMailThreadId != null) {
                return false;
            }
        } else if (!mMailThreadId.equals(other.mMailThreadId)) {
            return false;
        }
        if (mId == null) {
            if (other.mId != null) {
                return false;
            }
        } else if (!mId.equals(other.mId)) {
            return false;
        }
        if (mIsFlagged != other.mIsFlagged) {
            return false;
        }
        if (mIsForwarded != other.mIsForwarded) {
            return false;
        }
        if (mIsNew != other.mIsNew) {
            return false;
        }
        if (mIsReplied != other.mIsReplied) {
            return false;
        }
        if (mPriority != other.mPriority) {
            return false;
        }
        if (mTransactionCategory != other.mTransactionCategory) {
            return false;
        }
        if (mIsNewsletter != other.mIsNewsletter) {
            return false;
        }
        if (mIsMaybePhishing != other.mIsMaybePhishing) {
            return false;
        }
        if (mSubject == null) {
            if (other.getSubject() != null) {
                return false;
            }
        } else if (!getSubject().equals(other.getSubject())) {
            return false;
        } else {
            if (getLocalChangesBitmask() != other.getLocalChangesBitmask()) {
                return false;
            }
        }
        if (mSnoozeDate != other.mSnoozeDate) {
            return false;
        }
        if (!Objects.equals(mOrderStatus, other.mOrderStatus)) {
            return false;
        }
        if (!Objects.equals(mOrderExtendStatus, other.mOrderExtendStatus)) {
            return false;
        }
        if (mAttachmentsCount != other.mAttachmentsCount) {
            return false;
        }
        // Attachment lists compare by element order and element equality.
        if (!Objects.equals(mAttaches, other.mAttaches)) {
            return false;
        }
        if (mIsSenderVerified != other.mIsSenderVerified) {
            return false;
        }
        if (mIsBimiMessage != other.mIsBimiMessage) {
            return false;
        }
        if (mIsBimiImportantMessage != other.mIsBimiImportantMessage) {
            return false;
        }
        if (mIsOfficial != other.mIsOfficial) {
            return false;
        }
        if (mIsOfficialNewsletter != other.mIsOfficialNewsletter) {
            return false;
        }
        // Labels compare as multisets through Commons Collections, so order is ignored but the
        // count of each element matters.
        if (!CollectionUtils.isEqualCollection(mLabels, other.mLabels)) {
            return false;
        }
        if (mIsEnglish != other.mIsEnglish) {
            return false;
        }
        if (!Objects.equals(mEventICSMeta, other.mEventICSMeta)) {
            return false;
        }
        if (!Objects.equals(mEventMLMeta, other.mEventMLMeta)) {
            return false;
        }
        if (!Objects.equals(mMailPaymentsMeta, other.mMailPaymentsMeta)) {
            return false;
        }
        if (!Objects.equals(mGoToActionMeta, other.mGoToActionMeta)) {
            return false;
        }
        if (mIsRelevant != other.mIsRelevant) {
            return false;
        }
        return mHasExternalLinkWarning == other.mHasExternalLinkWarning;
    }

    // Copy constructor; it takes every field that mapFrom assigns from other.
    public MailMessage(MailMessage other) {
        mapFrom(other, this);
    }

    // Copies from into to without using this. Labels, parsed addresses and the search object are
    // shared references, so a change to the label set is seen by both messages, while the
    // attachment list and date are copied. A null search on the source keeps the target's existing
    // one, and grouping info and the skip index are not copied.
    public void mapFrom(MailMessage from, MailMessage to) {
        to._id = from.getGeneratedId();
        to.mId = from.getId();
        to.accountName = from.getAccountName();
        to.mIsFlagged = from.isFlagged();
        to.mHasAttaches = from.hasAttach();
        to.mIsNew = from.isUnread();
        to.mIsForwarded = from.isForwarded();
        to.mIsReplied = from.isReplied();
        to.mAuthor = from.getAuthor();
        to.mSubject = from.mSubject;
        to.mSubjectIndex = from.mSubjectIndex;
        to.mSnippet = from.mSnippet;
        to.mSnippetIndex = from.mSnippetIndex;
        to.from = from.from;
        to.mParsedFrom = from.mParsedFrom;
        to.mFromFullIndex = from.mFromFullIndex;
        to.to = from.to;
        to.mParsedTo = from.mParsedTo;
        to.mToFullIndex = from.mToFullIndex;
        // getDate returns a copy, and this check keeps an unset date null instead of turning it
        // into epoch 0.
        to.mDate = from.mDate == null ? null : from.getDate();
        to.mPriority = from.getPriority();
        to.mHasContent = from.hasContent();
        to.mFolder = from.getFolderId();
        to.mLocalChangesBitmask = from.getLocalChangesBitmask();
        to.mMailThreadId = from.getMailThreadId();
        to.mMailboxSearch = from.mMailboxSearch == null ? to.mMailboxSearch : from.mMailboxSearch;
        to.mTransactionCategory = from.mTransactionCategory;
        to.mSendDate = from.mSendDate;
        to.mSnoozeDate = from.mSnoozeDate;
        to.mIsNewsletter = from.mIsNewsletter;
        to.mIsMaybePhishing = from.mIsMaybePhishing;
        // Metadata moves over as well, so a copy of a stub still identifies itself as a stub.
        to.mMetaData = from.mMetaData;
        to.mMailPaymentsMeta = from.mMailPaymentsMeta;
        to.mEventICSMeta = from.mEventICSMeta;
        to.mEventMLMeta = from.mEventMLMeta;
        to.mOrderStatus = from.mOrderStatus;
        to.mOrderExtendStatus = from.mOrderExtendStatus;
        to.mAttachmentsCount = from.mAttachmentsCount;
        // A new list, so adding attachments to one copy leaves the other copy's list unchanged.
        to.mAttaches = new ArrayList<>(from.mAttaches);
        to.mIsBimiMessage = from.mIsBimiMessage;
        to.mIsBimiImportantMessage = from.mIsBimiImportantMessage;
        to.mIsOfficial = from.mIsOfficial;
        to.mIsOfficialNewsletter = from.mIsOfficialNewsletter;
        to.mIsEnglish = from.mIsEnglish;
        to.mIsSenderVerified = from.mIsSenderVerified;
        to.mLabels = from.mLabels;
        to.mGoToActionMeta = from.mGoToActionMeta;
        to.mHasExternalLinkWarning = from.mHasExternalLinkWarning;
        to.mIsRelevant = from.mIsRelevant;
    }

    // Combines fields one at a time with the multiplier 31; each boolean adds 1231 or 1237 as
    // Boolean.hashCode does, and each long folds its upper 32 bits into its lower 32.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accountName == null) ? 0 : accountName.hashCode());
        result = prime * result + ((mAuthor == null) ? 0 : mAuthor.hashCode());
        result = prime * result + ((mDate == null) ? 0 : mDate.hashCode());
        result = prime * result + (mHasAttaches ? 1231 : 1237);
        result = prime * result + ((from == null) ? 0 : from.hashCode());
        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        result = prime * result + (mIsFlagged ? 1231 : 1237);
        result = prime * result + (mIsForwarded ? 1231 : 1237);
        result = prime * result + (mIsNew ? 1231 : 1237);
        result = prime * result + (mIsReplied ? 1231 : 1237);
        // A folder id of 2^32 + 5 has 1 in its upper half, so XOR gives 2^32 + 4, and the int cast
        // leaves 4.
        result = prime * result + (int) (mFolder ^ (mFolder >>> 32));
        result = prime * result + ((mPriority == null) ? 0 : mPriority.hashCode());
        result = prime * result + ((getSubject() == null) ? 0 : getSubject().hashCode());
        result = prime * result + ((mMailThreadId == null) ? 0 : mMailThreadId.hashCode());
        // On an int, shifting by 31 leaves only the sign bit, so this XOR changes at most the
        // lowest bit.
        result = prime * result + (mLocalChangesBitmask ^ (mLocalChangesBitmask >>> 31));
        result = prime * result + (mTransactionCategory == null ? 0 : mTransactionCategory.hashCode());
        result = prime * result + (mIsNewsletter ? 1231 : 1237);
        result = prime * result + (mIsMaybePhishing ? 1231 : 1237);
        result = prime * result + (int) (mSnoozeDate ^ (mSnoozeDate >>> 32));
        result = prime * result + mMailPaymentsMeta.hashCode();
        result = prime * result + mEventICSMeta.hashCode();
        result = prime * result + mEventMLMeta.hashCode();
        result = prime * result + Objects.hashCode(mOrderStatus);
        result = prime * result + Objects.hashCode(mOrderExtendStatus);
        result = prime * result + mAttachmentsCount;
        result = prime * result + Objects.hashCode(mAttaches);
        result = prime * result + (mIsBimiMessage ? 1231 : 1237);
        result = prime * result + (mIsBimiImportantMessage ? 1231 : 1237);
        result = prime * result + (mIsOfficial ? 1231 : 1237);
        result = prime * result + (mIsOfficialNewsletter ? 1231 : 1237);
        result = prime * result + (mIsEnglish ? 1231 : 1237);
        result = prime * result + (mIsSenderVerified ? 1231 : 1237);
        result = prime * result + Objects.hashCode(mLabels);
        result = prime * result + Objects.hashCode(mGoToActionMeta);
        result = prime * result + (mHasExternalLinkWarning ? 1231 : 1237);
        result = prime * result + (mIsRelevant ? 1231 : 1237);
        return result;
    }


    // Builds a log line through LogBuilder; the subject key gets a fixed text instead of mSubject,
    // and labels appear only as a count.
    @NonNull
    @Override
    public String toString() {
        return new LogBuilder()
                .addObject("MailMessage")
                .addString("id", mId)
                .addBool("isForwarded", mIsForwarded)
                .addBool("isReplied", mIsReplied)
                .addString("subject", "__SUBJECT_PLACEHOLDER__")
                .addString("date", mDate + "")
                .addString("threadId", mMailThreadId)
                .addLong("folder", mFolder)
                .addInteger("attachmentsCount", mAttachmentsCount)
                .addBool("isBimiMessage", mIsBimiMessage)
                .addBool("isBimiImportantMessage", mIsBimiImportantMessage)
                .addBool("isOfficial", mIsOfficial)
                .addBool("isEnglish", mIsEnglish)
                .addBool("isOfficialNewsletter", mIsOfficialNewsletter)
                .addBool("isSenderVerified", mIsSenderVerified)
                .addBool("hasExternalLinkWarning", mHasExternalLinkWarning)
                .addInteger("tagsSize", mLabels.size())
                .addBool("isRelevant", mIsRelevant)
                .endObject()
                .build();
    }

    // Thrown by compareTo when an id is null; keeps the original exception and the message
    // metadata.
    private static class NonComparableMessageException extends RuntimeException {
        private static final long serialVersionUID = -3111472158066110531L;

        @NonNull
        private final RuntimeException mCause;
        private final String mMetaData;

        private NonComparableMessageException(@NonNull RuntimeException cause, String metaData) {
            mCause = cause;
            mMetaData = metaData;
        }

        /**
         * Reports the class, the cause's message and the metadata; the cause is held in a field
         * rather than passed to super, so this text is where it shows up.
         */
        @NonNull
        @Override
        public String toString() {
            return NonComparableMessageException.class + " Cause : " + mCause.getMessage() + " MetaData : " + mMetaData;
        }
    }

}

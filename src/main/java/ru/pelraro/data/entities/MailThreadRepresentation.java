/*
 * Holds one mail thread as it appears in one folder: a row in an ORMLite table where folder and
 * thread form a unique pair, filled from the thread's messages or from the last of them. The row
 * carries counts, flags, address strings, labels and meta text for list display. Rows reach the
 * database through the ORMLite annotations and move between processes through the Parcelable
 * methods. mapFrom merges one instance into another and also updates the same-id copies held by
 * the linked MailThread. Parceling can nest the parent thread, so the write and read paths pass
 * this object to the thread and then reattach it, and they can leave one label out. Flag state
 * outside outlaw folders, priority, snooze and reminder are read from the linked thread.
 */
package ru.pelraro.data.entities;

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
import java.util.StringTokenizer;

import org.apache.commons.collections4.CollectionUtils;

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
import ru.pelraro.util.log.LogBuilder;

@DatabaseTable(tableName = MailThreadRepresentation.TABLE_NAME)
public class MailThreadRepresentation implements MailThreadItem<Integer>, Comparable<MailThreadRepresentation>,
        Markable, Parcelable, Serializable, EntityMapper<MailThreadRepresentation> {

	private static final long serialVersionUID = -4260979106068966434L;
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread_representation";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mail_thread_representation";
    /**
     * Separator of the folder ids kept in mLocalChangesPayload; setPayloadAsFolderList writes it
     * after every id, and getPayloadAsFoldersList splits on it.
     */
    public static final String PAYLOAD_DELIM_CHAR = ";";
    /**
     * Base uri; getContentUri appends the account name and CONTENT_URI_PATH to it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content/account");
    static final String CONTENT_URI_PATH = "thread_representation";
    public static final String TABLE_NAME = "mail_thread_representation";
    public static final String MAIL_THREAD_INDEX = "mail_thread_representation_thread_index";

    public static final String COL_NAME_ATTACHMENTS_COUNT = "attachments_count";
    public static final String COL_NAME_BLIND_COPY = "blind_copy";
    public static final String COL_NAME_COPY = "copy";
    public static final String COL_NAME_DATE = "date";
    public static final String COL_NAME_EXTERNAL_LINK_WARNING = "external_link_warning";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_FROM = "from";
    public static final String COL_NAME_HAS_ATTACH = "has_attach";
    public static final String COL_NAME_IS_BIMI_IMPORTANT_MSG = "is_bimi_important_msg";
    public static final String COL_NAME_IS_BIMI_MSG = "is_bimi_msg";
    public static final String COL_NAME_IS_ENGLISH = "is_english";
    public static final String COL_NAME_IS_FORWARD = "is_forward";
    public static final String COL_NAME_IS_MAYBE_PHISHING = "is_maybe_phishing";
    public static final String COL_NAME_IS_NEWSLETTER = "is_newsletter";
    public static final String COL_NAME_IS_OFFICIAL = "is_official";
    public static final String COL_NAME_IS_OFFICIAL_NEWSLETTER = "is_official_newsletter";
    public static final String COL_NAME_IS_RELEVANT = "is_relevant";
    public static final String COL_NAME_IS_REPLY = "is_reply";
    public static final String COL_NAME_IS_SENDER_VERIFIED = "is_sender_verified";
    public static final String COL_NAME_LABELS = "thread_labels";
    public static final String COL_NAME_LAST = "last";
    public static final String COL_NAME_LENGTH_FLAGGED = "length_flagged";
    public static final String COL_NAME_LENGTH_UNREAD = "length_unread";
    public static final String COL_NAME_LOCAL_CHANGES_BITMASK = "changes";
    public static final String COL_NAME_LOCAL_CHANGES_PAYLOAD = "changes_payload";
    public static final String COL_NAME_MAIL_THREAD = "mail_thread";
    public static final String COL_NAME_MESSAGES_COUNT = "messages_count";
    public static final String COL_NAME_META_EVENT_ICS = "meta_event_ics";
    public static final String COL_NAME_META_EVENT_ML = "meta_event_ml";
    public static final String COL_NAME_META_GO_TO_ACTION = "meta_go_to_action";
    public static final String COL_NAME_META_MAIL_PAYMENTS = "meta_mail_payments";
    public static final String COL_NAME_SNIPPET = "snippet";
    public static final String COL_NAME_SUBJECT = "subject";
    public static final String COL_NAME_TO = "to";
    public static final String COL_NAME_TRANSACTION_CATEGORY = "transaction_category";

    /**
     * Filled by ORMLite on insert and null before that, which is why writeToParcel writes it with
     * writeValue instead of writeInt.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    Integer _id;

	/**
	 * Folder id and mail thread together form an ORMLite unique combination, so the table holds at
	 * most one representation of a thread per folder.
	 */
	@DatabaseField(columnName = COL_NAME_FOLDER_ID, uniqueCombo = true)
	private long mFolderId;
	/**
	 * Id of the message whose subject, snippet, date and addresses are shown; compareTo orders by
	 * it and getMailMessageId returns it.
	 */
	@DatabaseField(columnName = COL_NAME_LAST)
	private String mLastMessageId = "";
	@DatabaseField(columnName = COL_NAME_MESSAGES_COUNT)
	private int mMessagesCount;
	@DatabaseField(columnName = COL_NAME_SUBJECT)
	private String mSubject = "";
	@DatabaseField(columnName = COL_NAME_SNIPPET)
	private String mSnippet = "";
	/**
	 * May be null; getDate and writeToParcel turn null into time 0, so after a parcel round trip a
	 * null date comes back as Date(0).
	 */
	@DatabaseField(columnName = COL_NAME_DATE, dataType = DataType.DATE)
	private Date mDate;
	/**
	 * Number of unread messages of the thread in this folder; isUnread only tests it above zero.
	 */
	@DatabaseField(columnName = COL_NAME_LENGTH_UNREAD)
	private int mUnreadCount;
	/**
	 * With useGetSet, ORMLite loads this column through setTo, so mParsedTo is rebuilt each time a
	 * row is read; from and mParsedFrom work the same way.
	 */
	@DatabaseField(columnName = COL_NAME_TO, useGetSet = true)
	private String to = "";
	/**
	 * Not a column; kept in step with to only through setTo.
	 */
	private ParsedAddress mParsedTo;
	@DatabaseField(columnName = COL_NAME_FROM, useGetSet = true)
	private String from = "";
	private ParsedAddress mParsedFrom;
	@DatabaseField(columnName = COL_NAME_COPY)
	private String mCC = "";
	@DatabaseField(columnName = COL_NAME_BLIND_COPY)
	private String mBCC = "";
	/**
	 * Foreign key to the parent thread, refreshed by ORMLite one level deep when the row loads and
	 * indexed under MAIL_THREAD_INDEX.
	 */
	@DatabaseField(columnName = COL_NAME_MAIL_THREAD, foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 1, indexName = MAIL_THREAD_INDEX, uniqueCombo = true)
	private MailThread mMailThread;
    @DatabaseField(columnName = COL_NAME_HAS_ATTACH)
    private boolean mHasAttach;
    /**
     * Local change flags kept as a plain int and compared in equals; mLocalChangesPayload holds
     * folder ids joined by PAYLOAD_DELIM_CHAR.
     */
    @DatabaseField(columnName = COL_NAME_LOCAL_CHANGES_BITMASK)
    private int mLocalChangesBitmask = 0;
	@DatabaseField(columnName = COL_NAME_LOCAL_CHANGES_PAYLOAD)
	private String mLocalChangesPayload = "";

	/**
	 * Transient and not a column, so it is neither stored nor Java-serialized; it starts as an
	 * immutable empty list, and setAttaches and the copy paths replace it with a new ArrayList.
	 */
	@NonNull
	private transient List<AttachInformation> mAttaches;
	@DatabaseField(columnName = COL_NAME_LENGTH_FLAGGED)
	private int mFlaggedCount;
	/**
	 * Count returned by getAttachesCount; it is set on its own and not derived from mAttaches.
	 */
	@DatabaseField(canBeNull = false, columnName = COL_NAME_ATTACHMENTS_COUNT)
	private int mAttachmentsCount;

	@DatabaseField(columnName = COL_NAME_IS_FORWARD)
	private boolean mIsFwd;
	@DatabaseField(columnName = COL_NAME_IS_REPLY)
	private boolean mIsReply;
	@DatabaseField(columnName = COL_NAME_IS_NEWSLETTER)
	private boolean mIsNewsletter;
	@DatabaseField(columnName = COL_NAME_IS_MAYBE_PHISHING)
	private boolean mIsMaybePhishing;
	/**
	 * Stored by enum name in the table but parceled by ordinal, with -1 for null.
	 */
	@DatabaseField(columnName = COL_NAME_TRANSACTION_CATEGORY, dataType = DataType.ENUM_STRING)
	private MailItemTransactionCategory mTransactionCategory = MailItemTransactionCategory.NO_CATEGORIES;

	/**
	 * Meta text defaults to "[]" here and for the event fields, and to "{}" for go-to-action; the
	 * setters replace empty input and the parcel reader replaces null with these defaults.
	 */
	@DatabaseField(canBeNull = false, columnName = COL_NAME_META_MAIL_PAYMENTS)
	@NonNull
	private String mMailPaymentsMeta = "[]";
	@DatabaseField(columnName = COL_NAME_META_EVENT_ICS)
	@NonNull
	private String mEventICSMeta = "[]";
	@DatabaseField(columnName = COL_NAME_META_EVENT_ML)
	@NonNull
	private String mEventMLMeta = "[]";

	@DatabaseField(columnName = COL_NAME_IS_BIMI_MSG)
	private boolean mIsBimiMessage;
	@DatabaseField(columnName = COL_NAME_IS_BIMI_IMPORTANT_MSG)
	private boolean mIsBimiImportantMessage;

    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL)
    private boolean mIsOfficial;

    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL_NEWSLETTER)
    private boolean mIsOfficialNewsletter;

	@DatabaseField(columnName = COL_NAME_IS_ENGLISH)
	private boolean mIsEnglish;

	@DatabaseField(columnName = COL_NAME_IS_SENDER_VERIFIED)
	private boolean mIsSenderVerified;

    /**
     * Eagerly loaded ORMLite foreign collection of this row's labels; other code paths replace it
     * with a HashSet, and mapFrom and the copy constructor share the same collection object
     * between instances.
     */
    @ForeignCollectionField(columnName = COL_NAME_LABELS, eager = true)
    @NonNull
    private Collection<ThreadLabel> mLabels = new HashSet<>();

    @DatabaseField(columnName = COL_NAME_META_GO_TO_ACTION)
    @NonNull
    private String mGoToActionMeta = "{}";

    @DatabaseField(columnName = COL_NAME_EXTERNAL_LINK_WARNING)
    private boolean mHasExternalLinkWarning;

    @DatabaseField(columnName = COL_NAME_IS_RELEVANT)
    private boolean mIsRelevant;

    // для парсабл:
	private boolean mParcelParent;
	/**
	 * Position, in mLabels iteration order, of a label to leave out of the next parcel write; -1
	 * means none, and writeLabelsToParcel resets it to -1 after use.
	 */
	private int mSkipTagsIndexParcel;

	/**
	 * Not persisted, parceled or copied; it changes only through setGroupingInfo.
	 */
	private DateGroupingInfo mGroupingInfo;

	/**
	 * Builds a ThreadLabel for each message label, bound to this object and to the current
	 * thread's id, so mMailThread must be set first for the id to be non-null; duplicates fold
	 * together in the HashSet by ThreadLabel equality.
	 */
	private Collection<ThreadLabel> convertMessageLabels(@NonNull Collection<MessageLabel> labels) {
        Collection<ThreadLabel> newLabels = new HashSet<>();
        for (MessageLabel label : labels) {
            newLabels.add(new ThreadLabel(label.getLabel(), this, getMailThreadId()));
        }
        return newLabels;
    }

	/**
	 * Counts over the whole message list, not just the last message; countUnread below does the
	 * same for unread messages.
	 */
	private int countFlagged(List<MailMessage> messages) {
		int count = 0;
		for (MailMessage message : messages) {
			if (message.isFlagged()) {
				count++;
			}
		}
		return count;
	}

	private int countUnread(List<MailMessage> messages) {
		int unread = 0;
		for (MailMessage message : messages) {
			if (message.isUnread()) {
				unread++;
			}
		}
		return unread;
	}

	/**
	 * Every empty collection hashes to 1 whatever its class, so an empty ORMLite foreign
	 * collection and an empty HashSet give the same hash; null gives 0 and non-empty collections
	 * use their own hashCode.
	 */
	private <T> int foreignCollectionFieldHash(Collection<T> field) {
		if (field != null && field.isEmpty()) {
			return 1;
		} else return Objects.hashCode(field);
	}

	/**
	 * Matches by identity, not equals, counting positions in iteration order, and returns -1 when
	 * the element is absent. Example: for order A, B, C and element B the result is 1.
	 */
	private static <T> int indexOf(Collection<T> collection, T element) {
		int counter = 0;
		for (T e : collection) {
			if (e == element) {
				return counter;
			} else {
				++counter;
			}
		}
		return -1;
	}

	/**
	 * True if any message has an attachment, so the thread shows the attach mark even when the
	 * last message has none.
	 */
	private boolean isAnyHasAttaches(List<MailMessage> messages) {
		for (MailMessage message : messages) {
			if (message.hasAttach()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A folder is outlaw when threads are not enabled for it; then this representation's own
	 * counters decide the flag state instead of the thread.
	 */
	public static boolean isOutlawFolder(long folder) {
		return !MailBoxFolder.isThreadEnabled(folder);
	}

	/**
	 * Reads the count, then each label, and points each label back at this object, because labels
	 * are written without their parent.
	 */
	private void readLabelsFromParcel(Parcel in) {
		mLabels = new HashSet<>();
		int size = in.readInt();
		for (int i = 0; i < size; ++i) {
			Parcelable mm = in.readParcelable(ThreadLabel.class.getClassLoader());
			final ThreadLabel tag = (ThreadLabel) mm;
			tag.setThreadRepresentation(this);
			mLabels.add(tag);
		}
	}

	/**
	 * Writes a copy of the labels in mLabels iteration order, drops the one at
	 * mSkipTagsIndexParcel, then clears the index so the next write keeps all labels. Example:
	 * labels A, B, C with index 1 write count 2, then A and C.
	 */
	private void writeLabelsToParcel(Parcel dest, int flags) {
        List<ThreadLabel> threadLabels = new ArrayList<>(mLabels);
        int skipIndexParcel = mSkipTagsIndexParcel;
        if (skipIndexParcel >= 0) {
            threadLabels.remove(skipIndexParcel);
            mSkipTagsIndexParcel = -1;
        }
        dest.writeInt(threadLabels.size());
        for (ThreadLabel label : threadLabels) {
            // Each label's parent flag is cleared only for its own write and then restored, so the
            // label does not write this representation again inside itself.
            boolean labelParcelParent = label.getParcelParent();
            label.setParcelParent(false);
            dest.writeParcelable(label, flags);
            label.setParcelParent(labelParcelParent);
        }
    }

	/**
	 * Compares counters, flags, meta text, attachments, labels and payload; the generated id,
	 * subject, snippet, address strings and grouping info are not compared. Threads match by id
	 * and account name rather than identity, and labels by CollectionUtils.isEqualCollection,
	 * which ignores order but counts repeats.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MailThreadRepresentation)){
			return false;
		}

		MailThreadRepresentation that = (MailThreadRepresentation) o;

		if (mMessagesCount != that.mMessagesCount) {
			return false;
		}
		if (mFolderId != that.mFolderId) {
			return false;
		}
		if (mUnreadCount != that.mUnreadCount) {
			return false;
		}
		if (mIsReply != that.mIsReply) {
			return false;
		}
		if (mIsFwd != that.mIsFwd) {
			return false;
		}
		if (mFlaggedCount != that.mFlaggedCount) {
			return false;
		}
		if (mHasAttach != that.mHasAttach) {
			return false;
		}
		if (mLocalChangesBitmask != that.mLocalChangesBitmask) {
			return false;
		}
		if (!Objects.equals(mLastMessageId, that.mLastMessageId))
		{
			return false;
		}
		if (!Objects.equals(mDate, that.mDate))
		{
			return false;
		}
		if (mTransactionCategory != that.mTransactionCategory)
		{
			return false;
		}
		if (mIsNewsletter != that.mIsNewsletter)
		{
			return false;
		}
		if (mIsMaybePhishing != that.mIsMaybePhishing)
		{
			return false;
		}
		// check mailthread
		if ((mMailThread == null || that.getMailThread() == null)
				? (mMailThread == null) != (that.getMailThread() == null)
				: (mMailThread.getId() != null
				? !mMailThread.getId().equals(that.getMailThread().getId())
				: that.getMailThread().getId() != null)
				|| (mMailThread.getAccountName() != null
				? !mMailThread.getAccountName().equals(that.getMailThread().getAccountName())
				: that.getMailThread().getAccountName() != null))
		{
			return false;
		}
		if (!Objects.equals(mMailPaymentsMeta, that.mMailPaymentsMeta))
		{
			return false;
		}
		if (!Objects.equals(mEventICSMeta, that.mEventICSMeta))
		{
			return false;
		}
		if (!Objects.equals(mEventMLMeta, that.mEventMLMeta))
		{
			return false;
		}
		if (mAttachmentsCount != that.mAttachmentsCount) {
			return false;
		}
		if (!Objects.equals(mAttaches, that.mAttaches)) {
			return false;
		}
		if (mIsBimiMessage != that.mIsBimiMessage) {
			return false;
		}
		if (mIsBimiImportantMessage != that.mIsBimiImportantMessage) {
			return false;
		}
		if (mIsOfficial != that.mIsOfficial) {
            return false;
        }
		if (mIsOfficialNewsletter != that.mIsOfficialNewsletter) {
			return false;
		}
		if (mIsEnglish != that.mIsEnglish) {
			return false;
		}
		if (mIsSenderVerified != that.mIsSenderVerified) {
			return false;
		}
		if (mHasExternalLinkWarning != that.mHasExternalLinkWarning) {
			return false;
		}
		if (!CollectionUtils.isEqualCollection(mLabels, that.mLabels)) {
			return false;
		}
		if (!Objects.equals(mLocalChangesPayload, that.mLocalChangesPayload)) {
			return false;
		}
		if (!Objects.equals(mGoToActionMeta, that.mGoToActionMeta)) {
            return false;
        }
        return mIsRelevant == that.mIsRelevant;

    }

	@Override
    public Integer getGeneratedId() {
        return _id;
    }

	/**
	 * Null when no thread is linked.
	 */
	@Override
	public String getMailThreadId() {
        MailThread thread = getMailThread();
        if (thread != null) {
            return thread.getId();
        } else {
            return null;
        }
	}

	/**
	 * StringTokenizer skips empty tokens, so the trailing separator left by setPayloadAsFolderList
	 * adds nothing. Example: "3;7;" gives [3, 7]. A null or empty payload gives an immutable empty
	 * list, and a non-numeric token throws NumberFormatException.
	 */
	public List<Long> getPayloadAsFoldersList() {
		if (!TextUtils.isEmpty(mLocalChangesPayload)) {
            ArrayList<Long> list = new ArrayList<>();
            StringTokenizer tokenizer = new StringTokenizer(mLocalChangesPayload, PAYLOAD_DELIM_CHAR);
            while (tokenizer.hasMoreTokens()) {
                list.add(Long.parseLong(tokenizer.nextToken()));
            }
            return list;
        } else {
            return Collections.emptyList();
        }
	}

	/**
	 * Gathers the labels of every representation of the linked thread, across all its folders,
	 * into one set, so labels that are equal appear once; null when no thread is linked.
	 */
	@Nullable
	@Override
	public Collection<ColoredLabels> getWholeColoredLabels() {
		MailThread thr = getMailThread();
		if (thr != null) {
			Collection<MailThreadRepresentation> rs = thr.getMailThreadRepresentations();
			Collection<ColoredLabels> all = new HashSet<>();
			for (MailThreadRepresentation r : rs) {
				all.addAll(r.getLabels());
			}
			return all;
		} else {
			return null;
		}
	}

	/**
	 * Mixes the fields equals compares in 31-multiplier steps; the thread's id and account name
	 * are mixed in only when a thread is linked, which fits equals treating two null threads as
	 * equal.
	 */
	@Override
	public int hashCode() {
		String lastMessageId = mLastMessageId;
		int result = lastMessageId != null ? lastMessageId.hashCode() : 0;
		result = (((((((((((result * 31 + mMessagesCount)
				* 31 + (int) (mFolderId ^ (mFolderId >>> 32)))
				* 31 + Objects.hashCode(mDate))
				* 31 + mUnreadCount)
				* 31 + (mHasAttach ? 1 : 0))
				* 31 + mLocalChangesBitmask)
				* 31 + (mIsReply ? 1 : 0))
				* 31 + (mIsFwd ? 1 : 0))
				* 31 + mFlaggedCount)
				* 31 + Objects.hashCode(mLocalChangesPayload))
				* 31 + Objects.hashCode(mTransactionCategory));
		MailThread mailThread = mMailThread;
		if (mailThread != null) {
			result = (result * 31 + Objects.hashCode(mailThread.getId()))
					* 31 + Objects.hashCode(mailThread.getAccountName());
		}
		return ((((((((((((((((result * 31 + (mIsNewsletter ? 1 : 0))
				* 31 + (mIsMaybePhishing ? 1 : 0))
				* 31 + Objects.hashCode(mMailPaymentsMeta))
				* 31 + Objects.hashCode(mEventICSMeta))
				* 31 + Objects.hashCode(mEventMLMeta))
				* 31 + mAttachmentsCount)
				* 31 + Objects.hashCode(mAttaches))
				* 31 + (mIsBimiMessage ? 1 : 0))
				* 31 + (mIsBimiImportantMessage ? 1 : 0))
                * 31 + (mIsOfficial ? 1 : 0))
                * 31 + (mIsOfficialNewsletter ? 1 : 0))
				* 31 + (mIsEnglish ? 1 : 0))
				* 31 + (mIsSenderVerified ? 1 : 0))
                * 31 + foreignCollectionFieldHash(mLabels))
				* 31 + Objects.hashCode(mGoToActionMeta))
				* 31 + (mHasExternalLinkWarning ? 1 : 0))
                * 31 + (mIsRelevant ? 1 : 0);
	}

	/**
	 * Outside outlaw folders the thread's own flag state decides, so mMailThread must be non-null
	 * there.
	 */
	@Override
	public boolean isFlagged() {
		if (isOutlawFolder()) {
			return mFlaggedCount > 0;
		} else {
			return mMailThread.isFlagged();
		}
	}

	/**
	 * Empty or null input becomes "[]"; setEventMLMeta and setMailPaymentsMeta do the same, and
	 * setGoToActionMeta uses "{}".
	 */
	public void setEventICSMeta(String eventICSMeta) {
		if (TextUtils.isEmpty(eventICSMeta)) {
			this.mEventICSMeta = "[]";
		} else {
			this.mEventICSMeta = eventICSMeta;
		}

	}

	public void setEventMLMeta(String eventMLMeta) {
		if (TextUtils.isEmpty(eventMLMeta)) {
			this.mEventMLMeta = "[]";
		} else {
			this.mEventMLMeta = eventMLMeta;
		}

	}

	/**
	 * Clearing drops the count to zero; setting raises it to 1 only from zero, so a count of 3
	 * stays 3. setUnread below works the same way on the unread count.
	 */
	@Override
	public void setFlagged(boolean flagged) {
		if (!flagged) {
            mFlaggedCount = 0;
        } else {
            if (mFlaggedCount == 0) {
                mFlaggedCount = 1;
            }
        }
	}

	/**Вызывайте эту функцию для помещения отправителя из строки в этот класс */
	public void setFrom(String from) {
		// The parsed form is rebuilt on every call, also for null input.
		this.from = from;
		mParsedFrom = new ParsedAddress(from);
	}

	public void setGoToActionMeta(@NonNull String goToActionMeta) {
        if (TextUtils.isEmpty(goToActionMeta)) {
            this.mGoToActionMeta = "{}";
        } else {
            this.mGoToActionMeta = goToActionMeta;
        }
    }

	/**
	 * Copies display fields, labels and meta text from the message, but leaves the message count,
	 * unread and flagged counts, folder, newsletter and phishing flags and transaction category as
	 * they are. Meta text is assigned directly, not through the setters that replace empty text
	 * with defaults, and the labels are rebuilt with the current thread id.
	 */
	public void setLastMessage(MailMessage message) {
		mLastMessageId = message.getId();
		mSubject = message.getSubject();
		mSnippet = message.getSnippet();
		mDate = message.getDate();
		setTo(message.getTo());
		setFrom(message.getFrom());
		mHasAttach = message.hasAttach();
		mMailPaymentsMeta = message.getMailPaymentsMeta();
		mEventICSMeta = message.getEventICSMeta();
		mEventMLMeta = message.getEventMLMeta();
		mIsBimiMessage = message.isBimiMessage();
		mIsBimiImportantMessage = message.isBimiImportantMessage();
		mIsOfficial = message.isOfficial();
		mIsOfficialNewsletter = message.isOfficialNewsletter();
		mIsEnglish = message.isEnglish();
		mIsSenderVerified = message.isSenderVerified();
		mLabels = convertMessageLabels(message.getLabels());
		mGoToActionMeta = message.getGoToActionMeta();
		mHasExternalLinkWarning = message.hasExternalLinkWarning();
		mIsRelevant = message.isRelevant();
	}

	public void setMailPaymentsMeta(@NonNull String mailPaymentsMeta) {
		if (TextUtils.isEmpty(mailPaymentsMeta)) {
			this.mMailPaymentsMeta = "[]";
		} else {
			this.mMailPaymentsMeta = mailPaymentsMeta;
		}
	}

	/**
	 * Returns the previous value so a caller can restore it after a nested write.
	 */
	public boolean setParcelParent(boolean b) {
		boolean parcelParent = mParcelParent;
		mParcelParent = b;
		return parcelParent;
	}

    /**
     * Writes each id followed by PAYLOAD_DELIM_CHAR, so [3, 7] becomes "3;7;" and an empty list
     * becomes an empty string.
     */
    public void setPayloadAsFolderList(List<Long> folderIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < folderIds.size(); ++i) {
            sb.append(folderIds.get(i));
            sb.append(PAYLOAD_DELIM_CHAR);
        }
        mLocalChangesPayload = sb.toString();
    }

    /**Вызывайте эту функцию для помещения получателей из строки в этот класс*/
	public void setTo(String to) {
		this.to = to;
		mParsedTo = new ParsedAddress(to);
	}

	@Override
	public void setUnread(boolean unread) {
		if (!unread) {
            mUnreadCount = 0;
        } else {
            if (mUnreadCount == 0) {
                mUnreadCount = 1;
            }
        }
	}

	/**
	 * Subject and snippet go into the log as fixed placeholder strings, not their values.
	 */
	@Override
	public @NonNull String toString() {

		return new LogBuilder()
				.addObject("MailThreadRepresentation")
				.addInteger("id", _id)
                .addInteger("tagsSize", mLabels.size())
				.addLong("folderId", mFolderId)
                .addString("lmId", mLastMessageId)
				.addInteger("msgCnt", mMessagesCount)
				.addString("subject", "__SUBJECT_PLACEHOLDER__")
				.addString("snippet", "__SNIPPET_PLACEHOLDER__")
				.addString("date", mDate + "")
				.addInteger("unread", mUnreadCount)
				.addString("to", to)
				.addString("parsedTo", mParsedTo + "")
				.addString("from", from)
				.addString("parsedFrom", mParsedFrom + "")
				.addString("cc", mCC)
				.addString("bcc", mBCC)
				.addString("mailThread", mMailThread + "")
				.addBool("hasAttach", mHasAttach)
				.addInteger("bitmask", mLocalChangesBitmask)
				.addString("payload", mLocalChangesPayload)
				.addBool("fwd", mIsFwd)
				.addBool("reply", mIsReply)
				.addInteger("flaggedCount", mFlaggedCount)
				.addBool("parcel", mParcelParent)
				.addInteger("attachmentsCount", mAttachmentsCount)
				.addBool("bimi_msg", mIsBimiMessage)
				.addBool("bimi_important_msg", mIsBimiImportantMessage)
                .addBool("official", mIsOfficial)
				.addBool("isEnglish", mIsEnglish)
				.addBool("official_newsletter", mIsOfficialNewsletter)
				.addBool("isSenderVerified", mIsSenderVerified)
				.addBool("hasExternalLinkWarning", mHasExternalLinkWarning)
				.addBool("isRelevant", mIsRelevant)
                .endObject().build();
	}

	/**Парцел*/

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of writes must match the reads in the Parcel constructor field for field. Parcel
	 * stores a byte as a full int, so the flags written with writeInt read back correctly with
	 * readByte.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(_id);
		dest.writeString(mLastMessageId);
		dest.writeInt(mMessagesCount);
		dest.writeString(mSubject);
		dest.writeString(mSnippet);
		dest.writeLong(mFolderId);
		dest.writeLong((mDate != null) ? mDate.getTime() : 0);
		dest.writeInt(mUnreadCount);
		dest.writeString(to);
		dest.writeString(from);
		dest.writeString(mCC);
		dest.writeString(mBCC);
		dest.writeByte((byte) (mHasAttach ? 1 : 0));
		dest.writeInt(mLocalChangesBitmask);
		dest.writeInt(mFlaggedCount);
		dest.writeByte((byte) (mIsFwd ? 1 : 0));
		dest.writeByte((byte) (mIsReply ? 1 : 0));
		dest.writeString(mLocalChangesPayload);
		// With no thread linked, nesting is switched off on the field itself, not just for this
		// write.
		mParcelParent = (mParcelParent && (mMailThread != null));
		dest.writeByte((byte) (mParcelParent ? 1 : 0));
		// This object is passed to the thread before the thread is written, and the reader adds it
		// to the thread's representations after reading the thread back.
		if (mParcelParent) {
			mMailThread.setSkipReprIndexParcel(this);
			dest.writeParcelable(mMailThread, flags);
		}
		// The reader indexes values() with this ordinal, so writer and reader must share the same
		// enum order.
		dest.writeInt(mTransactionCategory == null ? -1 : mTransactionCategory.ordinal());
		dest.writeByte((byte) (mIsNewsletter ? 1 : 0));
		dest.writeByte((byte) (mIsMaybePhishing ? 1 : 0));
		dest.writeString(mMailPaymentsMeta);
		dest.writeString(mEventICSMeta);
		dest.writeString(mEventMLMeta);
		dest.writeInt(mAttachmentsCount);
		dest.writeInt((byte) (mIsBimiMessage ? 1 : 0));
		dest.writeInt((byte) (mIsBimiImportantMessage ? 1 : 0));
		dest.writeInt((byte) (mIsOfficial ? 1 : 0));
		dest.writeInt((byte) (mIsOfficialNewsletter ? 1 : 0));
		dest.writeInt((byte) (mIsEnglish ? 1 : 0));
		dest.writeByte((byte) (mIsSenderVerified ? 1 : 0));
		// The skip index is written before the labels. The reader reads it but does not keep it,
		// since the labels it reads already lack the skipped one.
		dest.writeInt(mSkipTagsIndexParcel);
		writeLabelsToParcel(dest, flags);
		dest.writeString(mGoToActionMeta);
		dest.writeByte((byte) (mHasExternalLinkWarning ? 1 : 0));
		dest.writeInt((byte) (mIsRelevant ? 1 : 0));
	}

	/**
	 * Descending order: the other side's last message id is compared to this one's, so the larger
	 * id comes first, and ties go to the larger generated id. Example: "b" sorts before "a"; with
	 * equal ids, generated id 9 sorts before 4.
	 */
	@Override
	public int compareTo(@NonNull MailThreadRepresentation other) {
		int result = other.getLastMessageId().compareTo(getLastMessageId());
		if (result == 0) {
			result += other.getId() - getId();
		}
		return result;
	}

	@Override
    public void setGeneratedId(@NonNull Integer id) {
        this._id = id;
    }

    @Override
    public void setId(Integer id) {
        setGeneratedId(id);
    }

    @Override
    public Integer getId() {
        return getGeneratedId();
    }

    /**
     * Parsed addresses are built from null input so they exist before any setter runs.
     */
    public MailThreadRepresentation() {
		mParcelParent = true;
		mSkipTagsIndexParcel = -1;
		mAttaches = Collections.emptyList();
		mParsedFrom = new ParsedAddress(null);
		mParsedTo = new ParsedAddress(null);
    }

	public boolean isOutlawFolder() {
		return isOutlawFolder(getFolderId());
	}

	/**
	 * Delegates with forThread false, so same-id copies held by the thread are updated too.
	 */
	@Override
	public void mapFrom(MailThreadRepresentation from, MailThreadRepresentation to) {
		mapFrom(from, to, false);
	}

	/**
	 * Copies every persisted field and the attachments; labels and meta strings are shared,
	 * attachments go into a new list. With forThread false it then links or merges the thread and
	 * repeats the copy onto each other instance with the same id in the target's thread, passing
	 * true to stop the recursion.
	 */
	public void mapFrom(MailThreadRepresentation from, MailThreadRepresentation to, boolean forThread) {
		to._id = from.getGeneratedId();
		to.mLastMessageId = from.getLastMessageId();
		to.mMessagesCount = from.getMessagesCount();
		to.mSubject = from.getSubject();
		to.mSnippet = from.getSnippet();
		to.mFolderId = from.getFolderId();
		// Reads the raw field because getDate would turn null into Date(0); a non-null date
		// arrives as a copy.
		to.mDate = from.mDate == null ? null : from.getDate();
		to.mUnreadCount = from.getUnreadCount();
		to.to = from.getTo();
		to.mParsedTo = from.getParsedTo();
		to.from = from.getFrom();
		to.mParsedFrom = from.getParsedFrom();
		to.mCC = from.getCC();
		to.mBCC = from.getBCC();
		to.mHasAttach = from.hasAttach();
		to.mLocalChangesBitmask = from.getLocalChangesBitmask();
		to.mLocalChangesPayload = from.getLocalChangesPayload();
		to.mFlaggedCount = from.getFlaggedCount();
		to.mIsFwd = from.isForwarded();
		to.mIsReply = from.isReplied();
		to.mTransactionCategory = from.mTransactionCategory;

		to.mIsNewsletter = from.mIsNewsletter;
		to.mIsMaybePhishing = from.mIsMaybePhishing;
		to.mMailPaymentsMeta = from.mMailPaymentsMeta;
		to.mEventICSMeta = from.mEventICSMeta;
		to.mEventMLMeta = from.mEventMLMeta;
		to.mAttachmentsCount = from.mAttachmentsCount;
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

		if (!forThread) {
			MailThread lt = from.getMailThread();
			// When the source has no thread, the method returns here, after every field is copied.
			if (lt == null) {
				return;
			}
			// A target with no thread adopts the source's; when both hold different objects with
			// the same thread id, the source thread's data is mapped onto the target's thread.
			MailThread mt = to.getMailThread();
			if (to.getMailThread() == null) {
				to.setMailThread(lt);
			} else if (mt.getId().equals(lt.getId()) && mt != lt) {
				mt.mapFrom(lt, mt);
			}
			// Keeps other in-memory copies of this representation held by the thread in step with
			// the target.
			for (final MailThreadRepresentation rpr : to.getMailThread().getMailThreadRepresentations()) {
				if (rpr.getId().equals(to.getId()) && to != rpr) {
					mapFrom(to, rpr, true);
				}
			}
		}
	}

    /**Копирующий*/
	public MailThreadRepresentation(MailThreadRepresentation src) {
		// Copies field by field; mLabels and mMailThread are shared with the source, attachments
		// get a new list, addresses are reparsed and grouping info is not carried over.
		mParcelParent = true;
        mSkipTagsIndexParcel = -1;
		mAttaches = Collections.emptyList();
		_id = src._id;
		mLastMessageId = src.mLastMessageId;
		mMessagesCount = src.mMessagesCount;
        mSubject = src.mSubject;
        mSnippet = src.mSnippet;
        mFolderId = src.mFolderId;
        mDate = src.mDate;
        mUnreadCount = src.mUnreadCount;
		setTo(src.to);
		setFrom(src.from);
		mCC = src.mCC;
		mBCC = src.mBCC;
		mMailThread = src.mMailThread;
		mHasAttach = src.mHasAttach;
		mLocalChangesBitmask = src.mLocalChangesBitmask;
		mLocalChangesPayload = src.mLocalChangesPayload;
		mFlaggedCount = src.mFlaggedCount;
		mTransactionCategory = src.mTransactionCategory;
		mIsFwd = src.mIsFwd;
		mIsReply = src.mIsReply;
		mIsNewsletter = src.mIsNewsletter;
		mIsMaybePhishing = src.mIsMaybePhishing;
		mMailPaymentsMeta = src.mMailPaymentsMeta;
		mEventICSMeta = src.mEventICSMeta;
		mEventMLMeta = src.mEventMLMeta;
		mAttachmentsCount = src.mAttachmentsCount;
		mAttaches = new ArrayList<>(src.mAttaches);
		mIsBimiMessage = src.mIsBimiMessage;
		mIsBimiImportantMessage = src.mIsBimiImportantMessage;
		mIsOfficial = src.mIsOfficial;
		mIsOfficialNewsletter = src.mIsOfficialNewsletter;
		mIsEnglish = src.mIsEnglish;
		mIsSenderVerified = src.mIsSenderVerified;
		mLabels = src.mLabels;
		mGoToActionMeta = src.mGoToActionMeta;
		mHasExternalLinkWarning = src.mHasExternalLinkWarning;
		mIsRelevant = src.mIsRelevant;
    }

    /**По теме*/
    public MailThreadRepresentation(MailThread mailThread, List<MailMessage> line) {
		// The message first in MailMessage's natural order, picked with Collections.min, supplies
		// id, subject, snippet, folder, date, addresses, flags and labels, while the message
		// count, unread and flagged counts and the attach mark come from the whole list. An empty
		// list makes Collections.min throw NoSuchElementException.
		mParcelParent = true;
        mSkipTagsIndexParcel = -1;
		mAttaches = Collections.emptyList();
		// получение последнего сообщения
		MailMessage lastMsg = Collections.min(line);

		mLastMessageId = lastMsg.getId();
		mMessagesCount = line.size();
		mSubject = lastMsg.getSubject();
		mSnippet = lastMsg.getSnippet();
		mFolderId = lastMsg.getFolderId();
		mDate = lastMsg.getDate();
		mUnreadCount = countUnread(line);
		mFlaggedCount = countFlagged(line);
		setTo(lastMsg.getTo());
		setFrom(lastMsg.getFrom());
		// Set before the labels are converted so each ThreadLabel gets this thread's id.
		mMailThread = mailThread;
		mHasAttach = isAnyHasAttaches(line);
		mIsNewsletter = lastMsg.isNewsletter();
		mIsMaybePhishing = lastMsg.isMaybePhishing();
		mMailPaymentsMeta = lastMsg.getMailPaymentsMeta();
		mEventICSMeta = lastMsg.getEventICSMeta();
		mEventMLMeta = lastMsg.getEventMLMeta();
		mIsBimiMessage = lastMsg.isBimiMessage();
		mIsBimiImportantMessage = lastMsg.isBimiImportantMessage();
		mIsOfficial = lastMsg.isOfficial();
		mIsOfficialNewsletter = lastMsg.isOfficialNewsletter();
		mIsEnglish = lastMsg.isEnglish();
		mIsSenderVerified = lastMsg.isSenderVerified();
		mLabels = convertMessageLabels(lastMsg.getLabels());
		mGoToActionMeta = lastMsg.getGoToActionMeta();
        mHasExternalLinkWarning = lastMsg.hasExternalLinkWarning();
        mIsRelevant = lastMsg.isRelevant();
    }

	/* Используется в парселе*/
	private MailThreadRepresentation(Parcel in) {
		// Reads in exactly the order writeToParcel writes.
		mParcelParent = true;
		mSkipTagsIndexParcel = -1;
		mAttaches = Collections.emptyList();
		_id = (Integer) in.readValue(Integer.class.getClassLoader());
		mLastMessageId = in.readString();
		mMessagesCount = in.readInt();
		mSubject = in.readString();
		mSnippet = in.readString();
		mFolderId = in.readLong();
		// A null date was written as 0, so it comes back as Date(0), not null.
		mDate = new Date(in.readLong());
		mUnreadCount = in.readInt();
		setTo(in.readString());
		setFrom(in.readString());
		mCC = in.readString();
		mBCC = in.readString();
		mHasAttach = in.readByte() == 1;
		mLocalChangesBitmask = in.readInt();
		mFlaggedCount = in.readInt();
		mIsFwd = in.readByte() == 1;
		mIsReply = in.readByte() == 1;
		mLocalChangesPayload = in.readString();
		mParcelParent = (in.readByte() == 1);
		// Adds this object to the nested thread's representations so the two refer to each other
		// after reading.
		if (mParcelParent) {
			mMailThread = (MailThread) in.readParcelable(MailThread.class.getClassLoader());
			mMailThread.getMailThreadRepresentations().add(this);
		}
		int ml = in.readInt();
		// Indexes the enum by the written ordinal; -1 restores null.
		mTransactionCategory = ml == -1 ? null : MailItemTransactionCategory.values()[ml];
		mIsNewsletter = in.readByte() == 1;
		mIsMaybePhishing = in.readByte() == 1;
		String mailPayments = in.readString();
		// Null meta strings fall back to the same defaults the field initializers use.
		mMailPaymentsMeta = mailPayments == null ? "[]" : mailPayments;
		String eventICS = in.readString();
		mEventICSMeta = eventICS == null ? "[]" : eventICS;
		String eventML = in.readString();
		mEventMLMeta = eventML == null ? "[]" : eventML;
		mAttachmentsCount = in.readInt();
		mIsBimiMessage = in.readByte() == 1;
		mIsBimiImportantMessage = in.readByte() == 1;
		mIsOfficial = in.readByte() == 1;
		mIsOfficialNewsletter = in.readByte() == 1;
		mIsEnglish = in.readByte() == 1;
		mIsSenderVerified = in.readByte() == 1;
		// The skip index is not kept: the written labels already lack the skipped one.
		in.readInt();
		readLabelsFromParcel(in);
		String goToAction = in.readString();
		mGoToActionMeta = goToAction == null ? "{}" : goToAction;
		mHasExternalLinkWarning = in.readByte() != 0;
		mIsRelevant = in.readByte() == 1;
	}

	/**
	 * Joins the account name and CONTENT_URI_PATH with a slash and appends them, so account name
	 * acc gives a path ending in account/acc/thread_representation.
	 */
	public static Uri getContentUri(String accountName) {
		return Uri.withAppendedPath(CONTENT_URI, accountName + "/" + CONTENT_URI_PATH);
	}

	/**
	 * A blank instance with default fields and no thread or id.
	 */
	public static MailThreadRepresentation stub() {
		return new MailThreadRepresentation();
	}

	public static final Parcelable.Creator<MailThreadRepresentation> CREATOR =
			new Parcelable.Creator<MailThreadRepresentation>() {
				@Override
				public MailThreadRepresentation createFromParcel(Parcel in) {
					return new MailThreadRepresentation(in);
				}

				@Override
				public MailThreadRepresentation[] newArray(int size) {
					return new MailThreadRepresentation[size];
				}
			};

	@Override
	public <T> T acceptVisitor(MailListItemVisitor<T> visitor) {
		return visitor.visitThreadRepresentation(this);
	}

	@Override
	@NonNull
	public List<AttachInformation> getAttaches() {
		// Empty unless setAttaches or a copy path filled it, since the list is not stored.
		return mAttaches;
	}

	@Override
	public int getAttachesCount() {
		return mAttachmentsCount;
	}

	public String getBCC() {
		return mBCC;
	}

	public String getCC() {
		return mCC;
	}

	@Override
	public Date getDate() {
		// Returns a copy, with time 0 for a null date, so callers cannot change the stored date.
		return new Date((mDate != null) ? mDate.getTime() : 0);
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

	@Override
	public String getFlagMarkableFieldName() {
		return MailThreadRepresentation.COL_NAME_LENGTH_FLAGGED;
	}

	public int getFlaggedCount() {
		return mFlaggedCount;
	}

	@Override
	public long getFolderId() {
		return mFolderId;
	}

	// валидный лучше всего получать через @ParsedAddress

	@Override
	public String getFrom() {
  		return from;
  	}

	@Override
	@NonNull
	public String getGoToActionMeta() {
		return mGoToActionMeta;
	}

	@Nullable
	@Override
	public DateGroupingInfo getGroupingInfo() {
		return mGroupingInfo;
	}

	@NonNull
	@Override
	public Collection<ThreadLabel> getLabels() {
		return mLabels;
	}

	public String getLastMessageId() {
		return mLastMessageId;
	}

	public int getLocalChangesBitmask() {
		return mLocalChangesBitmask;
	}

	public String getLocalChangesPayload() {
		return mLocalChangesPayload;
	}

	@Override
	public String getMailMessageId() {
		return getLastMessageId();
	}

	@Override
	@NonNull
	public String getMailPaymentsMeta() {
		return mMailPaymentsMeta;
	}

	public MailThread getMailThread() {
		return mMailThread;
	}

	public int getMessagesCount() {
		return mMessagesCount;
	}

	@Override
	public ParsedAddress getParsedFrom() {
		return mParsedFrom;
	}

	@Override
    public ParsedAddress getParsedTo() {
        return mParsedTo;
    }

	/**
	 * Needs a linked thread; getSnoozeDate and hasReminder also read their value from the thread.
	 */
	@Override
	public MailPriority getPriority() {
		return mMailThread.getPriority();
	}

	@Override
	public String getReadMarkableFieldName() {
		return MailThreadRepresentation.COL_NAME_LENGTH_UNREAD;
	}

	@Override
	public long getSendDate() {
		// Always 0 for a thread representation.
		return 0;
	}

	@Override
	public String getSnippet() {
		return mSnippet;
	}

	public long getSnoozeDate() {
		return getMailThread().getSnoozeDate();
	}

	@Override
	public String getSubject() {
		return mSubject;
	}

	@Override
	public String getTo() {
		return to;
	}

    @Override
	public MailItemTransactionCategory getTransactionCategory() {
		return mTransactionCategory;
	}

	public int getUnreadCount() {
		return mUnreadCount;
	}

	@Override
	public boolean hasAttach() {
		return mHasAttach;
	}

	@Override
	public boolean hasExternalLinkWarning() {
		return mHasExternalLinkWarning;
	}

	@Override
	public MailItem.RemindState hasReminder() {
		return MailItem.RemindState.fromCurTime(getMailThread().getSnoozeDate());
	}

	@Override
	public boolean isBimiImportantMessage() {
		return mIsBimiImportantMessage;
	}

	@Override
	public boolean isBimiMessage() {
		return mIsBimiMessage;
	}

	@Override
	public boolean isEnglish() {
		return mIsEnglish;
	}

	@Override
	public boolean isForwarded() {
		return mIsFwd;
	}

	@Override
	public boolean isMaybePhishing() {
		return mIsMaybePhishing;
	}

	@Override
	public boolean isNewsletter()
	{
		return mIsNewsletter;
	}

	@Override
    public boolean isOfficial() {
        return mIsOfficial;
    }

    @Override
    public boolean isOfficialMail() {
        return isOfficial() || isOfficialNewsletter();
    }

    @Override
    public boolean isOfficialNewsletter() {
        return mIsOfficialNewsletter;
    }

    @Override
    public boolean isRelevant() {
        return mIsRelevant;
    }

    @Override
	public boolean isReplied() {
		return mIsReply;
	}

	@Override
	public boolean isSenderVerified() {
		return mIsSenderVerified;
	}

	@Override
	public boolean isThreadRepresentation() {
		return true;
	}

	@Override
	public boolean isTrustedMail() {
		return isBimiMessage() || isBimiImportantMessage();
	}

	@Override
	public boolean isUnread() {
		return mUnreadCount > 0;
	}

	@Override
	public void setAttaches(@NonNull List<AttachInformation> attaches) {
		// Copies the list, so later changes to the caller's list do not reach this object.
		mAttaches = new ArrayList<>(attaches);
	}

	public void setAttachmentsCount(int attachmentsCount) {
		// Leaves mAttaches untouched; the count and the list are kept apart.
		mAttachmentsCount = attachmentsCount;
	}

	public void setBCC(String BCC) {
		mBCC = BCC;
	}

	public void setBimiImportantMessage(boolean bimiImportantMessage) {
		mIsBimiImportantMessage = bimiImportantMessage;
	}

	public void setBimiMessage(boolean bimiMessage) {
		mIsBimiMessage = bimiMessage;
	}

	public void setCC(String CC) {
		mCC = CC;
	}

	/**
	 * Null is ignored and keeps the current date; other dates are stored as a copy.
	 */
	public void setDate(Date dt) {
		if (dt != null) {
			mDate = new Date(dt.getTime());
		}
	}

	public void setEnglish(boolean english) {
		mIsEnglish = english;
	}

	public void setFlaggedCount(int flaggedCount) {
		this.mFlaggedCount = flaggedCount;
	}

	public void setFolderId(long folderId) {
		this.mFolderId = folderId;
	}

	public void setForwarded(boolean isFwd) {
		this.mIsFwd = isFwd;
	}

	@Override
	public void setGroupingInfo(@Nullable DateGroupingInfo groupingInfo) {
		mGroupingInfo = groupingInfo;
	}

	public void setHasAttach(boolean hasAttach) {
		this.mHasAttach = hasAttach;
	}

	public void setHasExternalLinkWarning(boolean hasWarning) {
		mHasExternalLinkWarning = hasWarning;
	}

    /**
     * Keeps the given collection itself, not a copy.
     */
    public void setLabels(@NonNull Collection<ThreadLabel> labels) {
        this.mLabels = labels;
    }

	public void setLastMessageId(String lastMessageId) {
		this.mLastMessageId = lastMessageId;
	}

	public void setLocalChangesBitmask(int bitmask) {
		this.mLocalChangesBitmask = bitmask;
	}

	public void setLocalChangesPayload(String localChangesPayload) {
		this.mLocalChangesPayload = localChangesPayload;
	}

	public void setMailThread(MailThread mailThread) {
		this.mMailThread = mailThread;
	}

	public void setMaybePhishing(boolean maybePhishing) {
		mIsMaybePhishing = maybePhishing;
	}

	public void setMessagesCount(int messagesCount) {
		this.mMessagesCount = messagesCount;
	}

	public void setNewsletter(boolean newsletter) {
		mIsNewsletter = newsletter;
	}

	public void setOfficial(boolean mOfficial) {
        this.mIsOfficial = mOfficial;
    }

    public void setOfficialNewsletter(boolean officialNewsletter) {
        this.mIsOfficialNewsletter = officialNewsletter;
    }

    public void setRelevant(boolean isRelevant) {
        this.mIsRelevant = isRelevant;
    }

    public void setReplied(boolean isReply) {
		this.mIsReply = isReply;
	}

	public void setSenderVerified(boolean senderVerified) {
		mIsSenderVerified = senderVerified;
	}

    /**
     * Finds the label by identity in mLabels iteration order; an absent label gives -1, so nothing
     * is skipped on the next write. mLabels must not change between this call and the write for
     * the index to hit the same label.
     */
    public void setSkipTagsIndexParcel(ThreadLabel tag) {
        mSkipTagsIndexParcel = indexOf(mLabels, tag);
    }

	public void setSnippet(String snippet) {
		this.mSnippet = snippet;
	}

	public void setSubject(String subject) {
		this.mSubject = subject;
	}

	public void setTransactionCategory(MailItemTransactionCategory transactionCategory) {
		this.mTransactionCategory = transactionCategory;
	}

    public void setUnreadCount(int unreadCount) {
		this.mUnreadCount = unreadCount;
	}

}

/*
 * Holds one mail message's content for an account and maps it to the mail_message_content table
 * through ORMLite annotations. The content covers addresses, subject, HTML, plain and AMP bodies,
 * status flags, sender and classification markers, raw metadata strings and five kinds of
 * attachments. The same object moves between Android components as a Parcelable and can also go
 * through Java serialization. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, so a field added to one must be added at the same spot in the other. Before a
 * parcel write, a caller may mark one attachment of one kind to leave out; writeToParcel drops it
 * and then clears the mark. Equality rests on row id, message id and account together.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import ru.pelraro.data.cmd.server.parser.MetaTaxiParser;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

/**
 * A row is unique by the pair of message id and account, since both columns carry uniqueCombo; the
 * generated integer key is a separate column. compareTo orders instances by message id string,
 * highest first.
 */
@DatabaseTable(tableName = "mail_message_content")
@LogConfig(logLevel = Level.I, logTag = "MailMessageContent")
public class MailMessageContent implements BaseColumns, RawId<Integer>, Identifier<String>, Serializable, Parcelable, Comparable<MailMessageContent>, MessageContentEntity {
    /**
     * Must match the tableName in the DatabaseTable annotation above, since both name the same
     * table and the MIME types below are built from this constant.
     */
    public final static String TABLE_NAME = "mail_message_content";
    /**
     * Index placed on the column that holds the message id.
     */
    public final static String ID_INDEX = "mail_message_content_id_index";

    /**
     * Column names used by the DatabaseField annotations below; changing a value renames the
     * database column, so rows stored under the old name are no longer mapped.
     */
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_ACTUAL_REASON = "actual_reason";
    public static final String COL_NAME_IS_UNREADED = "is_unreaded";
    public static final String COL_NAME_IS_FLAGGED = "is_flagged";
    public static final String COL_NAME_IS_REPLIED = "is_replied";
    public static final String COL_NAME_IS_FORWARDED = "is_forwarded";
    public static final String COL_NAME_HAS_INLINE = "has_inline";
    public static final String COL_NAME_HAS_IMAGES = "has_images";
    public static final String COL_NAME_IS_NEWSLETTER = "is_newsletter";
    public static final String COL_NAME_TO = "to";
    public static final String COL_NAME_FROM = "from";
    public static final String COL_NAME_COPY = "copy";
    public static final String COL_NAME_BCC = "blind_copy";
    public static final String COL_NAME_FROM_FULL = "from_full";
    public static final String COL_NAME_SUBJECT = "subject";
    public static final String COL_NAME_DRAFT_TYPE = "draft_type";
    public static final String COL_NAME_REPLY_TO = "reply_to";
    public static final String COL_NAME_LET_BODY_HTML = "let_body_html";
    public static final String COL_NAME_FORMATTED_HTML_BODY = "formatted_html_body";
    public static final String COL_NAME_LET_BODY_PLAIN = "let_body_plain";
    public static final String COL_NAME_AMP_BODY = "amp_body";
    public static final String COL_NAME_REPLY_MESSAGE_ID = "reply_message_id";
    public static final String COL_NAME_FORWARD_MESSAGE_ID = "forward_message_id";
    public static final String COL_NAME_CAN_UNSUBSCRIBE = "can_unsubscribe";
    public static final String COL_NAME_REPLAY_ALL_TO = "reply_all_to";
    public static final String COL_NAME_REPLAY_ALL_CC = "reply_all_cc";
    public static final String COL_NAME_ATTACHLINKS_GROUP_ID = "attachlinks_group_id";
    public static final String COL_NAME_ATTACHLINKS_DUE_DATE = "attachlinks_duedate";
    public static final String COL_NAME_META_CONTACT = "meta";
    public static final String COL_NAME_META_CATEGORIES = "meta_categories";
    public static final String COL_NAME_META_TAXI = "meta_taxi";
    public static final String COL_NAME_NEXT_ID = "next_id";
    public static final String COL_NAME_PREV_ID = "prev_id";
    public static final String COL_NAME_DATE_FULL = "date_full";
    public static final String COL_NAME_SEND_DATE = "send_date";
    public static final String COL_NAME_TRUSTED_URL_NAME = "trusted_url_name";
    public static final String COL_NAME_DKIM = "dkim";
    public static final String COL_NAME_SMART_REPLY_STAGE = "smart_reply_stage";
    public static final String COL_NAME_SMART_REPLY = "smart_reply";

    public static final String COL_NAME_TRANSACTION_CATEGORY = "transaction_category";

    public static final String COL_NAME_IS_MAYBE_PHISHING = "is_maybe_phishing";

    public static final String COL_NAME_IS_BIMI_MSG = "is_bimi_msg";
    public static final String COL_NAME_TRUSTED_MAIL_SENDER = "trusted_mail_sender";
    public static final String COL_NAME_IS_BIMI_IMPORTANT_MSG = "is_bimi_important_msg";

    public static final String COL_NAME_IS_OFFICIAL = "is_official";
    public static final String COL_NAME_USER_FEEDBACK_CATEGORY = "user_feedback_category";
    public static final String COL_NAME_USER_FEEDBACK_PLATE = "user_feedback_plate";
    public static final String COL_NAME_IS_RELEVANT = "is_relevant";
    public static final String COL_NAME_IS_ENGLISH = "is_english";
    public static final String COL_NAME_EXTERNAL_LINK_WARNING = "external_link_warning";
    public static final String COL_NAME_IS_OFFICIAL_NEWSLETTER = "is_official_newsletter";

    /**
     * Column names given to the five eager foreign collections declared further down.
     */
    public static final String COL_NAME_ATTACHMENTS_LIST = "attachments";
    public static final String COL_NAME_ATTACHLINKS_LIST = "attachlinks";
    public static final String COL_NAME_ATTACH_MONEY_LIST = "attach_money";
    public static final String COL_NAME_ATTACH_CLOUD_LIST = "attach_cloud";
    public static final String COL_NAME_ATTACH_CLOUD_STOCK_LIST = "attach_cloud_stock";

    /**
     * A fixed value keeps previously serialized instances readable after the class changes;
     * altering it makes old serialized streams fail to deserialize.
     */
    private static final long serialVersionUID = -8505855175442354847L;

    /**
     * One bit per attachment kind: 1, 2, 4, 8 and 16. A set bit means that kind is parcelled in
     * full, and setSkipAttachParcel clears exactly one of them.
     */
    public final static int PARCEL_ATTACH_BIT = 1;
    public final static int PARCEL_ATTACH_LINK_BIT = PARCEL_ATTACH_BIT << 1;
    public final static int PARCEL_ATTACH_CLOUD_BIT = PARCEL_ATTACH_LINK_BIT << 1;
    public final static int PARCEL_ATTACH_CLOUD_STOCK_BIT = PARCEL_ATTACH_CLOUD_BIT << 1;
    public final static int PARCEL_ATTACH_MONEY_BIT = PARCEL_ATTACH_CLOUD_STOCK_BIT << 1;

    /**
     * 31 is 1 | 2 | 4 | 8 | 16, so every kind's bit is set and the high 32 bits, which hold the
     * skipped index, are zero.
     */
    private static final int PARCEL_ALL_ATTACHES = 31;

    private final static Log LOG = Log.getLog(MailMessageContent.class);

    /**
     * Content-provider URI and the matching directory and single-item MIME types; the two types
     * differ only in the dir and item prefix.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content");
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content." + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.fly.app.mail.content." + TABLE_NAME;
    /**
     * Same value as the sentinel that the parcel code writes for a null enum.
     */
    public static final int UNKNOWN_ORDINAL = -1;

    /**
     * Generated integer primary key, stored in the column named "id" and exposed through getRowId
     * and getGeneratedId. equals compares it, so a saved row and an unsaved copy of the same
     * message (key still 0) are not equal.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int _id;

    /**
     * The message id string lives in the column named "_id", the BaseColumns._ID name that Android
     * cursor code looks for, while the integer key sits in "id". Paired with the account it forms
     * the unique combination.
     */
    @DatabaseField(columnName = "_id", indexName = ID_INDEX, uniqueCombo = true, dataType = DataType.STRING)
    private String mMailMessageId;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true, dataType = DataType.STRING)
    private String mAccount;
    /**
     * Returned by both getMillis and getFullDate.
     */
    @DatabaseField(columnName = COL_NAME_DATE_FULL)
    private long mMillis;

    /**
     * These public fields can be set directly, bypassing their setters.
     */
    @DatabaseField(columnName = COL_NAME_NEXT_ID)
    public String mNextMessageId;

    @DatabaseField(columnName = COL_NAME_PREV_ID)
    public String mPrevMessageId;

    @DatabaseField(columnName = COL_NAME_IS_UNREADED)
    public boolean mIsUnreaded;

    @DatabaseField(columnName = COL_NAME_IS_FLAGGED)
    private boolean mIsFlagged;

    @DatabaseField(columnName = COL_NAME_IS_REPLIED)
    private boolean mIsReplied;

    @DatabaseField(columnName = COL_NAME_IS_FORWARDED)
    private boolean mIsForwarded;

    @DatabaseField(columnName = COL_NAME_HAS_INLINE)
    private boolean mHasInlineAttaches;

    @DatabaseField(columnName = COL_NAME_IS_MAYBE_PHISHING)
    private boolean mIsMaybePhishing;

    @DatabaseField(columnName = COL_NAME_IS_NEWSLETTER)
    private boolean mIsNewsletter;

    @DatabaseField(columnName = COL_NAME_TO)
    private String mTo;

    @DatabaseField(columnName = COL_NAME_FROM)
    private String mFrom;

    @DatabaseField(columnName = COL_NAME_COPY)
    private String mCC;

    @DatabaseField(columnName = COL_NAME_BCC)
    private String mBcc;

    @DatabaseField(columnName = COL_NAME_FROM_FULL)
    private String mFromFull;

    @DatabaseField(columnName = COL_NAME_SUBJECT)
    private String mSubject;

    /**
     * Stored by enum constant name, with NULL as the column default; in parcels the ordinal is
     * used instead, with -1 standing for null.
     */
    @DatabaseField(columnName = COL_NAME_DRAFT_TYPE,
            defaultValue = "NULL",
            dataType = DataType.ENUM_STRING)
    private DraftType mDraftType;

    /**
     * Starts as an empty string rather than null, but a parcel that carried null brings null back.
     */
    @DatabaseField(columnName = COL_NAME_REPLY_MESSAGE_ID)
    private String mReplyMessageId = "";

    @DatabaseField(columnName = COL_NAME_FORWARD_MESSAGE_ID)
    private String mForwardMessageId = "";

    @DatabaseField(columnName = COL_NAME_REPLY_TO)
    private String mReplyTo;

    @DatabaseField(columnName = COL_NAME_LET_BODY_HTML)
    private String mLetBodyHtml;

    /**
     * Starts empty and its getter is declared NonNull.
     */
    @DatabaseField(columnName = COL_NAME_FORMATTED_HTML_BODY)
    private String mFormattedBodyHtml = "";

    @DatabaseField(columnName = COL_NAME_LET_BODY_PLAIN)
    private String mLetBodyPlain;

    @DatabaseField(columnName = COL_NAME_AMP_BODY)
    @Nullable
    private String mAmpBody;

    @DatabaseField(columnName = COL_NAME_ATTACHLINKS_GROUP_ID)
    private String mAttachLinkGroupId;

    @DatabaseField(columnName = COL_NAME_ATTACHLINKS_DUE_DATE)
    private String mAttachLinkDueDate;

    @DatabaseField(columnName = COL_NAME_CAN_UNSUBSCRIBE)
    private boolean mCanUnsubscribe = false;

    @DatabaseField(columnName = COL_NAME_SEND_DATE)
    private long mSendDate;

    /**
     * Stored by constant name in the database; parcelled by ordinal.
     */
    @DatabaseField(columnName = COL_NAME_DKIM, dataType = DataType.ENUM_STRING)
    private Dkim mDkim;

    @DatabaseField(columnName = COL_NAME_SMART_REPLY)
    private boolean mSmartReply;

    @DatabaseField(columnName = COL_NAME_SMART_REPLY_STAGE)
    private boolean mSmartReplyStage;

    @DatabaseField(columnName = COL_NAME_TRUSTED_URL_NAME)
    private String mTrustedUrlName;

    @DatabaseField(columnName = COL_NAME_IS_BIMI_MSG)
    private boolean mIsBimiMessage;

    @DatabaseField(columnName = COL_NAME_IS_BIMI_IMPORTANT_MSG)
    private boolean mIsBimiImportantMessage;

    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL)
    private boolean mIsOfficial;

    @DatabaseField(columnName = COL_NAME_IS_OFFICIAL_NEWSLETTER)
    private boolean mIsOfficialNewsletter;

    @DatabaseField(columnName = COL_NAME_TRUSTED_MAIL_SENDER)
    private String mTrustedMailSender;

    @DatabaseField(columnName = COL_NAME_USER_FEEDBACK_CATEGORY)
    private String mUserFeedbackCategory;

    @DatabaseField(columnName = COL_NAME_IS_RELEVANT)
    private boolean mIsRelevant;

    @DatabaseField(columnName = COL_NAME_IS_ENGLISH)
    private boolean mIsEnglish;

    @DatabaseField(columnName = COL_NAME_EXTERNAL_LINK_WARNING)
    private boolean mHasExternalLinkWarning;

    @DatabaseField(columnName = COL_NAME_ACTUAL_REASON)
    private String mActualReason;

    @DatabaseField(columnName = COL_NAME_HAS_IMAGES)
    private boolean mHasImages;

    /**
     * Neither field has a DatabaseField annotation, so neither is stored in the table, and neither
     * is written to a parcel. The copy constructor copies mFolderId but not mIsFromCache.
     */
    private boolean mIsFromCache;
    private long mFolderId;

    /**
     * eager = true makes ORMLite load the child rows together with this row when it is queried.
     */
    @ForeignCollectionField(eager = true, columnName = COL_NAME_ATTACHMENTS_LIST)
    private Collection<Attach> mAttachments;

    @ForeignCollectionField(eager = true, columnName = COL_NAME_ATTACHLINKS_LIST)
    private Collection<AttachLink> mAttachLinks;

    @ForeignCollectionField(eager = true, columnName = COL_NAME_ATTACH_MONEY_LIST)
    private Collection<AttachMoney> mAttachMoney;

    @ForeignCollectionField(eager = true, columnName = COL_NAME_ATTACH_CLOUD_LIST)
    private Collection<AttachCloud> mAttachmentsCloud;

    @ForeignCollectionField(eager = true, columnName = COL_NAME_ATTACH_CLOUD_STOCK_LIST)
    private Collection<AttachCloudStock> mAttachmentsCloudStock;

    /**
     * Public, so it can be assigned directly without setReplyAllTo.
     */
    @DatabaseField(columnName = COL_NAME_REPLAY_ALL_TO)
    public String mReplyAllTo = "";

    @DatabaseField(columnName = COL_NAME_REPLAY_ALL_CC)
    private String mReplyAllCC = "";

    @DatabaseField(columnName = COL_NAME_META_CONTACT)
    private String mContactMeta = "";

    @DatabaseField(columnName = COL_NAME_META_CATEGORIES)
    private String mCategoriesMeta = "";

    @DatabaseField(columnName = COL_NAME_META_TAXI)
    private String mTaxiMeta = "";

    /**
     * NO_CATEGORIES is the default both for the column and for a new object, but the setter
     * accepts null, and the parcel reader produces null when the writer sent -1.
     */
    @DatabaseField(columnName = COL_NAME_TRANSACTION_CATEGORY,
            dataType = DataType.ENUM_STRING,
            defaultValue = "NO_CATEGORIES")
    private MailItemTransactionCategory mTransactionCategory = MailItemTransactionCategory.NO_CATEGORIES;

    @DatabaseField(columnName = COL_NAME_USER_FEEDBACK_PLATE)
    private int mUserFeedbackPlate = 0;

    // Low bits: which attach kinds are parcelled in full; high 32 bits: index of the skipped attach.
    private long mParcelAttaches = PARCEL_ALL_ATTACHES;

    /**
     * LinkedHashSet keeps insertion order, which the skip index depends on: indexOf and the
     * ArrayList copies in writeToParcel must see the attachments in the same order. Elements that
     * are equal by equals collapse into one.
     */
    public MailMessageContent() {
        mAttachments = new LinkedHashSet<>();
        mAttachLinks = new LinkedHashSet<>();
        mAttachMoney = new LinkedHashSet<>();
        mAttachmentsCloud = new LinkedHashSet<>();
        mAttachmentsCloudStock = new LinkedHashSet<>();
    }

    /**
     * Shallow copy: the five attachment collections are the same instances as the origin's, so
     * adding or removing an attachment on one object shows up on the other. The pending parcel
     * skip mark and mFolderId are copied too; mIsFromCache is left false.
     */
    public MailMessageContent(MailMessageContent origin) {
        _id = origin._id;
        mMailMessageId = origin.mMailMessageId;
        mAccount = origin.mAccount;
        mMillis = origin.mMillis;
        mNextMessageId = origin.mNextMessageId;
        mPrevMessageId = origin.mPrevMessageId;
        mIsUnreaded = origin.mIsUnreaded;
        mIsFlagged = origin.mIsFlagged;
        mIsReplied = origin.mIsReplied;
        mIsForwarded = origin.mIsForwarded;
        mTo = origin.mTo;
        mFrom = origin.mFrom;
        mCC = origin.mCC;
        mFromFull = origin.mFromFull;
        mSubject = origin.mSubject;
        mDraftType = origin.mDraftType;
        mReplyMessageId = origin.mReplyMessageId;
        mForwardMessageId = origin.mForwardMessageId;
        mReplyTo = origin.mReplyTo;
        mLetBodyHtml = origin.mLetBodyHtml;
        mFormattedBodyHtml = origin.mFormattedBodyHtml;
        mLetBodyPlain = origin.mLetBodyPlain;
        mAmpBody = origin.mAmpBody;
        mCanUnsubscribe = origin.mCanUnsubscribe;
        mAttachments = origin.mAttachments;
        mAttachLinks = origin.mAttachLinks;
        mAttachMoney = origin.mAttachMoney;
        mAttachmentsCloud = origin.mAttachmentsCloud;
        mAttachmentsCloudStock = origin.mAttachmentsCloudStock;
        mAttachLinkGroupId = origin.mAttachLinkGroupId;
        mAttachLinkDueDate = origin.mAttachLinkDueDate;
        mReplyAllTo = origin.mReplyAllTo;
        mReplyAllCC = origin.mReplyAllCC;
        mHasInlineAttaches = origin.mHasInlineAttaches;
        mHasImages = origin.mHasImages;
        mIsNewsletter = origin.mIsNewsletter;
        mContactMeta = origin.mContactMeta;
        mCategoriesMeta = origin.mCategoriesMeta;
        mTaxiMeta = origin.mTaxiMeta;
        mBcc = origin.mBcc;
        mSendDate = origin.mSendDate;
        mTrustedUrlName = origin.mTrustedUrlName;
        mDkim = origin.mDkim;
        mSmartReply = origin.mSmartReply;
        mSmartReplyStage = origin.mSmartReplyStage;
        mTransactionCategory = origin.mTransactionCategory;
        mParcelAttaches = origin.mParcelAttaches;
        mFolderId = origin.mFolderId;
        mIsBimiMessage = origin.mIsBimiMessage;
        mIsBimiImportantMessage = origin.mIsBimiImportantMessage;
        mIsOfficial = origin.mIsOfficial;
        mIsOfficialNewsletter = origin.mIsOfficialNewsletter;
        mTrustedMailSender = origin.mTrustedMailSender;
        mUserFeedbackCategory = origin.mUserFeedbackCategory;
        mUserFeedbackPlate = origin.mUserFeedbackPlate;
        mIsRelevant = origin.mIsRelevant;
        mIsEnglish = origin.mIsEnglish;
        mIsMaybePhishing = origin.mIsMaybePhishing;
        mHasExternalLinkWarning = origin.mHasExternalLinkWarning;
        mActualReason = origin.mActualReason;
    }

    /**
     * Reached through CREATOR. Reads every value in exactly the order writeToParcel writes it,
     * since a parcel carries no field names; a single shifted read misaligns every value that
     * follows.
     */
    MailMessageContent(Parcel parcel) {
        _id = parcel.readInt();
        mMailMessageId = parcel.readString();
        mAccount = parcel.readString();
        mMillis = parcel.readLong();
        mNextMessageId = parcel.readString();
        mPrevMessageId = parcel.readString();
        mIsUnreaded = parcel.readByte() != 0;
        mIsFlagged = parcel.readByte() != 0;
        mIsReplied = parcel.readByte() != 0;
        mIsForwarded = parcel.readByte() != 0;
        mHasInlineAttaches = parcel.readByte() != 0;
        mIsNewsletter = parcel.readByte() != 0;
        mCanUnsubscribe = parcel.readByte() != 0;
        mTo = parcel.readString();
        mFrom = parcel.readString();
        mCC = parcel.readString();
        mBcc = parcel.readString();
        mFromFull = parcel.readString();
        mSubject = parcel.readString();

        // -1 restores null; any other value indexes DraftType.values(), so both ends must declare
        // the constants in the same order. For example, ordinal 2 always means the third declared
        // constant.
        int ordinal = parcel.readInt();
        mDraftType = ordinal != -1 ? DraftType.values()[ordinal] : null;

        mReplyMessageId = parcel.readString();
        mForwardMessageId = parcel.readString();
        mReplyTo = parcel.readString();
        mLetBodyHtml = parcel.readString();
        mFormattedBodyHtml = parcel.readString();
        mLetBodyPlain = parcel.readString();
        mAmpBody = parcel.readString();
        mAttachLinkGroupId = parcel.readString();
        mAttachLinkDueDate = parcel.readString();
        mReplyAllTo = parcel.readString();
        mReplyAllCC = parcel.readString();
        mContactMeta = parcel.readString();
        mCategoriesMeta = parcel.readString();
        mTaxiMeta = parcel.readString();
        mSendDate = parcel.readLong();

        ordinal = parcel.readInt();
        mDkim = ordinal != -1 ? Dkim.values()[ordinal] : null;
        mSmartReply = parcel.readByte() != 0;
        mSmartReplyStage = parcel.readByte() != 0;

        // Unlike the field initializer, a -1 here leaves the category null rather than
        // NO_CATEGORIES.
        int transactionCategoryOrdinal = parcel.readInt();
        mTransactionCategory = transactionCategoryOrdinal != -1 ? MailItemTransactionCategory.values()[transactionCategoryOrdinal] : null;

        // The skip state is read but not kept, since the skipped item is already absent here.
        parcel.readLong();

        // Each list arrives as a count followed by that many items. The count doubles as the
        // initial capacity of the new set.
        int size = parcel.readInt();
        readCollection(parcel, size, mAttachments = new LinkedHashSet<>(size), Attach.class);
        // The writer calls setParcelParent(false) on every child before writing it, and this loop
        // links each restored child back to this object through setMessageContent.
        for (Attach attach : mAttachments) {
            attach.setMessageContent(this);
        }

        size = parcel.readInt();
        readCollection(parcel, size, mAttachLinks = new LinkedHashSet<>(size), AttachLink.class);
        for (AttachLink attachLink : mAttachLinks) {
            attachLink.setMessageContent(this);
        }

        size = parcel.readInt();
        readCollection(parcel, size, mAttachmentsCloud = new LinkedHashSet<>(size), AttachCloud.class);
        for (AttachCloud attachCloud : mAttachmentsCloud) {
            attachCloud.setMessageContent(this);
        }

        size = parcel.readInt();
        readCollection(parcel, size, mAttachmentsCloudStock = new LinkedHashSet<>(size), AttachCloudStock.class);
        for (AttachCloudStock attachCloudStock : mAttachmentsCloudStock) {
            attachCloudStock.setMessageContent(this);
        }

        // Money attachments come last among the lists, after cloud stock. This matches the
        // writer's order, not the order in which the fields are declared.
        size = parcel.readInt();
        readCollection(parcel, size, mAttachMoney = new LinkedHashSet<>(size), AttachMoney.class);
        for (AttachMoney attachMoney : mAttachMoney) {
            attachMoney.setMessageContent(this);
        }

        // The scalar tail after the lists must keep the same order as the tail of writeToParcel.
        mTrustedUrlName = parcel.readString();
        mIsBimiMessage = parcel.readByte() != 0;
        mIsBimiImportantMessage = parcel.readByte() != 0;

        mIsOfficial = parcel.readByte() != 0;
        mIsOfficialNewsletter = parcel.readByte() != 0;
        mTrustedMailSender = parcel.readString();
        mUserFeedbackCategory = parcel.readString();
        mUserFeedbackPlate = parcel.readInt();
        mIsRelevant = parcel.readByte() != 0;
        mIsEnglish = parcel.readByte() != 0;
        mHasExternalLinkWarning = parcel.readByte() != 0;
        mActualReason = parcel.readString();
        mIsMaybePhishing = parcel.readByte() != 0;
        mHasImages = parcel.readByte() != 0;
    }

    /**
     * Subjects longer than 1000 characters are cut to their first 1000 characters plus "...",
     * giving 1003. Running it again on that result cuts at 1000 again and appends the same "...",
     * so the text does not change any further. A null subject is left alone.
     */
    public static void checkSubjectMaxLength(MailMessageContent mailContent) {
        final String subject = mailContent.mSubject;
        if(subject == null) {
            return;
        }
        if(subject.length() > 1000) {
            mailContent.setSubject(subject.substring(0, 1000) + "...");
        }
    }

    /**
     * May return null after setTransactionCategory(null) or after a parcel that carried -1.
     */
    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    public void setTransactionCategory(@Nullable MailItemTransactionCategory mTransactionCategory) {
        this.mTransactionCategory = mTransactionCategory;
    }

    public String getRawTaxiMeta() {
        return mTaxiMeta;
    }

    /**
     * Parses the raw string on every call; the result is not cached, so callers that need it
     * repeatedly should keep the returned object. getRawTaxiMeta gives the unparsed text.
     */
    public MetaTaxi getTaxiMeta() {
        return MetaTaxiParser.parse(mTaxiMeta);
    }

    public MailMessageContent setTaxiMeta(String taxiMeta) {
        mTaxiMeta = taxiMeta;
        return this;
    }

    public String getRawCategoriesMeta() {
        return mCategoriesMeta;
    }

    public MailMessageContent setCategoriesMeta(String categoriesMeta) {
        mCategoriesMeta = categoriesMeta;
        return this;
    }

    public String getContactMeta() {
        return mContactMeta;
    }

    public void setContactMeta(String metaContact) {
        mContactMeta = metaContact;
    }

    @Nullable
    public String getAmpBody() {
        return mAmpBody;
    }

    public void setAmpBody(@Nullable String ampBody) {
        mAmpBody = ampBody;
    }

    @Override
    public String getCC() {
        return mCC;
    }

    @NonNull
    public String getFormattedBodyHtml() {
        return mFormattedBodyHtml;
    }

    public void setFormattedBody(@NonNull String formattedBodyHtml) {
        mFormattedBodyHtml = formattedBodyHtml;
    }

    @Override
    public String getBcc() {
        return mBcc;
    }

    public void setBcc(String bcc) {
        mBcc = bcc;
    }

    @Nullable
    public Dkim getDkim() {
        return mDkim;
    }

    public void setCC(String cc) {
        mCC = cc;
    }

    public String getReplyAllCC() {
        return mReplyAllCC;
    }

    public void setReplyAllCC(String replyAllCC) {
        mReplyAllCC = replyAllCC;
    }

    public String getAttachLinkGroupId() {
        return mAttachLinkGroupId;
    }

    public void setAttachLinkGroupId(String attachLinkGroupId) {
        mAttachLinkGroupId = attachLinkGroupId;
    }

    public String getAttachLinkDueDate() {
        return mAttachLinkDueDate;
    }

    public void setAttachLinkDueDate(String attachLinkDueDate) {
        mAttachLinkDueDate = attachLinkDueDate;
    }

    public boolean getCanUnsubscribe() {
        return mCanUnsubscribe;
    }

    public void setBodyHTML(String letBodyHtml) {
        mLetBodyHtml = letBodyHtml;
    }

    /**
     * Truncates the stored subject in place before returning it, so calling this getter changes
     * the field itself.
     */
    @Override
    public String getSubject() {
        checkSubjectMaxLength(this);
        return mSubject;
    }

    @Override
    public String getBodyHTML() {
        return mLetBodyHtml;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setBodyPlain(String letBodyPlain) {
        mLetBodyPlain = letBodyPlain;
    }

    @Override
    public String getBodyPlain() {
        return mLetBodyPlain;
    }

    public long getMillis() {
        return mMillis;
    }

    public String getLetBodyPlain() {
        return mLetBodyPlain;
    }

    public void setLetBodyPlain(String letBodyPlain) {
        this.mLetBodyPlain = letBodyPlain;
    }

    public String getNextMessageId() {
        return mNextMessageId;
    }

    public void setNextMessageId(String nextMessageId) {
        mNextMessageId = nextMessageId;
    }

    public String getPrevMessageId() {
        return mPrevMessageId;
    }

    public void setPrevMessageId(String prevMessageId) {
        mPrevMessageId = prevMessageId;
    }

    public boolean isNewsletter() {
        return mIsNewsletter;
    }

    public void setNewsletter(boolean newsletter) {
        mIsNewsletter = newsletter;
    }

    @Override
    public long getFullDate() {
        return mMillis;
    }

    public void setFullDate(long millis) {
        mMillis = millis;
    }

    public String getAccount() {
        return mAccount;
    }

    /**
     * Package-private and takes the unread state directly, whereas the public setIsRead takes the
     * opposite sense.
     */
    void setUnread(boolean isUnreaded) {
        mIsUnreaded = isUnreaded;
    }

    public void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public boolean isUnread() {
        return mIsUnreaded;
    }

    /**
     * Stores the inverse: setIsRead(true) sets mIsUnreaded to false.
     */
    public void setIsRead(boolean isRead) {
        mIsUnreaded = !isRead;
    }

    public boolean isFlagged() {
        return mIsFlagged;
    }

    public void setFlagged(boolean flagged) {
        mIsFlagged = flagged;
    }

    public boolean isReplied() {
        return mIsReplied;
    }

    public void setReplied(boolean replied) {
        mIsReplied = replied;
    }

    @Override
    public boolean hasInlineAttaches() {
        return mHasInlineAttaches;
    }

    public boolean isForwarded() {
        return mIsForwarded;
    }

    public void setForwarded(boolean forwarded) {
        mIsForwarded = forwarded;
    }

    public void setHasInlineAttaches(boolean hasInlineAttaches) {
        mHasInlineAttaches = hasInlineAttaches;
    }

    public boolean hasImages() {
        return mHasImages;
    }

    public void setHasImages(boolean mHasImages) {
        this.mHasImages = mHasImages;
    }

    public void setTo(String to) {
        mTo = to;
    }

    @Override
    public String getTo() {
        return mTo;
    }

    public String getReplyAllTo() {
        return mReplyAllTo;
    }

    public void setReplyAllTo(String replayAllTo) {
        mReplyAllTo = replayAllTo;
    }

    /**
     * Adds the Rfc822Tokenizer token counts of the To and CC strings. Bcc is not counted.
     */
    public int getRecipientsCount() {
        int toCount = Rfc822Tokenizer.tokenize(getTo()).length;
        int ccCount = Rfc822Tokenizer.tokenize(getCC()).length;
        return toCount + ccCount;
    }

    @Override
    public String getFrom() {
        return mFrom;
    }

    @Override
    public String getFromFull() {
        return mFromFull;
    }

    /**
     * Same effect as setFrom.
     */
    public void setmFrom(String from) {
        mFrom = from;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setFromFull(String fromFull) {
        mFromFull = fromFull;
    }

    public DraftType getDraftType() {
        return mDraftType;
    }

    public void setDraftType(DraftType draftType) {
        mDraftType = draftType;
    }

    public String getReplyMessageId() {
        return mReplyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        mReplyMessageId = replyMessageId;
    }

    public String getForwardMessageId() {
        return mForwardMessageId;
    }

    public void setForwardMessageId(String forwardMessageId) {
        mForwardMessageId = forwardMessageId;
    }

    public String getReplyTo() {
        return mReplyTo;
    }

    public void setReplyTo(String replyTo) {
        mReplyTo = replyTo;
    }

    public long getSendDate() {
        return mSendDate;
    }

    public void setSendDate(long sendDate) {
        mSendDate = sendDate;
    }

    public String getTrustedUrlName() {
        return mTrustedUrlName;
    }

    public void setTrustedUrlName(String trustedUrlName) {
        mTrustedUrlName = trustedUrlName;
    }

    public void setDkim(Dkim dkim) {
        mDkim = dkim;
    }

    public boolean isBimiMessage() {
        return mIsBimiMessage;
    }

    public void setBimiMessage(boolean bimiMessage) {
        mIsBimiMessage = bimiMessage;
    }

    public boolean isBimiImportantMessage() {
        return mIsBimiImportantMessage;
    }

    public void setBimiImportantMessage(boolean bimiImportantMessage) {
        mIsBimiImportantMessage = bimiImportantMessage;
    }

    public boolean isSmartReply() {
        return mSmartReply;
    }

    public void setSmartReply(boolean smartReply) {
        mSmartReply = smartReply;
    }

    public boolean isSmartReplyStage() {
        return mSmartReplyStage;
    }

    public void setSmartReplyStage(boolean smartReplyStage) {
        mSmartReplyStage = smartReplyStage;
    }

    public boolean isOfficial() {
        return mIsOfficial;
    }

    public void setOfficial(boolean official) {
        mIsOfficial = official;
    }

    public String getTrustedMailSender() {
        return mTrustedMailSender;
    }

    public void setTrustedMailSender(String trustedMailSender) {
        mTrustedMailSender = trustedMailSender;
    }

    public String getUserFeedbackCategory() {
        return mUserFeedbackCategory;
    }

    public void setUserFeedbackCategory(String userFeedbackCategory) {
        mUserFeedbackCategory = userFeedbackCategory;
    }

    public int getUserFeedbackPlate() {
        return mUserFeedbackPlate;
    }

    public void setUserFeedbackPlate(int userFeedbackPlate) {
        mUserFeedbackPlate = userFeedbackPlate;
    }

    public boolean isRelevant() {
        return mIsRelevant;
    }

    public void setRelevant(boolean relevant) {
        mIsRelevant = relevant;
    }

    public boolean isEnglish() {
        return mIsEnglish;
    }

    public void setEnglish(boolean english) {
        mIsEnglish = english;
    }

    public boolean isOfficialNewsletter() {
        return mIsOfficialNewsletter;
    }

    public void setOfficialNewsletter(boolean officialNewsletter) {
        mIsOfficialNewsletter = officialNewsletter;
    }

    @Override
    public boolean hasExternalLinkWarning() {
        return mHasExternalLinkWarning;
    }

    public void setHasExternalLinkWarning(boolean hasExternalLinkWarning) {
        mHasExternalLinkWarning = hasExternalLinkWarning;
    }

    public String getActualReason() {
        return mActualReason;
    }

    public void setActualReason(String mActualReason) {
        this.mActualReason = mActualReason;
    }

    public boolean isMaybePhishing() {
        return mIsMaybePhishing;
    }

    public void setMaybePhishing(boolean maybePhishing) {
        mIsMaybePhishing = maybePhishing;
    }

    public long getFolderId() {
        return mFolderId;
    }

    public void setFolderId(long folderId) {
        mFolderId = folderId;
    }

    public boolean isIsFromCache() {
        return mIsFromCache;
    }

    public void setIsFromCache(boolean mIsFromCache) {
        this.mIsFromCache = mIsFromCache;
    }

    public boolean canReplyAll() {
        if (mReplyAllCC != null && mReplyAllCC.length() > 0) {
            return true;
        }

        if (mReplyAllTo == null || mReplyAllTo.length() == 0) {
            return false;
        }

        int firstComma = mReplyAllTo.indexOf(',');
        if (firstComma > -1 && mReplyAllTo.indexOf('@') < firstComma) {
            return true;
        }

        return false;
    }

    /**
     * Same effect as setCC.
     */
    public void setCc(String cc) {
        mCC = cc;
    }

    /**
     * Only Attach entries whose disposition is ATTACHMENT are counted, plus every link, cloud and
     * cloud-stock entry; money attachments are not included. For example, two inline parts, one
     * attachment and three links give 1 + 3 = 4.
     */
    public int getAttachCount() {
        return getAttachList(Attach.Disposition.ATTACHMENT).size()
                + mAttachLinks.size()
                + mAttachmentsCloud.size()
                + mAttachmentsCloudStock.size();
    }

    /**
     * Concatenates the thumbnail HTML of every attachment whose content type ends with
     * "/calendar", such as "text/calendar", in set order. The result is an empty string when none
     * match or none has a thumbnail.
     */
    public String getCalendarHtmlThumbnail() {
        StringBuilder htmlThumbnails = new StringBuilder();
        for (Attach attach : getAttachList()) {
            if (attach.getContentType().endsWith("/calendar")
                    && attach.getThumbnailHtml() != null) {
                htmlThumbnails.append(attach.getThumbnailHtml());
            }

        }
        return htmlThumbnails.toString();
    }

    /**
     * Returns the live set, so changes made through it alter this object's attachments.
     */
    public Collection<Attach> getAttachList() {
        return mAttachments;
    }

    /**
     * Builds a new list holding only the attachments with the given disposition, in set order; the
     * stored set is left untouched.
     */
    public Collection<Attach> getAttachList(Attach.Disposition disposition) {
        Collection<Attach> attaches = new ArrayList<>(mAttachments.size());
        for (Attach attach : mAttachments) {
            if (attach.getDisposition() == disposition) {
                attaches.add(attach);
            }
        }
        return attaches;
    }

    /**
     * Copies the argument into a new LinkedHashSet, keeping its iteration order and merging
     * entries that are equal by equals.
     */
    public void setAttachments(Collection<Attach> attachments) {
        mAttachments = new LinkedHashSet<>(attachments);
    }

    public Collection<AttachLink> getAttachLinksList() {
        return mAttachLinks;
    }

    public void setAttachLinks(Collection<AttachLink> attachLinks) {
        mAttachLinks = new LinkedHashSet<>(attachLinks);
    }

    public Collection<AttachMoney> getAttachMoney() {
        return mAttachMoney;
    }

    /**
     * Unlike the other attachment setters, this keeps the caller's collection itself. The skip
     * index still lines up, because indexOf and the ArrayList copy in writeToParcel both iterate
     * that same collection.
     */
    public void setAttachMoney(Collection<AttachMoney> attachMoney) {
        mAttachMoney = attachMoney;
    }

    public Collection<AttachCloud> getAttachmentsCloud() {
        return mAttachmentsCloud;
    }

    public void setAttachmentsCloud(Collection<AttachCloud> attachmentsCloud) {
        mAttachmentsCloud = new LinkedHashSet<>(attachmentsCloud);

    }

    public Collection<AttachCloudStock> getAttachmentsCloudStock() {
        return mAttachmentsCloudStock;
    }

    public void setAttachmentsCloudStock(Collection<AttachCloudStock> attachmentsCloudStock) {
        mAttachmentsCloudStock = new LinkedHashSet<>(attachmentsCloudStock);
    }

    /**
     * Built from message id and account only: 31 * hash(id) + hash(account), with 0 used for null.
     * Objects that are equal also match on both of these, so they always share a hash code.
     */
    @Override
    public int hashCode() {
        int result = mMailMessageId != null ? mMailMessageId.hashCode() : 0;
        result = 31 * result + (mAccount != null ? mAccount.hashCode() : 0);
        return result;
    }

    /**
     * Compares the other object's id against this one's, so the order is descending. The
     * comparison is by string, not by number: with ids "9" and "10", "9" sorts first.
     */
    @Override
    public int compareTo(@NonNull MailMessageContent messageContent) {
        return messageContent.getId().compareTo(getId());
    }

    /**
     * Requires the row id, the message id and the account to match, each compared null-safely. The
     * instanceof check lets subclass instances compare equal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailMessageContent)) {
            return false;
        }

        MailMessageContent that = (MailMessageContent) o;

        if (_id != that._id) {
            return false;
        }
        if (mMailMessageId != null ? !mMailMessageId.equals(that.mMailMessageId) : that.mMailMessageId != null) {
            return false;
        }
        return !(mAccount != null ? !mAccount.equals(that.mAccount) : that.mAccount != null);
    }

    public void setCanUnsubscribe(boolean canUnsubscribe) {
        mCanUnsubscribe = canUnsubscribe;
    }

    /**
     * The integer database key; getGeneratedId and setGeneratedId are the RawId view of this same
     * value.
     */
    public int getRowId() {
        return _id;
    }

    @Override
    public Integer getGeneratedId() {
        return getRowId();
    }

    public void setRowId(Integer rowId) {
        _id = rowId;
    }

    @Override
    public void setGeneratedId(Integer id) {
        setRowId(id);
    }

    public void setIsFlagged(boolean isFlagged) {
        mIsFlagged = isFlagged;
    }

    public void setIsReplied(boolean isReplied) {
        mIsReplied = isReplied;
    }

    public void setIsForwarded(boolean isForwarded) {
        mIsForwarded = isForwarded;
    }

    /**
     * The message id string; setId and setMailMessageId write the same field.
     */
    @Override
    public String getId() {
        return mMailMessageId;
    }

    @Override
    public void setId(String id) {
        mMailMessageId = id;
    }

    public void setMailMessageId(String mailMessageId) {
        mMailMessageId = mailMessageId;
    }

    /**
     * The flags argument is ignored. Every value goes out in the fixed order that the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(_id);
        parcel.writeString(mMailMessageId);
        parcel.writeString(mAccount);
        parcel.writeLong(mMillis);
        parcel.writeString(mNextMessageId);
        parcel.writeString(mPrevMessageId);
        parcel.writeByte((byte) (mIsUnreaded ? 1 : 0));
        parcel.writeByte((byte) (mIsFlagged ? 1 : 0));
        parcel.writeByte((byte) (mIsReplied ? 1 : 0));
        parcel.writeByte((byte) (mIsForwarded ? 1 : 0));
        parcel.writeByte((byte) (mHasInlineAttaches ? 1 : 0));
        parcel.writeByte((byte) (mIsNewsletter ? 1 : 0));
        parcel.writeByte((byte) (mCanUnsubscribe ? 1 : 0));
        parcel.writeString(mTo);
        parcel.writeString(mFrom);
        parcel.writeString(mCC);
        parcel.writeString(mBcc);
        parcel.writeString(mFromFull);
        parcel.writeString(mSubject);
        // A null enum is sent as -1, the sentinel that the reader maps back to null.
        if (mDraftType != null) {
            parcel.writeInt(mDraftType.ordinal());
        } else {
            parcel.writeInt(-1);
        }

        parcel.writeString(mReplyMessageId);
        parcel.writeString(mForwardMessageId);
        parcel.writeString(mReplyTo);
        parcel.writeString(mLetBodyHtml);
        parcel.writeString(mFormattedBodyHtml);
        parcel.writeString(mLetBodyPlain);
        parcel.writeString(mAmpBody);
        parcel.writeString(mAttachLinkGroupId);
        parcel.writeString(mAttachLinkDueDate);
        parcel.writeString(mReplyAllTo);
        parcel.writeString(mReplyAllCC);
        parcel.writeString(mContactMeta);
        parcel.writeString(mCategoriesMeta);
        parcel.writeString(mTaxiMeta);
        parcel.writeLong(mSendDate);
        if (mDkim != null) {
            parcel.writeInt(mDkim.ordinal());
        } else {
            parcel.writeInt(-1);
        }
        parcel.writeByte((byte) (mSmartReply ? 1 : 0));
        parcel.writeByte((byte) (mSmartReplyStage ? 1 : 0));

        if (mTransactionCategory != null) {
            parcel.writeInt(mTransactionCategory.ordinal());
        } else {
            parcel.writeInt(-1);
        }

        // The flags are written before the lists. The receiver reads them but does not keep the
        // skip state, since its lists already lack the skipped item.
        parcel.writeLong(mParcelAttaches);

        // Copying into a list allows removal by position. getSkippedIndex returns an int, so
        // List.remove(int) drops the element at that index rather than searching for an object.
        // Example: with a mark on index 1 of three attachments, only the first and third are
        // written and the count sent is 2.
        List<Attach> attaches = new ArrayList<>(mAttachments);
        if (!isParcelAttach()) {
            attaches.remove(getSkippedIndex());
        }
        // Each child is told not to parcel its parent before it is written; the reader re-links
        // children through setMessageContent.
        for (Attach attach : attaches) {
            attach.setParcelParent(false);
        }
        writeParcelableList(parcel, attaches);

        List<AttachLink> attachLinks = new ArrayList<>(mAttachLinks);
        if (!isParcelAttachLinks()) {
            attachLinks.remove(getSkippedIndex());
        }
        for (AttachLink attachLink : attachLinks) {
            attachLink.setParcelParent(false);
        }
        writeParcelableList(parcel, attachLinks);

        List<AttachCloud> attachCloudList = new ArrayList<>(mAttachmentsCloud);
        if (!isParcelAttachClouds()) {
            attachCloudList.remove(getSkippedIndex());
        }
        for (AttachCloud attachCloud : attachCloudList) {
            attachCloud.setParcelParent(false);
        }
        writeParcelableList(parcel, attachCloudList);

        List<AttachCloudStock> attachCloudStocks = new ArrayList<>(mAttachmentsCloudStock);
        if (!isParcelAttachCloudStock()) {
            attachCloudStocks.remove(getSkippedIndex());
        }
        for (AttachCloudStock cloudStock : attachCloudStocks) {
            cloudStock.setParcelParent(false);
        }
        writeParcelableList(parcel, attachCloudStocks);

        List<AttachMoney> siftedAttachMoney = new ArrayList<>(mAttachMoney);
        if (!isParcelAttachMoney()) {
            siftedAttachMoney.remove(getSkippedIndex());
        }
        for (AttachMoney attachMoney : siftedAttachMoney) {
            // Money attachments use setParcelMessageContent for this, rather than setParcelParent
            // as the other kinds do.
            attachMoney.setParcelMessageContent(false);
        }
        writeParcelableList(parcel, siftedAttachMoney);
        // The skip applies to this one write only, so a later write of this object keeps every
        // attachment.
        mParcelAttaches = PARCEL_ALL_ATTACHES;

        // Scalar fields written after the lists; their order must mirror the tail of the Parcel
        // constructor.
        parcel.writeString(mTrustedUrlName);
        parcel.writeByte((byte) (mIsBimiMessage ? 1 : 0));
        parcel.writeByte((byte) (mIsBimiImportantMessage ? 1 : 0));
        parcel.writeByte((byte) (mIsOfficial ? 1 : 0));
        parcel.writeByte((byte) (mIsOfficialNewsletter ? 1 : 0));
        parcel.writeString(mTrustedMailSender);
        parcel.writeString(mUserFeedbackCategory);
        parcel.writeInt(mUserFeedbackPlate);
        parcel.writeByte((byte) (mIsRelevant ? 1 : 0));
        parcel.writeByte((byte) (mIsEnglish ? 1 : 0));
        parcel.writeByte((byte) (mHasExternalLinkWarning ? 1 : 0));
        parcel.writeString(mActualReason);
        parcel.writeByte((byte) (mIsMaybePhishing ? 1 : 0));
        parcel.writeByte((byte) (mHasImages ? 1 : 0));
    }

    /**
     * 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True while this kind's bit is set in the low half, which is the default. It turns false only
     * after setSkipAttachParcel cleared the bit for this kind.
     */
    private boolean isParcelAttach() {
        return (mParcelAttaches & PARCEL_ATTACH_BIT) == PARCEL_ATTACH_BIT;
    }

    /**
     * Finds the attachment's position by identity in iteration order and marks it to be left out
     * of the next writeToParcel only. Each call rebuilds the mark from all bits set, so an earlier
     * mark on any kind is replaced. The attachment must be in the set: otherwise the position is
     * -1, getSkippedIndex yields -1, and List.remove(int) throws IndexOutOfBoundsException.
     */
    public void setSkipAttachParcel(Attach attach) {
        final int attachPosition = indexOf(mAttachments, attach);
        setDontParcelAttachWithIndex(attachPosition, PARCEL_ATTACH_BIT);
    }

    private boolean isParcelAttachLinks() {
        return (mParcelAttaches & PARCEL_ATTACH_LINK_BIT) == PARCEL_ATTACH_LINK_BIT;
    }

    public void setSkipAttachParcel(AttachLink attachLink) {
        final int attachPosition = indexOf(mAttachLinks, attachLink);
        setDontParcelAttachWithIndex(attachPosition, PARCEL_ATTACH_LINK_BIT);
    }

    private boolean isParcelAttachClouds() {
        return (mParcelAttaches & PARCEL_ATTACH_CLOUD_BIT) == PARCEL_ATTACH_CLOUD_BIT;
    }

    public void setSkipAttachParcel(AttachCloud attachCloud) {
        final int attachPosition = indexOf(mAttachmentsCloud, attachCloud);
        setDontParcelAttachWithIndex(attachPosition, PARCEL_ATTACH_CLOUD_BIT);
    }

    private boolean isParcelAttachCloudStock() {
        return (mParcelAttaches & PARCEL_ATTACH_CLOUD_STOCK_BIT) == PARCEL_ATTACH_CLOUD_STOCK_BIT;
    }

    public void setSkipAttachParcel(AttachCloudStock attachCloudStock) {
        final int attachPosition = indexOf(mAttachmentsCloudStock, attachCloudStock);
        setDontParcelAttachWithIndex(attachPosition, PARCEL_ATTACH_CLOUD_STOCK_BIT);
    }

    private boolean isParcelAttachMoney() {
        return (mParcelAttaches & PARCEL_ATTACH_MONEY_BIT) == PARCEL_ATTACH_MONEY_BIT;
    }

    public void setSkipAttachParcel(AttachMoney attachMoney) {
        final int attachPosition = indexOf(mAttachMoney, attachMoney);
        setDontParcelAttachWithIndex(attachPosition, PARCEL_ATTACH_MONEY_BIT);
    }

    /**
     * XOR clears the one bit, which is always set in 31, and the position goes into the high half.
     * Example: skipping the cloud entry at position 3 gives 31 ^ 4 = 27 in the low bits and 3L <<
     * 32 in the high bits.
     */
    private void setDontParcelAttachWithIndex(int position, int parcelAttachesBit) {
        setParcelAttaches((PARCEL_ALL_ATTACHES ^ parcelAttachesBit) | getPositionWithOffset(position));
    }

    /**
     * The mask keeps only the high 32 bits, and the shift moves them down. From the example above,
     * (3L << 32 | 27) gives 3. Because the shift keeps the sign, a stored position of -1 comes
     * back as -1.
     */
    private int getSkippedIndex() {
        return (int) ((mParcelAttaches & ~0xFFFFFFFFL) >> 32);
    }

    /**
     * The cast to long must happen before shifting: Java masks an int shift distance to five bits,
     * so an int shifted by 32 would come back unchanged.
     */
    private long getPositionWithOffset(int position) {
        return ((long) position) << 32;
    }

    private void setParcelAttaches(long parcelAttaches) {
        mParcelAttaches = parcelAttaches;
    }

    /**
     * Matches by reference (==), not equals, counting in iteration order; returns -1 when the
     * element is absent.
     */
    private static <T> int indexOf(Collection<T> collection, T element) {
        int i = 0;
        for (T item : collection) {
            if (item == element) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * The element's own class loader is passed because the framework's default loader cannot find
     * application classes when it rebuilds each item.
     */
    private static <T extends Parcelable> void readCollection(Parcel parcel, int size, Collection<T> list, Class<T> clazz) {
        for (int i = 0; i < size; i++) {
            list.add(parcel.<T>readParcelable(clazz.getClassLoader()));
        }
    }

    /**
     * Writes the count before the items because the reader loops exactly that many times;
     * writeParcelable records each item's class so the reader can rebuild it.
     */
    private static void writeParcelableList(Parcel parcel, Collection<? extends Parcelable> list) {
        int size = list.size();
        parcel.writeInt(size);
        for (Parcelable parcelable : list) {
            parcel.writeParcelable(parcelable, 0);
        }
    }

    /**
     * Prints only the message id, account and folder id.
     */
    @Override
    public String toString() {
        return "[ id = " + mMailMessageId + ", profile = " + mAccount + ", folder= " + mFolderId + " ]";
    }

    /**
     * Stored in the database by constant name and in parcels by ordinal. Renaming a constant
     * breaks rows that are already stored, and reordering changes what a parcelled ordinal means.
     */
    public enum Dkim {
        PASS,
        FAIL,
        OTHER
    }


    /**
     * The Parcelable factory Android uses to rebuild instances; it passes the parcel to the
     * package-private reading constructor.
     */
    public static final Creator<MailMessageContent> CREATOR = new Creator<MailMessageContent>() {
        @Override
        public MailMessageContent createFromParcel(Parcel in) {
            return new MailMessageContent(in);
        }

        @Override
        public MailMessageContent[] newArray(int size) {
            return new MailMessageContent[size];
        }
    };
}

/*
 * Models one mail folder of an account as a row that ORMLite maps to the folder table, where the
 * pair of folder id and account name is unique and a separate generated column holds the local row
 * key. The same state also travels through Android Parcels (writeToParcel and the Parcel
 * constructor), a compact binary stream (serialize and deserialize), JSON arrays or objects from
 * which only a few fields are read, and a field-by-field merge in map. Static helpers turn
 * well-known folder ids into localized names, statistic labels and feature checks. The current
 * trash folder id and type live in static volatile fields shared by the whole process. So
 * setTrashFolderId changes what isReminderAvailable and isThreadEnabled return for every caller,
 * and setTrashFolderType changes the trash label getStatisticName returns.
 */
package ru.pelraro.data.entities;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.folder.R;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EnumHolderType;
import ru.pelraro.logic.content.EnumShareType;
import ru.pelraro.logic.content.FolderType;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.utils.JsonUtils;
import ru.pelraro.utils.StringEscapeUtils;

/**
 * Represents entity that holds information about folder.
 * Also, folder is a container for mail records.
 */
@DatabaseTable(tableName = MailBoxFolder.TABLE_NAME)
public class MailBoxFolder extends ContextualMailBoxFolder implements BaseColumns, Identifier<Long>, Comparable<MailBoxFolder>, Serializable, Parcelable, RawId<Integer> {

    /**
     * Java serialization checks this value when reading an instance back, so changing it makes
     * previously serialized folders unreadable.
     */
    private static final long serialVersionUID = -5688875723383147126L;

    /**
     * Also forms the last segment of the CONTENT_TYPE and CONTENT_ITEM_TYPE MIME strings below.
     */
    public static final String TABLE_NAME = "folder";
    public static final String COL_NAME_NAME = "name";
    public static final String COL_NAME_FULL_NAME = "full_name";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_MESSAGES_LAST_MODIFIED = "messages_last_modified";
    public static final String COL_NAME_THREADS_LAST_MODIFIED = "threads_last_modified";
    public static final String COL_NAME_META_THREAD = "metathread";

    public static final String COL_NAME_ORDER = "order_n";
    public static final String COL_NAME_INDEX = "index";
    public static final String COL_NAME_TYPE = "type";
    public static final String COL_NAME_HAS_SUB_FOLDERS = "has_sub_folders";
    public static final String COL_NAME_PARENT_ID = "parent_id";
    public static final String COL_NAME_MSG_COUNT = "msg_count";
    public static final String COL_NAME_UNREAD_COUNT = "unread_count";
    public static final String COL_NAME_UNREAD_THREADS_COUNT = "unread_threads_count";
    public static final String COL_NAME_THREADS_COUNT = "threads_count";
    public static final String COL_NAME_SHARE = "share";
    public static final String COL_NAME_IS_SYNCED = "is_synced";
    public static final String COL_NAME_SERVER_LAST_MODIFIED = "server_last_modified";
    public static final String COL_NAME_SERVER_LAST_MESSAGE_ID = "server_last_message_id";
    public static final String COL_NAME_FOLDER_NESTING_LEVEL = "folder_nesting_level";
    public static final String COL_NAME_OWNER = "owner";
    public static final String COL_NAME_IS_ARCHIVE = "is_archive";
    public static final String COL_NAME_ACCESS_TYPE = "access_type";
    /**
     * Column for mLastMessageId, which is stored and parceled but neither copied by map nor
     * written by serialize.
     */
    private static final String COL_NAME_LAST_MESSAGE_ID = "last_message_id";
    private static final String COL_NAME_SYSTEM = "system";


    public static final String CONTENT_URI_PATH = "folder";
    /**
     * Index name given to the account column, so queries that filter folders by account can use
     * the index.
     */
    public static final String ACCOUNT_INDEX = "mailbox_folder_account_index";

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + DatabaseConfig.getDatabaseName() + "/account");
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of folders.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + DatabaseConfig.getDatabaseName() + "." + TABLE_NAME;

    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single folder.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd." + DatabaseConfig.getDatabaseName() + "." + TABLE_NAME;

    /**
     * ID of folder for folder absence state
     */
    public static final long FOLDER_NULL = -1;

    /**
     * ID of folder, contains messages from outbox
     */
    public static final long FOLDER_ID_OUTBOX = 500014;

    /**
     * ID of folder, contains incoming messages
     */
    public static final long FOLDER_ID_INBOX = 0;

    /**
     * ID of folder with sent messages.
     */
    public static final long FOLDER_ID_SENT = 500000;

    /**
     * ID of folder which contains all drafts.
     */
    public static final long FOLDER_ID_DRAFTS = 500001;

    /**
     * ID of folder with templates
     */
    public static final long FOLDER_ID_TEMPLATE = 500006;

    /**
     * ID of folder for filed messages
     */
    public static final long FOLDER_ID_ARCHIVE = 500010;

    /**
     * ID of folder with all conversations and messages
     */
    public static final long FOLDER_ID_ALL_MAILS = 500009;

    /**
     * ID of the spam folder.
     */
    public static final long FOLDER_ID_SPAM = 950;

    /**
     * ID of the socials folder.
     */
    public static final long FOLDER_ID_SOCIALS = 500011;

    /**
     * Id of folder which is used to store all mailing list related messages.
     */
    public static final long FOLDER_ID_MAILINGS = 500013;

    /**
     * ID of the "to myself" folder.
     */
    public static final long FOLDER_ID_TO_MYSELF = 500015;

    /**
     * Listed in childHiddenFolders and rejected by isThreadEnabled.
     */
    public static final long FOLDER_ID_ON_CHECK = 500017;

    /**
     * Rejected by isThreadEnabled, like the drafts, spam and outbox ids.
     */
    public static final long FOLDER_ID_KIDS_TRASH = 500018;

    /**
     * Private default trash id: getDefaultTrashFolderId returns it, sCurrentTrashFolderId starts
     * from it, and childHiddenFolders lists it.
     */
    private static final long FOLDER_ID_TRASH = 500002;

    public static final long FOLDER_ID_NEWS = 500016;

    public static final long FOLDER_ID_DISCOUNTS = 500012;

    public static final long FOLDER_ID_OFFICIAL_NEWS = 500019;

    public static final long FOLDER_ID_RECEIPTS = 500020;

    public static final long FOLDER_ID_STUDY = 500021;

    public static final long FOLDER_ID_GAMES = 500022;

    /**
     * Values for mAccessType; isAccessRestricted treats every value other than
     * ACCESS_TYPE_ORDINARY as restricted, so 1 and any other non-zero value both count.
     */
    public static final int ACCESS_TYPE_ORDINARY = 0;
    public static final int ACCESS_TYPE_LOCK = 1;

    /**
     * Starts at 1 rather than 0 because map treats 1 as "not set": a source holding 1 leaves the
     * destination's value untouched, and resetLastModified puts it back to 1.
     */
    @DatabaseField(columnName = COL_NAME_MESSAGES_LAST_MODIFIED)
    private long mMessagesLastModified = 1;

    @DatabaseField(columnName = COL_NAME_THREADS_LAST_MODIFIED)
    private long mThreadsLastModified = 1;

    /**
     * 0 means "not set" here; map copies this value only when the source holds something other
     * than 0.
     */
    @DatabaseField(columnName = COL_NAME_SERVER_LAST_MODIFIED)
    private long mServerLastModified = 0;

    /**
     * Starts as an empty string, not null, because serialize passes it straight to writeUTF; map
     * copies it only when the source value is non-empty.
     */
    @DatabaseField(columnName = COL_NAME_SERVER_LAST_MESSAGE_ID)
    private String mServerLastMessageId = "";

    /**
     * New folders count as synced unless a source sets the flag to false.
     */
    @DatabaseField(columnName = COL_NAME_IS_SYNCED)
    private boolean mIsSynced = true;

    @DatabaseField(columnName = COL_NAME_IS_ARCHIVE)
    private boolean mIsArchive = false;

    /**
     * Folder id, the value compared with the FOLDER_ID constants; stored in the column named _id
     * and unique only together with the account, so two accounts can each hold a folder with the
     * same id.
     */
    @DatabaseField(columnName = "_id", uniqueCombo = true)
    private long mId;

    /**
     * Local row key that ORMLite generates in the column named id, separate from mId; exposed
     * through getGeneratedId, carried in Parcels, but not copied by map or written by serialize.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    int _id;

    /**
     * Second half of the unique pair with mId, and indexed under ACCOUNT_INDEX.
     */
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true, indexName = ACCOUNT_INDEX)
    private String mAccountName;

    @DatabaseField(columnName = COL_NAME_ORDER)
    private int mOrderNumber;

    @DatabaseField(columnName = COL_NAME_NAME)
    private String mName;

    @DatabaseField(columnName = COL_NAME_FULL_NAME)
    private String mFullName;

    /**
     * A folder made with the no-arg constructor starts here at Integer.MAX_VALUE; copy() and the
     * (name, id) constructor set it to 0 instead.
     */
    @DatabaseField(columnName = COL_NAME_UNREAD_COUNT)
    private int mUnreadMessagesCount = Integer.MAX_VALUE;

    @DatabaseField(columnName = COL_NAME_MSG_COUNT)
    private int mMessagesCount;

    @DatabaseField(columnName = COL_NAME_UNREAD_THREADS_COUNT)
    private int mUnreadThreadsCount;

    @DatabaseField(columnName = COL_NAME_THREADS_COUNT)
    private int mThreadsCount;

    /**
     * Public field; map reads and writes it directly instead of through the accessors.
     */
    @DatabaseField(columnName = COL_NAME_ACCESS_TYPE)
    public int mAccessType;

    /**
     * Stored in the has_sub_folders column and read back by both isSubFolder and hasParent; the
     * JSON constructors set it only when the incoming flag equals 1, so 0, 2 or a missing value
     * all give false.
     */
    @DatabaseField(columnName = COL_NAME_HAS_SUB_FOLDERS)
    private boolean mIsSubfolder;

    @DatabaseField(columnName = COL_NAME_PARENT_ID)
    private long mParentId;

    /**
     * Sole sort key for compareTo.
     */
    @DatabaseField(columnName = COL_NAME_INDEX)
    private int index;

    /**
     * Held only in memory (no DatabaseField), yet carried by Parcels, map, equals and hashCode;
     * serialize does not write it.
     */
    private long mCollector;

    @DatabaseField(columnName = COL_NAME_LAST_MESSAGE_ID)
    private String mLastMessageId;

    @DatabaseField(columnName = COL_NAME_SYSTEM)
    private boolean mIsSystem;

    @DatabaseField(columnName = COL_NAME_META_THREAD)
    private boolean mIsMetaThread;

    /**
     * Declared not-null in the table; a primitive int always has a value, so the default 0 is
     * stored when nothing sets it.
     */
    @DatabaseField(columnName = COL_NAME_FOLDER_NESTING_LEVEL, canBeNull = false)
    private int mNestingLevel;

    /**
     * Any non-null owner makes isShared return true.
     */
    @DatabaseField(columnName = COL_NAME_OWNER)
    private String mOwner;

    /**
     * Type string, not-null in the table; getFolderType and getHolderType read it through
     * FolderType.getFolderEnum, and the default comes from FolderType.DEFAULT.
     */
    @DatabaseField(columnName = COL_NAME_TYPE, canBeNull = false)
    private String mType = FolderType.DEFAULT.getType();

    /**
     * Share string, not-null in the table, read through EnumShareType.getTypeEnum in getShareType;
     * the default comes from EnumShareType.DEFAULT.
     */
    @DatabaseField(columnName = COL_NAME_SHARE, canBeNull = false)
    private String mShare = EnumShareType.DEFAULT.getType();

    /**
     * Ids for which isChildAllowedFolder returns false; it lists the default trash constant, so a
     * different trash id set through setTrashFolderId is not in this list.
     */
    private static final List<Long> childHiddenFolders = Arrays.asList(FOLDER_ID_TRASH, FOLDER_ID_SPAM, FOLDER_ID_ON_CHECK);

    /**
     * ORMLite needs a no-argument constructor to create each row object before filling its fields
     * from the columns.
     */
    public MailBoxFolder() {
    }

    /**
     * Process-wide current trash id and type; volatile, so a value set on one thread is seen by
     * others without locking.
     */
    private static volatile long sCurrentTrashFolderId = FOLDER_ID_TRASH;
    private static volatile FolderType sCurrentTrashFolderType = FolderType.TRASH;

    /**
     * Always returns the constant, whatever setTrashFolderId has stored.
     */
    public static long getDefaultTrashFolderId() {
        return FOLDER_ID_TRASH;
    }

    /**
     * List.contains boxes the id and compares by value: 950 (spam) gives false, 0 (inbox) gives
     * true.
     */
    public static boolean isChildAllowedFolder(long id) {
        return !childHiddenFolders.contains(id);
    }

    /**
     * Reads the current trash id each call; after setTrashFolderId(500018), reminders are
     * unavailable for 500018 and available again for 500002.
     */
    public static boolean isReminderAvailable(long folderId) {
        long trashId = trashFolderId();
        return (folderId != trashId) && (folderId != FOLDER_ID_SPAM);
    }

    /**
     * Threads are off for drafts, the current trash, spam, templates, the two ids 500017 and
     * 500018, and outbox; inbox 0 gives true, drafts 500001 gives false.
     */
    public static boolean isThreadEnabled(long folderId) {
        long trashId = trashFolderId();
        return (folderId != FOLDER_ID_DRAFTS) && (folderId != trashId) && (folderId != FOLDER_ID_SPAM) && (folderId != FOLDER_ID_TEMPLATE) && (folderId != FOLDER_ID_ON_CHECK) && (folderId != FOLDER_ID_KIDS_TRASH) && (folderId != FOLDER_ID_OUTBOX);
    }

    /**
     * Affects every later call of trashFolderId, isReminderAvailable and isThreadEnabled in the
     * process.
     */
    public static void setTrashFolderId(long trashFolderId) {
        sCurrentTrashFolderId = trashFolderId;
    }

    /**
     * The type's string becomes the trash label that getStatisticName returns.
     */
    public static void setTrashFolderType(@NonNull FolderType currentTrashFolderType) {
        sCurrentTrashFolderType = currentTrashFolderType;
    }

    public static long trashFolderId() {
        return sCurrentTrashFolderId;
    }

    public static FolderType trashFolderType() {
        return sCurrentTrashFolderType;
    }

    /**
     * Merges src into dst field by field; _id and mLastMessageId are never copied. Four sync
     * fields are skipped when src holds its "not set" marker, so dst keeps what it had: for
     * example src messagesLastModified 1 with dst 1700 leaves dst at 1700, while src 1800
     * overwrites it.
     */
    public static void map(MailBoxFolder src, MailBoxFolder dst) {
        dst.setId(src.getId());
        dst.setAccountName(src.getAccountName());
        dst.setOrderNumber(src.getOrderNumber());
        dst.setName(src.getName());
        dst.setFullName(src.getFullName());
        dst.setUnreadMessagesCount(src.getUnreadMessagesCount());
        dst.setMessagesCount(src.getMessagesCount());
        dst.setUnreadThreadsCount(src.getUnreadThreadsCount());
        dst.setThreadsCount(src.getThreadsCount());
        // Direct field access: there is no setter call here, so any logic a subclass adds in
        // setAccessType is bypassed.
        dst.mAccessType = src.mAccessType;
        dst.setSubFolder(src.isSubFolder());
        dst.setParentId(src.getParentId());
        dst.setIndex(src.getIndex());
        dst.setCollectorId(src.getCollectorId());
        // 1 is the default marker; see the field comment.
        if (src.getMessagesLastModified() != 1) {
            dst.setMessagesLastModified(src.getMessagesLastModified());
        }
        if (src.getThreadsLastModified() != 1) {
            dst.setThreadsLastModified(src.getThreadsLastModified());
        }
        dst.setIsSystem(src.isSystem());
        dst.setIsMetaThread(src.isMetaThread());
        dst.setIsSynced(src.isSynced());
        // 0 is the default marker for the server timestamp.
        if (0 != src.getServerLastModified()) {
            dst.setServerLastModified(src.getServerLastModified());
        }
        // TextUtils.isEmpty is true for both null and "", so neither overwrites a stored id.
        if (!TextUtils.isEmpty(src.getServerLastMessageId())) {
            dst.setServerLastMessageId(src.getServerLastMessageId());
        }
        dst.setNestingLevel(src.getNestingLevel());
        dst.setOwner(src.getOwner());
        dst.setArchive(src.isArchive());
        // Uses the fields directly, so a null share or type in src is copied as is; both columns
        // reject null when saved.
        dst.setShare(src.mShare);
        dst.setType(src.mType);
    }

    /**
     * Light copy holding only identity, name, account, archive flag, owner, share, type and index.
     * Counts stay at 0 (unread is reset from its MAX_VALUE default), last-modified values stay at
     * 1, and the collector, parent and sync state are not carried over.
     */
    public MailBoxFolder copy() {
        MailBoxFolder copy = new MailBoxFolder();
        copy.mUnreadMessagesCount = 0;
        copy.index = index;
        copy.mId = mId;
        copy.mName = mName;
        copy.mAccountName = mAccountName;
        copy.mIsArchive = mIsArchive;
        copy.mOwner = mOwner;
        copy.mShare = mShare;
        copy.mType = mType;
        return copy;
    }

    /**
     * Reads fields in exactly the order serialize writes them, so any change to one must be
     * mirrored in the other. Account, full name, order, index, collector and both last-modified
     * values are not in the stream and keep their current values; strings that were null when
     * written come back as "".
     */
    public void deserialize(DataInputStream input) throws IOException {
        mId = input.readLong();
        mName = input.readUTF();
        mUnreadMessagesCount = input.readInt();
        mMessagesCount = input.readInt();
        mUnreadThreadsCount = input.readInt();
        mThreadsCount = input.readInt();
        mAccessType = input.readInt();
        mIsSubfolder = input.readBoolean();
        mParentId = input.readLong();
        mIsSystem = input.readBoolean();
        mIsMetaThread = input.readBoolean();
        mServerLastModified = input.readLong();
        mServerLastMessageId = input.readUTF();
        mIsSynced = input.readBoolean();
        mNestingLevel = input.readInt();
        mOwner = input.readUTF();
        mIsArchive = input.readBoolean();
        mShare = input.readUTF();
        mType = input.readUTF();
    }

    /**
     * getClass comparison means a subclass instance never equals a plain MailBoxFolder. Compares
     * all fields hashCode uses plus both last-modified values and index; _id, mOrderNumber,
     * mLastMessageId and mServerLastMessageId play no part.
     */
    @Override
    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MailBoxFolder that = (MailBoxFolder) o;

        if (mAccessType != that.mAccessType) {
            return false;
        }
        if (mCollector != that.mCollector) {
            return false;
        }
        if (mId != that.mId) {
            return false;
        }
        if (mIsSubfolder != that.mIsSubfolder) {
            return false;
        }
        if (mMessagesCount != that.mMessagesCount) {
            return false;
        }
        if (mParentId != that.mParentId) {
            return false;
        }
        if (mThreadsCount != that.mThreadsCount) {
            return false;
        }
        if (mUnreadMessagesCount != that.mUnreadMessagesCount) {
            return false;
        }
        if (mUnreadThreadsCount != that.mUnreadThreadsCount) {
            return false;
        }
        if (!Objects.equals(mAccountName, that.mAccountName)) {
            return false;
        }
        if (!Objects.equals(mName, that.mName)) {
            return false;
        }
        if (!Objects.equals(mFullName, that.mFullName)) {
            return false;
        }
        if (mMessagesLastModified != that.mMessagesLastModified) {
            return false;
        }
        if (mThreadsLastModified != that.mThreadsLastModified) {
            return false;
        }
        if (mServerLastModified != that.mServerLastModified) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if (mIsSystem != that.mIsSystem) {
            return false;
        }
        if (mIsMetaThread != that.mIsMetaThread) {
            return false;
        }
        if (mIsSynced != that.mIsSynced) {
            return false;
        }
        if (mNestingLevel != that.mNestingLevel) {
            return false;
        }
        if (!Objects.equals(mOwner, that.mOwner)) {
            return false;
        }
        if (mIsArchive != that.mIsArchive) {
            return false;
        }
        if (!Objects.equals(mShare, that.mShare)) {
            return false;
        }
        return Objects.equals(mType, that.mType);
    }

    /**
     * Only a folder whose type string parses to FolderType.HEADER is shown as a header; every
     * other type, including the default, is a regular folder.
     */
    @NonNull
    @Override
    public EnumHolderType getHolderType() {
        if (getFolderType() == FolderType.HEADER) {
            return EnumHolderType.HEADER;
        } else {
            return EnumHolderType.FOLDER;
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Standard 31-multiplier hash; longs are folded by XOR of their high and low halves, so an id
     * like 500000 that fits in 32 bits contributes itself. It uses a subset of the fields equals
     * checks, so equal folders always hash alike.
     */
    @Override
    public int hashCode() {
        int result;
        result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + (mAccountName != null ? mAccountName.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mFullName != null ? mFullName.hashCode() : 0);
        result = 31 * result + mUnreadMessagesCount;
        result = 31 * result + mMessagesCount;
        result = 31 * result + mUnreadThreadsCount;
        result = 31 * result + mThreadsCount;
        result = 31 * result + mAccessType;
        result = 31 * result + (mIsSubfolder ? 1 : 0);
        result = 31 * result + (int) (mParentId ^ (mParentId >>> 32));
        result = 31 * result + (int) (mCollector ^ (mCollector >>> 32));
        result = 31 * result + (mIsSystem ? 1 : 0);
        result = 31 * result + (mIsMetaThread ? 1 : 0);
        result = 31 * result + (mIsSynced ? 1 : 0);
        result = 31 * result + mNestingLevel;
        result = 31 * result + (mOwner != null ? mOwner.hashCode() : 0);
        result = 31 * result + (mIsArchive ? 1 : 0);
        result = 31 * result + (mShare != null ? mShare.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        return result;
    }

    /**
     * Returns both timestamps to the marker 1, which map then treats as "not set" and does not
     * copy.
     */
    public void resetLastModified() {
        setMessagesLastModified(1);
        setThreadsLastModified(1);
    }

    /**
     * Compact stream layout read back by deserialize in the same order. Null name, owner, share
     * and type are written as "", because writeUTF cannot write null.
     */
    public void serialize(DataOutputStream output) throws IOException {
        output.writeLong(mId);
        output.writeUTF(mName != null ? mName : "");
        output.writeInt(mUnreadMessagesCount);
        output.writeInt(mMessagesCount);
        output.writeInt(mUnreadThreadsCount);
        output.writeInt(mThreadsCount);
        output.writeInt(mAccessType);
        output.writeBoolean(mIsSubfolder);
        output.writeLong(mParentId);
        output.writeBoolean(mIsSystem);
        output.writeBoolean(mIsMetaThread);
        output.writeLong(mServerLastModified);
        output.writeUTF(mServerLastMessageId);
        output.writeBoolean(mIsSynced);
        output.writeInt(mNestingLevel);
        output.writeUTF(mOwner != null ? mOwner : "");
        output.writeBoolean(mIsArchive);
        output.writeUTF(mShare != null ? mShare : "");
        output.writeUTF(mType != null ? mType : "");
    }

    /**
     * Lists id, nesting level, index, account, collector, archive flag, owner and type through
     * LogBuilder.
     */
    @NonNull
    @Override
    public String toString() {
        // The folder name itself is never written to the log
        return new LogBuilder()
                .addObject(MailBoxFolder.class.getSimpleName())
                .addString("name", "__FOLDER_NAME_PLACEHOLDER__")
                .addLong("id", mId)
                .addInteger("nestingLevel", mNestingLevel)
                .addInteger("index", index)
                .addString("account", mAccountName)
                .addLong("collector", mCollector)
                .addBool("isArchive", mIsArchive)
                .addString("owner", mOwner)
                .addString("folderType", mType)
                .endObject()
                .build();
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly; booleans go out as a single byte 1 or
     * 0 and are read back as "not 0". Unlike serialize, this includes _id, account, order, full
     * name, collector, last message id and both last-modified values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeLong(this.mId);
        dest.writeString(this.mAccountName);
        dest.writeInt(this.mOrderNumber);
        dest.writeString(this.mName);
        dest.writeString(this.mFullName);
        dest.writeInt(this.mUnreadMessagesCount);
        dest.writeInt(this.mMessagesCount);
        dest.writeInt(this.mUnreadThreadsCount);
        dest.writeInt(this.mThreadsCount);
        dest.writeInt(this.mAccessType);
        dest.writeByte(this.mIsSubfolder ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mParentId);
        dest.writeInt(this.index);
        dest.writeLong(this.mCollector);
        dest.writeString(this.mLastMessageId);
        dest.writeLong(this.mMessagesLastModified);
        dest.writeLong(this.mThreadsLastModified);
        dest.writeByte(this.mIsSystem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsMetaThread ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mServerLastModified);
        dest.writeString(this.mServerLastMessageId);
        dest.writeByte(this.mIsSynced ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mNestingLevel);
        dest.writeString(this.mOwner);
        dest.writeByte(this.mIsArchive ? (byte) 1 : (byte) 0);
        dest.writeString(this.mShare);
        dest.writeString(this.mType);
    }

    /**
     * Checks the id against well-known folders in a fixed order and returns the first matching
     * localized string; any other id gives null, so callers must fall back to the stored name.
     */
    public static @Nullable
    String getName(Context context, long id) {
        if (isIncoming(id)) {
            return context.getString(R.string.folder_name_inbox);
        }
        if (isSpam(id)) {
            return context.getString(R.string.folder_name_spam);
        }
        if (isSent(id)) {
            return context.getString(R.string.folder_name_sent);
        }
        if (isDraft(id)) {
            return context.getString(R.string.folder_name_drafts);
        }
        if (isDefaultTrash(id)) {
            return context.getString(R.string.folder_name_trash);
        }
        if (isOnCheck(id)) {
            return context.getString(R.string.folder_name_on_check);
        }
        if (isKidsTrash(id)) {
            return context.getString(R.string.folder_name_kids_trash);
        }
        if (isAllMail(id)) {
            return context.getString(R.string.folder_name_all_mail);
        }
        if (isSocials(id)) {
            return context.getString(R.string.folder_name_socials);
        }
        if (isDiscounts(id)) {
            return context.getString(R.string.folder_name_discounts);
        }
        if (isStudy(id)) {
            return context.getString(R.string.folder_name_study);
        }
        if (isGames(id)) {
            return context.getString(R.string.folder_name_games);
        }
        if (isMailings(id)) {
            return context.getString(R.string.folder_name_mailings);
        }
        if (isToMyself(id)) {
            return context.getString(R.string.folder_name_to_myself);
        }
        if (isNews(id)) {
            return context.getString(R.string.folder_name_news);
        }
        if (isOfficialNews(id)) {
            return context.getString(R.string.folder_name_official_news);
        }
        if (isReceipts(id)) {
            return context.getString(R.string.folder_name_receipts);
        }
        return null;
    }

    /**
     * The chained conditional returns the label of the first matching check. Trash returns the
     * current trash type's string, which follows setTrashFolderType, and any id matching none of
     * the checks returns "custom".
     */
    public static String getStatisticName(long id) {
        return isIncoming(id) ? "inbox" :
                isSpam(id) ? "spam" :
                        isSent(id) ? "sent" :
                                isDraft(id) ? "drafts" :
                                        isTrash(id) ? sCurrentTrashFolderType.getType() :
                                                isAllMail(id) ? "allmail" :
                                                        isVirtualUnread(id) ? "unread" :
                                                                isVirtualFlagged(id) ? "flagged" :
                                                                        isVirtualWithAttachments(id) ? "withattachments" :
                                                                                isArchive(id) ? "archive" :
                                                                                        isSocials(id) ? "socials" :
                                                                                                isMailings(id) ? "mailings" :
                                                                                                        "custom";

    }

    /**
     * Orders by index alone, ascending. Integer.compare avoids the overflow that subtracting could
     * cause: index Integer.MIN_VALUE against 1 would wrap to a positive difference.
     */
    @Override
    public int compareTo(MailBoxFolder folder) {
        return Integer.compare(index, folder.index);
    }

    /**
     * Boxes the generated row key for the RawId interface.
     */
    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void setGeneratedId(@NonNull Integer id) {
        _id = id;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    @Override
    public void setId(Long id) {
        mId = id;
    }

    /**
     * Copy constructor built on map; because the new object starts from its defaults, the skipped
     * "not set" markers leave those same defaults, and _id and mLastMessageId stay unset.
     */
    public MailBoxFolder(MailBoxFolder folder) {
        map(folder, this);
    }

    /**
     * Sets zero counts, ordinary access, no parent and no collector; thread counts, type and share
     * keep their field defaults.
     */
    public MailBoxFolder(String name, long id) {
        mId = id;
        mName = name;
        mUnreadMessagesCount = 0;
        mMessagesCount = 0;
        mAccessType = ACCESS_TYPE_ORDINARY;
        mParentId = 0;
        mIsSubfolder = false;
        mCollector = 0;
        mLastMessageId = null;
    }

    public MailBoxFolder(String name, long id, String owner) {
        this(name, id);
        mOwner = owner;
    }

    /**
     * Reads positions 0 to 4, 6 and 7 of the array; position 5 is not read. The name is unescaped
     * after reading, and every other field keeps its default, for example account stays null.
     */
    public MailBoxFolder(JSONArray json) {
        mId = JsonUtils.optArrayInt(json, 0, 0);
        mName = JsonUtils.optArrayString(json, 1, "unknown");
        if (mName != null) {
            mName = StringEscapeUtils.unescape(mName);
        }
        mUnreadMessagesCount = JsonUtils.optArrayInt(json, 2, 0);
        mMessagesCount = JsonUtils.optArrayInt(json, 3, 0);
        mAccessType = JsonUtils.optArrayInt(json, 4, 0);
        mParentId = JsonUtils.optArrayInt(json, 7, 0);
        mIsSubfolder = JsonUtils.optArrayInt(json, 6, 0) == 1;
    }

    /**
     * Reads only the keys Id, Name, Unread, Messages, Secure, ParentId and IsSubfolder; every
     * other field keeps its default.
     */
    public MailBoxFolder(JSONObject json) {
        mId = JsonUtils.optInt(json, "Id", 0);
        mName = JsonUtils.optString(json, "Name", "unknown");
        mUnreadMessagesCount = JsonUtils.optInt(json, "Unread", 0);
        mMessagesCount = JsonUtils.optInt(json, "Messages", 0);
        mAccessType = JsonUtils.optInt(json, "Secure", 0);
        mParentId = JsonUtils.optInt(json, "ParentId", 0);
        mIsSubfolder = JsonUtils.optInt(json, "IsSubfolder", 0) == 1;
    }

    public int getAccessType() {
        return mAccessType;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public long getCollectorId() {
        return mCollector;
    }

    /**
     * Parses the stored type string on each call instead of caching it.
     */
    @Override
    public FolderType getFolderType() {
        return FolderType.getFolderEnum(mType);
    }

    public String getFullName() {
        return mFullName;
    }

    @Override
    public Long getHolderId() {
        return getId();
    }

    public int getIndex() {
        return index;
    }

    public String getLastMessageId() {
        return mLastMessageId;
    }

    @Override
    public int getMessagesCount() {
        return mMessagesCount;
    }

    public long getMessagesLastModified() {
        return mMessagesLastModified;
    }

    @Override
    public int getNestingLevel() {
        return mNestingLevel;
    }

    public int getOrderNumber() {
        return mOrderNumber;
    }

    public String getOwner() {
        return mOwner;
    }

    public long getParentId() {
        return mParentId;
    }

    public String getServerLastMessageId() {
        return mServerLastMessageId;
    }

    public long getServerLastModified() {
        return mServerLastModified;
    }

    public String getShare() {
        return mShare;
    }

    /**
     * Parses the stored share string on each call.
     */
    public EnumShareType getShareType() {
        return EnumShareType.getTypeEnum(mShare);
    }

    public int getThreadsCount() {
        return mThreadsCount;
    }

    public long getThreadsLastModified() {
        return mThreadsLastModified;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int getUnreadMessagesCount() {
        return mUnreadMessagesCount;
    }

    public int getUnreadThreadsCount() {
        return mUnreadThreadsCount;
    }

    /**
     * Reads the has_sub_folders flag, the same one isSubFolder returns.
     */
    @Override
    public boolean hasParent() {
        return isSubFolder();
    }

    /**
     * ACCESS_TYPE_LOCK (1) gives true, ACCESS_TYPE_ORDINARY (0) gives false.
     */
    @Override
    public boolean isAccessRestricted() {
        return mAccessType != ACCESS_TYPE_ORDINARY;
    }

    @Override
    public boolean isArchive() {
        return mIsArchive;
    }

    public boolean isMetaThread() {
        return mIsMetaThread;
    }

    /**
     * Any non-null owner, even an empty string, counts as shared.
     */
    public boolean isShared() {
        return mOwner != null;
    }

    public boolean isSubFolder() {
        return mIsSubfolder;
    }

    public boolean isSynced() {
        return mIsSynced;
    }

    public boolean isSystem() {
        return mIsSystem;
    }

    public void setAccessType(int accessType) {
        mAccessType = accessType;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public void setArchive(boolean isArchive) {
        mIsArchive = isArchive;
    }

    public void setCollectorId(long collectorId) {
        mCollector = collectorId;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsMetaThread(boolean isMetaThread) {
        this.mIsMetaThread = isMetaThread;
    }

    public void setIsSynced(boolean isSynced) {
        this.mIsSynced = isSynced;
    }

    public void setIsSystem(boolean isSystem) {
        this.mIsSystem = isSystem;
    }

    public void setLastMessageId(String lastMessageId) {
        mLastMessageId = lastMessageId;
    }

    public void setMessagesCount(int messagesCount) {
        mMessagesCount = messagesCount;
    }

    public void setMessagesLastModified(long messagesLastModified) {
        mMessagesLastModified = messagesLastModified;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNestingLevel(int nestingLevel) {
        this.mNestingLevel = nestingLevel;
    }

    public void setOrderNumber(int orderNumber) {
        mOrderNumber = orderNumber;
    }

    public void setOwner(String owner) {
        this.mOwner = owner;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    /**
     * Must stay non-null: serialize passes this value straight to writeUTF.
     */
    public void setServerLastMessageId(@NonNull String serverLastMessageId) {
        this.mServerLastMessageId = serverLastMessageId;
    }

    public void setServerLastModified(long serverLastModified) {
        this.mServerLastModified = serverLastModified;
    }

    /**
     * The share column is declared not-null, so a null set here fails when the row is saved.
     */
    public void setShare(String share) {
        mShare = share;
    }

    public void setSubFolder(boolean subFolder) {
        mIsSubfolder = subFolder;
    }

    public void setThreadsCount(int threadsCount) {
        mThreadsCount = threadsCount;
    }

    public void setThreadsLastModified(long threadsLastModified) {
        mThreadsLastModified = threadsLastModified;
    }

    /**
     * The type column is declared not-null, so a null set here fails when the row is saved.
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * Writes the same field as setUnreadMessagesCount.
     */
    public void setUnreadCount(int unreadCount) {
        mUnreadMessagesCount = unreadCount;
    }

    public void setUnreadMessagesCount(int unreadMessagesCount) {
        mUnreadMessagesCount = unreadMessagesCount;
    }

    public void setUnreadThreadsCount(int unreadThreadsCount) {
        mUnreadThreadsCount = unreadThreadsCount;
    }

    /**
     * Package-private; only CREATOR calls it, and it reads fields in writeToParcel's order.
     */
    MailBoxFolder(Parcel in) {
        this._id = in.readInt();
        this.mId = in.readLong();
        this.mAccountName = in.readString();
        this.mOrderNumber = in.readInt();
        this.mName = in.readString();
        this.mFullName = in.readString();
        this.mUnreadMessagesCount = in.readInt();
        this.mMessagesCount = in.readInt();
        this.mUnreadThreadsCount = in.readInt();
        this.mThreadsCount = in.readInt();
        this.mAccessType = in.readInt();
        this.mIsSubfolder = in.readByte() != 0;
        this.mParentId = in.readLong();
        this.index = in.readInt();
        this.mCollector = in.readLong();
        this.mLastMessageId = in.readString();
        this.mMessagesLastModified = in.readLong();
        this.mThreadsLastModified = in.readLong();
        this.mIsSystem = in.readByte() != 0;
        this.mIsMetaThread = in.readByte() != 0;
        this.mServerLastModified = in.readLong();
        this.mServerLastMessageId = in.readString();
        this.mIsSynced = in.readByte() != 0;
        this.mNestingLevel = in.readInt();
        this.mOwner = in.readString();
        this.mIsArchive = in.readByte() != 0;
        this.mShare = in.readString();
        this.mType = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild folders and typed
     * arrays of folders from a Parcel.
     */
    public static final Parcelable.Creator<MailBoxFolder> CREATOR = new Parcelable.Creator<MailBoxFolder>() {
        @Override
        public MailBoxFolder createFromParcel(Parcel source) {
            return new MailBoxFolder(source);
        }

        @Override
        public MailBoxFolder[] newArray(int size) {
            return new MailBoxFolder[size];
        }
    };
}

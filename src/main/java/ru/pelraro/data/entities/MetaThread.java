package ru.pelraro.data.entities;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.DateGroupingInfo;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailListItemVisitor;
import ru.pelraro.logic.content.MailPriority;
import ru.pelraro.utils.JsonUtils;
import ru.pelraro.utils.StringEscapeUtils;

/**
 * Stored as one row per folder of an account in "meta_threads"; the list identity returned by
 * getId() is the folder id, not the generated row id.
 */
@DatabaseTable(tableName = MetaThread.TABLE_NAME)
public class MetaThread implements MailListItem<Long>, Comparable<MetaThread>, Serializable {
    private static final long serialVersionUID = 1116083797217250519L;

    public static final String TABLE_NAME = "meta_threads";
    private static final String CONTENT_URI_PATH = "meta_threads";

    public static final String COL_NAME_ID = "id";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_CATEGORY = "category";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_FOLDER_NAME = "folder_name";
    public static final String COL_NAME_LAST_DOMAINS = "last_domains";
    public static final String COL_NAME_LAST_SENDERS = "last_senders";
    public static final String COL_NAME_NEW_EMAILS_COUNT = "new_emails_count";
    public static final String COL_NAME_MESSAGES_COUNT = "messages_count";
    public static final String COL_NAME_DATE = "date";
    public static final String COL_NAME_PRIORITY = "priority";
    public static final String COL_NAME_SERVER_LAST_MESSAGE_ID = "server_last_message_id";
    public static final String COL_NAME_LOCAL_LAST_MESSAGE_ID = "local_last_message_id";
    public static final String COL_NAME_UNREAD_COUNT = "unread_count";

    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.meta_threads";
    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.meta_threads";
    /**
     * Sentinel value; real ids and counts are expected to be non-negative, so -1 cannot collide
     * with them.
     */
    public static final int ALREADY_MOVED_VALUE = -1;
    private static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content/account");


    public static Uri getContentUri(String account) {
        return Uri.withAppendedPath(CONTENT_URI, account + "/" + CONTENT_URI_PATH);
    }

    @DatabaseField(columnName = "id", generatedId = true)
    private int mId;

    @DatabaseField(columnName = "account", canBeNull = false)
    private String mAccount;

    @DatabaseField(columnName = "category", canBeNull = false)
    private String mCategory = "";

    @DatabaseField(columnName = "folder_id", canBeNull = false)
    private long mFolderId;

    @DatabaseField(columnName = "folder_name", canBeNull = false)
    private String mFolderName = "";

    /**
     * Defaults to an empty JSON array so the non-null column always holds parseable JSON even if
     * the setter is never called.
     */
    @DatabaseField(columnName = "last_domains", canBeNull = false)
    private String mLastDomains = JsonUtils.toJsonString(Collections.emptyList());

    /**
     * Same as the domains column: an empty serialized list, so getLastSenders() returns an empty
     * list rather than failing on null.
     */
    @DatabaseField(columnName = "last_senders", canBeNull = false)
    private String mLastSenders = serializeLastSenders(Collections.emptyList());

    @DatabaseField(columnName = "new_emails_count", canBeNull = false)
    private int mNewEmailsCount;

    @DatabaseField(columnName = "messages_count", canBeNull = false)
    private int mMessagesCount;

    @DatabaseField(columnName = "date", canBeNull = false)
    private long mDate;

    @DatabaseField(columnName = "priority", canBeNull = false)
    private MailPriority mPriority;

    @DatabaseField(columnName = "server_last_message_id", canBeNull = false)
    private String mServerLastMessageId = "";

    @DatabaseField(columnName = "local_last_message_id", canBeNull = false)
    private String mLocalLastMessageId = "";

    @DatabaseField(columnName = "unread_count", canBeNull = false)
    private long mUnreadCount;

    /**
     * Not a database field and not copied by the copy constructor; it is UI-only state that is
     * rebuilt after loading.
     */
    private DateGroupingInfo mGroupingInfo;

    /**
     * Copies every persisted field, including the generated id, so the copy maps to the same row;
     * grouping info is left null.
     */
    public MetaThread(MetaThread another) {
        mId = another.mId;
        mAccount = another.mAccount;
        mCategory = another.mCategory;
        mFolderId = another.mFolderId;
        mFolderName = another.mFolderName;
        mLastDomains = another.mLastDomains;
        mLastSenders = another.mLastSenders;
        mNewEmailsCount = another.mNewEmailsCount;
        mMessagesCount = another.mMessagesCount;
        mDate = another.mDate;
        mPriority = another.mPriority;
        mServerLastMessageId = another.mServerLastMessageId;
        mLocalLastMessageId = another.mLocalLastMessageId;
        mUnreadCount = another.mUnreadCount;
    }

    public static class LastSender {
        private String mName;
        private String mSubject;
        private boolean mIsUnread;

        public LastSender() {
        }

        public String getName() {
            return mName;
        }

        public void setName(final String name) {
            mName = name;
        }

        public String getSubject() {
            return mSubject;
        }

        public void setSubject(final String subject) {
            mSubject = subject;
        }

        public boolean isUnread() {
            return mIsUnread;
        }

        public void setUnread(final boolean unread) {
            mIsUnread = unread;
        }
    }

    /**
     * Never throws. On malformed JSON it returns the senders parsed before the error, or an empty
     * list. Missing keys become "" for strings and false for unread.
     */
    public static List<LastSender> deserializeLastSenders(String serializedLastSenders) {
        final List<LastSender> lastSenders = new ArrayList<>();
        try {
            final JSONArray array = new JSONArray(serializedLastSenders);
            for (int i = 0; i < array.length(); i++) {
                final JSONObject jsonObject = array.getJSONObject(i);
                final LastSender sender = new LastSender();
                sender.setName(jsonObject.optString("name"));
                sender.setUnread(jsonObject.optBoolean("unread"));
                sender.setSubject(jsonObject.optString("subject"));
                lastSenders.add(sender);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return lastSenders;
    }

    /**
     * A null name or subject is left out of its object by JSONObject.put, so it reads back as ""
     * after deserializing.
     */
    public static String serializeLastSenders(List<LastSender> lastSenders) {
        final JSONArray array = new JSONArray();
        try {
            for (LastSender sender : lastSenders) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", sender.getName());
                jsonObject.put("unread", sender.isUnread());
                jsonObject.put("subject", sender.getSubject());
                array.put(jsonObject);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Stored dates are in whole seconds, so the value is truncated, e.g. 1500999 ms becomes 1500.
     */
    public static long toMetaThreadDate(long dateInMilliseconds) {
        return dateInMilliseconds / 1000L;
    }

    public MetaThread() {
    }

    /**
     * The generated id and grouping info are left out, so an unsaved copy equals its stored row
     * when all content fields match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MetaThread that = (MetaThread) o;

        if (mFolderId != that.mFolderId) return false;
        if (mNewEmailsCount != that.mNewEmailsCount) return false;
        if (mMessagesCount != that.mMessagesCount) return false;
        if (mDate != that.mDate) return false;
        if (mUnreadCount != that.mUnreadCount) return false;
        if (mAccount != null ? !mAccount.equals(that.mAccount) : that.mAccount != null)
            return false;
        if (mCategory != null ? !mCategory.equals(that.mCategory) : that.mCategory != null)
            return false;
        if (mFolderName != null ? !mFolderName.equals(that.mFolderName) : that.mFolderName != null)
            return false;
        if (mLastDomains != null ? !mLastDomains.equals(that.mLastDomains) : that.mLastDomains != null)
            return false;
        if (mLastSenders != null ? !mLastSenders.equals(that.mLastSenders) : that.mLastSenders != null)
            return false;
        if (mPriority != that.mPriority) return false;
        if (mServerLastMessageId != null ? !mServerLastMessageId.equals(that.mServerLastMessageId) : that.mServerLastMessageId != null)
            return false;
        return mLocalLastMessageId != null ? mLocalLastMessageId.equals(that.mLocalLastMessageId) : that.mLocalLastMessageId == null;
    }

    /**
     * Uses the same fields as equals(), keeping the two consistent; the generated id is excluded.
     */
    @Override
    public int hashCode() {
        int result = mAccount != null ? mAccount.hashCode() : 0;
        result = 31 * result + (mCategory != null ? mCategory.hashCode() : 0);
        result = 31 * result + (int) (mFolderId ^ (mFolderId >>> 32));
        result = 31 * result + (mFolderName != null ? mFolderName.hashCode() : 0);
        result = 31 * result + (mLastDomains != null ? mLastDomains.hashCode() : 0);
        result = 31 * result + (mLastSenders != null ? mLastSenders.hashCode() : 0);
        result = 31 * result + mNewEmailsCount;
        result = 31 * result + mMessagesCount;
        result = 31 * result + (int) (mDate ^ (mDate >>> 32));
        result = 31 * result + (mPriority != null ? mPriority.hashCode() : 0);
        result = 31 * result + (mServerLastMessageId != null ? mServerLastMessageId.hashCode() : 0);
        result = 31 * result + (mLocalLastMessageId != null ? mLocalLastMessageId.hashCode() : 0);
        result = 31 * result + (int) (mUnreadCount ^ (mUnreadCount >>> 32));
        return result;
    }

    /**
     * Sorts in descending order of the latest message id by plain string comparison. Ids of
     * different length compare lexically, e.g. "9" sorts before "10".
     */
    @Override
    public int compareTo(@NonNull final MetaThread another) {
        return another.getLastMessageId().compareTo(getLastMessageId());
    }

    @Override
    public Integer getGeneratedId() {
        return mId;
    }

    /**
     * The list-item id is the folder id, so setId() also overwrites the folder.
     */
    @Override
    public Long getId() {
        return mFolderId;
    }

    @Override
    public void setGeneratedId(final Integer id) {
        mId = id;
    }

    @Override
    public void setId(final Long id) {
        mFolderId = id;
    }

    @Override
    public <T> T acceptVisitor(final MailListItemVisitor<T> visitor) {
        return visitor.visitMetaThread(this);
    }

    public String getAccount() {
        return mAccount;
    }

    @NonNull
    public String getCategory() {
        return mCategory;
    }

    public long getDate() {
        return mDate;
    }

    public long getFolderId() {
        return mFolderId;
    }

    @NonNull
    public String getFolderName() {
        return mFolderName;
    }

    @Nullable
    @Override
    public DateGroupingInfo getGroupingInfo() {
        return mGroupingInfo;
    }

    @NonNull
    public List<String> getLastDomains() {
        // The stored text is unescaped first because setLastDomains escapes it on write; the two
        // calls must stay paired.
        return JsonUtils.jsonStringToList(StringEscapeUtils.unescape(mLastDomains));
    }

    /**
     * Takes the lexically greater of the server and local ids; on a tie the local id is returned.
     * Both must be non-null, or this throws NullPointerException.
     */
    public String getLastMessageId() {
        return mServerLastMessageId.compareTo(mLocalLastMessageId) > 0
                ? mServerLastMessageId
                : mLocalLastMessageId;
    }

    @NonNull
    public List<LastSender> getLastSenders() {
        // Reverses the escaping applied in setLastSenders before parsing the JSON.
        return deserializeLastSenders(StringEscapeUtils.unescape(mLastSenders));
    }

    public String getLocalLastMessageId() {
        return mLocalLastMessageId;
    }

    public int getMessagesCount() {
        return mMessagesCount;
    }

    public int getNewEmailsCount() {
        return mNewEmailsCount;
    }

    public MailPriority getPriority() {
        return mPriority;
    }

    public String getServerLastMessageId() {
        return mServerLastMessageId;
    }

    public long getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Only the unread counter is checked; mNewEmailsCount plays no part here.
     */
    public boolean isUnread() {
        return mUnreadCount > 0;
    }

    public void setAccount(final String account) {
        mAccount = account;
    }

    public void setCategory(@NonNull final String category) {
        mCategory = category;
    }

    public void setDate(final long date) {
        mDate = date;
    }

    public void setFolderId(final long folderId) {
        mFolderId = folderId;
    }

    public void setFolderName(@NonNull final String folderName) {
        mFolderName = folderName;
    }

    @Override
    public void setGroupingInfo(@Nullable final DateGroupingInfo groupingInfo) {
        mGroupingInfo = groupingInfo;
    }

    public void setLastDomains(@NonNull final List<String> lastDomains) {
        // Escaped before storing; getLastDomains unescapes it, so writing to the field any other
        // way breaks the round trip.
        mLastDomains = StringEscapeUtils.escapeJava(JsonUtils.toJsonString(lastDomains));
    }

    public void setLastSenders(@NonNull final List<LastSender> lastSenders) {
        // Escaped before storing, mirroring getLastSenders.
        mLastSenders = StringEscapeUtils.escapeJava(serializeLastSenders(lastSenders));
    }

    /**
     * A null value here makes getLastMessageId and compareTo throw.
     */
    public void setLocalLastMessageId(final String localLastMessageId) {
        mLocalLastMessageId = localLastMessageId;
    }

    public void setMessagesCount(final int messagesCount) {
        mMessagesCount = messagesCount;
    }

    public void setNewEmailsCount(final int newEmailsCount) {
        mNewEmailsCount = newEmailsCount;
    }

    public void setPriority(final MailPriority priority) {
        mPriority = priority;
    }

    public void setServerLastMessageId(final String serverLastMessageId) {
        mServerLastMessageId = serverLastMessageId;
    }

    public void setUnreadCount(final long unreadCount) {
        mUnreadCount = unreadCount;
    }
}

package ru.pelraro.util.push;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * A push about a new mail, kept in the database until its notification is gone.
 */
@DatabaseTable(tableName = "new_mail_push")
public class NewMailPush extends PushMessage {

    private static final long serialVersionUID = 1L;

    public static final String COL_ID = "_id";
    public static final String COL_ACCOUNT = "account";
    public static final String COL_PROFILE_ID = "profile_id";
    public static final String COL_MESSAGE_ID = "message_id";
    public static final String COL_THREAD_ID = "thread_id";
    public static final String COL_FOLDER_ID = "folder_id";
    public static final String COL_TIME = "time";

    @DatabaseField(generatedId = true, columnName = COL_ID)
    private int id;
    @DatabaseField(columnName = COL_ACCOUNT)
    private String account;
    @DatabaseField(columnName = COL_PROFILE_ID)
    private String profileId;
    @DatabaseField(columnName = COL_MESSAGE_ID)
    private String messageId;
    @DatabaseField(columnName = COL_THREAD_ID)
    private String threadId;
    @DatabaseField(columnName = COL_FOLDER_ID)
    private long folderId;
    @DatabaseField(columnName = "sender")
    private String sender;
    @DatabaseField(columnName = "subject")
    private String subject;
    @DatabaseField(columnName = COL_TIME)
    private long timestamp;
    @DatabaseField(columnName = "has_attachments")
    private boolean hasAttachments;
    @DatabaseField(columnName = "thread_has_multiple_messages")
    private boolean threadHasMultipleMessages;
    @DatabaseField(columnName = "mail_category")
    private String mailCategory;
    @DatabaseField(columnName = "smart_reply")
    private String smartReply;
    @DatabaseField(columnName = "reply_selected")
    private boolean replySelected;
    @DatabaseField(columnName = "request_executed_counter")
    private int requestExecutedCount;
    @DatabaseField(columnName = "last_request_time")
    private long lastRequestedTime;

    public NewMailPush() {
        super(1);
    }

    protected NewMailPush(Parcel in) {
        super(in);
        id = in.readInt();
        account = in.readString();
        profileId = in.readString();
        messageId = in.readString();
        threadId = in.readString();
        folderId = in.readLong();
        sender = in.readString();
        subject = in.readString();
        timestamp = in.readLong();
        hasAttachments = in.readInt() != 0;
        threadHasMultipleMessages = in.readInt() != 0;
        mailCategory = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(account);
        dest.writeString(profileId);
        dest.writeString(messageId);
        dest.writeString(threadId);
        dest.writeLong(folderId);
        dest.writeString(sender);
        dest.writeString(subject);
        dest.writeLong(timestamp);
        dest.writeInt(hasAttachments ? 1 : 0);
        dest.writeInt(threadHasMultipleMessages ? 1 : 0);
        dest.writeString(mailCategory);
    }

    public static final Creator<NewMailPush> CREATOR = new Creator<NewMailPush>() {
        @Override
        public NewMailPush createFromParcel(Parcel in) {
            return new NewMailPush(in);
        }

        @Override
        public NewMailPush[] newArray(int size) {
            return new NewMailPush[size];
        }
    };

    @Override
    public ObservableFuture<Void> accept(@NonNull PushMessageVisitor visitor) {
        return visitor.visit(this);
    }

    public int getId() { return id; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getProfileId() { return profileId; }
    public void setProfileId(String profileId) { this.profileId = profileId; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getThreadId() { return threadId; }
    public void setThreadId(String threadId) { this.threadId = threadId; }
    public long getFolderId() { return folderId; }
    public void setFolderId(long folderId) { this.folderId = folderId; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public boolean hasAttachments() { return hasAttachments; }
    public void setHasAttachments(boolean hasAttachments) { this.hasAttachments = hasAttachments; }
    public boolean isThreadHasMultipleMessages() { return threadHasMultipleMessages; }
    public void setThreadHasMultipleMessages(boolean value) { this.threadHasMultipleMessages = value; }
    public String getMailCategory() { return mailCategory; }
    public void setMailCategory(String mailCategory) { this.mailCategory = mailCategory; }
    public String getSmartReply() { return smartReply; }
    public boolean isReplySelected() { return replySelected; }
    public void setReplySelected(boolean replySelected) { this.replySelected = replySelected; }
    public int getRequestExecutedCount() { return requestExecutedCount; }
    public void setRequestExecutedCount(int count) { this.requestExecutedCount = count; }
    public long getLastRequestedTime() { return lastRequestedTime; }
    public void setLastRequestedTime(long time) { this.lastRequestedTime = time; }
}

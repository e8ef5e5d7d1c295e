package ru.pelraro.data.entities;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageState;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;

/**
 * A message queued for sending (or kept for editing), with its attachments, removed attachment
 * indexes and money attaches in child tables that point back through send_params_id.
 */
@DatabaseTable(tableName = SendMessagePersistParamsImpl.TABLE_NAME)
public class SendMessagePersistParamsImpl implements SendMessageParams, Identifier<Long>, Serializable {

    private static final long serialVersionUID = -2319750911374205561L;

    public static final String TABLE_NAME = "send_message_persist_parameters";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_STATE = "state";
    public static final String COL_NAME_GENERATED_PARAM_ID = "generated_param_id";
    public static final String ACCOUNT_INDEX = "send_message_persist_account_index";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private Long mId;

    @DatabaseField(columnName = COL_NAME_GENERATED_PARAM_ID)
    private String mGeneratedParamId;

    @DatabaseField(columnName = "bundle_message_id")
    private String mBundleMessageId;

    @DatabaseField(columnName = "sending_mode_message_id")
    private String mSendingModeMessageId;

    @DatabaseField(columnName = "draft_type", defaultValue = "NULL", dataType = DataType.ENUM_STRING)
    private DraftType mDraftType = DraftType.NULL;

    @DatabaseField(columnName = "reply_message_id")
    private String mReplyMessageId = "";

    @DatabaseField(columnName = "forward_message_id")
    private String mForwardMessageId = "";

    @DatabaseField(columnName = "subject")
    private String mSubject;

    @DatabaseField(columnName = "cc")
    private String mCc;

    @DatabaseField(columnName = "bcc")
    private String mBcc;

    @DatabaseField(columnName = "to")
    private String mTo;

    @DatabaseField(columnName = "has_inline_attaches")
    private boolean mHasInlineAttaches;

    @DatabaseField(columnName = "from")
    private String mFrom;

    @DatabaseField(columnName = "send_message_type", dataType = DataType.ENUM_STRING)
    private SendMessageType mSendMessageType;

    @DatabaseField(columnName = "send_message_reason", dataType = DataType.ENUM_STRING)
    private SendMessageReason mSendMessageReason;

    @DatabaseField(columnName = "message_body_html")
    private String mMessageBodyHtml;

    @DatabaseField(columnName = "message_body_plain")
    private String mMessageBodyPlain;

    @DatabaseField(columnName = COL_NAME_ACCOUNT, indexName = ACCOUNT_INDEX)
    private String mLogin;

    @DatabaseField(columnName = COL_NAME_STATE, dataType = DataType.ENUM_STRING)
    private SendMessageState mState = SendMessageState.PENDING;

    @DatabaseField(columnName = "sending_error_message")
    private String mSendingErrorMessage = "";

    @DatabaseField(columnName = "_id_error_status")
    private String mErrorStatusId;

    @DatabaseField(columnName = "send_date")
    private long mSendDate;

    @DatabaseField(columnName = "create_date")
    private long mCreateDate;

    @DatabaseField(columnName = "linked_html_body")
    private String mLinkedHtmlBody;

    @DatabaseField(columnName = "linked_html_body_plain")
    private String mLinkedHtmlBodyPlain;

    @DatabaseField(columnName = "linked_cc")
    private String mLinkedCc;

    @DatabaseField(columnName = "linked_bcc")
    private String mLinkedBcc;

    @DatabaseField(columnName = "linked_attach_meta")
    private String mLinkedAttachMetadata;

    @DatabaseField(columnName = "linked_date")
    private long mLinkedDate;

    /**
     * The full sender of the linked message; linked_from_short holds the short form.
     */
    @DatabaseField(columnName = "linked_from")
    private String mLinkedFromFull;

    @DatabaseField(columnName = "linked_from_short")
    private String mLinkedFrom;

    @DatabaseField(columnName = "html_body_factory")
    private String mHtmlBodyFactory;

    @DatabaseField(columnName = "linked_to")
    private String mLinkedTo;

    @DatabaseField(columnName = "linked_subj")
    private String mLinkedSubject;

    @DatabaseField(columnName = "transaction_category", defaultValue = "NO_CATEGORIES", dataType = DataType.ENUM_STRING)
    private MailItemTransactionCategory mTransactionCategory = MailItemTransactionCategory.NO_CATEGORIES;

    @ForeignCollectionField(columnName = "attachments", eager = true)
    private transient ForeignCollection<AttachPersistInfo> mStoredAttachInfos;

    @ForeignCollectionField(columnName = "removed_attache_indexes", eager = true)
    private transient ForeignCollection<RemovedAttachedFileIndex> mStoredRemovedIndexes;

    @ForeignCollectionField(columnName = "money_attaches", eager = true)
    private transient ForeignCollection<AttachMoney> mStoredMoneyAttaches;

    /**
     * Children set through saveAttachmentsEditorState, waiting to be inserted with this row.
     */
    private List<AttachPersistInfo> mAttachInfos;
    private List<RemovedAttachedFileIndex> mRemovedIndexes;
    private List<AttachMoney> mMoneyAttaches;

    /**
     * Used by ORMLite to load rows.
     */
    public SendMessagePersistParamsImpl() {
    }

    /**
     * A new message to send, with its own unique id for notifications and the creation time.
     */
    public static SendMessagePersistParamsImpl createInstance() {
        SendMessagePersistParamsImpl params = new SendMessagePersistParamsImpl();
        params.mGeneratedParamId = UUID.randomUUID().toString();
        params.mCreateDate = System.currentTimeMillis();
        return params;
    }

    /**
     * Turns an editor state into child rows: each attachment list gets its category, the removed
     * indexes and money attaches are kept as they are. Entries without their own scale factor get
     * the given one.
     */
    public void saveAttachmentsEditorState(AttachmentsEditor.State state, int scaleFactor) {
        mAttachInfos = new ArrayList<>();
        addAttachInfos(state.getInitialAttacheEntries(), AttachPersistInfo.Category.INITIAL, scaleFactor);
        addAttachInfos(state.getInlineAttachments(), AttachPersistInfo.Category.INLINE, scaleFactor);
        addAttachInfos(state.getAddedAttachments(), AttachPersistInfo.Category.ADDED, scaleFactor);
        addAttachInfos(state.getAttachmentDescriptionsExistingOnServer(), AttachPersistInfo.Category.EXISTING_ON_SERVER, scaleFactor);
        addAttachInfos(state.getRemovedAttachments(), AttachPersistInfo.Category.REMOVED, scaleFactor);
        mRemovedIndexes = new ArrayList<>();
        if (state.getRemovedAttachedFileIndexes() != null) {
            for (Integer index : state.getRemovedAttachedFileIndexes()) {
                RemovedAttachedFileIndex removed = new RemovedAttachedFileIndex(index);
                removed.setSendMessagePersistParams(this);
                mRemovedIndexes.add(removed);
            }
        }
        mMoneyAttaches = new ArrayList<>();
        if (state.getAttachMoneys() != null) {
            for (AttachMoney money : state.getAttachMoneys()) {
                money.setPersistParams(this);
                mMoneyAttaches.add(money);
            }
        }
    }

    private void addAttachInfos(List<MailAttacheEntry> entries, AttachPersistInfo.Category category, int scaleFactor) {
        if (entries == null) {
            return;
        }
        for (MailAttacheEntry entry : entries) {
            AttachPersistInfo info = new AttachPersistInfo(entry);
            info.setCategory(category);
            if (info.getScaleFactor() == 0) {
                info.setScaleFactor(scaleFactor);
            }
            info.setSendMessagePersistParams(this);
            mAttachInfos.add(info);
        }
    }

    /**
     * The attachments of this message: the ones set in memory, else the stored ones.
     */
    public Collection<AttachPersistInfo> getAttachInfos() {
        return choose(mAttachInfos, mStoredAttachInfos);
    }

    public Collection<RemovedAttachedFileIndex> getRemovedAttachedFileIndexes() {
        return choose(mRemovedIndexes, mStoredRemovedIndexes);
    }

    public Collection<AttachMoney> getMoneyAttaches() {
        return choose(mMoneyAttaches, mStoredMoneyAttaches);
    }

    private static <T> Collection<T> choose(List<T> pending, ForeignCollection<T> stored) {
        if (pending != null) {
            return pending;
        }
        return stored != null ? new ArrayList<>(stored) : new ArrayList<T>();
    }

    @Override
    public AttachmentsEditor createAttachmentsEditor() {
        ArrayList<MailAttacheEntry> initial = new ArrayList<>();
        ArrayList<MailAttacheEntry> inline = new ArrayList<>();
        ArrayList<MailAttacheEntry> added = new ArrayList<>();
        List<MailAttacheEntry> onServer = new ArrayList<>();
        List<MailAttacheEntry> removed = new ArrayList<>();
        for (AttachPersistInfo info : getAttachInfos()) {
            MailAttacheEntry entry = info.getSourceType().createEntry(info);
            AttachPersistInfo.Category category = info.getCategory();
            if (category == AttachPersistInfo.Category.INLINE) {
                inline.add(entry);
            } else if (category == AttachPersistInfo.Category.ADDED || category == AttachPersistInfo.Category.UPLOAD_TO_CLOUD) {
                added.add(entry);
            } else if (category == AttachPersistInfo.Category.EXISTING_ON_SERVER) {
                onServer.add(entry);
            } else if (category == AttachPersistInfo.Category.REMOVED) {
                removed.add(entry);
            } else {
                initial.add(entry);
            }
        }
        List<Integer> removedIndexes = new ArrayList<>();
        for (RemovedAttachedFileIndex index : getRemovedAttachedFileIndexes()) {
            removedIndexes.add(index.getIndex());
        }
        List<AttachMoney> moneys = new ArrayList<>(getMoneyAttaches());
        return new AttachmentsEditor(new AttachmentsEditor.State(initial, removedIndexes, added, removed, onServer, inline, moneys));
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void setId(Long id) {
        mId = id;
    }

    public String getGeneratedParamId() {
        return mGeneratedParamId;
    }

    public String getBundleMessageId() {
        return mBundleMessageId;
    }

    public void setBundleMessageId(String bundleMessageId) {
        mBundleMessageId = bundleMessageId;
    }

    @Override
    public String getSendingModeMessageId() {
        return mSendingModeMessageId;
    }

    public void setSendingModeMessageId(String sendingModeMessageId) {
        mSendingModeMessageId = sendingModeMessageId;
    }

    @Override
    public DraftType getDraftType() {
        return mDraftType;
    }

    public void setDraftType(DraftType draftType) {
        mDraftType = draftType;
    }

    @Override
    public String getReplyMessageId() {
        return mReplyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        mReplyMessageId = replyMessageId;
    }

    @Override
    public String getForwardMessageId() {
        return mForwardMessageId;
    }

    public void setForwardMessageId(String forwardMessageId) {
        mForwardMessageId = forwardMessageId;
    }

    @Override
    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    @Override
    public String getCc() {
        return mCc;
    }

    public void setCc(String cc) {
        mCc = cc;
    }

    @Override
    public String getBcc() {
        return mBcc;
    }

    public void setBcc(String bcc) {
        mBcc = bcc;
    }

    @Override
    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    @Override
    public boolean isHasInlineAttaches() {
        return mHasInlineAttaches;
    }

    public void setHasInlineAttaches(boolean hasInlineAttaches) {
        mHasInlineAttaches = hasInlineAttaches;
    }

    @Override
    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    @Override
    public SendMessageType getSendMessageType() {
        return mSendMessageType;
    }

    public void setSendMessageType(SendMessageType sendMessageType) {
        mSendMessageType = sendMessageType;
    }

    @Override
    public SendMessageReason getSendMessageReason() {
        return mSendMessageReason;
    }

    public void setSendMessageReason(SendMessageReason sendMessageReason) {
        mSendMessageReason = sendMessageReason;
    }

    @Override
    public String getMessageBodyHtml() {
        return mMessageBodyHtml;
    }

    public void setMessageBodyHtml(String messageBodyHtml) {
        mMessageBodyHtml = messageBodyHtml;
    }

    @Override
    public String getMessageBodyPlain() {
        return mMessageBodyPlain;
    }

    public void setMessageBodyPlain(String messageBodyPlain) {
        mMessageBodyPlain = messageBodyPlain;
    }

    @Override
    public String getLogin() {
        return mLogin;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    public SendMessageState getState() {
        return mState;
    }

    public void setState(SendMessageState state) {
        mState = state;
    }

    public String getSendingErrorMessage() {
        return mSendingErrorMessage;
    }

    public void setSendingErrorMessage(String sendingErrorMessage) {
        mSendingErrorMessage = sendingErrorMessage;
    }

    public String getErrorStatusId() {
        return mErrorStatusId;
    }

    public void setErrorStatusId(String errorStatusId) {
        mErrorStatusId = errorStatusId;
    }

    @Override
    public long getSendDate() {
        return mSendDate;
    }

    public void setSendDate(long sendDate) {
        mSendDate = sendDate;
    }

    public long getCreateDate() {
        return mCreateDate;
    }

    @Override
    public String getLinkedHtmlBody() {
        return mLinkedHtmlBody;
    }

    public void setLinkedHtmlBody(String linkedHtmlBody) {
        mLinkedHtmlBody = linkedHtmlBody;
    }

    @Override
    public String getLinkedHtmlBodyPlain() {
        return mLinkedHtmlBodyPlain;
    }

    public void setLinkedHtmlBodyPlain(String linkedHtmlBodyPlain) {
        mLinkedHtmlBodyPlain = linkedHtmlBodyPlain;
    }

    @Override
    public String getLinkedCc() {
        return mLinkedCc;
    }

    public void setLinkedCc(String linkedCc) {
        mLinkedCc = linkedCc;
    }

    @Override
    public String getLinkedBcc() {
        return mLinkedBcc;
    }

    public void setLinkedBcc(String linkedBcc) {
        mLinkedBcc = linkedBcc;
    }

    @Override
    public String getLinkedAttachMetadata() {
        return mLinkedAttachMetadata;
    }

    public void setLinkedAttachMetadata(String linkedAttachMetadata) {
        mLinkedAttachMetadata = linkedAttachMetadata;
    }

    @Override
    public long getLinkedDate() {
        return mLinkedDate;
    }

    public void setLinkedDate(long linkedDate) {
        mLinkedDate = linkedDate;
    }

    @Override
    public String getLinkedFromFull() {
        return mLinkedFromFull;
    }

    public void setLinkedFromFull(String linkedFromFull) {
        mLinkedFromFull = linkedFromFull;
    }

    @Override
    public String getLinkedFrom() {
        return mLinkedFrom;
    }

    public void setLinkedFrom(String linkedFrom) {
        mLinkedFrom = linkedFrom;
    }

    @Override
    public String getHtmlBodyFactory() {
        return mHtmlBodyFactory;
    }

    public void setHtmlBodyFactory(String htmlBodyFactory) {
        mHtmlBodyFactory = htmlBodyFactory;
    }

    @Override
    public String getLinkedTo() {
        return mLinkedTo;
    }

    public void setLinkedTo(String linkedTo) {
        mLinkedTo = linkedTo;
    }

    @Override
    public String getLinkedSubject() {
        return mLinkedSubject;
    }

    public void setLinkedSubject(String linkedSubject) {
        mLinkedSubject = linkedSubject;
    }

    public MailItemTransactionCategory getTransactionCategory() {
        return mTransactionCategory;
    }

    public void setTransactionCategory(MailItemTransactionCategory transactionCategory) {
        mTransactionCategory = transactionCategory;
    }

    @Override
    public String toString() {
        return "SendMessagePersistParamsImpl{id=" + mId + ", generatedParamId=" + mGeneratedParamId
                + ", login=" + mLogin + ", state=" + mState + ", type=" + mSendMessageType + '}';
    }
}

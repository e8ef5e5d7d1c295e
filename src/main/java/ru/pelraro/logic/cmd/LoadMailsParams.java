package ru.pelraro.logic.cmd;

import java.util.Objects;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;

/**
 * What to load for one mail container (folder id, thread id or search): the mailbox, the page
 * window and the refresh flags.
 */
public class LoadMailsParams<ID> {

    private final MailboxContext mMailboxContext;
    private final ID mContainerId;
    private final int mOffset;
    private final int mLimit;
    private final long mLastModified;
    private final boolean mForceRefreshMessages;
    private final boolean mUserKnown;
    private final boolean mResetNewEmailsCounter;

    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, ID containerId, int offset, int limit) {
        this(mailboxContext, dataManager, containerId, offset, limit, false);
    }

    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, ID containerId, int offset, int limit,
                           boolean userKnown) {
        this(mailboxContext, dataManager, containerId, offset, limit, userKnown, false);
    }

    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, ID containerId, int offset, int limit,
                           boolean userKnown, boolean resetNewEmailsCounter) {
        this(mailboxContext, dataManager, containerId, offset, limit, 0L, false, userKnown, resetNewEmailsCounter);
    }

    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, ID containerId, int offset, int limit,
                           long lastModified, boolean forceRefreshMessages, boolean userKnown,
                           boolean resetNewEmailsCounter) {
        mMailboxContext = mailboxContext;
        mContainerId = containerId;
        mOffset = offset;
        mLimit = limit;
        mLastModified = lastModified;
        mForceRefreshMessages = forceRefreshMessages;
        mUserKnown = userKnown;
        mResetNewEmailsCounter = resetNewEmailsCounter;
    }

    public LoadMailsParams(LoadMailsParams<ID> params, DataManager dataManager) {
        this(params.mMailboxContext, dataManager, params.mContainerId, params.mOffset, params.mLimit,
                params.mLastModified, params.mForceRefreshMessages, params.mUserKnown, params.mResetNewEmailsCounter);
    }

    public MailboxContext getMailboxContext() {
        return mMailboxContext;
    }

    public String getAccount() {
        return MailboxContextUtil.getLogin(mMailboxContext);
    }

    public ID getContainerId() {
        return mContainerId;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getLimit() {
        return mLimit;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public boolean isForceRefreshMessages() {
        return mForceRefreshMessages;
    }

    public boolean isUserKnown() {
        return mUserKnown;
    }

    public boolean shouldResetNewEmailsCounter() {
        return mResetNewEmailsCounter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoadMailsParams<?> that = (LoadMailsParams<?>) o;
        return mOffset == that.mOffset && mLimit == that.mLimit
                && Objects.equals(getAccount(), that.getAccount())
                && Objects.equals(mContainerId, that.mContainerId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAccount(), mContainerId, mOffset, mLimit);
    }

    @Override
    public String toString() {
        return "LoadMailsParams{account=" + getAccount() + ", containerId=" + mContainerId + ", offset=" + mOffset
                + ", limit=" + mLimit + ", lastModified=" + mLastModified + ", forceRefresh=" + mForceRefreshMessages
                + ", userKnown=" + mUserKnown + ", resetNewEmailsCounter=" + mResetNewEmailsCounter + "}";
    }
}

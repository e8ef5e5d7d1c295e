/*
 * Snapshot of a user's mail cloud account: login, account type, status flags and byte counts.
 * Values are collected in the nested Builder and copied into final fields by build(), so a built
 * object keeps them even if the builder changes later. The only mutable field, the refresh-failure
 * flag, is set after construction.
 */
package ru.pelraro.logic.content;

import ru.pelraro.auth.AccountType;

public class UserMailCloudInfo {

    private final String login;
    private final AccountType accountType;
    private final boolean blocked;
    private final boolean exists;
    private final boolean frozen;
    /**
     * Byte counts are stored as given with no checks, and nothing ties usedBytes to totalBytes.
     */
    private final long totalBytes;
    private final long usedBytes;
    private final long usedMailBytes;
    /**
     * A stored flag, not computed from the byte counts.
     */
    private final boolean overQuota;

    /**
     * Not part of the Builder; it starts false and changes only through setLastInfoRefreshFailed.
     */
    private boolean lastInfoRefreshFailed;

    private UserMailCloudInfo(Builder builder) {
        login = builder.login;
        accountType = builder.accountType;
        blocked = builder.blocked;
        exists = builder.exists;
        frozen = builder.frozen;
        totalBytes = builder.totalBytes;
        usedBytes = builder.usedBytes;
        usedMailBytes = builder.usedMailBytes;
        overQuota = builder.overQuota;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public String getLogin() {
        return login;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    public long getUsedMailBytes() {
        return usedMailBytes;
    }

    /**
     * True for any account type other than REGULAR and UNKNOWN, including a null type, since null
     * matches neither comparison.
     */
    public boolean isKnownAccountType() {
        return !(AccountType.REGULAR == accountType || AccountType.UNKNOWN == accountType);
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isLastInfoRefreshFailed() {
        return lastInfoRefreshFailed;
    }

    public boolean isOverQuota() {
        return overQuota;
    }

    public void setLastInfoRefreshFailed(boolean lastInfoRefreshFailed) {
        this.lastInfoRefreshFailed = lastInfoRefreshFailed;
    }

    @Override
    public String toString() {
        return "UserMailCloudInfo{" +
                "mLogin='" + login + '\'' +
                ", mAccountType=" + accountType +
                ", mIsBlocked=" + blocked +
                ", mIsExists=" + exists +
                ", mIsFrozen=" + frozen +
                ", mTotalBytes=" + totalBytes +
                ", mUsedBytes=" + usedBytes +
                ", mUsedMailBytes=" + usedMailBytes +
                ", mIsOverQuota=" + overQuota +
                ", mIsLastInfoRefreshFailed=" + lastInfoRefreshFailed +
                '}';
    }

    /**
     * Fields left unset keep Java defaults: null login and type, false flags and zero byte counts.
     */
    public static class Builder {

        private String login;
        private AccountType accountType;
        private boolean blocked;
        private boolean exists;
        private boolean frozen;
        private long totalBytes;
        private long usedBytes;
        private long usedMailBytes;
        private boolean overQuota;

        /**
         * Private, so builders come only from UserMailCloudInfo.builder().
         */
        private Builder() {
        }

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several snapshots.
         */
        public UserMailCloudInfo build() {
            return new UserMailCloudInfo(this);
        }

        public Builder setAccountType(AccountType accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder setBlocked(boolean blocked) {
            this.blocked = blocked;
            return this;
        }

        public Builder setExists(boolean exists) {
            this.exists = exists;
            return this;
        }

        public Builder setFrozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder setLogin(String login) {
            this.login = login;
            return this;
        }

        public Builder setOverQuota(boolean overQuota) {
            this.overQuota = overQuota;
            return this;
        }

        public Builder setTotalBytes(long totalBytes) {
            this.totalBytes = totalBytes;
            return this;
        }

        public Builder setUsedBytes(long usedBytes) {
            this.usedBytes = usedBytes;
            return this;
        }

        public Builder setUsedMailBytes(long usedMailBytes) {
            this.usedMailBytes = usedMailBytes;
            return this;
        }
    }
}

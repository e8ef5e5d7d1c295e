package ru.pelraro.util.push;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Which notifications of an account to clear: those of some messages, of a thread, of a folder or
 * all of them.
 */
public class ClearNotificationParams {

    private final String profileId;
    @Nullable
    private final List<String> messageIds;
    @Nullable
    private final String threadId;
    @Nullable
    private final Long folderId;
    private final boolean updateNotifications;

    private ClearNotificationParams(Builder builder) {
        profileId = builder.profileId;
        messageIds = builder.messageIds;
        threadId = builder.threadId;
        folderId = builder.folderId;
        updateNotifications = builder.updateNotifications;
    }

    public String getProfileId() {
        return profileId;
    }

    @Nullable
    public List<String> getMessageIds() {
        return messageIds;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    @Nullable
    public Long getFolderId() {
        return folderId;
    }

    public boolean shouldUpdateNotifications() {
        return updateNotifications;
    }

    public static class Builder {
        private final String profileId;
        private List<String> messageIds;
        private String threadId;
        private Long folderId;
        private boolean updateNotifications = true;

        public Builder(String profileId) {
            this.profileId = profileId;
        }

        public Builder setMessageIds(List<String> messageIds) {
            this.messageIds = messageIds;
            return this;
        }

        public Builder setThreadId(String threadId) {
            this.threadId = threadId;
            return this;
        }

        public Builder setFolderId(long folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder setUpdateNotifications(boolean updateNotifications) {
            this.updateNotifications = updateNotifications;
            return this;
        }

        public ClearNotificationParams build() {
            return new ClearNotificationParams(this);
        }
    }
}

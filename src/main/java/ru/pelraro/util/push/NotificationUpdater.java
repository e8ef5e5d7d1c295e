package ru.pelraro.util.push;

import java.util.List;

/**
 * Shows and updates the notifications of new mail pushes.
 */
public interface NotificationUpdater {

    void hideSummaryNotification(String profileId);

    /**
     * Redraws the notifications of the account after the given pushes were removed.
     */
    void updateNotificationsBar(String profileId, List<NewMailPush> removedPushes, boolean silently);

    /**
     * Redraws the notifications of the account without sound or vibration.
     */
    void updateNotificationBarSilently(String profileId, List<?> entities);

    /**
     * Buttons of a new mail notification, named as the configuration names them.
     */
    enum PushAction {
        REPLY("reply"),
        MARK_READ("read"),
        DELETE("delete"),
        ARCHIVE("archive"),
        SPAM("spam");

        private final String configurationName;

        PushAction(String configurationName) {
            this.configurationName = configurationName;
        }

        public String getConfigurationName() {
            return configurationName;
        }
    }

    /**
     * Kinds of new mail notifications, named as the configuration names them.
     */
    enum PushMessageType {
        SINGLE_MESSAGE("single"),
        THREAD("thread"),
        SUMMARY("summary");

        private final String configurationName;

        PushMessageType(String configurationName) {
            this.configurationName = configurationName;
        }

        public String getConfigurationName() {
            return configurationName;
        }
    }
}

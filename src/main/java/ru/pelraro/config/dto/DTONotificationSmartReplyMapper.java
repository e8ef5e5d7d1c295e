/*
 * Converts the notification smart-replies DTO into Configuration.NotificationSmartReplies, passing
 * the enabled flags, the four settings and the action on select straight through.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTONotificationSmartReplyMapper implements DTOMapper<DTOConfiguration.Config.NotificationSmartReplies, Configuration.NotificationSmartReplies> {

    public Configuration.NotificationSmartReplies toSmartReplies(DTOConfiguration.Config.NotificationSmartReplies dtoObject) {
        // The constructor is positional, so the argument order here must match it. The action type
        // string goes through ActionType.Companion.fromValue. The retries limit, retry delay and
        // send delay come from the DTO only when their is...Set flag is true; otherwise
        // DEFAULT_REQUESTS_AMOUNT_LIMIT, DEFAULT_TIME_LIMIT_SECONDS and 0L are used.
        return new Configuration.NotificationSmartReplies(Configuration.NotificationSmartReplies.ActionType.Companion.fromValue(dtoObject.getActionType()),
                dtoObject.isEnabled(),
                dtoObject.getFirstSetting(),
                dtoObject.getSecondSetting(),
                dtoObject.getThirdSetting(),
                dtoObject.getFourthSetting(),
                dtoObject.isMarkReadEnabled(),
                dtoObject.getActionOnSelect(),
                dtoObject.isRetriesAmountLimitSet() ? dtoObject.getRetriesAmountLimit()
                        : Configuration.NotificationSmartReplies.DEFAULT_REQUESTS_AMOUNT_LIMIT,
                dtoObject.isRetryDelaySet() ? dtoObject.getRetryDelay()
                        : Configuration.NotificationSmartReplies.DEFAULT_TIME_LIMIT_SECONDS,
                dtoObject.isSendDelaySet() ? dtoObject.getSendDelay() : 0L
        );
    }
}

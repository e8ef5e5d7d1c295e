package ru.pelraro.mailapp.service;

import java.util.List;

/**
 * The actions a mail push notification offers; each also reports the push action to analytics.
 */
public interface MailService {

    void markFlagMessage(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, List<String> messageIds);

    void markReadMessage(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, List<String> messageIds);

    void deleteMessage(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, List<String> messageIds);

    void markSpamMessage(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, List<String> messageIds);

    void archiveMessage(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, List<String> messageIds);

    void replyMessage(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, String messageId, String input);

    void markUnsubscribe(String accountId, String smartChoices, boolean state, String pushType, String category, boolean isDefaultSmartReply, List<String> messageIds);
}

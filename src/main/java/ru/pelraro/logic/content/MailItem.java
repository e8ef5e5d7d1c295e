/*
 * Defines the contract for one mail entry in the list, on top of list-item, markable and
 * serializable behaviour: ids, read and flag state, sender and recipients, attachments, labels,
 * category, priority and several metadata strings. RemindState turns a stored reminder time in
 * milliseconds into one of three states, judged against the current clock.
 */
package ru.pelraro.logic.content;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.MailMessageId;
import ru.pelraro.logic.cmd.Markable;

public interface MailItem<ID extends Comparable<ID>> extends MailListItem<ID>, BaseColumns, Markable, MailMessageId, Serializable {
    /**
     * String form of an empty JSON array, shared by every implementing type.
     */
    String EMPTY_JSON_ARRAY = "[]";
    String getReadMarkableFieldName();
    String getFlagMarkableFieldName();
    boolean isForwarded();
    boolean isReplied();
    Date getDate();
    ID getId();
    long getSendDate();
    void setId(ID uid);
    Integer getGeneratedId();

    MailPriority getPriority();
    void setGeneratedId(@NonNull Integer systemId);
    boolean hasAttach();
    boolean hasExternalLinkWarning();
    String getTo();
    String getMailMessageId();
    String getSubject();
    long getFolderId();
    String getFrom();
    boolean isBimiImportantMessage();
    boolean isBimiMessage();

    <T> T acceptVisitor(MailListItemVisitor<T> visitor);

    @Nullable
    DateGroupingInfo getGroupingInfo();

    void setGroupingInfo(@Nullable DateGroupingInfo groupingInfo);

    boolean isUnread();
    boolean isFlagged();
    void setUnread(boolean unread);
    void setFlagged(boolean flagged);
    @NonNull
    <T extends ColoredLabels> Collection<T> getLabels();

    boolean isMaybePhishing();

    enum RemindState {
        NO_REMIND,
        WILL_REMIND,
        WAS_REMINDED;

        /**
         * Zero or below means no reminder, a time after now gives WILL_REMIND, and a time at or
         * before now gives WAS_REMINDED. For example, with the clock at 1000: 0 gives NO_REMIND,
         * 2000 gives WILL_REMIND and 1000 gives WAS_REMINDED.
         */
        public static RemindState fromCurTime(long curTime) {
            if (0 >= curTime) {
                return NO_REMIND;
            } else if (System.currentTimeMillis() < curTime) {
                return WILL_REMIND;
            } else {
                return WAS_REMINDED;
            }
        }
    }

    /**
     * Returns a RemindState rather than a boolean, despite its name.
     */
    RemindState hasReminder();
    boolean isSenderVerified();
    ParsedAddress getParsedFrom();
    ParsedAddress getParsedTo();
    String getSnippet();
    boolean isThreadRepresentation();
    void setAttaches(@NonNull List<AttachInformation> attaches);
    @NonNull
    List<AttachInformation> getAttaches();
    int getAttachesCount();

    @NonNull
    String getGoToActionMeta();

    @NonNull
    String getEventMLMeta();

    @NonNull
    String getEventICSMeta();

    @NonNull
    String getMailPaymentsMeta();

    boolean isEnglish();

    boolean isNewsletter();

    boolean isTrustedMail();

    boolean isOfficialMail();

    boolean isOfficialNewsletter();

    boolean isRelevant();

    boolean isOfficial();

    MailItemTransactionCategory getTransactionCategory();
}

/*
 * Extends the mail item contract for items that belong to a thread, adding the thread id and the
 * whole set of colored labels. Most other members restate those of MailItem unchanged. The
 * exceptions are getLabels, which returns a raw Collection here, and the visitor method, which
 * names its type variable R.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.ColoredLabels;

public interface MailThreadItem<T extends Comparable<T>> extends MailItem<T> {
    String getMailThreadId();
    /**
     * Typed to ColoredLabels, unlike getLabels below.
     */
    Collection<ColoredLabels> getWholeColoredLabels();
    /**
     * The raw Collection return type means elements come back as Object and need a cast.
     */
    @NonNull
    Collection getLabels();

    boolean hasAttach();

    String getTo();

    String getMailMessageId();

    String getSubject();

    long getFolderId();

    String getFrom();

    boolean isUnread();


    @NonNull
    List<AttachInformation> getAttaches();

    int getAttachesCount();

    void setAttaches(@NonNull List<AttachInformation> attaches);

    @NonNull
    String getGoToActionMeta();

    @NonNull
    String getEventMLMeta();

    @NonNull
    String getEventICSMeta();

    @NonNull
    String getMailPaymentsMeta();

    MailItemTransactionCategory getTransactionCategory();

    Date getDate();

    /**
     * The server id, typed by T.
     */
    T getId();

    long getSendDate();

    /**
     * Takes the same type T that getId returns.
     */
    void setId(T uid);

    Integer getGeneratedId();

    void setGeneratedId(@NonNull Integer systemId);

    @Nullable
    DateGroupingInfo getGroupingInfo();

    void setGroupingInfo(@Nullable DateGroupingInfo groupingInfo);

    boolean isReplied();

    MailPriority getPriority();

    String getReadMarkableFieldName();

    String getFlagMarkableFieldName();

    boolean isForwarded();

    boolean isFlagged();

    String getSnippet();

    /**
     * The same three-state reminder as in MailItem, reached by its nested name.
     */
    MailItem.RemindState hasReminder();

    boolean isOfficialNewsletter();

    boolean isOfficialMail();

    ParsedAddress getParsedFrom();

    ParsedAddress getParsedTo();

    boolean isRelevant();

    boolean isSenderVerified();

    boolean isThreadRepresentation();

    <R> R acceptVisitor(MailListItemVisitor<R> visitor);

    void setUnread(boolean unread);

    void setFlagged(boolean flagged);

    boolean isTrustedMail();

    boolean isBimiMessage();

    boolean isBimiImportantMessage();

    boolean hasExternalLinkWarning();

    boolean isMaybePhishing();

    boolean isEnglish();

    boolean isNewsletter();

    boolean isOfficial();

}

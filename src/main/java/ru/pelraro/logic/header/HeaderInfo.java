/*
 * Immutable description of one mail list entry, either a single message or a thread, that can move
 * between Android components as a Parcel or through Java serialization. Instances come from
 * HeaderInfoBuilder and expose their fields through getters. Opening the entry is left to the
 * stored IntentCreator, which receives this header. Equality and hashing cover every field,
 * comparing the intent creator by class and the colored labels as an unordered collection. The
 * parcel writer and the parcel constructor must keep the same field order, and ordering compares
 * ids only, in descending order.
 */
package ru.pelraro.logic.header;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.MailMessageId;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.intent.IntentCreator;

public class HeaderInfo implements Parcelable, MailMessageId, Comparable<HeaderInfo>, Serializable {

    /**
     * Sentinel for a missing reminder time. HeaderInfoBuilder assigns it when building from
     * message content or from a push, since neither source carries a snooze date.
     */
    public static final long UNDEFINED_TIME = -1;

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 598799735791460596L;

    /**
     * Used by the Android parcel framework to rebuild instances; it delegates to the protected
     * Parcel constructor, so both sides share that constructor's field order.
     */
    public static final Parcelable.Creator<HeaderInfo> CREATOR = new Parcelable.Creator<HeaderInfo>() {
        @Override
        public HeaderInfo createFromParcel(Parcel source) {
            return new HeaderInfo(source);
        }

        @Override
        public HeaderInfo[] newArray(int size) {
            return new HeaderInfo[size];
        }
    };

    private final String mId;
    private final String mSubject;
    private final String mFrom;
    private final String mTo;
    private final String mCc;
    private final MailItemTransactionCategory mMailCategory;
    private final long mTime;
    private final boolean mHasAttachments;
    private final boolean mIsFlagged;
    private final boolean mIsNew;
    private final long mFolderId;
    private final String mAccountName;
    private final String mThreadId;
    private final long mSendDate;
    private final boolean mIsNewsletter;
    /**
     * Set to true by the message-based factories and to false for headers built from a thread.
     */
    private final boolean mIsComparableWithMailMessage;
    private final boolean mSupportMailViewTabletLandscape;
    private final boolean mHasMultipleMessages;
    private final long mReminderTime;
    private final String mMailPaymentsMeta;
    private final String mGoToActionMeta;
    private final String mEventICSMeta;
    private final String mEventMLMeta;
    private final Collection<ColoredLabels> mColoredLabels;
    /**
     * Chooses the screen that opening this entry leads to. equals and hashCode look only at its
     * runtime class, not at its state.
     */
    private final IntentCreator mIntentCreator;

    /**
     * Stores every argument as given, with no checks and no copies, so the labels collection is
     * shared with the caller. The argument order (intentCreator before reminderTime) is not the
     * field declaration order, and HeaderInfoBuilder.build must follow it exactly.
     */
    public HeaderInfo(String id, String subject, String from, String to, String cc, MailItemTransactionCategory mailCategory, long time, boolean hasAttachments, boolean isFlagged,
                      boolean isNew, long folderId, String accountName, String threadId, long sendDate, boolean isNewsletter, boolean isComparableWithMailMessage,
                      boolean supportMailViewTabletLandscape, boolean hasMultipleMessages, IntentCreator intentCreator, long reminderTime,
                      String mailPaymentsMeta, String goToActionMeta, String eventICSMeta, String eventMLMeta, Collection<ColoredLabels> coloredLabels) {
        mId = id;
        mSubject = subject;
        mFrom = from;
        mTo = to;
        mCc = cc;
        mMailCategory = mailCategory;
        mTime = time;
        mHasAttachments = hasAttachments;
        mIsFlagged = isFlagged;
        mIsNew = isNew;
        mFolderId = folderId;
        mAccountName = accountName;
        mThreadId = threadId;
        mSendDate = sendDate;
        mIsNewsletter = isNewsletter;
        mIsComparableWithMailMessage = isComparableWithMailMessage;
        mSupportMailViewTabletLandscape = supportMailViewTabletLandscape;
        mHasMultipleMessages = hasMultipleMessages;
        mIntentCreator = intentCreator;
        mReminderTime = reminderTime;
        mMailPaymentsMeta = mailPaymentsMeta;
        mGoToActionMeta = goToActionMeta;
        mEventICSMeta = eventICSMeta;
        mEventMLMeta = eventMLMeta;
        mColoredLabels = coloredLabels;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public String getCc() {
        return mCc;
    }

    public Collection<ColoredLabels> getColoredLabels() {
        return mColoredLabels;
    }

    public String getEventICSMeta() {
        return mEventICSMeta;
    }

    public String getEventMLMeta() {
        return mEventMLMeta;
    }

    public long getFolderId() {
        return mFolderId;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getGoToActionMeta() {
        return mGoToActionMeta;
    }

    public MailItemTransactionCategory getMailCategory() {
        return mMailCategory;
    }

    @Override
    public String getMailMessageId() {
        return mId;
    }

    public String getMailPaymentsMeta() {
        return mMailPaymentsMeta;
    }

    public long getReminderTime() {
        return mReminderTime;
    }

    public long getSendDate() {
        return mSendDate;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getThreadId() {
        return mThreadId;
    }

    public long getTime() {
        return mTime;
    }

    public String getTo() {
        return mTo;
    }

    /**
     * Hands this whole header to the creator, so the intent can be built from any field, such as
     * the id, thread id or folder.
     */
    public Intent getViewActivityIntent(Context context) {
        return mIntentCreator.createIntent(context, this);
    }

    public boolean hasAttachments() {
        return mHasAttachments;
    }

    public boolean hasMultipleMessages() {
        return mHasMultipleMessages;
    }

    public boolean isComparableWithMailMessage() {
        return mIsComparableWithMailMessage;
    }

    public boolean isFlagged() {
        return mIsFlagged;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public boolean isNewsletter() {
        return mIsNewsletter;
    }

    public boolean supportMailViewTabletLandscape() {
        return mSupportMailViewTabletLandscape;
    }

    /**
     * Two headers are equal only when all fields match. Two intent creators count as equal when
     * they share a runtime class, even if their contents differ. Labels go through
     * CollectionUtils.isEqualCollection, which compares elements with their counts and ignores
     * order: [A, B] equals [B, A], but [A, A, B] does not equal [A, B, B].
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderInfo)) {
            return false;
        }
        final HeaderInfo that = (HeaderInfo) o;
        return mHasAttachments == that.mHasAttachments
                && mIsFlagged == that.mIsFlagged
                && mIsNew == that.mIsNew
                && mFolderId == that.mFolderId
                && mSendDate == that.mSendDate
                && mIsNewsletter == that.mIsNewsletter
                && mIsComparableWithMailMessage == that.mIsComparableWithMailMessage
                && mSupportMailViewTabletLandscape == that.mSupportMailViewTabletLandscape
                && mHasMultipleMessages == that.mHasMultipleMessages
                && Objects.equals(mId, that.mId)
                && Objects.equals(mSubject, that.mSubject)
                && Objects.equals(mFrom, that.mFrom)
                && Objects.equals(mTo, that.mTo)
                && Objects.equals(mCc, that.mCc)
                && mMailCategory == that.mMailCategory
                && mTime == that.mTime
                && Objects.equals(mAccountName, that.mAccountName)
                && Objects.equals(mThreadId, that.mThreadId)
                && mIntentCreator.getClass().equals(that.mIntentCreator.getClass())
                && mReminderTime == that.mReminderTime
                && Objects.equals(mMailPaymentsMeta, that.mMailPaymentsMeta)
                && Objects.equals(mGoToActionMeta, that.mGoToActionMeta)
                && Objects.equals(mEventICSMeta, that.mEventICSMeta)
                && Objects.equals(mEventMLMeta, that.mEventMLMeta)
                && CollectionUtils.isEqualCollection(mColoredLabels, that.mColoredLabels);
    }

    /**
     * Mirrors equals field for field, so equal headers hash alike. It uses the creator's class
     * rather than the creator, and an order-independent label hash, so labels [A, B] and [B, A]
     * give the same value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId,
                mSubject,
                mFrom,
                mTo,
                mCc,
                mMailCategory,
                mTime,
                mHasAttachments,
                mIsFlagged,
                mIsNew,
                mFolderId,
                mAccountName,
                mThreadId,
                mSendDate,
                mIsNewsletter,
                mIsComparableWithMailMessage,
                mSupportMailViewTabletLandscape,
                mHasMultipleMessages,
                mIntentCreator.getClass(),
                mReminderTime,
                mMailPaymentsMeta,
                mGoToActionMeta,
                mEventICSMeta,
                mEventMLMeta,
                coloredLabelsHash());
    }

    /**
     * Sums the element hashes, and addition ignores order: labels hashing to 7 and 5 give 12 in
     * either order. A null collection gives 0, Objects.hashCode maps a null element to 0, and
     * overflow simply wraps, which is harmless for a hash.
     */
    private int coloredLabelsHash() {
        int hash = 0;
        if (mColoredLabels != null) {
            for (ColoredLabels label : mColoredLabels) {
                hash += Objects.hashCode(label);
            }
        }
        return hash;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back in the same
     * sequence. Any added or reordered field must change both methods at the same position, or
     * every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mSubject);
        dest.writeString(this.mFrom);
        dest.writeString(this.mTo);
        dest.writeString(this.mCc);
        // The category travels as its ordinal, with -1 standing for null. The reader indexes
        // MailItemTransactionCategory.values() with it, so both ends need the same order of enum
        // constants.
        dest.writeInt(this.mMailCategory == null ? -1 : this.mMailCategory.ordinal());
        dest.writeLong(this.mTime);
        // Each boolean takes one byte, 1 or 0, and is read back as "byte != 0".
        dest.writeByte(this.mHasAttachments ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsFlagged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsNew ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mFolderId);
        dest.writeString(this.mAccountName);
        dest.writeString(this.mThreadId);
        dest.writeLong(this.mSendDate);
        dest.writeByte(this.mIsNewsletter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsComparableWithMailMessage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSupportMailViewTabletLandscape ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHasMultipleMessages ? (byte) 1 : (byte) 0);
        // writeParcelable records the creator's concrete class, so the matching read restores the
        // same implementation rather than the interface.
        dest.writeParcelable(mIntentCreator, flags);
        dest.writeLong(mReminderTime);
        dest.writeString(mMailPaymentsMeta);
        dest.writeString(mGoToActionMeta);
        dest.writeString(mEventICSMeta);
        dest.writeString(mEventMLMeta);
        // Copies the labels into an ArrayList because writeList needs a List while the field is
        // only a Collection.
        dest.writeList(new ArrayList<>(mColoredLabels));
    }

    /**
     * Arguments are swapped on purpose to get descending id order. With this id "a" and other id
     * "b", the result is "b".compareTo("a") > 0, so "a" sorts after "b". Only ids are compared, so
     * headers sharing an id compare as 0 even when other fields differ.
     */
    @Override
    public int compareTo(@NonNull HeaderInfo o) {
        return o.mId.compareTo(mId);
    }

    /**
     * Reads exactly the sequence written by writeToParcel; used through CREATOR.
     */
    protected HeaderInfo(Parcel in) {
        this.mId = in.readString();
        this.mSubject = in.readString();
        this.mFrom = in.readString();
        this.mTo = in.readString();
        this.mCc = in.readString();
        int tmpMMailCategory = in.readInt();
        // -1 restores a null category; any other value indexes the enum constants by ordinal.
        this.mMailCategory = tmpMMailCategory == -1 ? null : MailItemTransactionCategory.values()[tmpMMailCategory];
        this.mTime = in.readLong();
        this.mHasAttachments = in.readByte() != 0;
        this.mIsFlagged = in.readByte() != 0;
        this.mIsNew = in.readByte() != 0;
        this.mFolderId = in.readLong();
        this.mAccountName = in.readString();
        this.mThreadId = in.readString();
        this.mSendDate = in.readLong();
        this.mIsNewsletter = in.readByte() != 0;
        this.mIsComparableWithMailMessage = in.readByte() != 0;
        this.mSupportMailViewTabletLandscape = in.readByte() != 0;
        this.mHasMultipleMessages = in.readByte() != 0;
        // The IntentCreator class loader is used to find the concrete creator class recorded by
        // writeParcelable.
        this.mIntentCreator = in.readParcelable(IntentCreator.class.getClassLoader());
        this.mReminderTime = in.readLong();
        mMailPaymentsMeta = in.readString();
        mGoToActionMeta = in.readString();
        mEventICSMeta = in.readString();
        mEventMLMeta = in.readString();
        // Always yields a mutable ArrayList, even when the sender held an immutable empty list.
        mColoredLabels = in.readArrayList(ColoredLabels.class.getClassLoader());
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Represents a money transfer attached to a mail message, persisted by ORMLite and passed between
 * components as a Parcel. A foreign MailMessageContent ties it to its message, and a foreign
 * SendMessagePersistParamsImpl ties it to send parameters. The Parcel constructor reads fields in
 * the same order writeToParcel writes them and re-attaches itself to an unparcelled parent. A
 * State enum, NEW by default, holds its internal state. Equality covers the id and transaction
 * fields but not the state or either link.
 */
package ru.pelraro.data.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.VisibleForTesting;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.cache.Copyable;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;

@DatabaseTable(tableName = AttachMoney.TABLE_NAME)
public class AttachMoney implements BaseColumns, RawId<Integer>, Parcelable, Serializable, Copyable<AttachMoney> {

    public static final String TABLE_NAME = "mails_money_attachments";
    /**
     * Content URI built from the table name; CONTENT_TYPE below uses the same table name.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content/" + TABLE_NAME);
    public static final String COL_NAME_TRANSACTION_ID = "tr_id";
    public static final String COL_NAME_TRANSACTION_STATE = "tr_state";
    public static final String COL_NAME_MESSAGE_CONTENT = "message_content";
    public static final String COL_NAME_CARD_TYPE = "card_type";
    public static final String COL_NAME_CURRENCY = "currency";
    public static final String COL_NAME_EXPIRES = "expires";
    public static final String COL_NAME_PHONE = "phone";
    public static final String COL_NAME_AMOUNT = "amount";
    public static final String COL_NAME_INTERNAL_STATE = "int_state";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content." + TABLE_NAME;
    public static final String SEND_MAIL_PARAMS = "send_mail_persist_params";

    private static final long serialVersionUID = -157340104825523154L;

    public static final Creator<AttachMoney> CREATOR = new Creator<AttachMoney>() {
        @Override
        public AttachMoney createFromParcel(Parcel in) {
            return new AttachMoney(in);
        }

        @Override
        public AttachMoney[] newArray(int size) {
            return new AttachMoney[size];
        }
    };

    /**
     * Foreign link to stored send parameters; it is neither parcelled nor copied, so only the
     * database row and this object hold it.
     */
    @DatabaseField(columnName = SEND_MAIL_PARAMS, foreign = true)
    private SendMessagePersistParamsImpl mPersistParams;
    /**
     * Stored in the database as the constant's name while parcels carry its ordinal, so renaming
     * constants affects stored rows and reordering them affects parcels.
     */
    @DatabaseField(columnName = COL_NAME_INTERNAL_STATE, dataType = DataType.ENUM_STRING)
    private State mState = State.NEW;
    @DatabaseField(columnName = _ID, generatedId = true)
    private Integer mId;
    /**
     * Because both this column and the message content column carry uniqueCombo, ORMLite requires
     * the pair to be unique, not each column alone.
     */
    @DatabaseField(columnName = COL_NAME_TRANSACTION_ID, uniqueCombo = true)
    private String mTransactionId;
    @DatabaseField(columnName = COL_NAME_TRANSACTION_STATE)
    private String mTransactionState;
    @DatabaseField(columnName = COL_NAME_CARD_TYPE)
    private String mCardType;
    @DatabaseField(columnName = COL_NAME_CURRENCY)
    private String mCurrency;
    @DatabaseField(columnName = COL_NAME_EXPIRES)
    private long mExpires;
    @DatabaseField(columnName = COL_NAME_PHONE)
    private String mPhone;
    @DatabaseField(columnName = COL_NAME_AMOUNT)
    private String mAmount;
    @DatabaseField(columnName = COL_NAME_ACCOUNT)
    private String mAccount;
    @DatabaseField(columnName = COL_NAME_MESSAGE_CONTENT, foreign = true, uniqueCombo = true)
    private MailMessageContent mMessageContent;
    /**
     * Not persisted; it decides whether writeToParcel includes the parent message content.
     */
    private boolean mParcelMessageContent = true;

    /**
     * Copies the id, transaction fields, account and state. Message content, persist params and
     * the parcel flag stay at their defaults, so the copy has no parent.
     */
    public AttachMoney(AttachMoney origin) {
        mId = origin.mId;
        mTransactionId = origin.mTransactionId;
        mTransactionState = origin.mTransactionState;
        mCardType = origin.mCardType;
        mCurrency = origin.mCurrency;
        mExpires = origin.mExpires;
        mPhone = origin.mPhone;
        mAmount = origin.mAmount;
        mAccount = origin.mAccount;
        mState = origin.mState;
    }

    public AttachMoney() {
    }

    /**
     * Leaves id, account and links unset and state at NEW.
     */
    @VisibleForTesting
    public AttachMoney(String transactionId, String transactionState, String cardType, String currency,
                       long expires, String phone, String amount) {
        mTransactionId = transactionId;
        mTransactionState = transactionState;
        mCardType = cardType;
        mCurrency = currency;
        mExpires = expires;
        mPhone = phone;
        mAmount = amount;
    }

    /**
     * Order must match writeToParcel exactly: the state ordinal sits between amount and account,
     * not where the field is declared.
     */
    protected AttachMoney(Parcel in) {
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mTransactionId = in.readString();
        mTransactionState = in.readString();
        mCardType = in.readString();
        mCurrency = in.readString();
        mExpires = in.readLong();
        mPhone = in.readString();
        mAmount = in.readString();
        // An ordinal beyond State.values() throws ArrayIndexOutOfBoundsException.
        mState = State.values()[in.readInt()];
        mAccount = in.readString();
        mParcelMessageContent = in.readByte() != 0;
        if (mParcelMessageContent) {
            mMessageContent = in.readParcelable(MailMessageContent.class.getClassLoader());
            if (mMessageContent != null) {
                // Adds this transfer to the unparcelled parent's money list, restoring the two-way
                // reference.
                mMessageContent.getAttachMoney().add(this);
            }
        }
    }


    /**
     * Hands this object to the converter, which builds the view model; nothing here changes this
     * object.
     */
    public MailAttacheMoney acceptConverter(MoneyToViewModelConverter converter) {
        return converter.convert(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeString(mTransactionId);
        dest.writeString(mTransactionState);
        dest.writeString(mCardType);
        dest.writeString(mCurrency);
        dest.writeLong(mExpires);
        dest.writeString(mPhone);
        dest.writeString(mAmount);
        dest.writeInt(mState.ordinal());
        dest.writeString(mAccount);
        dest.writeByte((byte) (mParcelMessageContent ? 1 : 0));
        if (mParcelMessageContent) {
            if (mMessageContent != null) {
                // The parent receives this transfer through setSkipAttachParcel right before it is
                // written into the same parcel.
                mMessageContent.setSkipAttachParcel(this);
            }
            dest.writeParcelable(mMessageContent, 0);
        }
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public String getTransactionState() {
        return mTransactionState;
    }

    public void setTransactionState(String transactionState) {
        mTransactionState = transactionState;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String cardType) {
        mCardType = cardType;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public long getExpires() {
        return mExpires;
    }

    public void setExpires(long expires) {
        mExpires = expires;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public void setMessageContent(MailMessageContent messageContent) {
        mMessageContent = messageContent;
    }

    @Override
    public Integer getGeneratedId() {
        return mId;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        mId = generatedId;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setParcelMessageContent(boolean parcelMessageContent) {
        mParcelMessageContent = parcelMessageContent;
    }

    public SendMessagePersistParamsImpl getPersistParams() {
        return mPersistParams;
    }

    public void setPersistParams(SendMessagePersistParamsImpl persistParams) {
        mPersistParams = persistParams;
    }

    @Override
    public AttachMoney copy() {
        // Delegates to the copy constructor, so the copy has no parent or persist params.
        return new AttachMoney(this);
    }

    /**
     * NEW is the default for new objects. Constants are stored by name in the database and by
     * ordinal in parcels.
     */
    public enum State {
        NEW,
        SENT,
        TO_CANCEL,
        CANCELED
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a plain AttachMoney.
        if (o == null || getClass() != o.getClass()) return false;

        AttachMoney that = (AttachMoney) o;

        // State, message content and persist params take no part in equality.
        if (mExpires != that.mExpires) return false;
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) return false;
        // Transaction id, transaction state, card type and amount may be null, like the other
        // fields.
        if (mTransactionId != null ? !mTransactionId.equals(that.mTransactionId) : that.mTransactionId != null) return false;
        if (mTransactionState != null ? !mTransactionState.equals(that.mTransactionState) : that.mTransactionState != null) return false;
        if (mCardType != null ? !mCardType.equals(that.mCardType) : that.mCardType != null) return false;
        if (mCurrency != null ? !mCurrency.equals(that.mCurrency) : that.mCurrency != null) return false;
        if (mPhone != null ? !mPhone.equals(that.mPhone) : that.mPhone != null) return false;
        if (mAccount != null ? !mAccount.equals(that.mAccount) : that.mAccount != null) return false;
        return mAmount != null ? mAmount.equals(that.mAmount) : that.mAmount == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares; a null field contributes 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mTransactionId != null ? mTransactionId.hashCode() : 0);
        result = 31 * result + (mTransactionState != null ? mTransactionState.hashCode() : 0);
        result = 31 * result + (mCardType != null ? mCardType.hashCode() : 0);
        result = 31 * result + (mCurrency != null ? mCurrency.hashCode() : 0);
        // Folds the 64-bit expiry into 32 bits. For 4294967298 (2^32 + 2), the high word 1 is
        // XORed with the low word 2, giving 3.
        result = 31 * result + (int) (mExpires ^ (mExpires >>> 32));
        result = 31 * result + (mPhone != null ? mPhone.hashCode() : 0);
        result = 31 * result + (mAccount != null ? mAccount.hashCode() : 0);
        result = 31 * result + (mAmount != null ? mAmount.hashCode() : 0);
        return result;
    }
}

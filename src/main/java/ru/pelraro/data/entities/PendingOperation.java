/*
 * Stores one queued operation as a database row, identified by account, folder id, sender name and
 * a newsletters-only flag. The four columns form one unique combination, so the table holds at
 * most one row per combination. The generated id stays 0 on a newly constructed object until the
 * database assigns it on insert.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

@DatabaseTable(tableName = PendingOperation.TABLE_NAME)
public class PendingOperation implements Serializable {

    private static final long serialVersionUID = 6033248218115382685L;

    public static final String TABLE_NAME = "pending_operation";

    public static final String COL_NAME_ID = "id";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_FOLDER_ID = "folder_id";
    public static final String COL_NAME_SENDER = "sender_name";
    public static final String COL_NAME_NEWSLETTERS_ONLY = "newsletters_only";


    /**
     * Row key assigned by the database. It takes part in equals and hashCode, unlike in the other
     * entities here.
     */
    @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
    private int mId;

    /**
     * The four uniqueCombo columns are unique together, not one by one. Two rows may share an
     * account and folder if their sender or newsletters flag differs. A repeated full combination
     * is rejected by the database.
     */
    @DatabaseField(columnName = COL_NAME_ACCOUNT, canBeNull = false, uniqueCombo = true)
    private String mAccount;

    @DatabaseField(columnName = COL_NAME_FOLDER_ID, canBeNull = false, uniqueCombo = true)
    private long mFolderId;

    @DatabaseField(columnName = COL_NAME_SENDER, canBeNull = false, uniqueCombo = true)
    private String mSender;
    
    @DatabaseField(columnName = COL_NAME_NEWSLETTERS_ONLY, canBeNull = false, uniqueCombo = true)
    private boolean mIsNewslettersOnly;

    public PendingOperation() {
    }

    /**
     * Leaves mId at 0. An instance built here therefore differs under equals from the stored row
     * it matches, until setId copies the assigned key.
     */
    public PendingOperation(String account, long folderId, String sender, boolean isNewslettersOnly) {
        mAccount = account;
        mFolderId = folderId;
        mSender = sender;
        mIsNewslettersOnly = isNewslettersOnly;
    }

    /**
     * Includes mId, so instances with identical account, folder, sender and flag are unequal once
     * their ids differ, for example 0 before saving versus 5 after. Subclasses pass the instanceof
     * check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PendingOperation)) return false;
        PendingOperation that = (PendingOperation) obj;
        return mId == that.mId
                && mFolderId == that.mFolderId
                && mIsNewslettersOnly == that.mIsNewslettersOnly
                && Objects.equals(mAccount, that.mAccount)
                && Objects.equals(mSender, that.mSender);
    }

    public String getAccount() {
        return mAccount;
    }

    public long getFolderId() {
        return mFolderId;
    }

    public int getId() {
        return mId;
    }

    public String getSender() {
        return mSender;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, keeping the two consistent.
        return Objects.hash(mId, mAccount, mFolderId, mSender, mIsNewslettersOnly);
    }

    public boolean isNewslettersOnly() {
        return mIsNewslettersOnly;
    }

    public void setAccount(final String account) {
        mAccount = account;
    }

    public void setFolderId(final long folderId) {
        mFolderId = folderId;
    }

    public void setId(final int id) {
        mId = id;
    }

    public void setNewslettersOnly(final boolean isNewslettersOnly) {
        mIsNewslettersOnly = isNewslettersOnly;
    }

    public void setSender(final String sender) {
        mSender = sender;
    }
}

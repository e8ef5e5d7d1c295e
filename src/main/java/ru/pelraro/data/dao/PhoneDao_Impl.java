/*
 * Room implementation of PhoneDao for the contact_phone table, built on two statement adapters
 * created once in the constructor: one does insert-or-replace and the other deletes by _id. Each
 * public method checks that it is not inside a suspending transaction, opens a transaction, runs
 * an adapter on one entity or on a list, and marks the transaction successful. endTransaction in
 * the finally block commits only if success was marked, so an exception rolls back the whole call.
 */
package ru.pelraro.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entity.PhoneEntity;

public final class PhoneDao_Impl implements PhoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneEntity> __insertionAdapterOfPhoneEntity;

  private final EntityDeletionOrUpdateAdapter<PhoneEntity> __deletionAdapterOfPhoneEntity;

  public PhoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneEntity = new EntityInsertionAdapter<PhoneEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than 0; any other id is inserted as given.
        return "INSERT OR REPLACE INTO `contact_phone` (`_id`,`type`,`phone_number`,`contact`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneEntity value) {
        // Bind indices are 1-based and follow the column order of the query: _id, type,
        // phone_number, contact.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // A null phone number is bound as SQL NULL; the other three values are bound as longs with
        // no null check.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneNumber());
        }
        stmt.bindLong(4, value.getContactId());
      }
    };
    this.__deletionAdapterOfPhoneEntity = new EntityDeletionOrUpdateAdapter<PhoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contact_phone` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void delete(final PhoneEntity contactPhone) {
    // Throws if called inside a suspending (coroutine) transaction, where opening a blocking
    // transaction here could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhoneEntity.handle(contactPhone);
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final PhoneEntity contactPhone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneEntity.insert(contactPhone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends PhoneEntity> phones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes in the list share one transaction, so a failure part way through undoes the
      // earlier ones.
      __deletionAdapterOfPhoneEntity.handleMultiple(phones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final List<? extends PhoneEntity> phones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneEntity.insert(phones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, since every column is bound as a plain string or number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

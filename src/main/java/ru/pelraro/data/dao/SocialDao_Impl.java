/*
 * Writes and deletes rows of the socials table for SocialEntity values through Room. The
 * constructor builds two statement adapters once, one for insert-or-replace and one for delete by
 * id, and every public method reuses them. Each public method wraps a single adapter call in its
 * own database transaction. That transaction commits only when the call returns without throwing.
 * Because inserts use INSERT OR REPLACE, writing an entity whose id already exists overwrites that
 * row instead of failing.
 */
package ru.pelraro.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entity.SocialEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialDao_Impl implements SocialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SocialEntity> __insertionAdapterOfSocialEntity;

  private final EntityDeletionOrUpdateAdapter<SocialEntity> __deletionAdapterOfSocialEntity;

  public SocialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialEntity = new EntityInsertionAdapter<SocialEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is written
        // without an explicit key rather than under key 0.
        return "INSERT OR REPLACE INTO `socials_table_name` (`_id`,`social_type`,`social_account`,`social_display_name`,`social_contact`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialEntity value) {
        stmt.bindLong(1, value.getId());
        // The three text fields may be null and are bound as SQL NULL explicitly; the id and
        // contact id are primitive longs and always bound as numbers.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        stmt.bindLong(5, value.getContactId());
      }
    };
    this.__deletionAdapterOfSocialEntity = new EntityDeletionOrUpdateAdapter<SocialEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on _id alone, so the other fields of the passed entity play no part in
        // deletion.
        return "DELETE FROM `socials_table_name` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertOrReplace(final SocialEntity social) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialEntity.insert(social);
      // Reached only if the insert did not throw; endTransaction in the finally block then
      // commits, otherwise it rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SocialEntity social) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSocialEntity.handle(social);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final List<? extends SocialEntity> socials) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure on any element also undoes the
      // rows written before it.
      __insertionAdapterOfSocialEntity.insert(socials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends SocialEntity> socials) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id inside the same single transaction, so the list is
      // removed all together or not at all.
      __deletionAdapterOfSocialEntity.handleMultiple(socials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are used by these statements, so the list is empty.
    return Collections.emptyList();
  }
}

/*
 * Data access for the `user_grants` table, which holds each root folder's owner, system folders
 * and permissions. Insert and delete adapters are built once in the constructor. Inserts replace a
 * conflicting row and serialize the folder and permission lists to JSON through converters.
 * Deletes match on `id`. Every write, single or list, runs in its own transaction that commits
 * only if the adapter call returns normally.
 */
package ru.pelraro.glasha.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto;
import ru.pelraro.glasha.utils.converter.SystemFoldersConverter;
import ru.pelraro.glasha.utils.converter.UserPermissionsConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserGrantsDao_Impl implements UserGrantsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserGrantsDbDto> __insertionAdapterOfUserGrantsDbDto;

  private final SystemFoldersConverter systemFoldersConverter = new SystemFoldersConverter();

  private final UserPermissionsConverter userPermissionsConverter = new UserPermissionsConverter();

  private final EntityDeletionOrUpdateAdapter<UserGrantsDbDto> __deletionAdapterOfUserGrantsDbDto;

  public UserGrantsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserGrantsDbDto = new EntityInsertionAdapter<UserGrantsDbDto>(__db) {
      @Override
      public String createQuery() {
        // The `id` column holds the root id, and `folders_grants` joins on it. A row whose id
        // matches a folder grant supplies that grant's system folders and permissions.
        return "INSERT OR REPLACE INTO `user_grants` (`id`,`owner_email`,`system_folders`,`permissions`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGrantsDbDto value) {
        // Bind positions follow the column list: 1 is the root id, 2 is the owner, 3 is the
        // folders JSON, 4 is the permissions JSON.
        stmt.bindLong(1, value.getRootId());
        if (value.getOwnerEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerEmail());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL, which reads back as a null
        // string.
        _tmp = systemFoldersConverter.foldersToJson(value.getFolders());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = userPermissionsConverter.permissionsToJson(value.getPermissions());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfUserGrantsDbDto = new EntityDeletionOrUpdateAdapter<UserGrantsDbDto>(__db) {
      @Override
      public String createQuery() {
        // Deletion uses only the root id; the other DTO fields are not consulted.
        return "DELETE FROM `user_grants` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserGrantsDbDto value) {
        stmt.bindLong(1, value.getRootId());
      }
    };
  }

  @Override
  public void insertOrReplace(final UserGrantsDbDto grant) {
    // If `insert` throws, the transaction ends without being marked successful and is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserGrantsDbDto.insert(grant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserGrantsDbDto grant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserGrantsDbDto.handle(grant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final List<? extends UserGrantsDbDto> grants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items commit together; a failure on any one rolls back the whole batch.
      __insertionAdapterOfUserGrantsDbDto.insert(grants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends UserGrantsDbDto> grants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserGrantsDbDto.handleMultiple(grants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

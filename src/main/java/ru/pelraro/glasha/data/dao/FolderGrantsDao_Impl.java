/*
 * Data access for folder grants stored in the `folders_grants` table, read together with
 * per-folder user data from `user_grants`. Writes go through two adapters built once in the
 * constructor: inserts replace any conflicting row, and deletes match only on `id`. Each write
 * runs in its own database transaction. Reads join the two tables by `id` and use the shared JSON
 * converters to turn text columns into lists, producing `GrantsModel` objects. `observeGrants`
 * gives a live, per-account view that re-runs whenever either table changes; `getGrants` is a
 * one-shot read over all accounts.
 */
package ru.pelraro.glasha.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.domain.enums.UserPermissionsEnum;
import ru.pelraro.glasha.domain.models.business.GrantsModel;
import ru.pelraro.glasha.domain.models.business.SystemFolder;
import ru.pelraro.glasha.domain.models.db.FolderGrantsDbDto;
import ru.pelraro.glasha.utils.converter.FolderGrantsConverter;
import ru.pelraro.glasha.utils.converter.SystemFoldersConverter;
import ru.pelraro.glasha.utils.converter.UserPermissionsConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderGrantsDao_Impl implements FolderGrantsDao {
  // Database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FolderGrantsDbDto> __insertionAdapterOfFolderGrantsDbDto;

  // Converters are instance fields shared by the insert binder and both read paths, so reads and
  // writes use the same JSON format.
  private final FolderGrantsConverter grantsConverter = new FolderGrantsConverter();

  private final SystemFoldersConverter systemFoldersConverter = new SystemFoldersConverter();

  private final UserPermissionsConverter userPermissionsConverter = new UserPermissionsConverter();

  private final EntityDeletionOrUpdateAdapter<FolderGrantsDbDto> __deletionAdapterOfFolderGrantsDbDto;

  public FolderGrantsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderGrantsDbDto = new EntityInsertionAdapter<FolderGrantsDbDto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is overwritten instead of making
        // the insert fail, so saving a folder's grants again acts as an update.
        return "INSERT OR REPLACE INTO `folders_grants` (`id`,`owner_email`,`account`,`grants`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderGrantsDbDto value) {
        // Bind positions follow the column list above: 1 is `id`, 2 is `owner_email`, 3 is
        // `account`, 4 is `grants`.
        stmt.bindLong(1, value.getFolderId());
        if (value.getOwnerEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerEmail());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        final String _tmp;
        // The grants list is stored as JSON text; if the converter returns null, the column is
        // written as SQL NULL.
        _tmp = grantsConverter.grantsToJson(value.getGrants());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfFolderGrantsDbDto = new EntityDeletionOrUpdateAdapter<FolderGrantsDbDto>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; the DTO's other fields are ignored.
        return "DELETE FROM `folders_grants` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderGrantsDbDto value) {
        stmt.bindLong(1, value.getFolderId());
      }
    };
  }

  @Override
  public void insertOrReplace(final FolderGrantsDbDto grant) {
    // The write is wrapped in a transaction; if `insert` throws, `setTransactionSuccessful` is
    // skipped and `endTransaction` in the finally block rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderGrantsDbDto.insert(grant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FolderGrantsDbDto grant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFolderGrantsDbDto.handle(grant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GrantsModel>> observeGrants(final String account) {
    // LEFT JOIN keeps every grant row for the account. When no `user_grants` row shares the id,
    // `systemFolders` and `permissions` come back NULL and are handed to the converters as null.
    // Columns are read by position, 0 to 4, so their order here must match the cursor reads below.
    final String _sql = "SELECT grant.id AS folderId, grant.grants, grant.owner_email as owner, ug.system_folders as systemFolders, ug.permissions FROM folders_grants AS grant LEFT JOIN user_grants AS ug ON grant.id = ug.id WHERE grant.account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // Both table names are watched, so a change to `user_grants` alone also re-emits the list. The
    // `false` flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"folders_grants","user_grants"}, false, new Callable<List<GrantsModel>>() {
      @Override
      public List<GrantsModel> call() throws Exception {
        // Runs each time the LiveData is active and one of the watched tables was invalidated,
        // reusing the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count so it does not grow while filling.
          final List<GrantsModel> _result = new ArrayList<GrantsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GrantsModel _item;
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(0);
            final List<GrantsEnum> _tmpGrants;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpGrants = grantsConverter.jsonToGrants(_tmp);
            final String _tmpOwner;
            if (_cursor.isNull(2)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(2);
            }
            final List<SystemFolder> _tmpSystemFolders;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpSystemFolders = systemFoldersConverter.jsonToFolders(_tmp_1);
            final List<UserPermissionsEnum> _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpPermissions = userPermissionsConverter.jsonToPermissions(_tmp_2);
            _item = new GrantsModel(_tmpFolderId,_tmpOwner,_tmpGrants,_tmpSystemFolders,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, because the LiveData may
      // run the query many times. Releasing it after the first run would break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<GrantsModel> getGrants() {
    // Same projection as `observeGrants` but with no account filter, so it returns grants for
    // every account.
    final String _sql = "SELECT grant.id AS folderId, grant.grants, grant.owner_email as owner, ug.system_folders as systemFolders, ug.permissions FROM folders_grants AS grant LEFT JOIN user_grants AS ug ON grant.id = ug.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Synchronous read that must not be called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<GrantsModel> _result = new ArrayList<GrantsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GrantsModel _item;
        final long _tmpFolderId;
        _tmpFolderId = _cursor.getLong(0);
        final List<GrantsEnum> _tmpGrants;
        final String _tmp;
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(1);
        }
        _tmpGrants = grantsConverter.jsonToGrants(_tmp);
        final String _tmpOwner;
        if (_cursor.isNull(2)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(2);
        }
        final List<SystemFolder> _tmpSystemFolders;
        final String _tmp_1;
        if (_cursor.isNull(3)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(3);
        }
        _tmpSystemFolders = systemFoldersConverter.jsonToFolders(_tmp_1);
        final List<UserPermissionsEnum> _tmpPermissions;
        final String _tmp_2;
        if (_cursor.isNull(4)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(4);
        }
        _tmpPermissions = userPermissionsConverter.jsonToPermissions(_tmp_2);
        _item = new GrantsModel(_tmpFolderId,_tmpOwner,_tmpGrants,_tmpSystemFolders,_tmpPermissions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement runs once, so it is released right after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public void insertOrReplace(final List<? extends FolderGrantsDbDto> grants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: either every item is stored or, if one
      // fails, none are.
      __insertionAdapterOfFolderGrantsDbDto.insert(grants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends FolderGrantsDbDto> grants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each item by its id within one transaction.
      __deletionAdapterOfFolderGrantsDbDto.handleMultiple(grants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No extra type converters are required from the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

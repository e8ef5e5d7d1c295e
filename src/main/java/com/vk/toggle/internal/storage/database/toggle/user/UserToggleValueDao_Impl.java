/*
 * Runs reads and writes on the user_values table through Room, keyed by toggle name and storage
 * name. Each write acquires one of three shared precompiled statements, binds its arguments by
 * 1-based position, executes inside a transaction and releases the statement in finally. Each read
 * builds a pooled RoomSQLiteQuery and maps the cursor. Every method asserts it is not inside a
 * suspending transaction before it touches the database. A null argument is bound as SQL NULL, and
 * because name = NULL never holds, a null name or storageName makes reads and deletes match no
 * rows.
 */
package com.vk.toggle.internal.storage.database.toggle.user;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vk.toggle.internal.storage.database.toggle.ToggleValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserToggleValueDao_Impl implements UserToggleValueDao {
  private final RoomDatabase __db;

  /**
   * Shared INSERT OR REPLACE statement; every acquire is paired with a release in finally so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __insertionAdapterOfInsert;

  /**
   * Backs clear(name, storageName); the _1 field below backs the single-argument clear.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClear_1;

  public UserToggleValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsert = new UserToggleValueDao_Impl$InsertStatement(__db);
    this.__preparedStmtOfClear = new UserToggleValueDao_Impl$DeleteByNameStatement(__db);
    this.__preparedStmtOfClear_1 = new UserToggleValueDao_Impl$DeleteByStorageStatement(__db);
  }

  @Override
  public void insert(final String name, final String value, final String storageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __insertionAdapterOfInsert.acquire();
    // Positions follow the column order in the INSERT: 1 is name, 2 is value, 3 is storageName.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    _argIndex = 3;
    if (storageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storageName);
    }
    // If executeInsert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back; the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __insertionAdapterOfInsert.release(_stmt);
    }
  }

  @Override
  public void clear(final String name, final String storageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (storageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storageName);
    }
    __db.beginTransaction();
    try {
      // The deleted row count is dropped, so deleting a pair that is not stored is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void clear(final String storageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear_1.acquire();
    int _argIndex = 1;
    if (storageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear_1.release(_stmt);
    }
  }

  @Override
  public String readValue(final String name, final String storageName) {
    // LIMIT 1 returns at most one row for the pair.
    final String _sql = "SELECT value FROM user_values WHERE name = ? AND storageName = ? LIMIT 1";
    // Pooled query with two argument slots; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (storageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storageName);
    }
    // Checked after binding but before the query runs; binding alone does not touch the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // A null result means either that no row matched or that the stored value is NULL; callers
      // cannot tell the two apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indices are fixed by the SELECT order: name 0, value 1, storageName 2.
   */
  @Override
  public List<ToggleValue> readValues(final String storageName) {
    final String _sql = "SELECT name, value, storageName FROM user_values WHERE storageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfValue = 1;
      final int _cursorIndexOfStorageName = 2;
      // Sized from the row count; with no matching rows the method returns an empty list, not
      // null.
      final List<ToggleValue> _result = new ArrayList<ToggleValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ToggleValue _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpStorageName;
        if (_cursor.isNull(_cursorIndexOfStorageName)) {
          _tmpStorageName = null;
        } else {
          _tmpStorageName = _cursor.getString(_cursorIndexOfStorageName);
        }
        // Each row becomes one ToggleValue, and NULL columns are kept as null fields.
        _item = new ToggleValue(_tmpName,_tmpValue,_tmpStorageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the DAO uses only String columns and needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

package com.vk.toggle.internal.storage.database.toggle.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UserToggleValueDao_Impl$InsertStatement extends SharedSQLiteStatement {
  UserToggleValueDao_Impl$InsertStatement(RoomDatabase database) {
    super(database);
  }

  /**
   * Used by insert with name, value and storageName bound in order; an existing conflicting row
   * is replaced.
   */
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO user_values(name, value, storageName) VALUES(?, ?, ?)";
  }
}

package com.vk.toggle.internal.storage.database.toggle.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UserToggleValueDao_Impl$DeleteByNameStatement extends SharedSQLiteStatement {
  UserToggleValueDao_Impl$DeleteByNameStatement(RoomDatabase database) {
    super(database);
  }

  /**
   * Binds name first, then storageName; the order must match clear(name, storageName).
   */
  @Override
  public final String createQuery() {
    return "DELETE FROM user_values WHERE name = ? AND storageName = ?";
  }
}

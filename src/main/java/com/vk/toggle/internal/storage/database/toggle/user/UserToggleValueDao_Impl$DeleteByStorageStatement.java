/*
 * Supplies the statement behind clear(storageName), which deletes every user_values row whose
 * storageName equals the one bound argument.
 */
package com.vk.toggle.internal.storage.database.toggle.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UserToggleValueDao_Impl$DeleteByStorageStatement extends SharedSQLiteStatement {
  UserToggleValueDao_Impl$DeleteByStorageStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM user_values WHERE storageName = ?";
  }
}

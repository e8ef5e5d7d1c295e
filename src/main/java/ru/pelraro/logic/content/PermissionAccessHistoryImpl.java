/*
 * Stores History flags in a private "permissions" SharedPreferences file keyed by the manifest
 * permission name. A name absent from the file reads as not requested.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionAccessHistoryImpl implements PermissionAccess.History {

    private final SharedPreferences preferences;

    public PermissionAccessHistoryImpl(Context context) {
        preferences = context.getSharedPreferences("permissions", Context.MODE_PRIVATE);
    }

    @Override
    public void markRequested(Permission permission) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to isRequested
        // at once.
        preferences.edit().putBoolean(permission.getName(), true).apply();
    }

    @Override
    public boolean isRequested(Permission permission) {
        return preferences.getBoolean(permission.getName(), false);
    }

}

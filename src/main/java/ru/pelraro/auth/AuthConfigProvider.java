/*
 * Supplies auth settings: a domain, a non-null migrate-to-POST config, and flags for migration,
 * POST migration and social login.
 */
package ru.pelraro.auth;

import androidx.annotation.NonNull;

import ru.pelraro.auth.request.MigrateToPostConfig;

public interface AuthConfigProvider {
    String getDomain();

    @NonNull
    MigrateToPostConfig getMigrateToPostConfig();

    boolean isMigrationRequired();

    boolean isPostMigrationEnabled();

    boolean isSocialLoginEnabled();
}

/*
 * Abstract factory holding a Context; subclasses map an old and a new version to a Migration.
 */
package ru.pelraro.data.migration;

import android.content.Context;

public abstract class BaseMigrationFactory extends MigrationWithContext {

    public BaseMigrationFactory(Context context) {
        super(context);
    }

    public abstract Migration createMigration(int oldVersion, int newVersion) throws IllegalArgumentException;
}

/*
 * Bundles several Migration steps so that they run as one, in the order they were added. Both
 * constructors give the composite its own list, so adding to it never changes the caller's list.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class MigrationComposite implements Migration {

    /**
     * Kept in an ArrayList in every constructor, so the steps always run in the order they were
     * added.
     */
    private final Collection<Migration> migrations;

    public MigrationComposite() {
        migrations = new ArrayList<Migration>();
    }

    public MigrationComposite(List<Migration> migrations) {
        this.migrations = new ArrayList<Migration>(migrations);
    }

    public void add(Migration migration) {
        migrations.add(migration);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // An exception from one step goes up to the caller and the later steps do not run.
        for (Migration migration : migrations) {
            migration.migrate(db);
        }
    }
}

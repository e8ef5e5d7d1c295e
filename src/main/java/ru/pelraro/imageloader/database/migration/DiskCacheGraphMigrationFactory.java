/*
 * Registers the disk-cache migrations: each old version from 1 to 5 is paired with target 6
 * through a cache drop, and versions 6 and 7 each step up one version with their own migration.
 */
package ru.pelraro.imageloader.database.migration;

import android.content.Context;

import ru.pelraro.data.migration.GraphMigrationFactory;

public class DiskCacheGraphMigrationFactory extends GraphMigrationFactory {

    public DiskCacheGraphMigrationFactory(Context context) {
        super(context);
    }

    @Override
    protected void configure(MigrationsCollector collector) {
        for (int i = 1; i < 6; i++) {
            collector.addMigration(new DropDiskCacheMigration(getContext()), i, 6);
        }
        collector.addMigration(new DiskMigrationFrom6To7(getContext()), 6, 7);
        collector.addMigration(new DiskMigrationFrom7To8(getContext()), 7, 8);
    }
}

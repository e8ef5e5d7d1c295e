/*
 * Builds the migration between two schema versions from a graph whose nodes are version numbers
 * and whose edges carry migrations. Subclasses register their edges in configure. Each
 * createMigration call builds a fresh collector, asks it for the path from oldVersion to
 * newVersion, and wraps the list of migrations found along that path in a MigrationComposite.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.util.List;

import ru.pelraro.util.log.Log;

public abstract class GraphMigrationFactory extends BaseMigrationFactory {

    private static final Log log = Log.getLog(GraphMigrationFactory.class);

    @Override
    public Migration createMigration(int oldVersion, int newVersion) throws IllegalArgumentException {
        log.i("Create migration from: " + oldVersion + " to: " + newVersion);
        MigrationsCollector collector = new MigrationsCollector();
        // Because the collector is new on every call, configure runs again each time and no edges
        // are shared between calls.
        configure(collector);

        return new MigrationComposite(collector.getMigrations(oldVersion, newVersion));
    }

    protected abstract void configure(MigrationsCollector collector);

    public static class MigrationsCollector {

        private final DirectedAcyclicGraph<Integer, Migration> mGraph = new DirectedAcyclicGraph<>();

        /**
         * Registers single-step edges in order. For example, addMigrations(85, a, b, c) adds the
         * edges 85→86 for a, 86→87 for b and 87→88 for c.
         */
        public void addMigrations(int startVersion, Migration... migrations) {
            for (Migration migration : migrations) {
                addMigration(migration, startVersion, startVersion + 1);
                startVersion++;
            }
        }

        /**
         * Allows edges that jump several versions at once, giving the graph more than one route
         * between versions.
         */
        public void addMigration(Migration migration, int startVersion, int endVersion) {
            mGraph.addEdge(startVersion, endVersion, migration);
        }

        /**
         * It is private, yet the enclosing factory can call it because it is a member of a nested
         * class.
         */
        private List<Migration> getMigrations(int startVersion, int endVersion) {
            return mGraph.findPath(startVersion, endVersion);
        }
    }

    public GraphMigrationFactory(Context context) {
        super(context);
    }
}

/*
 * Describes the contact database's upgrade path by handing its ordered migration steps to the
 * collector given by the GraphMigrationFactory base class.
 */
package ru.pelraro.data.migration.ormlite;

import android.content.Context;

import ru.pelraro.data.migration.GraphMigrationFactory;

public class ContactsGraphMigrationFactory extends GraphMigrationFactory {

    public ContactsGraphMigrationFactory(Context context) {
        super(context);
    }

    @Override
    protected void configure(MigrationsCollector collector) {
        // Passes 1 first, then eight steps listed in ascending order, From1To2 through From8To9;
        // adding a new step means appending it at the end.
        collector.addMigrations(
                1,
                new From1To2(),
                new From2To3(),
                new From3To4(),
                new From4To5(),
                new From5To6(),
                new From6To7(),
                new From7To8(),
                new From8To9()
        );
    }
}

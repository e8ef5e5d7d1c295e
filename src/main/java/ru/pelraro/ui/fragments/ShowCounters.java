/*
 * Builds the counters for the two contact-permission plates and closes both at once. Each counter
 * and the updater made for it use the same prefix string, so both refer to one plate's stored
 * state.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;

public abstract class ShowCounters {

    /**
     * Uses new updaters rather than counters, so counters that already exist keep the closed flag
     * they loaded at construction.
     */
    public static void updateAll(Context context) {
        PlateCounterPreferenceUpdater[] updaters = {
                createAutocompleteUpdater(context), createAddressBookUpdater(context)
        };
        for (PlateCounterPreferenceUpdater updater : updaters) {
            updater.closePlate();
        }
    }

    public static ShowCounter createAddressBookCounter(Context context) {
        // Days limit 0 makes the plate eligible from the first day, and it may be shown 5 times.
        return new ShowCounter.Legacy(context, "addressbook_contact_permissions_plate",
                "addressbook_contact_permissions_plate", 0, 5);
    }

    private static PlateCounterPreferenceUpdater createAddressBookUpdater(Context context) {
        return new PlateCounterPreferenceLagacyUpdater(context, "addressbook_contact_permissions_plate");
    }

    public static ShowCounter createAutocompleteCounter(Context context) {
        return new ShowCounter.Legacy(context, "autocomplete_contact_permissions_plate",
                "autocomplete_contact_permissions_plate", 0, 5);
    }

    private static PlateCounterPreferenceUpdater createAutocompleteUpdater(Context context) {
        return new PlateCounterPreferenceLagacyUpdater(context, "autocomplete_contact_permissions_plate");
    }

}

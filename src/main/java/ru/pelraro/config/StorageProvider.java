/*
 * Supplies the storages that configuration mapping draws on: localized strings, period storages
 * keyed by folder and account, and helpers.
 */
package ru.pelraro.config;

import androidx.annotation.NonNull;

import ru.pelraro.logic.plates.PeriodStorage;

public interface StorageProvider {

    @NonNull
    StringsStorage getStringsStorage();

    @NonNull
    PeriodStorage getPeriodStorage(String folder, String account);

    @NonNull
    PeriodStorage getOtherPeriodStorage(String folder, String account);

    @NonNull
    HelpersStorage getHelpersStorage();
}

/*
 * Copies the DTO's sync intervals and filters into an AppSettingsSyncIntervalsImpl.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.AppSettingsSyncIntervalsImpl;
import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAppSyncSettingsMapper implements DTOMapper<DTOConfiguration.Config.AppSyncConfig,
        Configuration.AppSettingsSyncIntervals> {

    @Override
    public Configuration.AppSettingsSyncIntervals map(DTOConfiguration.Config.AppSyncConfig input) {
        // The arguments are positional, and filters sit between the folders and aliases intervals.
        // Keep this order in step with the constructor.
        return new AppSettingsSyncIntervalsImpl(input.getSettingsSyncInterval(),
                input.getSignaturesSyncInterval(), input.getAddressBookSyncInterval(),
                input.getFoldersSyncInterval(), input.getFilters(),
                input.getAliasesSyncInterval(), input.getMetaThreadsSyncInterval());
    }
}

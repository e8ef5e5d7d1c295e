/*
 * Supplies sticker groups by reading them from the current app configuration at each getGroups
 * call, found through the locator on the application context. The result therefore follows
 * whatever configuration is loaded at that moment.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;

import github.ankushsachdeva.emojicon.StickersGroup;
import github.ankushsachdeva.emojicon.StickersProvider;

import java.util.List;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.Locator;

class ConfigurationStickersProvider implements StickersProvider {

    private Context appContext;

    public ConfigurationStickersProvider(Context context) {
        this.appContext = context;
    }

    @Override
    public List<StickersGroup> getGroups() {
        // The application context is used for lookup even if an activity context was passed in.
        final ConfigurationRepository configurationRepository = Locator.from(appContext.getApplicationContext())
                .locate(ConfigurationRepository.class);
        return configurationRepository.getConfiguration().getStickersGroups();
    }
}

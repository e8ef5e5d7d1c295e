/*
 * Abstract access to the current configuration, where from() finds the registered implementation
 * through the Context's Locator.
 */
package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.utils.Locator;

public abstract class ConfigurationRepository {

    public static ConfigurationRepository from(Context context) {
        return Locator.from(context).locate(ConfigurationRepository.class);
    }

    public abstract Configuration getConfiguration();

    public abstract void reload();
}

/*
 * Pairs a parsed configuration, which may be null, with the raw JSON text it came from, and
 * returns both unchanged through getConfig and getJson.
 */
package ru.pelraro.config.dto;

import androidx.annotation.Nullable;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTORawConfigurationImpl implements DTORawConfiguration {
    @Nullable
    private final DTOConfiguration config;
    private final String raw;

    public DTORawConfigurationImpl(@Nullable DTOConfiguration config, String raw) {
        this.config = config;
        this.raw = raw;
    }

    @Override
    public String getJson() {
        return raw;
    }

    @Nullable
    @Override
    public DTOConfiguration getConfig() {
        return config;
    }
}

/*
 * Mutable list of type and raw configuration pairs. getConfigurations returns the live list, so
 * additions made through addConfiguration show up in it.
 */
package ru.pelraro.config;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;

public class LoadConfigurationResult {

    List<Pair<ConfigurationType, DTORawConfiguration>> configurations = new ArrayList<>();

    public void addConfiguration(ConfigurationType type, DTORawConfiguration dtoRawConfiguration) {
        configurations.add(new Pair<>(type, dtoRawConfiguration));
    }

    public List<Pair<ConfigurationType, DTORawConfiguration>> getConfigurations() {
        return configurations;
    }
}

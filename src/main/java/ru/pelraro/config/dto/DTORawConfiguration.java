/*
 * Pairs the raw JSON text from getJson with the DTOConfiguration from getConfig.
 */
package ru.pelraro.config.dto;

import ru.pelraro.mailapp.DTOConfiguration;

public interface DTORawConfiguration {

    String getJson();

    DTOConfiguration getConfig();
}

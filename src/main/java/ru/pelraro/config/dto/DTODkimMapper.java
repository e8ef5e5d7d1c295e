/*
 * Converts a DKIM-warning string to its enum constant by English-uppercased name. An unknown name
 * throws IllegalArgumentException.
 */
package ru.pelraro.config.dto;

import java.util.Locale;

import ru.pelraro.config.Configuration;

public class DTODkimMapper implements DTOMapper<String, Configuration.DKIMWarning> {
    @Override
    public Configuration.DKIMWarning map(String input) {
        return Configuration.DKIMWarning.valueOf(input.toUpperCase(Locale.ENGLISH));
    }
}

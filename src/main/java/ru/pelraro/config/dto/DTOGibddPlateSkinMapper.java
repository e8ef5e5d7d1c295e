/*
 * Converts a plate-skin string into a Configuration.GibddPlateSkin through
 * GibddPlateSkin.Companion.fromValue; the inherited map is not overridden and still throws.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import ru.pelraro.config.Configuration;

public class DTOGibddPlateSkinMapper implements DTOMapper<String, Configuration.GibddPlateSkin> {
    public Configuration.GibddPlateSkin toGibddPlateSkin(@NonNull String from) {
        return Configuration.GibddPlateSkin.Companion.fromValue(from);
    }
}

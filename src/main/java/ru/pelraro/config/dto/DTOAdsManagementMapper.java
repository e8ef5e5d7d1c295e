/*
 * Turns the DTO's ads-management string into the matching enum constant.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.Locale;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAdsManagementMapper implements DTOMapper<DTOConfiguration.Config, Configuration.AdsManagement> {
    @NonNull
    @Override
    public Configuration.AdsManagement map(DTOConfiguration.Config input) {
        // Uppercasing with Locale.ENGLISH keeps the result independent of the device locale. A
        // string with no matching constant makes valueOf throw IllegalArgumentException, and a
        // null string throws on toUpperCase.
        return Configuration.AdsManagement.valueOf(input.getAdsManagement().toUpperCase(Locale.ENGLISH));
    }
}

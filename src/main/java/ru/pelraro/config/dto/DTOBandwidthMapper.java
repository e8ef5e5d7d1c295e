/*
 * Builds the bandwidth bounds (good, moderate, poor) from the DTO's values through
 * BandwidthConstants.Builder.
 */
package ru.pelraro.config.dto;

import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.util.connection_class.BandwidthConstants;

public class DTOBandwidthMapper implements DTOMapper<DTOConfiguration.Config, BandwidthConstants> {
    @Override
    public BandwidthConstants map(DTOConfiguration.Config input) {
        // Each bound is copied without checks, and build() produces the result.
        BandwidthConstants.Builder builder = new BandwidthConstants.Builder();
        builder.setGoodBound(input.getGoodBandwidthBound());
        builder.setModerateBound(input.getModerateBandwidthBound());
        builder.setPoorBound(input.getPoorBandwidthBound());
        return builder.build();
    }
}

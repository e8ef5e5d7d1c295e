/*
 * Copies the enabled flag, promo data and version of a meta-threads promo DTO into a
 * Configuration.MetaThreadsPromoConfig; the conversion is named toPromoConfig, so the inherited
 * map still throws.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMetaThreadsPromoConfigMapper implements DTOMapper<DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig, Configuration.MetaThreadsPromoConfig> {

    public Configuration.MetaThreadsPromoConfig toPromoConfig(DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig from) {
        return new Configuration.MetaThreadsPromoConfig(from.isEnabled(), from.getPromoData(), from.getVersion());
    }

}

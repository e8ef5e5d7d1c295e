/*
 * Builds the app's sender karma settings from the parsed section. Mode and value are copied, and
 * DEFAULT_PERIOD_IN_DAYS or DEFAULT_THRESHOLD is substituted when the period or the recognizable
 * delete actions amount was not set.
 */
package ru.pelraro.config.dto;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOSenderKarmaSettings implements DTOMapper<DTOConfiguration.Config.SenderKarmaSettings, Configuration.SenderKarmaSettings> {

    @Override
    public Configuration.SenderKarmaSettings map(DTOConfiguration.Config.SenderKarmaSettings source) {
        return new Configuration.SenderKarmaSettings(source.getMode(), source.getValue(),
                source.isPeriodSet() ? source.getPeriod() : Configuration.SenderKarmaSettings.DEFAULT_PERIOD_IN_DAYS,
                source.isRecognizableDeleteActionsAmountSet() ? source.getRecognizableDeleteActionsAmount()
                        : Configuration.SenderKarmaSettings.DEFAULT_THRESHOLD);
    }

}

/*
 * Builds app-update info from the DTO: an enabled flag plus a list of typed update rules.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.appupdates.AppUpdateFlowType;
import ru.pelraro.logic.appupdates.AppUpdateRuleType;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAppUpdateMapper implements DTOMapper<DTOConfiguration.Config.AppUpdate, Configuration.AppUpdateInfo> {

    @Override
    public Configuration.AppUpdateInfo map(DTOConfiguration.Config.AppUpdate input) {
        // The rules keep the DTO's order. An empty rule list gives an empty list, and the enabled
        // flag is still passed through.
        List<Configuration.AppUpdateRule> rules = new ArrayList<Configuration.AppUpdateRule>();
        for (DTOConfiguration.Config.AppUpdate.UpdateRule rule : input.getRules()) {
            // The rule and flow type strings are converted through each type's from(). Name,
            // priority, interval, min and max are copied as they are.
            rules.add(new Configuration.AppUpdateRuleImpl(rule.getName(), AppUpdateRuleType.from(rule.getRuleType()),
                    AppUpdateFlowType.from(rule.getFlowType()), rule.getPriority(), rule.getInterval(),
                    rule.getMin(), rule.getMax()));
        }
        return new Configuration.AppUpdateInfo(input.isEnabled(), rules);
    }
}

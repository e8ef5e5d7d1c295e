/*
 * Builds a Configuration.MassOperationToolBarConfiguration from any ActionsInfoProvider, so each
 * unread and no-unread adapter for meta-thread, search and any-folder configs feeds one shared
 * conversion. The main action name and every additional action name go through
 * MassOperation.Companion.fromValue.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;

public class DTOMassOperationsMapper implements DTOMapper<DTOMassOperationsMapper.ActionsInfoProvider, Configuration.MassOperationToolBarConfiguration> {

    public interface ActionsInfoProvider {
        List<String> getActionNames();

        String getMainAction();
    }

    public Configuration.MassOperationToolBarConfiguration toToolBarConfiguration(ActionsInfoProvider config) {
        List<Configuration.MassOperation> additionActions = new ArrayList<>();
        // Names are converted in the order given and none are filtered, so a duplicate name gives
        // a duplicate toolbar action.
        for (String actionName : config.getActionNames()) {
            additionActions.add(Configuration.MassOperation.Companion.fromValue(actionName));
        }
        return new Configuration.MassOperationToolBarConfiguration(Configuration.MassOperation.Companion.fromValue(config.getMainAction()),
                additionActions);
    }

}

/*
 * Wraps each string of a notification-settings list in a Configuration.ManufacturerItem, keeping
 * order and size. The result is presized to the input, and an empty list gives an empty list.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;

public class DTONotificationSettingsMapper implements DTOMapper<List<String>, List<Configuration.ManufacturerItem>> {

    public List<Configuration.ManufacturerItem> toManufacturerItems(List<String> notificationSettingsList) {
        List<Configuration.ManufacturerItem> manufacturerItems = new ArrayList<>(notificationSettingsList.size());
        for (String notificationSettings : notificationSettingsList) {
            Configuration.ManufacturerItem item = new Configuration.ManufacturerItem(notificationSettings);
            manufacturerItems.add(item);
        }
        return manufacturerItems;
    }

}

/*
 * Maps app-wall section DTOs to configuration sections. When the input yields no sections, it
 * falls back to a single section built from string resources.
 */
package ru.pelraro.config.dto;

import android.text.TextUtils;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.StorageProvider;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAppWallSectionsMapper implements DTOMapper<List<DTOConfiguration.Config.AppWallSectionInfo>, List<Configuration.AppWallSection>> {

    /**
     * Gives access to the string resources used for the fallback section.
     */
    private final StorageProvider storageProvider;

    public DTOAppWallSectionsMapper(StorageProvider storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public List<Configuration.AppWallSection> map(List<DTOConfiguration.Config.AppWallSectionInfo> input) {
        List<Configuration.AppWallSection> result = new ArrayList<>();
        for (DTOConfiguration.Config.AppWallSectionInfo info : input) {
            result.add(new Configuration.AppWallSection(info.getName(), info.getDescription(), info.getSlot()));
        }
        // Fallback path, taken only when the input list is empty. If the default-slot string is
        // null or empty, the empty list is returned. Otherwise one section is added with the
        // wall-section string as its name, a null description and the slot parsed as an int. A
        // non-numeric slot string makes Integer.parseInt throw NumberFormatException.
        if (result.isEmpty()) {
            String defaultSlot = storageProvider.getStringsStorage().getString(R.string.adman_default_slot);
            if (!TextUtils.isEmpty(defaultSlot)) {
                result.add(new Configuration.AppWallSection(storageProvider.getStringsStorage()
                        .getString(R.string.adman_wall_section), null, Integer.parseInt(defaultSlot)));
            }
        }
        return result;
    }
}

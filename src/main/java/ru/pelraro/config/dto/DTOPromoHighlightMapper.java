/*
 * Copies the highlight DTO into PromoHighlightInfo and turns its settings item string into a
 * SettingsItem, or into null when that string is empty or does not match the pattern.
 */
package ru.pelraro.config.dto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOPromoHighlightMapper implements DTOMapper<DTOConfiguration.Config.Highlights, Configuration.PromoHighlightInfo> {

    private static final Pattern settingPattern = Pattern.compile("([\\w\\d]+)/([\\w\\d]+)");

    /**
     * The whole string must match two word-character tokens around a single slash, so "mail/theme"
     * gives ("mail", "theme"), while "a/b/c" or "a-b/c" gives null.
     */
    @Nullable
    private Configuration.SettingsItem parseSettingsItem(String from) {
        if (!TextUtils.isEmpty(from)) {
            Matcher matcher = settingPattern.matcher(from);
            if (matcher.matches()) {
                return new Configuration.SettingsItem(matcher.group(1), matcher.group(2));
            }
        }
        return null;
    }

    @Override
    public Configuration.PromoHighlightInfo map(DTOConfiguration.Config.Highlights from) {
        return new Configuration.PromoHighlightInfo(from.isEnabled(),
                from.getId(),
                from.getCounter(),
                parseSettingsItem(from.getSettingsItem()),
                from.getTitle());
    }

}

/*
 * Finds which configured trusted URL pattern a URL fits and returns that entry's key, or null.
 * Configuration is read once in the constructor, so this instance does not see later changes.
 */
package ru.pelraro.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Pattern;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.Locator;

public class TrustedUrlsMatcher {

    private Configuration configuration;

    public TrustedUrlsMatcher(Context context) {
        configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
    }

    public String matchTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Pattern> trustedUrls = configuration.getTrustedUrls();
        for (Map.Entry<String, Pattern> trustedUrl : trustedUrls.entrySet()) {
            // matches() requires the whole URL to fit the pattern, and the first match in the
            // map's iteration order wins.
            if (trustedUrl.getValue().matcher(url).matches()) {
                return trustedUrl.getKey();
            }
        }

        return null;
    }

}

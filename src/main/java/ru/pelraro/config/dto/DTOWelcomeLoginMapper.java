/*
 * Maps the welcome login screen section to the app's model and turns the icon type string into an
 * IconType.
 */
package ru.pelraro.config.dto;

import java.util.Locale;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.auth.welcome.IconType;

public class DTOWelcomeLoginMapper implements DTOMapper<DTOConfiguration.Config.WelcomeLoginScreen, Configuration.WelcomeLoginScreen> {

    @Override
    public Configuration.WelcomeLoginScreen map(DTOConfiguration.Config.WelcomeLoginScreen source) {
        IconType icon;
        try {
            // The name is upper-cased with the English locale, so matching ignores case and the
            // device locale. An unknown name falls back to SMALL_MOBILE, while a null name throws
            // NullPointerException.
            icon = IconType.valueOf(source.getIconType().toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException ignored) {
            icon = IconType.SMALL_MOBILE;
        }
        return new Configuration.WelcomeLoginScreen(source.isEnabled(), source.getTitle(), icon);
    }
}

/*
 * Turns the OAuth button DTO into an appearance value holding two flags: icon shown and text
 * shown.
 */
package ru.pelraro.config.dto;

import java.util.Objects;

import ru.pelraro.config.Configuration;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOAuthButtonMapper
        implements DTOMapper<DTOConfiguration.Config.OAuthButtonConfig, Configuration.OAuthButtonAppearance> {
    @Override
    public Configuration.OAuthButtonAppearance map(DTOConfiguration.Config.OAuthButtonConfig input) {
        return new OAuthButtonAppearanceImpl(input.isIconEnabled(), input.isTextEnabled());
    }

    /**
     * Immutable value holder. equals and hashCode both use exactly the two flags, so two instances
     * with icon true and text false are equal and hash alike. That makes them usable as map keys
     * or in change comparisons.
     */
    private static class OAuthButtonAppearanceImpl implements Configuration.OAuthButtonAppearance {

        private final boolean enabledIcon;
        private final boolean enabledText;

        OAuthButtonAppearanceImpl(boolean enabledIcon, boolean enabledText) {
            this.enabledIcon = enabledIcon;
            this.enabledText = enabledText;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            OAuthButtonAppearanceImpl that = (OAuthButtonAppearanceImpl) o;
            // getClass() is compared rather than instanceof, so another class that implements the
            // same interface is never equal to this one.
            return enabledIcon == that.enabledIcon && enabledText == that.enabledText;
        }

        @Override
        public boolean isIconEnabled() {
            return enabledIcon;
        }

        @Override
        public boolean isTextEnabled() {
            return enabledText;
        }

        @Override
        public int hashCode() {
            return Objects.hash(enabledIcon, enabledText);
        }
    }
}

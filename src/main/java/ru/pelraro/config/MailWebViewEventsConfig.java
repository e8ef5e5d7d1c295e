/*
 * Value object for web view event logging settings: an enable flag, a URL pattern and a list of
 * fallback log tags. Equality and hashing use the pattern's source text, because Pattern does not
 * override equals. As a result, two patterns compiled from the same text with different flags
 * compare equal.
 */
package ru.pelraro.config;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig;

public class MailWebViewEventsConfig implements WebViewEventsConfig {
    private final boolean loggingEnabled;
    private final Pattern logTagRegex;
    private final List<String> ampFallbackLogTags;

    public MailWebViewEventsConfig(boolean loggingEnabled, Pattern logTagRegex, List<String> ampFallbackLogTags) {
        this.loggingEnabled = loggingEnabled;
        this.logTagRegex = logTagRegex;
        this.ampFallbackLogTags = ampFallbackLogTags;
    }

    /**
     * The regex field serves as the URL pattern.
     */
    @Override
    public Pattern getUrlPattern() {
        return logTagRegex;
    }

    @Override
    public boolean isPageEventsEnabled() {
        return loggingEnabled;
    }

    @Override
    public String getEventsScript() {
        return "MailRuWebviewInterface";
    }

    public List<String> getAmpFallbackLogTags() {
        return ampFallbackLogTags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MailWebViewEventsConfig that = (MailWebViewEventsConfig) o;
        return loggingEnabled == that.loggingEnabled &&
                Objects.equals(logTagRegex.pattern(), that.logTagRegex.pattern()) &&
                Objects.equals(ampFallbackLogTags, that.ampFallbackLogTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(loggingEnabled, logTagRegex.pattern(), ampFallbackLogTags);
    }

    /**
     * Copies the tag list into an array so it prints in the Arrays format.
     */
    @NotNull
    @Override
    public String toString() {
        return "WebViewEventsConfig{" +
                "mWebViewLoggingEnabled=" + loggingEnabled +
                ", mWebViewLogTagRegex=" + logTagRegex +
                ", mAmpFallbackLogTags=" + Arrays.toString(ampFallbackLogTags.toArray(new String[0])) +
                '}';
    }
}

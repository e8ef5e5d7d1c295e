package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sorts logins into groups for auth analytics.
 */
public interface AuthTokenAnalyticsClassifier {

    String OTHER = "other";

    String classify(String account);

    /**
     * The group of a login is the part of it that the configured pattern matches, or "other".
     */
    class PatternDependableClassifier implements AuthTokenAnalyticsClassifier {
        private final Context context;
        @Nullable
        private final Pattern pattern;

        public PatternDependableClassifier(Context context, @Nullable Pattern pattern) {
            this.context = context;
            this.pattern = pattern;
        }

        @Override
        public String classify(String account) {
            if (pattern == null || account == null) {
                return OTHER;
            }
            Matcher matcher = pattern.matcher(account);
            return matcher.find() ? matcher.group() : OTHER;
        }
    }
}

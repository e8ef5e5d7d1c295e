/*
 * Holds parsed string resource entries together with the raw text they came from, which may be
 * null; saving writes only that text.
 */
package ru.pelraro.config.translations;

import androidx.annotation.Nullable;

import java.util.Collection;

import ru.pelraro.logic.content.StringResEntry;

public class Translations {

    private final Collection<StringResEntry> entries;
    @Nullable
    private final String source;

    public Translations(Collection<StringResEntry> strings, @Nullable String source) {
        this.entries = strings;
        this.source = source;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public Collection<StringResEntry> getEntries() {
        return entries;
    }
}

package ru.pelraro.data.cmd.fs;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A filename filter that accepts every name except exactly ".nomedia". The match is
 * case-sensitive, so ".NOMEDIA" passes. The filter holds no state, so every instance is equal to
 * every other and all share one hash code.
 */
public class NoMediaFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        return !filename.equals(".nomedia");
    }

    @Override
    public boolean equals(Object o) {
        return o != null && (o instanceof NoMediaFilter);
    }

    @Override
    public int hashCode() {
        return NoMediaFilter.class.hashCode();
    }
}

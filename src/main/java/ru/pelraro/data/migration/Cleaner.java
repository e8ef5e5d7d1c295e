/*
 * Marker interface with no members, for cleaners registered by version.
 */
package ru.pelraro.data.migration;

public interface Cleaner {
}

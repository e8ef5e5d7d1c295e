/*
 * Empty interface with no members; it declares no behavior of its own.
 */
package ru.pelraro.logic.sync;

public interface SettingsSync {
}

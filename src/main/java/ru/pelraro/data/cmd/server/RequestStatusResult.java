/*
 * Marker interface with no members for request status results.
 */
package ru.pelraro.data.cmd.server;

public interface RequestStatusResult {
}

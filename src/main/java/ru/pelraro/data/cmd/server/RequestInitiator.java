/*
 * Lists what can start a request: manual, background or standard.
 */
package ru.pelraro.data.cmd.server;

public enum RequestInitiator {
    MANUAL,
    BACKGROUND,
    STANDARD
}

/*
 * Five priority levels passed to submit; ordinals run from RUNTIME (0) to LOWEST (4).
 */
package ru.pelraro.mailbox.cmd;

public enum Priority {
    RUNTIME, HIGH, MEDIUM, LOW, LOWEST;
}

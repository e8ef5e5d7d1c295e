/*
 * Common type for fingerprints collected in configuration and queries.
 */
package ru.pelraro.omicron.fingerprint;

public interface OmicronFingerprint {
}

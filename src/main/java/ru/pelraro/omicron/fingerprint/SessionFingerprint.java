/*
 * Session-level implementation of the OmicronFingerprint type.
 */
package ru.pelraro.omicron.fingerprint;

public class SessionFingerprint implements OmicronFingerprint {
}

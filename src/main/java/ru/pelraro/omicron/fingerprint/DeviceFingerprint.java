/*
 * Device-level implementation of the OmicronFingerprint type.
 */
package ru.pelraro.omicron.fingerprint;

public class DeviceFingerprint implements OmicronFingerprint {
}

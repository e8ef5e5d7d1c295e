/*
 * Unchecked exception with a fixed message for a failed configuration load.
 */
package ru.pelraro.config;

public class LoadConfigurationException extends RuntimeException {
    public LoadConfigurationException() {
        super("Unable to load configuration");
    }
}

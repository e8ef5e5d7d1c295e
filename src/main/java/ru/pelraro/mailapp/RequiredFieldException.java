package ru.pelraro.mailapp;

/**
 * Thrown by the configuration parser when a required field is missing or has a bad value.
 */
public class RequiredFieldException extends Exception {
    public RequiredFieldException(String fieldName) {
        super(fieldName);
    }
}

package ru.pelraro.serverapi;

/**
 * Settings of the system account manager that the app's accounts live in.
 */
public interface AccountManagerSettings {
    String getAccountType();
}

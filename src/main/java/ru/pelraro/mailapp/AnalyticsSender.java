package ru.pelraro.mailapp;

/**
 * Receives the configuration parser's reports: a value of the wrong type or a bad pattern.
 */
public interface AnalyticsSender {
    void sendConfigPatternSyntaxError(String url, String userLogin, String reason);

    void sendParsingConfigError(String url, String userLogin, String reason);
}

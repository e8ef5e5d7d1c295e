/*
 * Implements AnalyticsSender with both error reports as no-ops, so calls to it record and send
 * nothing.
 */
package ru.pelraro.config;

import ru.pelraro.mailapp.AnalyticsSender;

public class AnalyticsSenderStub implements AnalyticsSender {
    @Override
    public void sendConfigPatternSyntaxError(String url, String userLogin, String reason) {
    }

    @Override
    public void sendParsingConfigError(String url, String userLogin, String reason) {
    }
}

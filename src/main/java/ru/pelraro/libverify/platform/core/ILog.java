package ru.pelraro.libverify.platform.core;

/**
 * Log of a verification platform service.
 */
public interface ILog {
    void v(String tag, String message);

    void d(String tag, String message);

    void e(String tag, String message, Throwable error);
}

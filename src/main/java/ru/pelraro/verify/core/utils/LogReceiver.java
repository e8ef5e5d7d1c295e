package ru.pelraro.verify.core.utils;

/**
 * Receives the verification library's log lines.
 */
public interface LogReceiver {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable e);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable e);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);
}

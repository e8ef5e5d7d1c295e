package ru.pelraro.libverify.requests;

/**
 * Request of verification info; its source tells what triggered it.
 */
public class InfoRequest {
    public enum Source {
        UNKNOWN,
        GCM,
        FETCHER
    }
}

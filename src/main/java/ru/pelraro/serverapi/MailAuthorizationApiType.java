package ru.pelraro.serverapi;

/**
 * How a request is authorised against the mail API.
 */
public enum MailAuthorizationApiType {
    LEGACY, TORNADO, TORNADO_MPOP
}

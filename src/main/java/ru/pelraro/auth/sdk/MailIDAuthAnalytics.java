package ru.pelraro.auth.sdk;

/**
 * Analytics of MRG Auth Helper
 */
public interface MailIDAuthAnalytics {


}

package ru.pelraro.util.push.huawei;

/**
 * Injector of the HMS messaging service in the service component. The HMS messaging service is
 * not part of this build, so there is nothing to inject.
 */
public interface MailMessagingService_GeneratedInjector {
}

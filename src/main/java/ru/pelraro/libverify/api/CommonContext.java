/*
 * Bundles the shared services a component needs: a background executor, a message bus, instance
 * configuration, a dispatching Handler, and key-value settings storage.
 */
package ru.pelraro.libverify.api;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

import ru.pelraro.libverify.platform.storage.KeyValueStorage;
import ru.pelraro.libverify.storage.InstanceConfig;
import ru.pelraro.verify.core.utils.components.MessageBus;

public interface CommonContext {
    ExecutorService getBackgroundWorker();

    MessageBus getBus();

    InstanceConfig getConfig();

    Handler getDispatcher();

    KeyValueStorage getSettings();
}

/*
 * Cache controller that removes a cached command through the given executor API and does nothing
 * when released.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Future;

public class DefaultCacheController implements CacheController {

    @Override
    public void removeCachedCommand(Command<?, ?> command, Future<?> future, ExecutorApi executorApi) {
        executorApi.remove();
    }

    @Override
    public void onRelease(Command<?, ?> command, Future<?> future) {
        // do nothing
    }
}

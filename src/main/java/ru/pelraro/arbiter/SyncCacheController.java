/*
 * Cache controller that lets a delay task pre-empt mail sync work. Futures of sync commands are
 * collected as they start. When a delay task starts, the previous delay future and every collected
 * sync future are cancelled with interruption. Commands of any other type are ignored on start. A
 * finishing command removes its future, clears the current delay if it is that same command, and
 * then defers to the default controller. One reentrant lock guards all of this state.
 */
package ru.pelraro.arbiter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.pelraro.data.cmd.DelayTask;
import ru.pelraro.logic.cmd.SyncMailItemsCommand;
import ru.pelraro.mailbox.cmd.CacheController;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.DefaultCacheController;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SyncCacheController")
public class SyncCacheController extends DefaultCacheController {

    private static final Log log = Log.getLog(SyncCacheController.class);
    private Command<?, ?> currentCommand;
    private Future<?> currentFuture;
    private final Lock lock = new ReentrantLock();
    private final Set<Future<?>> futures = new HashSet<>();

    private void cancelFutures() {
        if (!futures.isEmpty()) {
            // Iterates over a copy because a cancelled future may reach onCommandFinished on this
            // same thread, since the lock is reentrant, and that call removes from the set.
            final List<Future<?>> copiedList = new ArrayList<>(futures);
            for (Future<?> future : copiedList) {
                future.cancel(true);
            }
            futures.clear();
        }
    }

    @Override
    public void onCommandFinished(Command<?, ?> command, Future<?> future, CacheController.ExecutorApi api) {
        lock.lock();
        try {
            futures.remove(future);
            // Reference comparison: only the exact delay command being tracked clears the current
            // slot, so an older delay finishing late leaves a newer one in place.
            if (currentCommand == command) {
                currentFuture = null;
                currentCommand = null;
            }
            super.onCommandFinished(command, future, api);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onCommandStarted(Command<?, ?> command, Future<?> future) {
        lock.lock();
        try {
            if (command instanceof SyncMailItemsCommand) {
                futures.add(future);
            } else if (command instanceof DelayTask) {
                // A new delay task replaces the previous one and cancels pending sync futures
                if (currentFuture != null) {
                    currentFuture.cancel(true);
                }
                currentCommand = command;
                currentFuture = future;
                cancelFutures();
            }
        } finally {
            lock.unlock();
        }
    }
}

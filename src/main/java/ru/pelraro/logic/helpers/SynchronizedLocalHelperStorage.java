/*
 * Runs helper disk writes one at a time on a private single-thread executor, while loadHolder
 * reads synchronously on the caller's thread and substitutes an empty map for a null result.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SynchronizedLocalHelperStorage")
public class SynchronizedLocalHelperStorage {

	private final ThreadPoolExecutor executor;
	private final LocalHelpersStorage localStorage;
	private final ExecutorSelector executorSelector;

	private static final Log log = Log.getLog(SynchronizedLocalHelperStorage.class);

	public SynchronizedLocalHelperStorage(ExecutorSelector executorSelector, LocalHelpersStorage localStorage) {
		this.executorSelector = executorSelector;
		this.localStorage = localStorage;
		// Single worker; only the most recent pending save is kept in the queue
		executor = new ThreadPoolExecutor(1, 1,
				1, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(1),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	@NonNull
	public HelpersHolder loadHolder() {
		Map<String, SparseArray<Helper>> loadedHelpers = localStorage.loadHelpers();
		return new HelpersHolder(loadedHelpers == null ? new HashMap<String, SparseArray<Helper>>() : loadedHelpers);
	}

	public void saveHolderAsync(final HelpersHolder helpersHolder) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The task reads the holder's contents when it runs, not when it was queued,
					// so a queued save dropped by the discard policy loses nothing as long as the
					// same holder is passed each time, as HelpersRepositoryImpl does.
					localStorage.createSaveCommand(helpersHolder.getHelpers())
							.execute(executorSelector)
							.getOrThrow();
				} catch (InterruptedException | ExecutionException e) {
					// getOrThrow blocks the worker until the write ends, so writes never overlap;
					// the Boolean result is ignored, and only these two failures are logged.
					log.e("Unable to save local helpers info", e);
				}
			}
		});
	}
}

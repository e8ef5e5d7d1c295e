/*
 * Maps each pool name in Pools to a thread pool built by ContextualPriorityExecutors. It uses the
 * stored context, and passes the analytics instance to the network, advertising and IMAP pools.
 * Where a size is given here it is one, two or four threads at normal priority, while the
 * computation pool is sized from the processor count. An unknown name throws.
 */
package ru.pelraro.arbiter;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.util.ContextualPriorityExecutors;

public class MailExecutorServiceFactory implements ExecutorServiceFactory {

	private final MailAppAnalytics analytics;
	private final Context context;

	public MailExecutorServiceFactory(Context c, MailAppAnalytics analytics) {
		this.context = c;
		this.analytics = analytics;
	}

    @Override
    public ThreadPoolExecutor createExecutor(String name) {
		// A switch on a String compares with equals, so names need not be the same instances as
		// the Pools constants, and a null name throws NullPointerException.
		switch (name) {
			case Pools.NETWORK:
                return ContextualPriorityExecutors.createNetworkExecutor(context, 4, analytics);
            case Pools.ADVERTISING_SYNC:
                return ContextualPriorityExecutors.createContextualExecutor(context, 1, 1, Thread.NORM_PRIORITY, "AdvertisingSync");
            case Pools.ADVERTISING:
                return ContextualPriorityExecutors.createNetworkExecutor(context, 1, analytics);
            case Pools.SYNC:
                return ContextualPriorityExecutors.createContextualExecutor(context, 1, 1, Thread.NORM_PRIORITY, "Sync");
			case Pools.AUTH:
                return ContextualPriorityExecutors.createContextualExecutor(context, 1, 1, Thread.NORM_PRIORITY, "AUTH");
            case Pools.CACHE_IO:
                return ContextualPriorityExecutors.createContextualExecutor(context, 1, 1, Thread.NORM_PRIORITY, "CacheIO");
            case Pools.DATABASE:
                return ContextualPriorityExecutors.createDatabaseExecutor(context, 1);
			case Pools.PREVIEW:
                return ContextualPriorityExecutors.createContextualExecutor(context, 2, 2, Thread.NORM_PRIORITY, "Preview");
            case Pools.FILE_IO:
                return ContextualPriorityExecutors.createContextualExecutor(context, 2, 2, Thread.NORM_PRIORITY, "FileIO");
			case Pools.IPC:
                return ContextualPriorityExecutors.createContextualExecutor(context, 2, 2, Thread.NORM_PRIORITY, "IPC");
			case Pools.SERIAL:
                return ContextualPriorityExecutors.createContextualExecutor(context, 1, 1, Thread.NORM_PRIORITY, "Serial");
			case Pools.COMPUTATION:
                // One more than the processor count, used for both sizes; for example, 8
                // processors give 9 threads.
                int cpuCount = Runtime.getRuntime().availableProcessors() + 1;
                return ContextualPriorityExecutors.createContextualExecutor(context, cpuCount, cpuCount, Thread.NORM_PRIORITY, "Computation");
            case Pools.IMAP:
                return ContextualPriorityExecutors.createImapExecutor(context, analytics);
            default:
                // Thrown for any name without a case, including a name later added to Pools but
                // not handled here.
                throw new IllegalStateException("Unable to create executor service for " + name + " pool");
        }
    }

}

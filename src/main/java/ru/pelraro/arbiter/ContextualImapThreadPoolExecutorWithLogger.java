/*
 * Network pool variant that logs and reports every command with execution info, because it accepts
 * any param name instead of matching the configured command patterns.
 */
package ru.pelraro.arbiter;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppAnalytics;

public class ContextualImapThreadPoolExecutorWithLogger extends ContextualNetworkThreadPoolExecutorWithLogger {

	public ContextualImapThreadPoolExecutorWithLogger(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTime,
													  TimeUnit unit, BlockingQueue<Runnable> workQueue, String threadName,
													  MailAppAnalytics analytics) {
        super(context, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadName, analytics);
	}

	@Override
	protected boolean shouldLogParam(String paramName) {
		return true;
	}
}

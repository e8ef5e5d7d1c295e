/*
 * Database thread pool whose threads run at priority 5. It only delegates logParams to its parent,
 * so its one change is when logging is allowed.
 */
package ru.pelraro.arbiter;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class ContextualDbThreadPoolExecutorWithLogger extends ContextualThreadPoolExecutorWithLogger {

	public ContextualDbThreadPoolExecutorWithLogger(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTime,
											 TimeUnit unit, BlockingQueue<Runnable> workQueue, String threadName) {
		super(context, corePoolSize, maximumPoolSize, 5, keepAliveTime, unit, workQueue, threadName);
	}

	@Override
	protected void logParams(Map<String, String> mutableParams) {
		super.logParams(mutableParams);
	}

    @Override
    protected boolean shouldLogParam(String paramName) {
		// paramName is ignored; the decision rests on the time stored by afterExecute. For
		// example, 1200 ms logs and exactly 1000 ms does not.
		return getExecutionTime() > 1000;
	}
}

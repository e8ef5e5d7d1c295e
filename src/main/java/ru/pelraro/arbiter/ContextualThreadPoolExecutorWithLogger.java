/*
 * Thread pool that times each ControllableFutureTask it runs and passes commands implementing
 * CommandExecutionInfo to overridable logging hooks. beforeExecute stamps the start time.
 * afterExecute stamps the finish time, stores the event name, param name and duration for the
 * getters, and calls logParams when shouldLogParam accepts the param name. The base hooks accept
 * every name and log nothing.
 */
package ru.pelraro.arbiter;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.CommandExecutionInfo;
import ru.pelraro.util.FacebookAge;
import ru.pelraro.util.connection_class.ConnectionClassManagerWrapper;

public class ContextualThreadPoolExecutorWithLogger extends ThreadPoolExecutor {

	/**
	 * Stores the application context rather than the one passed in, so the pool does not keep a
	 * shorter-lived context alive.
	 */
	private final Context appContext;
	/**
	 * These three fields are written by afterExecute for the command that just finished and read
	 * back by the hooks it calls next.
	 */
	private String loggerEventName;
    private String loggerParamName;
	private long executionTime;

	public ContextualThreadPoolExecutorWithLogger(Context context, int corePoolSize, int maximumPoolSize, int priority,
												  long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, String threadName) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(threadName, priority));
		this.appContext = context.getApplicationContext();
	}

	protected String getFacebookAgeValue() {
		// A getYearClass() result of -1 is reported as an empty string rather than "-1".
		return (FacebookAge.getYearClass() != -1) ? String.valueOf(FacebookAge.getYearClass()) : "";
    }

    @Override
	@SuppressWarnings({"unchecked", "NestedTryStatement"})
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
        if (r instanceof ControllableFutureTask) {
            ControllableFutureTask futureTask = (ControllableFutureTask) r;
			futureTask.setFinishTime(System.currentTimeMillis());

            if (futureTask.getCommand() instanceof CommandExecutionInfo) {
				CommandExecutionInfo executionInfo = (CommandExecutionInfo) futureTask.getCommand();
				loggerEventName = executionInfo.getLoggerEventName();
                loggerParamName = executionInfo.getLoggerParamName();
				// Wall-clock milliseconds between the two stamps; for example, a start of 1000 and
				// a finish of 1350 give 350.
				executionTime = futureTask.getFinishTime() - futureTask.getStartTime();
				if (shouldLogParam(loggerParamName)) {
                    logParams(executionInfo.getParamsForLogger());
                }
            }
        }
    }

    protected Context getAppContext() {
        return appContext;
    }

    @Override
	protected void beforeExecute(Thread t, Runnable r) {
		// Runs before every task, so the year class can be read by logging hooks afterwards.
		FacebookAge.initYearClass(appContext);
		super.beforeExecute(t, r);
        if (r instanceof ControllableFutureTask)
            ((ControllableFutureTask) r).setStartTime(System.currentTimeMillis());
    }

    protected String getConnectionClass() {
		return ConnectionClassManagerWrapper.getQuality().name();
    }

    protected String getEventName() {
		return loggerEventName;
	}

    protected String getParamName() {
		return loggerParamName;
	}

    /**
     * Boxes the stored value, which stays 0 until the first command with execution info has
     * finished.
     */
    protected Long getExecutionTime() {
        return executionTime;
    }

    /**
     * Subclass hook called from afterExecute with the command's logger params; it does nothing
     * here.
     */
    protected void logParams(Map<String, String> mutableParams) {
        //do nothing
    }

    protected boolean shouldLogParam(String paramName) {
		return true;
	}
}

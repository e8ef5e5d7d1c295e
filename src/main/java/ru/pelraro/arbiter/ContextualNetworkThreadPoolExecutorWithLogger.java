/*
 * Logging thread pool for network commands. Around each ControllableFutureTask whose command class
 * carries WithSampling, it starts and stops the device bandwidth sampler. After each logged
 * command it sends analytics the event name, the param name, the evaluated execution time, the
 * connection quality, the year class and the command params. A command is logged only when its
 * param name fully matches one of the patterns in the current configuration.
 */
package ru.pelraro.arbiter;

import android.content.Context;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.serverapi.WithSampling;

public class ContextualNetworkThreadPoolExecutorWithLogger extends ContextualThreadPoolExecutorWithLogger {

	private final DeviceBandwidthSampler bandwidthSampler = DeviceBandwidthSampler.getInstance();
	private final MailAppAnalytics analytics;
	/**
	 * This works because field initialisers run after super(...) returns, by which time the parent
	 * has stored the application context.
	 */
	private final ConfigurationRepository configRepository = ConfigurationRepository.from(getAppContext());

	public ContextualNetworkThreadPoolExecutorWithLogger(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTime,
														 TimeUnit unit, BlockingQueue<Runnable> workQueue, String threadName,
														 MailAppAnalytics analytics) {
        super(context, corePoolSize, maximumPoolSize, Thread.NORM_PRIORITY, keepAliveTime, unit, workQueue, threadName);
		this.analytics = analytics;
	}

	private boolean isSampled(ControllableFutureTask futureTask) {
		// Only the presence of the annotation counts; none of its attributes are read.
		WithSampling annotation = futureTask.getCommand().getClass().getAnnotation(WithSampling.class);
		return annotation != null;
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		if(r instanceof ControllableFutureTask && isSampled((ControllableFutureTask)r)){
			// Sampling stops before the parent stamps the finish time and runs the logging hooks.
			bandwidthSampler.stopSampling();
		}
		super.afterExecute(r, t);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		if (r instanceof ControllableFutureTask && isSampled((ControllableFutureTask)r)) {
			bandwidthSampler.startSampling();
		}
		super.beforeExecute(t, r);
	}

	@Override
	protected void logParams(Map<String, String> mutableParams) {
		super.logParams(mutableParams);
		// The execution time is passed through a TimerEvaluator built with 100 rather than being
		// sent as raw milliseconds.
		analytics.networkCommandAnalytics(getEventName(), getParamName(), new TimerEvaluator(100).evaluate(getExecutionTime()),
                getConnectionClass(), getFacebookAgeValue(), mutableParams);
    }

    @Override
	protected boolean shouldLogParam(String paramName) {
		// The pattern list is fetched on every call, so configuration changes apply to the next
		// finished command. matches() requires the whole param name to match, and an empty list
		// logs nothing.
		for (Pattern patternCommand : configRepository.getConfiguration().getLoggedCommandPatterns()) {
			if (patternCommand.matcher(paramName).matches()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Waits, up to a timeout fixed at construction, for a shared configuration future and reports only
 * whether it produced a successful status. onExecute times the wait with the
 * config-loading-with-timeout trace and maps interruption, timeout or execution failure to ERROR.
 * Otherwise it maps the future's status through NetworkCommand.statusOK to OK or ERROR. The
 * configuration itself is never returned, and the work runs on the default executor.
 */
package ru.pelraro.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "CheckLoadActualConfigurationCommand")
public class CheckLoadActualConfigurationCommand extends Command<CheckLoadActualConfigurationCommand.Params, CommandStatus> {

    private static final Log log = Log.getLog(CheckLoadActualConfigurationCommand.class);

    private final PerformanceMonitor performanceMonitor;
    /**
     * Supplied by the caller; this command only waits on it and does not start the load itself.
     */
    private final ObservableFuture<CommandStatus<Configuration>> configFuture;

    public CheckLoadActualConfigurationCommand(Context context, ObservableFuture<CommandStatus<Configuration>> configFuture, long timeout, TimeUnit unit) {
        super(new Params(timeout, unit));
        performanceMonitor = PerformanceMonitor.getInstance(context);
        this.configFuture = configFuture;
    }


    @Nullable
    @Override
    protected CommandStatus onExecute(ExecutorSelector executor) {
        long timeout = getParams().getTimeout();
        TimeUnit unit = getParams().getUnit();
        CommandStatus<Configuration> configCommandStatus;
        try {
            // Start and stop bracket the blocking wait, and the finally block stops the trace
            // after success and after each caught exception alike.
            performanceMonitor.getConfigLoadingWithTimeoutTrace().start();
            // Blocks for at most timeout in unit; for example, timeout 5 with SECONDS gives up
            // after five seconds and lands in the catch below.
            configCommandStatus = this.configFuture.getOrThrow(timeout, unit);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
            log.e("Unable to load actual configuration in : " + timeout + " " + unit.toString());
            // Each of the three failures yields ERROR without looking at any result from the
            // future.
            return new CommandStatus.ERROR();
        } finally {
            performanceMonitor.getConfigLoadingWithTimeoutTrace().stop();
        }
        // A future that finished can still carry a non-OK status, which is reported as ERROR as
        // well.
        if (NetworkCommand.statusOK(configCommandStatus)) {
            log.d("Actual configuration is " + configCommandStatus);
            // The OK status carries no data, so callers read the configuration through another
            // path.
            return new CommandStatus.OK<>();
        }
        log.d("Failed to load configuration");
        return new CommandStatus.ERROR();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executor) {
        // The wait above blocks a thread of this executor until the future completes or the
        // timeout expires.
        return executor.getDefaultExecutor();
    }

    /**
     * Timeout and unit form the command's params, so equals and hashCode compare them by value.
     */
    public static class Params {
        private final long timeout;
        private final TimeUnit unit;

        /**
         * The boxed Long is unboxed into the primitive field, so a null timeout throws
         * NullPointerException here.
         */
        public Params(Long timeout, TimeUnit unit) {
            this.timeout = timeout;
            this.unit = unit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Params params = (Params) o;

            if (timeout != params.timeout)
                return false;
            // TimeUnit is an enum, so comparing references is enough.
            if (unit != params.unit)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit timeout into an int by XOR of its high and low halves, as
            // Long.hashCode does; for example, timeout 5 gives 5, and the result is then 31*5 plus
            // the unit's hash.
            int result = (int) (timeout ^ (timeout >>> 32));
            result = 31 * result + (unit != null ? unit.hashCode() : 0);
            return result;
        }

        public TimeUnit getUnit() {
            return unit;
        }

        public long getTimeout() {
            return timeout;
        }
    }
}

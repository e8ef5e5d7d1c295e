/*
 * Estimates link speed by timing small raw socket exchanges with the host named in the
 * speed_test_url resource, and publishes the result as a ConnectionQuality through the base class.
 * start samples once, then registers for connectivity broadcasts and app visibility callbacks;
 * stop undoes both registrations. Each sampling run is an HttpSamplingCommand on the network
 * executor that takes several timed measurements, feeds their speeds into one moving average
 * shared by every run, and maps that average to a quality using configured bounds. Completion
 * arrives on the callback scheduler, where a non-cancelled result becomes the new quality, while
 * network type changes and returning to the foreground start fresh runs.
 */
package ru.pelraro.util.connection_class;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.fly.app.mail.R;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;
import ru.pelraro.utils.safeutils.ContextUtil;

public class HttpConnectionClassManager extends MailRuConnectionClassManager implements OnCommandCompleted, StackedActivityLifecycleHandler.AppVisibilityListener {

    private final BroadcastReceiver networkReceiver;
    /**
     * Last seen network kind: TYPE_WIFI, TYPE_MOBILE or -1 for none. It is seeded from
     * readNetworkType so that a broadcast for the Wi-Fi link already in use does not trigger
     * another run.
     */
    private int networkType = -1;
    /**
     * Mobile subtype from the last broadcast, or -1 when not on mobile; starting at -1 means the
     * first mobile broadcast with any other subtype samples.
     */
    private int lastNetworkSubtype = -1;
    /**
     * This one instance is handed to every sampling command, so smoothing carries across runs
     * until a run with no usable speed resets it.
     */
    private final ExponentialMovingAverage average = new ExponentialMovingAverage();

    public HttpConnectionClassManager(Context context, NetworkInfoProvider networkInfoProvider) {
        super(context, networkInfoProvider);
        this.networkType = readNetworkType();
        this.networkReceiver = new NetworkStateChangeReceiver(new NetworkStateListener());
    }

    /**
     * Any connected type other than Wi-Fi is folded into TYPE_MOBILE. A missing
     * ConnectivityManager, no active network, or one that is neither connected nor connecting all
     * yield -1.
     */
    private int readNetworkType() {
        final ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager == null) {
            return -1;
        }

        final NetworkInfo info = manager.getActiveNetworkInfo();
        if(info == null) {
            return -1;
        }

        if(!info.isConnectedOrConnecting()) {
            return -1;
        }

        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectivityManager.TYPE_WIFI;
        } else {
            return ConnectivityManager.TYPE_MOBILE;
        }
    }

    private void startSampling() {

        // The bandwidth bounds are read from the configuration on every run, so each run
        // classifies with the thresholds current at its start.
        BandwidthConstants volatileData = Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration().getBandwidthConstants();

        final HttpSamplingCommand.Params params = new HttpSamplingCommand.Params(getContext().getString(R.string.speed_test_url), average, volatileData);
        final HttpSamplingCommand samplingCommand = new HttpSamplingCommand(params);
        // The completion observer routes back into onCommandCompleted on the callback scheduler,
        // which is where the quality gets published.
        samplingCommand.execute((RequestArbiter) Locator.locate(getContext(), RequestArbiter.class))
                .observe(Schedulers.callbackScheduler(), new CompleteObserver<ConnectionQuality>() {
                    @Override
                    public void onComplete() {
                        onCommandCompleted(samplingCommand);
                    }
                });
    }

    @Override
    public void onCommandCompleted(Command cmd) {
        // A cancelled run leaves the current quality untouched; otherwise its result, including
        // UNKNOWN after a failed run, replaces it and listeners hear of any change.
        if(!cmd.isCancelled()) {
            updateQuality((ConnectionQuality) cmd.getResult());
        }
    }

    @Override
    public void stop() {
        ContextUtil.createInitiator(getContext())
                .unregisterReceiver(networkReceiver)
                .perform();
        ((MailApplication) getContext().getApplicationContext()).getLifecycleHandler()
                .removeAppVisibilityListener(this);
    }

    @Override
    public void start() {

        // Sampling begins before the receiver is registered, so an estimate is requested even if
        // no connectivity broadcast ever arrives.
        restartSampling();

        ContextUtil.createInitiator(getContext())
                .registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                .perform();

        ((MailApplication) getContext().getApplicationContext()).getLifecycleHandler()
                .addAppVisibilityListener(this);
    }

    @Override
    public void reset() {

        // The base reset sets UNKNOWN without notifying listeners, so the new run's result counts
        // as a change unless it is UNKNOWN as well.
        super.reset();

        restartSampling();
    }

    private void restartSampling() {
        startSampling();
    }

    @Override
    public void onBackground(final Activity activity) {

    }

    @Override
    public void onForeground(Activity activity) {
       // Returning to the foreground discards the current estimate and samples again; going to the
       // background does nothing.
       reset();
    }

    private static class HttpStatResponse {
        private final long time;
        private final long size;

        private HttpStatResponse(long time, long size) {
            this.time = time;
            this.size = size;
        }

        public long getSize() {
            return size;
        }

        public long getTime() {
            return time;
        }

        public int getSpeed() {
            // Kilobits (1024 bits) per second: 2800 bytes over 100,000,000 ns gives 2800*8/1024 =
            // 21.875 kbit in 0.1 s, which is 218.75 and truncates to 218.
            return (int) ((size * 8 / 1024.0) / (time / 1e9));
        }

        @Override
        public String toString() {
            return "HttpStatResponse{" +
                    "time=" + time +
                    ", size=" + size +
                    '}';
        }
    }

    /**
     * Mobile broadcasts trigger a run when the subtype changes, Wi-Fi only when switching from
     * another type, and other types are ignored.
     */
    private class NetworkStateListener implements NetworkStateChangeListener {
        @Override
        public void onNetworkStateChanged(NetworkInfo networkInfo) {
            if(networkInfo != null) {

                if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Moving to mobile records the type but samples only on a subtype change, so
                    // repeated broadcasts for the same mobile link start no new runs.
                    networkType = ConnectivityManager.TYPE_MOBILE;
                    if (networkInfo.getSubtype() != lastNetworkSubtype) {
                        lastNetworkSubtype = networkInfo.getSubtype();
                        startSampling();
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if(networkType != networkInfo.getType()) {
                        // Clearing the subtype makes the next move back to mobile sample, even if
                        // it returns on the same subtype as before.
                        lastNetworkSubtype = -1;
                        networkType = networkInfo.getType();
                        startSampling();
                    }
                }
            } else {

                // With no network, both type and subtype are forgotten so the next connection
                // samples, and UNKNOWN is published without starting a run.
                networkType = -1;
                lastNetworkSubtype = -1;
                updateQuality(ConnectionQuality.UNKNOWN);
            }
        }
    }

    /**
     * Smoothed speed in kbit/s shared by sampling runs; every access takes the instance lock
     * because each command works on this one object.
     */
    private static class ExponentialMovingAverage {
        private int sampleCount;
        private int average;

        public void addSample(int newSample) {
            synchronized (this) {
                // Samples 100 then 200 give 100, then (100*1+200)/2 = 150; integer division
                // truncates the running mean.
                if (sampleCount == 0) {
                    average = newSample;
                } else if (sampleCount < 5) {
                    // plain running mean for the first samples
                    average = (average * sampleCount + newSample) / (sampleCount + 1);
                } else {
                    // From the sixth sample on, each new sample weighs 5%: an average of 150 with
                    // a sample of 300 becomes 0.05*300 + 0.95*150 = 157.5, truncated to 157.
                    average = (int) (0.05 * newSample + 0.95 * average);
                }
                sampleCount++;
            }
        }

        public int getAverage() {
            synchronized (this) {
                return average;
            }
        }

        public void reset() {
            synchronized (this) {
                sampleCount = 0;
                // -1 marks no data and falls below the cutoff of 10 in toConnectionQuality, so a
                // reset average maps to UNKNOWN.
                average = -1;
            }
        }
    }

    @LogConfig(
            logLevel = Level.D,
            logTag = "NtpSamplingCommand"
    )
    private static class HttpSamplingCommand extends Command<HttpSamplingCommand.Params, ConnectionQuality> {

        private static final Log log = Log.getLog(HttpSamplingCommand.class);

        /**
         * Inputs of one run: target host, five measurements 1000 ms apart by default, the shared
         * average and the bounds; equality and hash use only the host, count and delay.
         */
        public static class Params {

            private final String url;
            private int sampleCount = 5;
            private int delayMs = 1000;
            private final ExponentialMovingAverage average;
            private final BandwidthConstants constants;

            public Params(String url, ExponentialMovingAverage average, BandwidthConstants constants) {
                this.url = url;
                this.average = average;
                this.constants = constants;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Params params = (Params) o;

                if (sampleCount != params.sampleCount) return false;
                if (delayMs != params.delayMs) return false;
                return url != null ? url.equals(params.url) : params.url == null;

            }

            @Override
            public int hashCode() {
                int result = url != null ? url.hashCode() : 0;
                result = 31 * result + sampleCount;
                result = 31 * result + delayMs;
                return result;
            }

            public BandwidthConstants getConstants() {
                return constants;
            }

            public int getSampleCount() {
                return sampleCount;
            }

            public int getDelayMs() {
                return delayMs;
            }

            public String getUrl() {
                return url;
            }

            public ExponentialMovingAverage getAverage() {
                return average;
            }
        }

        private static Random random = new Random();

        @Override
        @NonNull
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Work is placed on the executor named NETWORK, where onExecute's blocking socket I/O
            // and sleeps run.
            return selector.getExecutor("NETWORK");
        }

        public HttpSamplingCommand(Params params) {
            super(params);
        }

        // Sends a random payload and times the first read of the answer
        private HttpStatResponse measureSpeed() {
            Socket socket = null;
            BufferedOutputStream outputStream = null;
            InputStream inputStream = null;
            try {

                // 1400 random bytes form the request body, and the same buffer later receives the
                // reply.
                final byte[] buf = new byte[1400];
                random.nextBytes(buf);

                // The resource string is resolved as a host name, not parsed as a URL. Reads on
                // the socket time out after 1000 ms, which raises an IOException and drops the
                // sample.
                socket = new Socket(InetAddress.getByName(getParams().getUrl()), 443);
                socket.setSoTimeout(1000);

                outputStream  = new BufferedOutputStream(socket.getOutputStream());
                outputStream.write(("POST /static.promo/speed-test.bin HTTP/1.1\r\n").getBytes("UTF-8"));
                outputStream.write(("Host: " + getParams().getUrl() + "\r\n").getBytes("UTF-8"));
                outputStream.write(("\r\n").getBytes("UTF-8"));
                outputStream.write(buf);
                outputStream.flush();

                // The clock starts after the request is flushed and stops when the first read
                // returns, and the elapsed time is clamped to at least 1 ns so getSpeed never
                // divides by zero.
                final long startNs = System.nanoTime();
                inputStream = socket.getInputStream();
                final int count = inputStream.read(buf);
                final long endNs = Math.max(System.nanoTime() - startNs, 1L);
                // Size counts the 1400 bytes sent plus whatever that single read returned.
                return new HttpStatResponse(endNs, count + buf.length);
            } catch (IOException e) {
                // Any I/O failure, including a read timeout, is logged, and the method falls
                // through to return null, which onExecute skips.
                log.d("Exception while sampling", e);
            } finally {

                // Each resource is closed in its own try, so one failed close does not stop the
                // others.
                if(socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignore) {
                    }
                }

                if(outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignore) {
                    }
                }

                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return null;
        }

        /**
         * Total bytes over total time, so a slow sample weighs by its duration rather than
         * counting as one speed among equals.
         */
        private int averageSpeed(List<HttpStatResponse> responses) {
            long timeSum = 0;
            long sizeSum = 0;
            for (HttpStatResponse response : responses) {
                sizeSum += response.getSize();
                timeSum += response.getTime();
            }
            return new HttpStatResponse(timeSum, sizeSum).getSpeed();
        }

        private ConnectionQuality computeQuality(List<HttpStatResponse> responses) {
            if (responses == null || responses.isEmpty()) {
                // No sample succeeded, so the run is discarded and the shared average cleared.
                getParams().getAverage().reset();
                return ConnectionQuality.UNKNOWN;
            }

            // A non-positive pooled speed also clears the average; otherwise each sample's own
            // speed is fed in order, not the pooled value.
            if (averageSpeed(responses) <= 0) {
                getParams().getAverage().reset();
            } else {
                for (HttpStatResponse response : responses) {
                    getParams().getAverage().addSample(response.getSpeed());
                }
            }

            // The result reflects the smoothed history across runs, not only this run's samples.
            return toConnectionQuality(getParams().getAverage().getAverage());

        }

        private ConnectionQuality toConnectionQuality(int speed) {

            // Bounds are inclusive upper limits: with a poor bound of 150, a speed of 150 is POOR
            // and 151 moves to the next band. Anything below 10, including the reset value -1, is
            // UNKNOWN.
            if (speed < 10) {
                return ConnectionQuality.UNKNOWN;
            } else if (speed <= getParams().getConstants().getPoorBound()) {
                return ConnectionQuality.POOR;
            } else if (speed <= getParams().getConstants().getModerateBound()) {
                return ConnectionQuality.MODERATE;
            } else if (speed <= getParams().getConstants().getGoodBound()) {
                return ConnectionQuality.GOOD;
            } else {
                return ConnectionQuality.EXCELLENT;
            }
        }

        private void sleepMillis(int delayMs) {
            try {
                // An interruption ends the delay early and is only logged, so sampling carries on.
                TimeUnit.MILLISECONDS.sleep(delayMs);
            } catch (InterruptedException e) {
                log.d("Delay interrupted", e);
            }
        }

        @Override
        protected ConnectionQuality onExecute(ExecutorSelector selector) {
            List<HttpStatResponse> stats = new ArrayList<>();
            // Measurements run one after another with the delay after each, the last one included,
            // so a default run sleeps about five seconds on top of network time.
            for (int index = 0; index < getParams().getSampleCount(); index++) {
                final HttpStatResponse response = measureSpeed();
                // Failed measurements are skipped; if all fail, the list is empty and the run
                // yields UNKNOWN.
                if (response != null) {
                    stats.add(response);
                }
                sleepMillis(getParams().getDelayMs());
            }
            return computeQuality(stats);
        }
    }
}

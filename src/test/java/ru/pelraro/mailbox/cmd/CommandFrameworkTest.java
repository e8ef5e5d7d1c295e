package ru.pelraro.mailbox.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import ru.pelraro.arbiter.ExecutorServiceFactory;
import ru.pelraro.arbiter.RequestArbiter;

/**
 * The command framework as the app uses it: commands run through a RequestArbiter, groups run
 * their commands in order, futures report the outcome, cancellation stops work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommandFrameworkTest {

    private RequestArbiter arbiter;

    @Before
    public void setUp() {
        arbiter = new RequestArbiter(new ExecutorServiceFactory() {
            @Override
            public ThreadPoolExecutor createExecutor(String poolName) {
                return new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            }
        });
    }

    @After
    public void tearDown() {
        arbiter.shutdownAndAwait(1, TimeUnit.SECONDS);
    }

    /** A command that returns its params, or throws when asked to. */
    static class EchoCommand extends Command<String, String> {
        final AtomicInteger runs = new AtomicInteger();
        private final boolean fail;
        private final CountDownLatch gate;

        EchoCommand(String params) {
            this(params, false, null);
        }

        EchoCommand(String params, boolean fail, CountDownLatch gate) {
            super(params);
            this.fail = fail;
            this.gate = gate;
        }

        @Override
        protected String onExecute(ExecutorSelector selector) throws Exception {
            runs.incrementAndGet();
            if (gate != null) {
                gate.await(5, TimeUnit.SECONDS);
            }
            if (fail) {
                throw new IllegalStateException("failed " + getParams());
            }
            return getParams();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("NETWORK");
        }
    }

    /** Runs commands and records each result it gets. */
    static class RecordingGroup extends CommandGroup {
        final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

        RecordingGroup(Command<?, ?>... commands) {
            for (Command<?, ?> command : commands) {
                addCommand(command);
            }
        }

        @Override
        protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws org.json.JSONException {
            R result = super.onExecuteCommand(command, selector);
            seen.add(result);
            setResult(seen.size());
            return result;
        }
    }

    @Test
    public void executedCommandGivesItsResultThroughFutureAndCommand() throws Exception {
        EchoCommand command = new EchoCommand("hello");
        ObservableFuture<String> future = command.execute(arbiter);

        assertEquals("hello", future.getOrThrow(5, TimeUnit.SECONDS));
        assertEquals("hello", command.getResult());
        ExecutionResult<String> result = future.obtainResult();
        assertTrue(result instanceof ExecutionResult.Success);
        assertEquals(Result.success("hello"), result.toResult());
    }

    @Test
    public void failureReachesFutureAndObservers() throws Exception {
        ObservableFuture<String> future = new EchoCommand("x", true, null).execute(arbiter);
        try {
            future.getOrThrow(5, TimeUnit.SECONDS);
            fail("expected failure");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        final AtomicReference<Exception> error = new AtomicReference<>();
        future.observe(Schedulers.immediate(), new CompleteObserver<String>() {
            @Override
            public void onError(Exception exception) {
                error.set(exception);
            }

            @Override
            public void onComplete() {
            }
        });
        assertTrue(error.get() instanceof IllegalStateException);
        assertTrue(future.obtainResult() instanceof ExecutionResult.Exception);
    }

    @Test
    public void observerAddedBeforeCompletionIsCalledOnce() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        final AtomicInteger done = new AtomicInteger();
        final CountDownLatch observed = new CountDownLatch(1);
        ObservableFuture<String> future = new EchoCommand("late", false, gate).execute(arbiter);
        future.observe(Schedulers.immediate(), new CompleteObserver<String>() {
            @Override
            public void onComplete() {
                done.incrementAndGet();
                observed.countDown();
            }
        });
        assertEquals(0, done.get());
        gate.countDown();
        assertTrue(observed.await(5, TimeUnit.SECONDS));
        assertEquals(1, done.get());
    }

    @Test
    public void mappedFutureMapsTheResult() throws Exception {
        ObservableFuture<Integer> length = new EchoCommand("four").execute(arbiter)
                .map(new ObservableFuture.Mapper<String, Integer>() {
                    @Override
                    public Integer map(String obj) {
                        return obj.length();
                    }
                });
        assertEquals(Integer.valueOf(4), length.getOrThrow(5, TimeUnit.SECONDS));
    }

    @Test
    public void groupRunsItsCommandsInOrderAndSetsItsResult() throws Exception {
        RecordingGroup group = new RecordingGroup(new EchoCommand("a"), new EchoCommand("b"), new EchoCommand("c"));
        Object result = group.execute(arbiter).getOrThrow(5, TimeUnit.SECONDS);

        assertEquals(3, result);
        assertEquals(java.util.Arrays.asList("a", "b", "c"), group.seen);
        assertFalse(group.hasMoreCommands());
    }

    @Test
    public void failedCommandInGroupGivesNullAndGroupGoesOn() throws Exception {
        RecordingGroup group = new RecordingGroup(new EchoCommand("a", true, null), new EchoCommand("b"));
        group.execute(arbiter).getOrThrow(5, TimeUnit.SECONDS);

        assertEquals(java.util.Arrays.asList(null, "b"), group.seen);
    }

    @Test
    public void cancelledGroupStopsItsQueue() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        EchoCommand first = new EchoCommand("first", false, gate);
        EchoCommand second = new EchoCommand("second");
        RecordingGroup group = new RecordingGroup(first, second);

        ObservableFuture<Object> future = group.execute(arbiter);
        while (first.runs.get() == 0) {
            Thread.sleep(5);
        }
        group.cancel();
        gate.countDown();
        future.obtainResult();

        assertTrue(group.isCancelled());
        assertTrue(first.isCancelled());
        assertEquals(0, second.runs.get());
    }

    @Test
    public void cancelledFutureReportsCancellation() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        ObservableFuture<String> future = new EchoCommand("slow", false, gate).execute(arbiter);
        future.cancel();
        gate.countDown();
        assertTrue(future.obtainResult() instanceof ExecutionResult.Cancelled);
    }

    @Test
    public void simultaneousGroupCollectsAllResults() throws Exception {
        EchoCommand a = new EchoCommand("a");
        EchoCommand b = new EchoCommand("b");
        Map<Command<?, ?>, Object> results = new SimultaneousCommandGroup(a, b).execute(arbiter).getOrThrow(5, TimeUnit.SECONDS);

        assertEquals(2, results.size());
        assertEquals("a", results.get(a));
        assertEquals("b", results.get(b));
    }

    @Test
    public void cancelledSimultaneousGroupCancelsItsRunningCommands() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        EchoCommand slow = new EchoCommand("slow", false, gate);
        SimultaneousCommandGroup group = new SimultaneousCommandGroup(slow);

        ObservableFuture<?> future = group.execute(arbiter);
        while (slow.runs.get() == 0) {
            Thread.sleep(5);
        }
        group.cancel();
        assertTrue(slow.isCancelled());
        gate.countDown();
        future.obtainResult();
    }

    @Test
    public void equalCommandsWithReusePolicyShareOneTask() throws Exception {
        final CountDownLatch gate = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        class ReusedCommand extends Command<String, String> {
            ReusedCommand() {
                super("same");
            }

            @Override
            protected String onExecute(ExecutorSelector selector) throws Exception {
                runs.incrementAndGet();
                gate.await(5, TimeUnit.SECONDS);
                return getParams();
            }

            @Override
            protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
                return selector.getExecutor("DATABASE");
            }

            @Override
            protected ReusePolicy getReusePolicy() {
                return new ReusePolicy.ByCommand(this);
            }
        }
        ObservableFuture<String> first = new ReusedCommand().execute(arbiter);
        ObservableFuture<String> second = new ReusedCommand().execute(arbiter);
        gate.countDown();

        assertSame(first, second);
        assertEquals("same", second.getOrThrow(5, TimeUnit.SECONDS));
        assertEquals(1, runs.get());
    }

    @Test
    public void stoppedArbiterRefusesWorkUntilResumed() throws Exception {
        // The pool must exist to be stopped: pools made after the stop start enabled.
        assertEquals("warm", new EchoCommand("warm").execute(arbiter).getOrThrow(5, TimeUnit.SECONDS));
        arbiter.shutdownAndAwait(1, TimeUnit.SECONDS);
        EchoCommand refused = new EchoCommand("refused");
        assertTrue(refused.execute(arbiter).obtainResult() instanceof ExecutionResult.Cancelled);
        assertEquals(0, refused.runs.get());
        assertNull(refused.getResult());

        arbiter.resume();
        assertEquals("again", new EchoCommand("again").execute(arbiter).getOrThrow(5, TimeUnit.SECONDS));
    }
}

/*
 * Command group that lets callers attach callbacks to the results of child commands, either for
 * one command instance or for every command of a class. Processors are kept in an ordered list.
 * After each child finishes, its command and result are offered to a snapshot of that list in
 * order, and each processor calls its callback only when it matches. A callback receives a Host
 * through which it can stop the remaining processors for that result, queue more commands or
 * register more callbacks.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class CallbackCommandGroup extends CommandGroup {

    /**
     * Ordered by insertProcessor. It is changed only under the group's lock and read only through
     * copyProcessorsList.
     */
    private final LinkedList<CommandProcessor<?, ?>> mCommandProcessors = new LinkedList<>();

    /**
     * Walks from the tail backwards and inserts the new processor just after the last one that
     * precedes it. If none precede it, the processor goes first. For example, with [class
     * processor for Command], a new instance processor for a subclass X is placed after it,
     * because Command is assignable from X.
     */
    private void insertProcessor(CommandProcessor<?, ?> processor) {
        ListIterator<CommandProcessor<?, ?>> iterator = mCommandProcessors.listIterator(mCommandProcessors.size());
        while (iterator.hasPrevious()){
            CommandProcessor<?, ?> current = iterator.previous();
            if (current.precedes(processor)) {
                // previous() has already stepped back over current, so next() moves past it again
                // and add places the new processor right after current.
                iterator.next();
                iterator.add(processor);
                return;
            }
        }
        mCommandProcessors.addFirst(processor);
    }

    /**
     * The processor is inserted and the command added under one lock, so no concurrent
     * registration can slip in between the two steps.
     */
    public <C extends Command<?, R>, R> Registration addCommand(C command, Callback<C, R> callback) {
        InstanceCommandProcessor<R, C> processor = new InstanceCommandProcessor<R, C>(command, callback);
        synchronized (this) {
            insertProcessor(processor);
            addCommand(command);
        }
        return new RegistrationImpl(processor);
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        // Dispatch happens after the child has run, and a null result is passed on to the
        // processors as well.
        T result = super.onExecuteCommand(cmd, executorSelector);
        // A fresh Host for each result, so stop() only cuts off the remaining processors for this
        // one result.
        HostImpl host = new HostImpl();
        // Iterating a snapshot lets callbacks register new processors through Host without
        // disturbing this loop. Processors added this way only see later results.
        for (CommandProcessor<?, ?> processor : copyProcessorsList()) {
            processor.dispatch(cmd, result, host);
            if (host.isStopped()) {
                break;
            }
        }
        return result;
    }

    @NonNull
    private synchronized List<CommandProcessor<?, ?>> copyProcessorsList() {
        return new ArrayList<>(mCommandProcessors);
    }

    public <C extends Command<?, R>, R> Registration registerCallback(Class<? extends C> type, Callback<? super C, R> callback) {
        ClassCommandProcessor<R, C> processor = new ClassCommandProcessor<R, C>(type, callback);
        synchronized (this) {
            insertProcessor(processor);
        }
        return new RegistrationImpl(processor);
    }

    private static abstract class CommandProcessor<C extends Command<?, R>, R> {
        private final Callback<? super C, ? super R> mCallback;

        protected CommandProcessor(Callback<? super C, ? super R> callback) {
            mCallback = callback;
        }

        /**
         * For the same command type, a processor precedes the other when its priority is equal or
         * higher. A class processor (priority 1) therefore runs before an instance processor
         * (priority 0), and equal priorities keep registration order. For different types, a
         * broader type precedes its subtypes.
         */
        public boolean precedes(CommandProcessor<?, ?> other) {
            if (getCommandType().equals(other.getCommandType())) {
                return getPriority() >= other.getPriority();
            }
            return getCommandType().isAssignableFrom(other.getCommandType());
        }

        public abstract <T> void dispatch(Command<?, T> commandResult, T result, Host host);

        protected Callback<? super C, ? super R> getCallback() {
            return mCallback;
        }

        public abstract Class<? extends Command> getCommandType();

        public abstract int getPriority();
    }

    private static class InstanceCommandProcessor<R, C extends Command<?, R>> extends CommandProcessor<C, R> {

        private C mCommand;

        protected InstanceCommandProcessor(C command, Callback<? super C, ? super R> callback) {
            super(callback);
            mCommand = command;
        }

        @Override
        public <T> void dispatch(Command<?, T> cmd, T result, Host host) {
            // Matches by identity, so only the exact registered command instance triggers the
            // callback.
            if (cmd == mCommand) {
                getCallback().onResult(host, mCommand, (R) result);
            }
        }

        @Override
        public Class<? extends Command> getCommandType() {
            return mCommand.getClass();
        }

        @Override
        public int getPriority() {
            return 0;
        }
    }

    private static class ClassCommandProcessor<R, C extends Command<?, R>> extends CommandProcessor<C, R> {

        private Class<? extends Command<?, R>> mCommandClass;

        protected ClassCommandProcessor(Class<? extends Command<?, R>> commandClass, Callback<? super C, ? super R> callback) {
            super(callback);
            mCommandClass = commandClass;
        }

        @Override
        public <T> void dispatch(Command<?, T> cmd, T result, Host host) {
            // isInstance also matches subclasses of the registered class.
            if (mCommandClass.isInstance(cmd)) {
                CommandProcessor<C, R> that = (CommandProcessor<C, R>) this;
                that.getCallback().onResult(host, (C) cmd, (R) result);
            }
        }

        @Override
        public Class<? extends Command> getCommandType() {
            return mCommandClass;
        }

        @Override
        public int getPriority() {
            return 1;
        }

        @Override
        public String toString() {
            return "Class processor " + mCommandClass.getSimpleName() + " by " + getCallback().getClass().getSimpleName();
        }
    }

    private class RegistrationImpl implements Registration {
        private final CommandProcessor<?, ?> processor;

        public RegistrationImpl(CommandProcessor<?, ?> processor) {
            this.processor = processor;
        }
    }

    /**
     * Handed to each callback during dispatch, giving it control over the rest of the dispatch and
     * over the group's command list.
     */
    public interface Host {

        void stop();

        void queueCommand(Command<?, ?> cmd);

        <C extends Command<?, R>, R> Registration registerCommand(C command, Callback<C, R> callback);
    }

    public interface Callback<C extends Command<?, ? extends R>, R> {
        void onResult(Host host, C command, R result);
    }

    private class HostImpl implements Host {

        private boolean stopped;

        @Override
        public synchronized void stop() {
            stopped = true;
        }

        @Override
        public void queueCommand(Command<?, ?> cmd) {
            // Adds the command without any callback. It is still dispatched to any class
            // processors that match it.
            CallbackCommandGroup.this.addCommand(cmd);
        }

        @Override
        public <C extends Command<?, R>, R> Registration registerCommand(C command, Callback<C, R> callback) {
            return CallbackCommandGroup.this.addCommand(command, callback);
        }

        public synchronized boolean isStopped() {
            return stopped;
        }
    }

    public interface Registration {

    }
}

/*
 * Abstract base for a command that loads a container's items and merges them into the database,
 * then reports the outcome as a ResultCheckNewHolder. startLoad and startMerge build the load and
 * merge commands through the abstract factories and remember the latest of each. The
 * isLoadSucceeded, isLoadFailed, isNotModifiedResult and isMergeResult checks match results
 * against those commands by reference. onExecuteCommand turns a null or exception-bearing result
 * into an error status, drops the queued commands and captures merge events. onExecutionComplete
 * then wraps items, the subclass's total count and the merge events into the final status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckForNull;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.MergeEvent;
import ru.pelraro.data.cmd.database.MergeResult;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;

/**
 * Загрузить новые письма.
 *
 * @param <T> Тип модели.
 * @param <ID> Тип идентификатора.
 */
@LogConfig(logTag = "CheckNewBase", logLevel = Level.D)
public abstract class CheckNewBase<T extends Identifier<String>, ID extends Comparable<ID>, P extends Identifier<?>> extends AuthorizedCommandImpl {

    private final static Log log = Log.getLog(CheckNewEmails.class);
    private final LoadMailsParams<ID> params;
    private final RequestInitiator initiator;
    /**
     * Empty until a merge result arrives, so the final holder gets a list rather than null.
     */
    private List<MergeEvent<T>> mergeEvents = Collections.emptyList();
    /**
     * Accumulates across every addLoadedItems call; nothing here clears it.
     */
    private final List<T> loadedItems = new ArrayList<>();
    /**
     * Null until setItems runs; getItems maps that to an empty list.
     */
    private List<P> items;
    /**
     * Set by startLoad; the result checks compare by reference, so only the most recent load
     * command is recognised.
     */
    private Command<?, ?> mainCommand;
    /**
     * Set by startMerge and compared by reference in isMergeResult, so a merge command not built
     * through startMerge is not treated as the merge.
     */
    private Command<?, ?> mergeCommand;
    /**
     * The context the command was created with, for the commands it builds.
     */
    protected final Context context;

    public CheckNewBase(Context context, LoadMailsParams<ID> params, RequestInitiator initiator) {
        // The second superclass argument is true only when the initiator is
        // RequestInitiator.BACKGROUND; login and folder state both come from the params' mailbox
        // context.
        super(context, initiator.equals(RequestInitiator.BACKGROUND), MailboxContextUtil.getLogin(params.getMailboxContext()), MailboxContextUtil.toFolderState(params.getMailboxContext()));
        this.context = context;
        this.initiator = initiator;
        this.params = params;
    }

    /**
     * A load command for further params (a next page or container), with this command's
     * initiator; it is the main command whose result isLoadSucceeded and the others recognise.
     */
    protected Command<?, ?> createLoadItemsCommand(LoadMailsParams<ID> params) {
        return startLoad(params);
    }

    abstract Command<?, ?> createMergeCommand(List<T> params, int offset);
    abstract Command<?, ?> createLoadCommand(LoadMailsParams<ID> params, RequestInitiator initiator);
    /**
     * The default returns an empty list; subclasses return follow-up commands for added or changed
     * containers.
     */
    protected List<Command> createMergeCommands(Collection<Long> added, Collection<String> changed) {
        return new ArrayList<>();
    }

    void addLoadedItems(List<T> items) {
        loadedItems.addAll(items);
    }

    /**
     * Must run before the merge command executes, or isMergeResult will not match its result.
     */
    Command<?, ?> startMerge(List<T> items, int offset) {
        mergeCommand = createMergeCommand(items, offset);
        return mergeCommand;
    }

    /**
     * Records the command so the load checks can identify its result; the stored initiator is
     * passed on to the factory.
     */
    Command<?, ?> startLoad(LoadMailsParams<ID> params) {
        mainCommand = createLoadCommand(params, initiator);
        return mainCommand;
    }

    @Override
    protected void onDone() {
        super.onDone();
        if (!isCancelled() || statusOK()) {
            log.d("finish");
        }
    }

    protected LoadMailsParams<ID> getParams2() {
        return params;
    }

    @CheckForNull
    @Nullable
    @Override
    protected <V> V onExecuteCommand(Command<?, V> command, ExecutorSelector executorSelector) throws JSONException {
        final V result = super.onExecuteCommand(command, executorSelector);
        // A failed local result clears every queued command, so later steps of the chain never run
        // and the error status set by isResultFailed stays as the result.
        if (isResultFailed(result)) {
            log.e("Local command failed: command=" + command + ", result=" + result);
            removeAllCommands();
        }
        // A merge result only counts when it is non-null and carries no exception, so a failed
        // merge never overwrites the stored events.
        if (isMergeResult(command, result)) {
            mergeEvents = ((MergeResult) ((AsyncDbHandler.CommonResponse) result).getObj()).getEvents();
        }
        return result;
    }

    <V> boolean isResultFailed(V result) {
        // Besides answering, this sets the command result: null gives EMPTY_RESULT_ERROR, and a
        // CommonResponse holding an exception gives ERROR wrapping that exception; any other value
        // passes.
        if (result == null) {
            setResult(new MailCommandStatus.EMPTY_RESULT_ERROR());
            return true;
        }
        if ((result instanceof AsyncDbHandler.CommonResponse)
                && ((AsyncDbHandler.CommonResponse) result).hasException()) {
            setResult(new CommandStatus.ERROR<>(((AsyncDbHandler.CommonResponse) result).getException()));
            return true;
        }
        return false;
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        // NOT_MODIFIED is checked first and keeps its status type, with only its payload replaced
        // by the holder; any other non-OK status is left as it was set.
        if (getResult() instanceof CommandStatus.NOT_MODIFIED) {
            setResult(new CommandStatus.NOT_MODIFIED<>(
                    new ResultCheckNewHolder(getItems(), getTotalCount(), mergeEvents)));
        } else if (NetworkCommand.statusOK(getResult())) {
            setResult(new CommandStatus.OK<>(
                    new ResultCheckNewHolder(getItems(), getTotalCount(), mergeEvents)));
        }
    }

    public List<P> getItems() {
        return items == null ? Collections.emptyList() : items;
    }

    abstract long getTotalCount();

    public List<T> getLoadedItems() {
        return loadedItems;
    }

    abstract boolean hasMoreItems(List<T> loadedItems, P container, int offset);

    <V> boolean isNotModifiedResult(Command<?, V> command, V result) {
        // Only the main load command's result counts; the same status from another command gives
        // false.
        return command == mainCommand && result instanceof CommandStatus.NOT_MODIFIED;
    }

    <V> boolean isLoadFailed(Command<?, V> command, V result) {
        return command == mainCommand && !NetworkCommand.statusOK(result);
    }

    <V> boolean isMergeResult(Command<?, V> command, V result) {
        return command == mergeCommand && result != null && !((AsyncDbHandler.CommonResponse) result).hasException();
    }

    <V> boolean isLoadSucceeded(Command<?, V> command, V result) {
        return command == mainCommand && NetworkCommand.statusOK(result);
    }

    void setItems(Collection<P> items) {
        // Copies the collection, so later changes to the caller's collection do not reach the
        // items.
        this.items = new ArrayList<>(items);
    }

    /**
     * Payload of the final status: containers, a total count and the merge event log. The
     * containers are copied into the holder's own list.
     */
    public static class ResultCheckNewHolder<T, P> {
        private final List<P> containers = new ArrayList<>();
        private long count;
        private List<MergeEvent<T>> mergeLog = Collections.emptyList();

        public ResultCheckNewHolder(Collection<P> containers, long count, List<MergeEvent<T>> mergeLog) {
            this.mergeLog = mergeLog;
            addContainers(containers);
            setCount(count);
        }

        ResultCheckNewHolder() {
        }

        private void addContainers(Collection<P> folders) {
            containers.addAll(folders);
        }

        private void setCount(long count) {
            this.count = count;
        }

        public List<P> getContainers() {
            return containers;
        }

        public long getCount() {
            return count;
        }

        public List<MergeEvent<T>> getMergeLog() {
            return mergeLog;
        }

        public void setMergeLog(List<MergeEvent<T>> mergeLog) {
            this.mergeLog = mergeLog;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ResultCheckNewHolder that = (ResultCheckNewHolder) o;
            if (count != that.count) {
                return false;
            }
            if (containers != null ? !containers.equals(that.containers) : that.containers != null) {
                return false;
            }
            return Objects.equals(mergeLog, that.mergeLog);
        }

        @Override
        public int hashCode() {
            int result = containers != null ? containers.hashCode() : 0;
            result = 31 * result + (mergeLog != null ? mergeLog.hashCode() : 0);
            // Folds the 64-bit count into an int by XOR of its high and low halves; for a count of
            // 5 this gives 5.
            result = 31 * result + (int) (count ^ (count >>> 32));
            return result;
        }

        /**
         * Appends the other holder's containers to the ones already held, while count and merge
         * log are replaced.
         */
        void copyFrom(ResultCheckNewHolder<T, P> other) {
            addContainers(other.getContainers());
            setCount(other.getCount());
            setMergeLog(other.getMergeLog());
        }

        @Override
        public @NonNull String toString() {
            return new LogBuilder()
                    .addObject("ResultCheckNewHolder")
                    .addString("containersList", containers.toString())
                    .addString("mergeLog", mergeLog.toString())
                    .addLong("count", count)
                    .endObject()
                    .build();
        }
    }
}

/*
 * Persists radar events as a single serialized collection in the file "radar_events" in the temp
 * directory. Saving reads the existing collection, appends the new events and rewrites the whole
 * file. Retrieving through the public method reads the file, then deletes it. Every command
 * extends LockableStoreCommand, which runs executeStore under one static lock on the "FILE_IO"
 * executor. As a result, a save's read-modify-write cannot interleave with a retrieve-and-delete.
 * One instance is created lazily and keeps the first context it was given.
 */
package ru.pelraro.util.analytics.logger.radar;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;
import ru.pelraro.utils.IOUtils;

@LogConfig(logLevel = Level.D, logTag = "RadarEventStore")
public class RadarEventStoreImpl implements RadarEventStore {

    private static final Log log = Log.getLog(RadarEventStoreImpl.class);

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static RadarEventStore instance;

    private final Context context;

    /**
     * Creates the temp directory up front so writes can create the store file. A failure here is
     * only logged, after which writes fail and return false.
     */
    private RadarEventStoreImpl(Context context) {
        this.context = context;
        try {
            FileUtils.mkdirs(DirectoryRepository.from(context).getTempDirectory());
        } catch (IOException e) {
            log.e("cant create radar log dir", e);
        }
    }

    /**
     * True only when the file existed and was removed; a missing file yields false.
     */
    private static boolean deleteStoreFile(Context context) {
        File storeFile = getStoreFile(context);
        return storeFile.exists() && storeFile.delete();
    }

    /**
     * Synchronized on the class so that concurrent first calls still create a single instance.
     */
    synchronized public static RadarEventStore getInstance(Context context) {
        if (instance == null) {
            instance = new RadarEventStoreImpl(context);
        }
        return instance;
    }

    /**
     * Returns the stored collection, or a new empty ArrayList when the file is missing or cannot
     * be read or deserialized. The cast is unchecked, so element types are not verified here.
     * SaveEventsCommand adds to the result; every file it writes holds either the ArrayList built
     * here or a collection read back from such a file.
     */
    private static Collection<RadarEvent> readEvents(Context context) {
        ArrayList<RadarEvent> events = new ArrayList<RadarEvent>();

        ObjectInputStream in = null;

        try {
            File file = getStoreFile(context);
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));

            Object result = in.readObject();

            return (Collection<RadarEvent>) result;
        } catch (final FileNotFoundException ex) {
            return events;
        } catch (Exception ex) {
            log.e("Got unexpected exception while reading events: ", ex);
            return events;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Replaces the whole file with the given collection. On any exception, the partly written file
     * is deleted and false is returned, so the next read yields an empty collection.
     */
    private static Boolean writeEvents(Context context, Collection<RadarEvent> events) {
        final File file = getStoreFile(context);
        boolean ok = true;
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            oos.writeObject(events);
            // Flushing inside the try lets write errors reach the catch; closeQuietly in finally
            // would hide them.
            oos.flush();
        } catch (Exception ex) {
            log.e("Got unexpected exception while persisting events: ", ex);
            try {
                file.delete();
            } catch (Exception e) {
            }
            ok = false;
        } finally {
            IOUtils.closeQuietly(oos);
        }

        return ok;
    }

    @NonNull
    private static File getStoreFile(Context context) {
        final File parentDir = DirectoryRepository.from(context).getTempDirectory();
        return new File(parentDir, "radar_events");
    }

    @Override
    public Command<?, Collection<RadarEvent>> retrieveEvents() {
        // True asks the command to delete the file after reading, so each retrieve hands the
        // stored events out once.
        return new RetrieveEventsCommand(context, true);
    }

    @Override
    public Command<Collection<RadarEvent>, Boolean> saveEvents(Collection<RadarEvent> radarEvents) {
        return new SaveEventsCommand(context, radarEvents);
    }

    private static class SaveEventsCommand extends LockableStoreCommand<Collection<RadarEvent>, Boolean> {

        SaveEventsCommand(Context context, Collection<RadarEvent> params) {
            super(context, params);
        }

        /**
         * Read-modify-write under the shared lock. For example, with 3 events on disk and 2 passed
         * in, the file is rewritten with 5, and the old events come first.
         */
        @Override
        protected Boolean executeStore() {
            Collection<RadarEvent> events = getParams();
            Collection<RadarEvent> oldEvents = readEvents(getContext());
            oldEvents.addAll(events);
            return writeEvents(getContext(), oldEvents);
        }
    }

    private static class RetrieveEventsCommand extends LockableStoreCommand<Boolean, Collection<RadarEvent>> {

        RetrieveEventsCommand(Context context, boolean clearStoreAfterExecute) {
            super(context, clearStoreAfterExecute);
        }

        @Override
        protected Collection<RadarEvent> executeStore() {
            Collection<RadarEvent> events = readEvents(getContext());
            // The Boolean parameter decides whether the file is deleted after the read; the events
            // are returned either way.
            if (getParams()) {
                deleteStoreFile(getContext());
            }
            return events;
        }
    }

    private static class ClearStoreCommand extends LockableStoreCommand<Void, Boolean> {

        public ClearStoreCommand(Context context) {
            super(context, null);
        }

        @Override
        protected Boolean executeStore() {
            // Returns false when there was no file to delete.
            return deleteStoreFile(getContext());
        }
    }

    /**
     * Base for the store commands: subclasses supply executeStore, and this class adds locking,
     * executor choice and the reuse policy.
     */
    private static abstract class LockableStoreCommand<P, R> extends Command<P, R> {

        /**
         * Static, so one lock is shared by every save, retrieve and clear command in the process.
         */
        private static final Lock LOCK = new ReentrantLock();

        private final Context context;

        LockableStoreCommand(Context context, P params) {
            super(params);
            this.context = context;
        }

        @Override
        @Nullable
        final protected R onExecute(ExecutorSelector requester) {
            // Unlocking in finally keeps an exception in executeStore from blocking later store
            // commands.
            LOCK.lock();
            R result;
            try {
                result = executeStore();
            } finally {
                LOCK.unlock();
            }
            return result;
        }

        protected abstract R executeStore();

        protected Context getContext() {
            return context;
        }

        @NonNull
        @Override
        protected ReusePolicy getReusePolicy() {
            return new ReusePolicy.Unique();
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Store work runs on the executor the selector returns for "FILE_IO".
            return selector.getExecutor("FILE_IO");
        }
    }
}

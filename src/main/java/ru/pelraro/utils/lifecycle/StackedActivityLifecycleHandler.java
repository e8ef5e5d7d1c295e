/*
 * Tracks the activity back stack of each task so the app can tell which activity is resumed on top
 * and whether anything is visible. Lifecycle callbacks map each activity to a Task keyed by its
 * task id. Each Task keeps a stack of StackEntry objects, newest first, whose phase moves between
 * CREATED, STARTED and RESUMED. A saved-state token lets an activity recreated after a
 * configuration change reattach to its old entry instead of pushing a new one. After resume, pause
 * and destroy, updateTopActivity compares the active task's top entry with the remembered top
 * activity; start and stop compare background state before and after the change to fire visibility
 * listeners.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "LifecycleHandler")
public class StackedActivityLifecycleHandler implements ActivityLifecycleHandler {
    public interface ActivityStartedListener {
        void onActivityStarted(Activity activity);
    }

    public interface ActivityCreatedListener {
        void onActivityCreated(Activity activity);
    }

    public interface AppVisibilityListener {
        /**
         * Invoked when a started activity brings the app to foreground.
         * @param activity that is currently in foreground
         *
         */
        void onForeground(Activity activity);

        /**
         * Invoked when a stopped activity sends the app to background.
         * @param activity that is currently in background
         *
         */
        void onBackground(Activity activity);
    }

    /**
     * STARTED covers both started-but-not-resumed and paused, and CREATED also covers stopped.
     * RECREATING marks an entry stopped during a configuration change; because it is not CREATED,
     * isInBackground stays false through a rotation and no background event fires.
     */
    private static enum LifecyclePhase {
        CREATED,
        STARTED,
        RESUMED,
        RECREATING,
    }

    /**
     * entryId stays fixed while activityRef is replaced, so one entry can outlive a configuration
     * change. The weak reference means the tracker does not keep activities alive.
     */
    private static class StackEntry {

        /**
         * Taken from the handler's counter, which is seeded with startTime. toString prints
         * entryId minus baseTime, so with startTime 1000 the third entry created, id 1002, prints
         * as [2].
         */
        private final long entryId;
        private final long baseTime;
        private WeakReference<Activity> activityRef;
        private LifecyclePhase phase;

        public StackEntry(long entryId, long baseTime) {
            this.entryId = entryId;
            this.baseTime = baseTime;
            this.phase = LifecyclePhase.CREATED;
        }

        @Override
        public String toString() {
            Activity activity = activityRef.get();
            String name = activity != null ? activity.getClass().getSimpleName() : "null";
            String taskId = activity != null ? String.valueOf(activity.getTaskId()) : "no task id";
            return String.format("[%d] %10s %s taskId:%s", entryId - baseTime, phase, name, taskId);
        }

        public Activity getActivity() {
            return activityRef.get();
        }

        public LifecyclePhase getPhase() {
            return phase;
        }

        public long getEntryId() {
            return entryId;
        }

        public void setActivity(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        public void setPhase(LifecyclePhase phase) {
            this.phase = phase;
        }
    }

    /**
     * Inner, non-static class, so it can use the handler's startTime and nextEntryId. The
     * LinkedList is used as a stack: push adds at the head and peek reads the head, so the first
     * element is the most recently created activity.
     */
    protected class Task {
        private final LinkedList<StackEntry> entries = new LinkedList<>();
        private final int taskId;

        private Task(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Matches by identity and removes only the first match. An entry whose activity was
         * collected returns null and cannot be matched here.
         */
        private void removeEntry(Activity activity) {
            for (Iterator<StackEntry> i = entries.iterator(); i.hasNext(); ) {
                StackEntry stackEntry = i.next();
                if (stackEntry.getActivity() == activity) {
                    i.remove();
                    break;
                }
            }
        }

        @Nullable
        private StackEntry findEntryById(long id) {
            for (StackEntry entry: entries) {
                if (entry.getEntryId() == id) {
                    return entry;
                }
            }
            return null;
        }

        @Nullable
        private StackEntry findEntry(Activity activity) {
            for (StackEntry stackEntry : entries) {
                if (stackEntry.getActivity() == activity) {
                    return stackEntry;
                }
            }
            return null;
        }

        /**
         * Does nothing when the activity has no entry in this task.
         */
        private void setPhase(Activity activity, LifecyclePhase phase) {
            StackEntry entry = findEntry(activity);
            if (entry != null) {
                entry.setPhase(phase);
            }
        }

        private void pushEntry(StackEntry entry) {
            entries.push(entry);
        }

        public int getTaskId() {
            return taskId;
        }

        public boolean isEmpty() {
            return this.entries.isEmpty();
        }

        /**
         * Only the head entry counts. A resumed activity lower in the stack returns false.
         */
        public boolean isTopResumed(Activity activity) {
            StackEntry entry = entries.peek();
            return entry != null && entry.getActivity() == activity && entry.getPhase() == LifecyclePhase.RESUMED;
        }

        /**
         * Returns true for an empty task. Any STARTED, RESUMED or RECREATING entry makes it false.
         */
        public boolean allEntriesCreated() {
            for (StackEntry entry : entries) {
                if (entry.getPhase() != LifecyclePhase.CREATED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * On rotation, onSaveInstanceState writes the entry id, for example 1005. The old
         * instance's destroy keeps the entry because it is changing configurations. The new
         * instance then arrives with 1005 in its bundle, finds that entry and only swaps the
         * reference, so its stack position is kept. Without a bundle, or when no entry has that
         * id, a fresh entry is pushed on top.
         */
        public void attachActivity(Activity activity, Bundle savedInstanceState) {
            StackEntry entry = null;
            if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_LIFECYCLE_TOKEN)) {
                long entryId = savedInstanceState.getLong(EXTRA_LIFECYCLE_TOKEN);
                entry = findEntryById(entryId);
            }

            if (entry == null) {
                entry = new StackEntry(nextEntryId(), startTime);
                pushEntry(entry);
            }
            entry.setActivity(activity);
        }

        public void detachActivity(Activity activity) {
            // Keeps the entry during a configuration change so the recreated instance can reclaim
            // it through the token.
            if (!activity.isChangingConfigurations()) {
                removeEntry(activity);
            }
        }

        public void saveEntryToken(Activity activity, Bundle outState) {
            StackEntry entry = findEntry(activity);
            if (entry != null) {
                outState.putLong(EXTRA_LIFECYCLE_TOKEN, entry.getEntryId());
            }
        }

        public void markPaused(Activity activity) {
            // A paused activity is still started, so it goes back to STARTED and loses its
            // RESUMED, top-eligible state.
            setPhase(activity, LifecyclePhase.STARTED);
        }

        public void markStopped(Activity activity) {
            setPhase(activity, activity.isChangingConfigurations() ? LifecyclePhase.RECREATING : LifecyclePhase.CREATED);
        }

        public void markResumed(Activity activity) {
            setPhase(activity, LifecyclePhase.RESUMED);
        }
        public void markStarted(Activity activity) {
            setPhase(activity, LifecyclePhase.STARTED);
        }

        @Nullable
        public Activity getTopActivity() {
            // May be null when the head entry's activity has been collected.
            StackEntry entry = entries.peek();
            return entry != null ? entry.getActivity() : null;
        }
    }

    private static final String EXTRA_LIFECYCLE_TOKEN = "extra_lifecycle_token";

    private static final Log log = Log.getLog(StackedActivityLifecycleHandler.class);

    /**
     * Seeds both the entry id counter and each entry's baseTime.
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * The activity last reported through notifyTopStateActive, or null when none is on top.
     */
    @Nullable
    private WeakReference<Activity> topActivityRef;
    /**
     * Copy-on-write lists let a listener add or remove listeners while a notify loop iterates a
     * snapshot, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<AppVisibilityListener> appVisibilityListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ActivityCreatedListener> activityCreatedListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ActivityStartedListener> activityStartedListeners = new CopyOnWriteArrayList<>();

    private long entryIdCounter = startTime;
    /**
     * A task is removed only when it empties on destroy.
     */
    private Map<Integer, Task> tasks = new HashMap<>();
    /**
     * Set to the task of the last resumed activity, or on create/start to the first task seen when
     * none is set. It is cleared when that task empties.
     */
    @Nullable
    private Task activeTask = null;

    @Override
    public void addAppVisibilityListener(AppVisibilityListener listener) {
        appVisibilityListeners.add(listener);
    }

    @Override
    public void removeAppVisibilityListener(AppVisibilityListener listener) {
        appVisibilityListeners.remove(listener);
    }

    /**
     * Step one drops the remembered top if it was collected, no task is active, or it is no longer
     * head-and-resumed. Step two adopts the active task's head if it is resumed and differs. For
     * example, when A is on top and launches B, pausing A fires onTopLeft for A and clears the
     * reference; resuming B then fires onTopEntered for B.
     */
    private void updateTopActivity() {
        if (topActivityRef != null) {
            Activity activity = topActivityRef.get();

            if (activity == null || activeTask == null || !activeTask.isTopResumed(activity)) {
                // The activity may be null here; the instanceof check in notifyTopStateInactive
                // then skips the call.
                notifyTopStateInactive(activity);
                topActivityRef = null;
            }
        }

        if (activeTask != null) {
            Activity activity = activeTask.getTopActivity();
            // The identity check stops onTopEntered from firing again for an activity that is
            // already the remembered top.
            if ((topActivityRef == null || topActivityRef.get() != activity) && activity != null && activeTask.isTopResumed(activity)) {
                notifyTopStateActive(activity);
                topActivityRef = new WeakReference<Activity>(activity);
            }
        }
    }

    @Nullable
    private Task findTask(Activity activity) {
        for (Task task : tasks.values()) {
            if (task.findEntry(activity) != null) {
                return task;
            }
        }
        return null;
    }

    private void logEvent(Activity activity, String event) {
        // The identity hash tells apart two instances of the same class, such as the instances
        // before and after a recreation.
        log.d(String.format("%30s %-11s taskId:%d, identity: @%d",
                activity.getClass().getSimpleName(), event,
                activity.getTaskId(),
                System.identityHashCode(activity)));
    }

    private void notifyActivityCreated(Activity activity) {
        for (ActivityCreatedListener listener : activityCreatedListeners) {
            listener.onActivityCreated(activity);
        }
    }

    private void notifyTopStateInactive(Activity activity) {
        // Only activities implementing OnTopStateListener are told; any other activity, or null,
        // is ignored.
        if (activity instanceof OnTopStateListener) {
            ((OnTopStateListener) activity).onTopLeft();
        }
    }

    private void notifyTopStateActive(Activity activity) {
        if (activity instanceof OnTopStateListener) {
            ((OnTopStateListener) activity).onTopEntered();
        }
    }

    private void notifyActivityStarted(Activity activity) {
        for (ActivityStartedListener listener : activityStartedListeners) {
            listener.onActivityStarted(activity);
        }
    }

    /**
     * Listeners run in registration order on the calling thread.
     */
    private void notifyBackground(Activity activity) {
        for (AppVisibilityListener listener : appVisibilityListeners) {
            listener.onBackground(activity);
        }
    }

    private void notifyForeground(Activity activity) {
        for (AppVisibilityListener listener : appVisibilityListeners) {
            listener.onForeground(activity);
        }
    }

    @Override
    public void addActivityCreatedListener(ActivityCreatedListener listener) {
        activityCreatedListeners.add(listener);
    }

    @Override
    public void removeActivityCreatedListener(ActivityCreatedListener listener) {
        activityCreatedListeners.remove(listener);
    }

    @Override
    public boolean isTopActivity(Activity activity) {
        return activeTask != null && activeTask.isTopResumed(activity);
    }

    /**
     * Also runs for queries and paused/resumed/saved callbacks, so an unknown task id leaves an
     * empty Task in the map. An empty task passes allEntriesCreated, so it does not affect
     * isInBackground.
     */
    private Task getOrCreateTask(int taskId) {
        Task task = tasks.get(taskId);
        if (task == null) {
            task = new Task(taskId);
            tasks.put(taskId, task);
        }
        return task;
    }

    @Override
    public boolean isResumed(Activity activity) {
        final Task task = getOrCreateTask(activity.getTaskId());
        final StackEntry entry = task.findEntry(activity);
        return entry != null && entry.getPhase() == LifecyclePhase.RESUMED;
    }

    @Override
    public boolean isInBackground() {
        for (Task task : tasks.values()) {
            if (!task.allEntriesCreated()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logEvent(activity, "created");
        Task task = getOrCreateTask(activity.getTaskId());
        if (activeTask == null) {
            activeTask = task;
        }
        task.attachActivity(activity, savedInstanceState);
        notifyActivityCreated(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logEvent(activity, "destroyed");
        final Task task = findTask(activity);
        if (task != null) {
            task.detachActivity(activity);
            // The top is recomputed before an emptied task is removed, so a destroyed top activity
            // is reported as left.
            updateTopActivity();
            if (task.isEmpty()) {
                removeTask(task);
                if (activeTask == task) {
                    activeTask = null;
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logEvent(activity, "paused");
        Task task = getOrCreateTask(activity.getTaskId());
        task.markPaused(activity);
        updateTopActivity();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent(activity, "resumed");
        // Resuming an activity in another task makes that task the active one.
        activeTask = getOrCreateTask(activity.getTaskId());
        activeTask.markResumed(activity);
        updateTopActivity();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        logEvent(activity, "saved state");
        Task task = getOrCreateTask(activity.getTaskId());
        task.saveEntryToken(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logEvent(activity, "started");

        // Snapshot taken before marking. If every entry was CREATED and this start makes one
        // STARTED, only onForeground fires; otherwise a visible app gets onActivityStarted. If the
        // activity has no entry, the phase change is ignored and an app in background fires
        // neither.
        boolean wasInBackground = isInBackground();

        Task task = getOrCreateTask(activity.getTaskId());
        if (activeTask == null) {
            activeTask = task;
        }

        task.markStarted(activity);
        if (wasInBackground && !isInBackground()) {
            notifyForeground(activity);
        } else if (!isInBackground()) {
            notifyActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logEvent(activity, "stopped");

        final Task task = findTask(activity);
        if (task != null) {
            // Despite the name, this holds whether the app was already in background. Background
            // fires only when this stop is the one that leaves every entry CREATED, which a
            // configuration-change stop never does because it sets RECREATING.
            boolean wasResumed = isInBackground();

            task.markStopped(activity);
            if (!wasResumed && isInBackground()) {
                notifyBackground(activity);
            }
        }
    }

    /**
     * Post-increment returns the current value, so the first id equals startTime and ids are
     * unique within this handler.
     */
    private long nextEntryId() {
        return entryIdCounter++;
    }

    private void removeTask(Task task) {
        tasks.remove(task.getTaskId());
    }

    @Override
    public void removeActivityStartedListener(ActivityStartedListener listener) {
        activityStartedListeners.remove(listener);
    }

    @Override
    public <T> T performAction(ActivityAction<T> action) {
        return action.perform(topActivityRef);
    }

    @Override
    public void addActivityStartedListener(ActivityStartedListener listener) {
        activityStartedListeners.add(listener);
    }
}

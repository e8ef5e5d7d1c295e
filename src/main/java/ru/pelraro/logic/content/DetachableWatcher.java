/*
 * Tracks a list of detachable callbacks for one owner type, calling onAttach when the owner comes
 * up and onDetach when it goes away. Each entry pairs a detachable with two options: whether it is
 * dropped after its first detach and whether it is saved to a Bundle. attachAll restores saved
 * entries from the Bundle, then attaches every entry. detachAll detaches the live entries, the
 * ones removed through removeDetachable, and the cached reusable detachables. saveState writes the
 * recoverable entries and a copy of the reusable map under Bundle keys built from the class passed
 * to the constructor.
 */
package ru.pelraro.logic.content;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.ui.fragments.mailbox.TransitionDetachableFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Function;

@LogConfig(logLevel = Level.D, logTag = "DetachableWatcher")
public class DetachableWatcher<T> implements AccessStateVisitorAcceptor {

    private static final Log LOG = Log.getLog(DetachableWatcher.class);
    /**
     * Copy-on-write, so loops over it see a snapshot, and detachAll can remove entries while it
     * iterates without a ConcurrentModificationException.
     */
    private final List<DetachableEntry<T>> entries;
    /**
     * Filled only by removeDetachable and emptied only by clearDetachables, so its detachables get
     * onDetach on every detachAll until then.
     */
    private final List<DetachableEntry<T>> removedEntries;
    /**
     * Detachables shared per (key class, params) pair by obtainReusable; clearDetachables leaves
     * this map untouched.
     */
    private final Map<ReusableEventKey, Detachable<T>> reusableDetachables;
    private final String callbackBundleKey;
    private final String serializationDetectorKey;

    public DetachableWatcher(Class<?> clazz) {
        entries = new CopyOnWriteArrayList<>();
        removedEntries = new CopyOnWriteArrayList<>();
        reusableDetachables = new HashMap<>();
        // Both Bundle keys include the canonical class name, so watchers built for different
        // classes do not overwrite each other's saved state in the same Bundle.
        callbackBundleKey = "access_callback_" + clazz.getCanonicalName();
        serializationDetectorKey = "serialization_detector_" +  clazz.getCanonicalName();
    }

    private List<DetachableEntry<T>> getEntries() {
        return entries;
    }

    /**
     * Entries are equal when their detachables are equal, so adding the same detachable again
     * keeps the first entry and its options and ignores the new ones. The detachable passed in is
     * returned either way.
     */
    private Detachable<T> addEntry(Detachable<T> detachable,
                                   SingleDetach singleDetach,
                                   Recoverable restorable) {
        DetachableEntry<T> entry = new DetachableEntry<>(detachable, singleDetach, restorable);
        if (!entries.contains(entry)) {
            LOG.d("add detachable" + entry.getDetachable());
            entries.add(entry);
        }
        return detachable;
    }

    public boolean containsEntry(DetachableEntry<T> entry) {
        return getEntries().contains(entry);
    }
    /**
     * Keeps only entries whose Recoverable option says isRecoverable, in list order; these are
     * what saveState writes.
     */
    private List<DetachableEntry<T>> collectRecoverableEntries() {
        List<DetachableEntry<T>> detachables = new ArrayList<>();
        for (DetachableEntry<T> entry : getEntries()) {
            if (entry.getRestorable().isRecoverable()) {
                LOG.d("Callback " + entry.getDetachable() + " is going to be serialized");
                detachables.add(entry);
            }
        }
        return detachables;
    }

    /**
     * Each restored detachable is added with the default options (no single detach, recoverable),
     * whatever options it was saved with, and is skipped if an equal one is already present. The
     * reusable map is restored only when a detector was also saved and its wasSerialized() returns
     * false; with no holder under the key nothing is restored.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        LOG.d("serialize detachable callbacks");
        DetachableHolder<T> serializable = (DetachableHolder<T>) savedInstanceState.getSerializable(callbackBundleKey);
        if (serializable != null) {
            for (DetachableEntry<T> entry : serializable.mDetachables) {
                LOG.d("restore and add callback + '" + entry + "' to list");
                addWithDefaultOptions(entry.getDetachable());
            }

            SerializationDetector detector = (SerializationDetector) savedInstanceState.getSerializable(serializationDetectorKey);
            if (detector != null && !detector.wasSerialized()) {
                reusableDetachables.putAll(serializable.mReusableEventKey);
            }
        }
    }

    /**
     * Throws IllegalArgumentException when isEmpty() is true; used by both public add methods but
     * not on the restore or intent paths.
     */
    private static <T> void checkNotEmpty(Detachable<T> detachable) {
        if (detachable.isEmpty()) {
            throw new IllegalArgumentException("Dangerous! Detachable = " + detachable + " class = " + detachable.getClass() + " without reference!");
        }
    }

    @Override
    public void acceptVisitor(AccessStateVisitorAcceptor.Visitor visitor) {
        for (DetachableEntry<T> entry : getEntries()) {
            entry.acceptVisitor(visitor);
        }
    }

    /**
     * Default options: kept after each detach and included in saveState.
     */
    public Detachable<T> addDetachable(Detachable<T> detachable) {
        checkNotEmpty(detachable);
        return addEntry(detachable, new SingleDetach.False(), new Recoverable.True());
    }

    public Detachable<T> addDetachableWithOptions(Detachable<T> detachable,
                                                  SingleDetach singleDetach,
                                                  Recoverable restorable) {
        checkNotEmpty(detachable);
        return addEntry(detachable, singleDetach, restorable);
    }

    /**
     * Each detachable the factory returns for the intent must be a TransitionAccessEvent. A wrong
     * one throws, but the ones before it in the collection have already been added.
     */
    public final void attachFromIntent(Intent intent, TransitionDetachableFactory<T> callbackFactory){
        Collection<Detachable<T>> detachables = callbackFactory.getDetachables(intent);
        for(Detachable<T> detachable : detachables){
            if(detachable instanceof TransitionAccessEvent) {
                addWithDefaultOptions(detachable);
            }else {
                throw new IllegalArgumentException("detachable = " + detachable + " must be extended from TransitionAccessEvent. Current class = " + detachable.getClass());
            }
        }
    }

    private Detachable<T> addWithDefaultOptions(Detachable<T> detachable) {
        return addEntry(detachable, new SingleDetach.False(), new Recoverable.True());
    }

    /**
     * Restoring runs first so restored entries also get onAttach(owner) in the loop below. A null
     * bundle skips restoring and only attaches the current entries.
     */
    public void attachAll(T owner, Bundle bundle) {
        if (bundle != null) {
            restoreFromBundle(bundle);
        }
        for (DetachableEntry<T> entry : getEntries()) {
            entry.getDetachable().onAttach(owner);
            LOG.d("restore and add callback + '" + entry + "' to list");
        }
    }

    /**
     * Clears both lists but not the reusable map.
     */
    public void clearDetachables() {
        LOG.d("clear detachables");
        entries.clear();
        removedEntries.clear();
    }

    /**
     * An entry marked single detach gets onDetach first and is then removed, so it is detached
     * once and not attached again by later attachAll calls.
     */
    public void detachAll() {
        for (DetachableEntry<T> entry : getEntries()) {
            LOG.d("detach callback = " + entry.getDetachable());
            entry.getDetachable().onDetach();
            if (entry.getSingleDetach().isSingleDetach()) {
                LOG.d("remove callback = " + entry.getDetachable());
                getEntries().remove(entry);
            }
        }

        for (DetachableEntry<T> entry : removedEntries) {
            entry.getDetachable().onDetach();
        }

        for (Detachable<T> detachable : reusableDetachables.values()) {
            detachable.onDetach();
        }
    }

    /**
     * Looks up by ReusableEventKey(keyClass, params). On a miss the creator builds the detachable,
     * which is cached and returned without an onAttach call here; on a hit the cached one is
     * attached to owner and returned. The cast to E is unchecked, so callers must ask for the type
     * the creator builds.
     */
    public <E extends Detachable<T>, F, P extends Serializable> E obtainReusable(T owner, Class<F> keyClass, P params, Function<P, Detachable<T>> creator){
        final ReusableEventKey key = new ReusableEventKey(keyClass, params);
        final Detachable<T> detachable = reusableDetachables.get(key);
        if (detachable == null) {
            Detachable<T> newDetachable = creator.apply(params);
            reusableDetachables.put(key, newDetachable);
            return (E) newDetachable;
        } else {
            detachable.onAttach(owner);
            return (E) detachable;
        }
    }

    @Deprecated
    public void removeDetachable(Detachable<T> detachable) {
        LOG.d("remove detachable = " + detachable);
        // The lookup entry uses default options, but equality uses only the detachable, so the
        // matching entry is removed whatever its options.
        removedEntries.add(new DetachableEntry<>(detachable));
        getEntries().remove(new DetachableEntry<>(detachable));
    }

    public void saveState(Bundle outState) {
        LOG.d("serialize detachable callbacks");
        // The reusable map is copied into a HashMap, so later changes to the live map do not reach
        // the saved holder.
        outState.putSerializable(callbackBundleKey, new DetachableHolder<>(collectRecoverableEntries(), new HashMap<>(reusableDetachables)));
        outState.putSerializable(serializationDetectorKey, new SerializationDetector());
    }

    protected DetachableEntry<T> getEntry(int index) {
        return getEntries().get(index);
    }

    protected int indexOfEntry(DetachableEntry<T> entry) {
        return getEntries().indexOf(entry);
    }

    public int getEntryCount() {
        return getEntries().size();
    }

    /**
     * Key for reusable detachables: equal when both the class and the params are equal
     * (null-safe), with a hash over the same two fields.
     */
    private static class ReusableEventKey implements Serializable {

        private static final long serialVersionUID = 6372943305358253319L;

        private final Class mClass;
        private final Serializable mParams;

        private ReusableEventKey(Class keyClass, Serializable params) {
            mClass = keyClass;
            mParams = params;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReusableEventKey)) {
                return false;
            }

            ReusableEventKey that = (ReusableEventKey) o;
            return java.util.Objects.equals(mClass, that.mClass) && java.util.Objects.equals(mParams, that.mParams);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mClass, mParams);
        }
    }

    /**
     * Serialized form of the watcher's state: the recoverable entries and a snapshot of the
     * reusable map.
     */
    static class DetachableHolder<T> implements Serializable {
        private static final long serialVersionUID = -7072210233513719718L;

        public final Collection<DetachableEntry<T>> mDetachables;
        public final HashMap<ReusableEventKey, Detachable<T>> mReusableEventKey;

        DetachableHolder(Collection<DetachableEntry<T>> detachables, HashMap<ReusableEventKey, Detachable<T>> reusableEventKey) {
            mDetachables = detachables;
            mReusableEventKey = reusableEventKey;
        }
    }

    /**
     * Equality and hash use only the detachable, so the SingleDetach and Recoverable options never
     * make two entries differ.
     */
    static class DetachableEntry<T> implements Serializable, AccessStateVisitorAcceptor {

        private static final long serialVersionUID = -4169745635089849L;

        private final Detachable<T> mDetachable;
        private final SingleDetach mSingleDetach;
        private final Recoverable mRestorable;

        DetachableEntry(Detachable<T> detachable) {
            this(detachable, new SingleDetach.False(), new Recoverable.True());
        }

        DetachableEntry(Detachable<T> detachable, SingleDetach singleDetach, Recoverable restorable) {
            mDetachable = detachable;
            mSingleDetach = singleDetach;
            mRestorable = restorable;
        }

        @Override
        public int hashCode() {
            return mDetachable.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (other == null) {
                return false;
            }
            if (other instanceof DetachableEntry) {
                DetachableEntry otherDetachable = (DetachableEntry) other;
                return mDetachable.equals(otherDetachable.getDetachable());
            }

            return false;
        }

        public Detachable<T> getDetachable() {
            return mDetachable;
        }
        public SingleDetach getSingleDetach() {
            return mSingleDetach;
        }

        public Recoverable getRestorable() {
            return mRestorable;
        }

        @Override
        public void acceptVisitor(Visitor visitor) {
            if (mDetachable instanceof AccessStateVisitorAcceptor) {
                ((AccessStateVisitorAcceptor)mDetachable).acceptVisitor(visitor);
            }
        }
    }
}

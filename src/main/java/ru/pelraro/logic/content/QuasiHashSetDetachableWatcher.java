/*
 * A DetachableWatcher that deduplicates registrations. When an entry built from the detachable and
 * its options matches one the base watcher already holds, the stored detachable is returned
 * instead of registering another. Otherwise the call goes to the base add. Matching relies on the
 * base class's containsEntry.
 */
package ru.pelraro.logic.content;

import org.jetbrains.annotations.NotNull;

public class QuasiHashSetDetachableWatcher<T> extends DetachableWatcher<T> {

    public QuasiHashSetDetachableWatcher() {
        super(QuasiHashSetDetachableWatcher.class);
    }

    @Override
    public Detachable<T> addDetachableWithOptions(Detachable<T> command, SingleDetach singleDetach, Recoverable recoverable) {
        return wrapDetachable(command, singleDetach, recoverable);
    }

    @NotNull
    private Detachable<T> wrapDetachable(Detachable<T> detachable, SingleDetach singleDetach, Recoverable recoverable) {
        DetachableEntry<T> entry = new DetachableEntry<>(detachable, singleDetach, recoverable);
        // Callers must use the returned detachable, which may be an earlier instance than the
        // argument.
        if (containsEntry(entry)) {
            return getEntry(indexOfEntry(entry)).getDetachable();
        }
        return super.addDetachableWithOptions(detachable, singleDetach, recoverable);
    }

}

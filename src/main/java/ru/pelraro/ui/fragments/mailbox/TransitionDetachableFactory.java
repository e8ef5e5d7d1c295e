/*
 * Produces the detachable objects handed from one screen to the next during a transition, keyed by
 * an Intent extra. Core returns none, and ThreadMessagesFactory does the same after dropping the
 * transition extra. MailViewFactory looks up the extra's id in the registry and returns the stored
 * object, if there is one. Both subclasses remove the extra, so a transition key that has been
 * used is not acted on again if the same Intent is processed later.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.content.Detachable;
import ru.pelraro.util.DetachableRegistryImpl;

public interface TransitionDetachableFactory<T> {

    Collection<Detachable<T>> getDetachables(Intent intent);

    class Core<T> implements TransitionDetachableFactory<T> {

        @Override
        public Collection<Detachable<T>> getDetachables(Intent intent) {
            // Returns an immutable empty list, so callers must not add to it.
            return Collections.emptyList();
        }
    }

    class ThreadMessagesFactory<T> extends Core<T> {

        @Override
        public Collection<Detachable<T>> getDetachables(Intent intent) {
            // Discards any pending transition, so this screen ignores it.
            intent.removeExtra("extra_mail_view_transition");
            return super.getDetachables(intent);
        }
    }

    class MailViewFactory<T> extends Core<T> {

        private final Context context;

        public MailViewFactory(Context context) {
            this.context = context;
        }

        @Override
        public Collection<Detachable<T>> getDetachables(Intent intent) {
            final Bundle extras = intent.getExtras();
            final List<Detachable<T>> detachables = new ArrayList< >();
            if (extras != null) {
                final String key = extras.getString("extra_mail_view_transition", null);
                if (!TextUtils.isEmpty(key)) {
                    // The extra must hold a decimal id; a value that is not numeric makes parseInt
                    // throw NumberFormatException.
                    final int id = Integer.parseInt(key);
                    // Raw cast: the registry's entry is not checked against T.
                    final Detachable retrieved = (Detachable) DetachableRegistryImpl.getRegistry(context).retrieve(id);
                    if (retrieved != null) {
                        detachables.add(retrieved);
                    }
                }
                // The extra is removed whether or not anything was found in the registry.
                intent.removeExtra("extra_mail_view_transition");
            }
            return detachables;
        }
    }

}

/*
 * Runs one of several callables chosen by the current connection quality. The quality comes either
 * from the static wrapper or from the ConnectionClassManager found through the Locator, depending
 * on connectionType. The Builder collects callables for some qualities and fills the gaps before
 * build(), so the finished map has an entry for POOR, MODERATE, GOOD, EXCELLENT and UNKNOWN. Each
 * gap is filled from a neighbouring quality along qualityOrder.
 */
package ru.pelraro.util.signal_indicator;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.connection_class.ConnectionClassManagerWrapper;
import ru.pelraro.util.connection_class.ConnectionType;
import ru.pelraro.utils.Locator;

public class SignalActionController<T> {

    /**
     * Worst-to-best order used by the Builder to decide which explicit callable spills over into
     * qualities that have none.
     */
    public static final List<ConnectionQuality> qualityOrder = new ArrayList<ConnectionQuality>();

    static {
        qualityOrder.add(ConnectionQuality.POOR);
        qualityOrder.add(ConnectionQuality.MODERATE);
        qualityOrder.add(ConnectionQuality.GOOD);
        qualityOrder.add(ConnectionQuality.EXCELLENT);
    }

    private Map<ConnectionQuality, Callable<T>> callables;
    private Context context;
    public ConnectionType connectionType;

    public T execute() {
        ConnectionQuality quality;
        switch (connectionType) {
            case REAL_CONNECTION:
                quality = getRealQuality();
                break;
            case COMPOSITE_CONNECTION:
                quality = getCompositeQuality();
                break;
            default:
                quality = getCompositeQuality();
        }
        try {
            // The map returned by the Builder covers the four ordered qualities plus UNKNOWN. Any
            // checked exception from the chosen callable is rethrown wrapped in
            // IllegalStateException, so callers never see a checked exception.
            return callables.get(quality).call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private SignalActionController(Context context, Map<ConnectionQuality, Callable<T>> callables, ConnectionType connectionType) {
        this.context = context;
        this.callables = callables;
        this.connectionType = connectionType;
    }

    /**
     * The COMPOSITE_CONNECTION source, also used for any other connection type.
     */
    private ConnectionQuality getCompositeQuality() {
        return Locator.from(context).locate(ConnectionClassManager.class).getConnectionQuality();
    }

    private ConnectionQuality getRealQuality() {
        return ConnectionClassManagerWrapper.getQuality();
    }


    public static class Builder<T> {
        private Map<ConnectionQuality, Callable<T>> callables = new LinkedHashMap<ConnectionQuality, Callable<T>>();
        /**
         * Fallback for UNKNOWN and for leading qualities that have no explicit callable; it yields
         * null until setDefaultCallable replaces it.
         */
        private Callable<T> defaultCallable = new Callable<T>() {

            @Override
            public T call() throws Exception {
                return null;
            }
        };
        private Context context;
        /**
         * Set by whichever put method ran last: true after putCallable and false after
         * putCallableForAll. It starts false, so the order of put calls decides the direction in
         * which gaps are filled.
         */
        private boolean ascending;
        private ConnectionType connectionType = ConnectionType.COMPOSITE_CONNECTION;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Walks qualityOrder in the chosen direction and reuses the last explicit callable seen
         * for each missing quality. Take A set for MODERATE and B for EXCELLENT. Ascending gives
         * POOR to the default, MODERATE and GOOD to A, and EXCELLENT to B. Descending gives
         * EXCELLENT and GOOD to B, and MODERATE and POOR to A.
         */
        private Map<ConnectionQuality, Callable<T>> buildCallableMap() {
            Map<ConnectionQuality, Callable<T>> callables = new LinkedHashMap<ConnectionQuality, Callable<T>>();
            Callable<T> nullableNext = null;
            ListIterator<ConnectionQuality> iterator = qualityIterator();
            ConnectionQuality quality;
            while ((quality = nextQuality(iterator)) != null) {
                Callable<T> callable = this.callables.get(quality);
                if (isNull(callable)) {
                    callable = orDefault(nullableNext);
                } else {
                    nullableNext = callable;
                }
                callables.put(quality, callable);
            }
            // UNKNOWN always gets defaultCallable, replacing any UNKNOWN entry added through the
            // put methods.
            callables.put(ConnectionQuality.UNKNOWN, defaultCallable);
            return callables;
        }

        public final SignalActionController<T> build() {
            // Gaps are filled here from the current callables and defaultCallable, so
            // setDefaultCallable only takes effect if it is called before build().
            Map<ConnectionQuality, Callable<T>> callables = buildCallableMap();
            return new SignalActionController<>(context, callables, connectionType);
        }

        public Builder<T> putCallable(ConnectionQuality quality, Callable<T> callable) {
            callables.put(quality, callable);
            ascending = true;
            return this;
        }

        public Builder<T> putCallableForAll(Callable<T> callable, ConnectionQuality... quality) {
            for (ConnectionQuality q : quality) {
                callables.put(q, callable);
            }
            ascending = false;
            return this;
        }

        @NonNull
        private ListIterator<ConnectionQuality> qualityIterator() {
            // Starting at size() puts the cursor past the last element, so previous() walks from
            // EXCELLENT down to POOR.
            return qualityOrder.listIterator(ascending ? 0 : qualityOrder.size());
        }

        @Nullable
        private ConnectionQuality nextQuality(ListIterator<ConnectionQuality> iterator) {
            // Returns null once the list is exhausted in the current direction, which ends the
            // loop in buildCallableMap.
            return hasNextQuality(iterator) ? ascending ? iterator.next() : iterator.previous() : null;
        }

        private boolean hasNextQuality(ListIterator<ConnectionQuality> iterator) {
            return ascending ? iterator.hasNext() : iterator.hasPrevious();
        }

        private boolean isNull(Callable<T> callable) {
            return callable == null;
        }

        @NonNull
        private Callable<T> orDefault(Callable<T> callable) {
            return isNull(callable) ? defaultCallable : callable;
        }

        public Builder<T> setConnectionType(ConnectionType connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public Builder<T> setDefaultCallable(Callable<T> callable){
            defaultCallable = callable;
            return this;
        }
    }
}

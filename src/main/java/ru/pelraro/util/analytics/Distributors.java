package ru.pelraro.util.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.DistributorStore;

/**
 * The distributor (store or partner) the app was first installed from, and the install campaign
 * ids that came with the install.
 */
public final class Distributors {

    @Nullable
    private static volatile String placementId;
    @Nullable
    private static volatile String pubNativeId;

    private final Context context;

    private Distributors(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Distributors getInstance(Context context) {
        return new Distributors(context);
    }

    /**
     * Name of the first distributor.
     */
    public String getFirstDistributor() {
        return getFirst(context).toString();
    }

    @NonNull
    public static Distributor getFirst(Context context) {
        return DistributorStore.getStoredDistributor(context);
    }

    public static void setPlacementId(@Nullable String id) {
        placementId = id;
    }

    public static void setPubNativeId(@Nullable String id) {
        pubNativeId = id;
    }

    @Nullable
    public static String getPubNativeId() {
        return pubNativeId;
    }

    /**
     * The ad campaign of the install: its placement id.
     */
    @Nullable
    public static String getCampaignId() {
        return placementId;
    }

    /**
     * A distributor, known by its name.
     */
    public static final class Distributor {
        static final String UNKNOWN = "unknown";

        private final String name;

        private Distributor(String name) {
            this.name = name;
        }

        @NonNull
        public static Distributor fromName(@Nullable String name) {
            return new Distributor(TextUtils.isEmpty(name) ? UNKNOWN : name);
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Distributor && ((Distributor) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

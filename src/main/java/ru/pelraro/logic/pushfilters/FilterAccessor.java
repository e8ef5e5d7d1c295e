/*
 * Snapshot of push filter settings. For each filter type it holds a list of filter items and a
 * group filter whose state turns that type on or off. It also holds the id of the last recorded
 * filter action. The default constructor gives each type an empty item list and a disabled group
 * filter, while the other constructor keeps the given maps as passed. Instances travel between
 * components as Parcelables, and the parcel reader must consume fields in exactly the order
 * writeToParcel writes them.
 */
package ru.pelraro.logic.pushfilters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.collections4.Transformer;
import org.jetbrains.annotations.NotNull;

public class FilterAccessor implements Parcelable {

    /**
     * Keyed by filter type; the default constructor fills it with immutable empty lists, while
     * parcel-created instances hold ArrayLists.
     */
    private final Map<PushFilter.Type, List<PushFilterItem>> mFilters;
    private final Map<PushFilter.Type, PushFilter> mFilterGroups;
    /**
     * Set to -1 by the default constructor; equals and hashCode dereference it, so it is expected
     * to be non-null.
     */
    private final Long mLastActionId;

    public static final Creator<FilterAccessor> CREATOR = new Creator<FilterAccessor>() {
        @Override
        public FilterAccessor createFromParcel(Parcel in) {
            return new FilterAccessor(in);
        }

        @Override
        public FilterAccessor[] newArray(int size) {
            return new FilterAccessor[size];
        }
    };

    public static final Transformer<PushFilterItem, Long> CONVERTER_FILTERS_TO_ITEM_ID = new Transformer<PushFilterItem, Long>() {
        @Override
        public Long transform(PushFilterItem item) {
            return item.getItemId();
        }
    };

    /**
     * getId returns a Comparable; the cast assumes group filter ids are Longs and throws
     * ClassCastException otherwise.
     */
    public static final Transformer<PushFilter, Long> CONVERTER_FILTERS_TO_ID = new Transformer<PushFilter, Long>() {
        @Override
        public Long transform(PushFilter item) {
            return (Long) item.getId();
        }
    };

    public FilterAccessor() {
        mFilters = new HashMap<>();
        mFilterGroups = new HashMap<>();
        for (PushFilter.Type type : PushFilter.Type.values()) {
            mFilters.put(type, Collections.<PushFilterItem>emptyList());
            mFilterGroups.put(type, new PushGroupFilterEntity(type, false));
        }
        mLastActionId = -1L;
    }

    public FilterAccessor(Map<PushFilter.Type, List<PushFilterItem>> filters,
                          Map<PushFilter.Type, PushFilter> filterGroups,
                          Long lastActionId) {
        mFilters = filters;
        mFilterGroups = filterGroups;
        mLastActionId = lastActionId;
    }

    /**
     * Reads the layout written by writeToParcel: an entry count, then for each entry a type
     * ordinal (-1 for a null key) and a list; then the same for group filters; finally the
     * nullable Long. Items come back as PushFilterEntity instances inside a mutable ArrayList. For
     * example, a count of 1 followed by ordinal 2 restores one FOLDER entry.
     */
    protected FilterAccessor(Parcel in) {
        int filterMapSize = in.readInt();
        mFilters = new HashMap<>(filterMapSize);
        for (int i = 0; i < filterMapSize; ++i) {
            int key = in.readInt();
            mFilters.put(
                    key == -1 ? null : PushFilter.Type.values()[key],
                    new ArrayList<>(in.createTypedArrayList(PushFilterEntity.CREATOR))
            );
        }
        int groupFilterMapSize = in.readInt();
        mFilterGroups = new HashMap<>(groupFilterMapSize);
        for (int i = 0; i < groupFilterMapSize; ++i) {
            int key = in.readInt();
            mFilterGroups.put(
                    key == -1 ? null : PushFilter.Type.values()[key],
                    (PushFilter) in.readParcelable(PushFilter.class.getClassLoader()));
        }
        mLastActionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterAccessor that = (FilterAccessor) o;

        if (!mFilters.equals(that.mFilters)) return false;
        if (!mFilterGroups.equals(that.mFilterGroups)) return false;
        return mLastActionId.equals(that.mLastActionId);

    }

    @Override
    public int hashCode() {
        // Standard 31-based combination of the same three fields that equals compares, so equal
        // accessors always hash alike.
        int result = mFilters.hashCode();
        result = 31 * result + mFilterGroups.hashCode();
        result = 31 * result + mLastActionId.hashCode();
        return result;
    }

    public boolean isEnabled() {
        // Returns true as soon as any group filter is on; with no groups, or with all of them off,
        // it returns false.
        for (PushFilter pushFilter : mFilterGroups.values()) {
            if (pushFilter.getState()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFilters.size());
        for (Map.Entry<PushFilter.Type, List<PushFilterItem>> entry : mFilters.entrySet()) {
            // Encoding by ordinal ties the parcel format to the declaration order of the
            // PushFilter.Type constants.
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeTypedList(entry.getValue());
        }
        dest.writeInt(mFilterGroups.size());
        for (Map.Entry<PushFilter.Type, PushFilter> entry : mFilterGroups.entrySet()) {
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeValue(mLastActionId);
    }

    @NotNull
    public List<PushFilterItem> get(PushFilter.Type type) {
        return mFilters.get(type);
    }

    public PushFilter getGroupFilter(PushFilter.Type type) {
        return mFilterGroups.get(type);
    }

    @NotNull
    public Long getLastActionId() {
        return mLastActionId;
    }

    /**
     * Predicate for filtering item lists: with no account name it matches by state alone,
     * otherwise both the item's account and its state must match.
     */
    public static class PushFilterByParams implements Predicate<PushFilterItem> {

        private final String mAccountName;
        private final boolean mState;

        public PushFilterByParams(boolean state) {
            this(null, state);
        }

        public PushFilterByParams(String accountName, boolean state) {
            mAccountName = accountName;
            mState = state;
        }

        @Override
        public boolean evaluate(PushFilterItem item) {
            return mAccountName != null
                    ? item.getAccount().equals(mAccountName) && item.getState() == mState
                    : item.getState() == mState;
        }
    }
}

/*
 * Common view of a push filter, group or item, that can be parceled, serialized and identified by
 * an id, together with the filter types.
 */
package ru.pelraro.logic.pushfilters;

import android.os.Parcelable;

import com.fly.app.mail.R;

import java.io.Serializable;

import ru.pelraro.data.entities.Identifier;

public interface PushFilter extends Parcelable, Serializable, Identifier {

    boolean getState();

    String getTitle();

    Type getFilterType();

    @Override
    Comparable getId();

    @Override
    void setId(Comparable id);

    /**
     * Each type pairs a preference key with the string resource shown when that type has no
     * filters.
     */
    enum Type {
        SOCIAL("push_filtration_social_screen", R.string.push_filter_social_networks_not_found),
        SERVICE("push_filtration_coupon_screen", R.string.push_filter_coupon_services_not_found),
        FOLDER("push_filtration_folder_screen", R.string.push_filter_folders_not_found);

        private final String mKey;
        private final int mEmptyTitleId;

        Type(String key, int emptyTitleId) {
            mKey = key;
            mEmptyTitleId = emptyTitleId;
        }

        /**
         * Linear lookup by key; an unknown or null key throws IllegalArgumentException rather than
         * returning null.
         */
        public static Type fromKey(String switchKey) {
            for (Type type : Type.values()) {
                if (type.mKey.equals(switchKey)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("No support for this switchKey");
        }

        public int getEmptyTitleId() {
            return mEmptyTitleId;
        }

        public String getKey() {
            return mKey;
        }
    }

}

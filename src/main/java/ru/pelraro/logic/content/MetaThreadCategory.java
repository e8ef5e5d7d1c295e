/*
 * Fixed set of mail categories, each pairing a folder id with title, colour and icon resources and
 * a lower-case label returned by toString. from maps a folder id back to its category, and
 * getAvailableCategories narrows the set to those the app configuration lists and for which the
 * per-account meta-thread cache holds an entry. The folder id is the key both lookups share, so
 * each constant needs a distinct one; the ids shown are all distinct.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.BufferedPerAccountCache;
import ru.pelraro.logic.content.impl.CommonDataManager;

public enum MetaThreadCategory {

    /**
     * Each constant supplies its CategoryInfo as an anonymous class; the resource ids must match
     * entries in the app's string, color and drawable resources.
     */
    SOCIALS(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.social_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_socials;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_category_social;
        }

        @Override
        public long getFolderId() {
            // from and getAvailableCategories compare against this id; changing it changes which
            // configured id enables the category.
            return 500011L;
        }

        @Override
        public String toString() {
            return "socials";
        }
    }),

    MAILINGS(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.newsletters_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_mailings;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_category_mailings;
        }

        @Override
        public long getFolderId() {
            return 500013L;
        }

        @Override
        public String toString() {
            return "mailings";
        }
    }),

    SALES(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.discounts_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_sales;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_category_discounts;
        }

        @Override
        public long getFolderId() {
            return 500012L;
        }

        @Override
        public String toString() {
            return "sales";
        }
    }),

    /**
     * toString here returns "school", not a form of the enum name, so code keyed on labels and
     * code keyed on names see different values.
     */
    STUDY(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.study_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_study;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_study_metathread;
        }

        @Override
        public long getFolderId() {
            return 500021L;
        }

        @Override
        public String toString() {
            return "school";
        }
    }),

    GAMES(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.games_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_games;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_games_metathread;
        }

        @Override
        public long getFolderId() {
            return 500022L;
        }

        @Override
        public String toString() {
            return "games";
        }
    }),

    /**
     * Its label uses an underscore, "to_myself", as OFFICIAL_NEWS does.
     */
    TO_MYSELF(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.to_myself_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_to_myself;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_category_to_myself;
        }

        @Override
        public long getFolderId() {
            return 500015L;
        }

        @Override
        public String toString() {
            return "to_myself";
        }
    }),

    /**
     * Separate from OFFICIAL_NEWS: a distinct folder id and label, so each is enabled and looked
     * up on its own.
     */
    NEWS(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.news_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_news;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_category_news;
        }

        @Override
        public long getFolderId() {
            return 500016L;
        }

        @Override
        public String toString() {
            return "news";
        }
    }),

    /**
     * Unlike the others, its title and colour come from transaction-category resources.
     */
    RECEIPTS(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.transaction_category_receipts;
        }

        @Override
        public int getColorResId() {
            return R.color.transaction_receipts;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_category_receipts;
        }

        @Override
        public long getFolderId() {
            return 500020L;
        }

        @Override
        public String toString() {
            return "receipts";
        }
    }),

    OFFICIAL_NEWS(new CategoryInfo() {

        @Override
        public int getTitleResId() {
            return R.string.official_news_meta_thread_folder;
        }

        @Override
        public int getColorResId() {
            return R.color.metathread_official_news;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_official_metathread;
        }

        @Override
        public long getFolderId() {
            return 500019L;
        }

        @Override
        public String toString() {
            return "official_news";
        }
    });

    /**
     * Set once by the constructor; every constant passes a non-null info, which from and
     * getAvailableCategories call directly.
     */
    private CategoryInfo mCategoryInfo;

    MetaThreadCategory(@Nullable CategoryInfo categoryInfo) {
        mCategoryInfo = categoryInfo;
    }

    /**
     * Scans in declaration order and returns the first category whose folder id matches, or null
     * for an id no constant uses; for example 500012 gives SALES.
     */
    public static @Nullable MetaThreadCategory from(long folderId) {
        for (MetaThreadCategory category : values()) {
            if (category.getCategoryInfo().getFolderId() == folderId) {
                return category;
            }
        }
        return null;
    }

    /**
     * Returns a new EnumSet, iterated in declaration order, of categories that pass both the
     * configuration and the cache checks; an empty configured id list gives an empty set.
     */
    public static Set<MetaThreadCategory> getAvailableCategories(Context context) {
        // Cache entries are read for the current account only, so the result can change after
        // switching accounts.
        BufferedPerAccountCache cache = CommonDataManager.getInstance(context)
                .getMailCache()
                .getMetaThreadsCache();
        Configuration configuration = ConfigurationRepository.from(context).getConfiguration();
        // Copied into a HashSet for constant-time membership tests in the loop.
        Set<Long> metaThreadsIds = new HashSet<>(configuration.getMetaThreadFolderIds());
        Set<MetaThreadCategory> availableMetaThreadCategories = EnumSet.noneOf(MetaThreadCategory.class);
        for (MetaThreadCategory metaThreadCategory : MetaThreadCategory.values()) {
            long folderIdForCategory = metaThreadCategory.getCategoryInfo().getFolderId();
            boolean allowedInConfig = metaThreadsIds.contains(folderIdForCategory);
            // the cache is only consulted for categories enabled in the configuration
            if (allowedInConfig && cache.getForCurrentAccount(folderIdForCategory) != null) {
                availableMetaThreadCategories.add(metaThreadCategory);
            }
        }
        return availableMetaThreadCategories;
    }

    /**
     * Never null for the declared constants.
     */
    public CategoryInfo getCategoryInfo() {
        return mCategoryInfo;
    }

    /**
     * Per-category display resources plus the folder id that identifies the category's folder.
     */
    public interface CategoryInfo {

        @StringRes
        int getTitleResId();

        @ColorRes
        int getColorResId();

        @DrawableRes
        int getIconResId();

        /**
         * The key used by from and by the configuration check; it must be unique across constants
         * for from to return the right one.
         */
        long getFolderId();
    }
}

/*
 * Lists the categories a mail item can fall into, most with a TransactionInfo holding a lowercase
 * key, a color attribute and color resource, an icon, a title string and a JSON tag array for
 * display. NEWS_LETTER and NO_CATEGORIES carry no TransactionInfo, so callers of
 * getTransactionInfo must handle null. The static lookup turns a name back into a constant by
 * uppercasing it and comparing it with the enum names, with a choice between throwing and falling
 * back to NO_CATEGORIES. A fixed list marks which categories are subject to visibility
 * restrictions.
 */
package ru.pelraro.logic.content;

import com.fly.app.mail.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

public enum MailItemTransactionCategory {
    /**
     * Here the key, the JSON tag and both toString overrides all read "order"; TRAVEL, FINANCE,
     * REGISTRATION and EVENT repeat this shape with their own words.
     */
    ORDER(new TransactionInfo() {
        @Override
        public String getKey() {
            return "order";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconOrder;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_order;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_order;
        }

        @Override
        public int getTitleRes() {
            return R.string.transaction_category_order;
        }

        // A JSON array literal holding one string, the same text as the key.
        @Override
        public String getJsonTags() {
            return "[\"order\"]";
        }

        @Override
        public String toString() {
            return "order";
        }
    }) {
        @Override
        public String toString() {
            return "order";
        }
    },
    TRAVEL(new TransactionInfo() {
        @Override
        public String getKey() {
            return "travel";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconTravel;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_travel;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_travels;
        }

        @Override
        public int getTitleRes() {
            return R.string.transaction_category_travel;
        }

        @Override
        public String getJsonTags() {
            return "[\"travel\"]";
        }

        @Override
        public String toString() {
            return "travel";
        }
    }) {
        @Override
        public String toString() {
            return "travel";
        }
    },
    FINANCE(new TransactionInfo() {
        @Override
        public String getKey() {
            return "finance";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconFinance;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_finance;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_finance;
        }

        @Override
        public int getTitleRes() {
            return R.string.transaction_category_finance;
        }

        @Override
        public String getJsonTags() {
            return "[\"finance\"]";
        }

        @Override
        public String toString() {
            return "finance";
        }
    }) {
        @Override
        public String toString() {
            return "finance";
        }
    },
    REGISTRATION(new TransactionInfo() {
        @Override
        public String getKey() {
            return "registration";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconRegistration;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_registration;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_registration;
        }

        @Override
        public int getTitleRes() {
            return R.string.transaction_category_registration;
        }

        @Override
        public String getJsonTags() {
            return "[\"registration\"]";
        }

        @Override
        public String toString() {
            return "registration";
        }
    }) {
        @Override
        public String toString() {
            return "registration";
        }
    },
    EVENT(new TransactionInfo() {
        @Override
        public String getKey() {
            return "event";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconEvents;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_events;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_events;
        }

        @Override
        public int getTitleRes() {
            return R.string.transaction_category_event;
        }

        @Override
        public String getJsonTags() {
            return "[\"event\"]";
        }

        @Override
        public String toString() {
            return "event";
        }
    }) {
        @Override
        public String toString() {
            return "event";
        }
    },
    /**
     * Unlike the constants above, this TransactionInfo has no toString override, so printing the
     * info object gives Object's default form, while the enum constant still prints "fees".
     */
    FEES(new TransactionInfo() {
        @Override
        public String getKey() {
            return "fees";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconFees;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_fees;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_fees;
        }

        @Override
        public int getTitleRes() {
            return R.string.transaction_category_fees;
        }

        @Override
        public String getJsonTags() {
            return "[\"fees\"]";
        }
    }) {
        @Override
        public String toString() {
            return "fees";
        }
    },
    /**
     * No TransactionInfo, so getTransactionInfo returns null for this constant.
     */
    NEWS_LETTER(null) {
        @Override
        public String toString() {
            return "newsletter";
        }
    },

    /**
     * Reuses the FEES color attribute, color resource and icon but has its own title, and its JSON
     * tags hold two entries, "official" then "fees".
     */
    OFFICIAL(new TransactionInfo() {
        @Override
        public String getKey() {
            return "official";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailappColorIconFees;
        }

        @Override
        public int getColorRes() {
            return R.color.transaction_fees;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_fees;
        }

        @Override
        public int getTitleRes() {
            return R.string.category_official;
        }

        @Override
        public String getJsonTags() {
            return "[\"official\",\"fees\"]";
        }
    }) {
        @Override
        public String toString() {
            return "official";
        }
    },


    /**
     * The five TAGGED_ constants share the label icon and a transparent color resource; they
     * differ only in key, color attribute, title and tag.
     */
    TAGGED_PERSONAL(new TransactionInfo() {
        @Override
        public String getKey() {
            return "tagged_personal";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailAppColorTagPersonal;
        }

        @Override
        public int getColorRes() {
            return R.color.transparent;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_label;
        }

        @Override
        public int getTitleRes() {
            return R.string.colored_tag_personal;
        }

        @Override
        public String getJsonTags() {
            return "[\"tagged_personal\"]";
        }
    }) {
        @Override
        public String toString() {
            return "tagged_personal";
        }
    },
    TAGGED_NEEDS_REPLY(new TransactionInfo() {
        @Override
        public String getKey() {
            return "tagged_needs_reply";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailAppColorTagNeedsReply;
        }

        @Override
        public int getColorRes() {
            return R.color.transparent;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_label;
        }

        @Override
        public int getTitleRes() {
            return R.string.colored_tag_needs_reply;
        }

        @Override
        public String getJsonTags() {
            return "[\"tagged_needs_reply\"]";
        }
    }) {
        @Override
        public String toString() {
            return "tagged_needs_reply";
        }
    },
    TAGGED_IMPORTANT(new TransactionInfo() {
        @Override
        public String getKey() {
            return "tagged_important";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailAppColorTagImportant;
        }

        @Override
        public int getColorRes() {
            return R.color.transparent;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_label;
        }

        @Override
        public int getTitleRes() {
            return R.string.colored_tag_important;
        }

        @Override
        public String getJsonTags() {
            return "[\"tagged_important\"]";
        }
    }) {
        @Override
        public String toString() {
            return "tagged_important";
        }
    },
    TAGGED_URGENT(new TransactionInfo() {
        @Override
        public String getKey() {
            return "tagged_urgent";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailAppColorTagUrgent;
        }

        @Override
        public int getColorRes() {
            return R.color.transparent;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_label;
        }

        @Override
        public int getTitleRes() {
            return R.string.colored_tag_urgent;
        }

        @Override
        public String getJsonTags() {
            return "[\"tagged_urgent\"]";
        }
    }) {
        @Override
        public String toString() {
            return "tagged_urgent";
        }
    },
    TAGGED_DOCUMENTS(new TransactionInfo() {
        @Override
        public String getKey() {
            return "tagged_documents";
        }

        @Override
        public int getColorAttr() {
            return R.attr.mailAppColorTagDocuments;
        }

        @Override
        public int getColorRes() {
            return R.color.transparent;
        }

        @Override
        public int getIconRes() {
            return R.drawable.mrk_label;
        }

        @Override
        public int getTitleRes() {
            return R.string.colored_tag_documents;
        }

        @Override
        public String getJsonTags() {
            return "[\"tagged_documents\"]";
        }
    }) {
        @Override
        public String toString() {
            return "tagged_documents";
        }
    },
    /**
     * No TransactionInfo; also the constant that from returns when a name is not found and
     * throwing is turned off.
     */
    NO_CATEGORIES(null) {
        @Override
        public String toString() {
            return "no_categories";
        }
    };
    /**
     * The list returned by getVisibilityRestrictedCategories: every constant from NEWS_LETTER
     * onward plus NO_CATEGORIES, so ORDER, TRAVEL, FINANCE, REGISTRATION, EVENT and FEES are the
     * only ones left out. Arrays.asList gives a fixed-size list, so adding or removing entries
     * throws UnsupportedOperationException.
     */
    private static List<MailItemTransactionCategory> sVisibilityRestrictedItems = Arrays.asList(
            NO_CATEGORIES,
            NEWS_LETTER,
            OFFICIAL,
            TAGGED_PERSONAL,
            TAGGED_NEEDS_REPLY,
            TAGGED_IMPORTANT,
            TAGGED_URGENT,
            TAGGED_DOCUMENTS
    );

    /**
     * Strict lookup: a null or unknown name throws NoSuchElementException.
     */
    public static MailItemTransactionCategory from(String categoryName) {
        return from(categoryName, true);
    }

    /**
     * Uppercases the name and scans values() in declaration order, comparing it with name(), so
     * "Travel" and "TRAVEL" both give TRAVEL. A null name skips the scan. With no match, a true
     * flag throws NoSuchElementException carrying the name as its message, and a false flag
     * returns NO_CATEGORIES; for example, from("unknown", false) gives NO_CATEGORIES.
     */
    public static MailItemTransactionCategory from(String categoryName, boolean throwExceptionIfNotFound) {
        if (categoryName != null) {
            // The fixed English locale keeps the uppercasing independent of the device locale;
            // under a Turkish locale, for example, "i" would uppercase to a dotted capital and
            // miss names such as FINANCE.
            String upperName = categoryName.toUpperCase(Locale.ENGLISH);
            for (MailItemTransactionCategory mailItemTransactionCategory : values()) {
                if (mailItemTransactionCategory.name().equals(upperName)) {
                    return mailItemTransactionCategory;
                }
            }
        }
        if (throwExceptionIfNotFound) {
            throw new NoSuchElementException(categoryName);
        }
        return NO_CATEGORIES;
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static List<MailItemTransactionCategory> getVisibilityRestrictedCategories() {
        return sVisibilityRestrictedItems;
    }

    /**
     * Each constant passes its TransactionInfo or null here, and the value stays fixed for the
     * life of the constant.
     */
    private MailItemTransactionCategory(@androidx.annotation.Nullable TransactionInfo transactionInfo) {
        mTransactionInfo = transactionInfo;
    }

    @Nullable
    private final TransactionInfo mTransactionInfo;

    /**
     * Null for NEWS_LETTER and NO_CATEGORIES and non-null for every other constant.
     */
    @Nullable
    public TransactionInfo getTransactionInfo() {
        return mTransactionInfo;
    }

    /**
     * Display and tagging data for one category: getKey is a lowercase identifier, the int getters
     * return Android resource ids (an attribute, a color, a drawable and a string), and
     * getJsonTags returns a JSON array of tag strings as text.
     */
    public static abstract class TransactionInfo {
        public abstract String getKey();

        public abstract int getColorAttr();
        public abstract int getColorRes();

        public abstract int getIconRes();

        public abstract int getTitleRes();

        public abstract String getJsonTags();
    }

}

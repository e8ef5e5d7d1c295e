/*
 * Maps a message priority to its list icon and whether that icon shows, and Parser converts
 * between priorities and the integer image codes 1, 3 and 5.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

public enum MailPriority {
    HIGH(R.drawable.ic_list_important, true),
    /**
     * NORMAL uses -1 instead of a drawable id and is marked not visible, so check isIconVisible
     * before loading its icon.
     */
    NORMAL(-1, false),
    LOW(R.drawable.ic_list_no_important, true);

    private final int mImageResId;

    private final boolean mVisible;

    private MailPriority(int imageResId, boolean visible) {
        mImageResId = imageResId;
        mVisible = visible;
    }

    public int getIconImageResId() {
        return mImageResId;
    }

    public boolean isIconVisible() {
        return mVisible;
    }

    public static class Parser {

        @NonNull
        public MailPriority fromImageCode(int imageCode) {
            // Only 1 and 5 map to HIGH and LOW; 3 and every other code, such as 0 or 4, give
            // NORMAL.
            switch (imageCode) {
                case 1:
                    return MailPriority.HIGH;
                case 5:
                    return MailPriority.LOW;
                case 3:
                default:
                    return MailPriority.NORMAL;
            }
        }

        public int toImageCode(MailPriority value) {
            // A null value throws NullPointerException at the switch.
            switch (value) {
                case HIGH:
                    return 1;
                case LOW:
                    return 5;
                case NORMAL:
                default:
                    return 3;
            }
        }

    }
}

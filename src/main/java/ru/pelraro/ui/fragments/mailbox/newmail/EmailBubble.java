package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * One recipient bubble of an address field: the address and the name shown for it.
 */
public class EmailBubble {

    @NonNull
    public final String email;
    @NonNull
    public final String displayName;

    public EmailBubble(@NonNull String email) {
        this(email, null);
    }

    /**
     * Without a display name the bubble shows the address.
     */
    public EmailBubble(@NonNull String email, String displayName) {
        this.email = email;
        this.displayName = TextUtils.isEmpty(displayName) ? email : displayName;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    @NonNull
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmailBubble && email.equalsIgnoreCase(((EmailBubble) o).email);
    }

    @Override
    public int hashCode() {
        return email.toLowerCase().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return email;
    }
}

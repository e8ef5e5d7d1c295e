package ru.pelraro.ui.fragments.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * A mail account as the account lists show it: the profile with its display name, unread count
 * and authorization and family state.
 */
public class ProfileWrapper {

    private static final ProfileWrapper EMPTY = new ProfileWrapper(null, "", 0L, false, false, false, null);

    @Nullable
    private final MailboxProfile profile;
    @NonNull
    private final String fullName;
    private final long unreadCounter;
    private final boolean authorized;
    private final boolean child;
    private final boolean parent;
    @Nullable
    private final String boundedParentAccountName;

    public ProfileWrapper(@Nullable MailboxProfile profile, @Nullable String fullName, long unreadCounter, boolean authorized,
                          boolean child, boolean parent, @Nullable String boundedParentAccountName) {
        this.profile = profile;
        this.fullName = fullName != null ? fullName : "";
        this.unreadCounter = unreadCounter;
        this.authorized = authorized;
        this.child = child;
        this.parent = parent;
        this.boundedParentAccountName = boundedParentAccountName;
    }

    /**
     * The placeholder with no account, e.g. for the "add account" item.
     */
    public static ProfileWrapper empty() {
        return EMPTY;
    }

    public boolean isEmptyProfile() {
        return profile == null;
    }

    @Nullable
    public MailboxProfile getProfile() {
        return profile;
    }

    @NonNull
    public String getLogin() {
        return profile != null && profile.getLogin() != null ? profile.getLogin() : "";
    }

    @NonNull
    public String getFullName() {
        return fullName;
    }

    /**
     * The name shown for the account: the full name, or the login when there is none.
     */
    @NonNull
    public String getLabel() {
        return TextUtils.isEmpty(fullName) ? getLogin() : fullName;
    }

    public long getUnreadCounter() {
        return unreadCounter;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isChild() {
        return child;
    }

    public boolean isParent() {
        return parent;
    }

    @Nullable
    public String getBoundedParentAccountName() {
        return boundedParentAccountName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWrapper)) {
            return false;
        }
        ProfileWrapper that = (ProfileWrapper) o;
        return unreadCounter == that.unreadCounter && authorized == that.authorized && child == that.child
                && parent == that.parent && isEmptyProfile() == that.isEmptyProfile()
                && getLogin().equals(that.getLogin()) && fullName.equals(that.fullName)
                && Objects.equals(boundedParentAccountName, that.boundedParentAccountName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLogin(), fullName, unreadCounter, authorized, child, parent);
    }
}

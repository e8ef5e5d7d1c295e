/*
 * Copies a profile wrapper value by value, building a new MailboxProfile from the wrapped one and
 * passing the other values through unchanged.
 */
package ru.pelraro.logic.eventcache.descriptor;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.adapter.ProfileWrapper;

public class ProfileDescriptor extends BaseFieldDescriptor<ProfileWrapper> {
    @Override
    public ProfileWrapper copy(ProfileWrapper other) {
        return new ProfileWrapper(new MailboxProfile(other.getProfile()), other.getFullName(), other.getUnreadCounter(), other.isAuthorized(), other.isChild(), other.isParent(), other.getBoundedParentAccountName());
    }
}

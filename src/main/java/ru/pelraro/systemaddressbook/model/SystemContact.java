/*
 * Mutable holder for one contact read from the system address book. Equality rests only on the
 * lookup key and the phone list. equals and hashCode ignore the id, names, photo and data value,
 * so two objects with equal keys and phones match even when their other fields differ.
 */
package ru.pelraro.systemaddressbook.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SystemContact {
    /**
     * Boxed, so it stays null until setContactId is first called.
     */
    private Long contactId;
    // Список дополнительных данных контакта.
    private List<Phone> phones = new ArrayList<>();
    private String photoUri;
    private String lookupKey;
    private String displayName;
    private String nickname;
    private String dataValue;
    private String givenName;
    private String lastName;

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The instanceof check lets an instance of a subclass equal a SystemContact.
        if (!(obj instanceof SystemContact)) {
            return false;
        }

        final SystemContact other = (SystemContact) obj;

        // Two null keys count as equal; a null key never equals a non-null one.
        if (lookupKey == null) {
            if (other.lookupKey != null) {
                return false;
            }
        } else if (!lookupKey.equals(other.lookupKey)) {
            return false;
        }
        // List equality compares phones pairwise and in order through Phone.equals, so the same
        // numbers in a different order make two contacts unequal.
        return phones.equals(other.getPhones());
    }

    /**
     * Hashes the same two fields that equals compares, so equal contacts always get equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((lookupKey == null) ? 0 : lookupKey.hashCode());
        result = prime * result + phones.hashCode();
        return result;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public Long getContactId() {
        return contactId;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the stored list itself, so adding to it changes this contact's equality and hash; do
     * not change it while the contact sits in a hash set.
     */
    @NonNull
    public List<Phone> getPhones() {
        return phones;
    }

    public void setDataValue(final String dataValue) {
        this.dataValue = dataValue;
    }

    public void setDisplayName(final String contactName) {
        this.displayName = contactName;
    }

    public void setLookupKey(final String lookupKey) {
        this.lookupKey = lookupKey;
    }

    /**
     * Takes a primitive, which is boxed into the field.
     */
    public void setContactId(final long contactId) {
        this.contactId = contactId;
    }

    public void setPhotoUri(final String photoUri) {
        this.photoUri = photoUri;
    }

    /** The first e-mail address read becomes the contact's address; later ones are ignored. */
    public void addEmail(final String email) {
        if (dataValue == null) {
            dataValue = email;
        }
    }

    /**
     * There is no separate first-name field; the value goes into givenName and is read back
     * through getGivenName.
     */
    public void setFirstName(final String firstName) {
        setGivenName(firstName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    /** What links an address-book contact to this system contact: its lookup key. */
    public String getConnectData() {
        return lookupKey;
    }

    public void setGivenName(final String firstName) {
        this.givenName = firstName;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }
}

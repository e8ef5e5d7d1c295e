package ru.pelraro.systemaddressbook;

/**
 * Exception that is thrown during {@link SystemAddressBookManager#getContactIdByEmail(android.content.Context, String)}
 * <br/>Thrown when system doesn't has a contact id for an email
 */
public class ContactNotFoundException extends RuntimeException {

    /**
     * Unchecked, so callers of getContactIdByEmail are not forced to catch it.
     */
    public ContactNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}

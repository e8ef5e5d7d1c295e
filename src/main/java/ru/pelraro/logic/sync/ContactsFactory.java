/*
 * Contains only an empty Params type and a Builder holding an empty, mutable contact list.
 */
package ru.pelraro.logic.sync;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.domain.Contact;

public class ContactsFactory {

    private static class Params {

    }

    public static class Builder {
        private List<Contact> contacts = new ArrayList<>();
    }
}

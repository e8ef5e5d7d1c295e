/*
 * AsyncQueryHandler constructed with a null ContentResolver; only subclasses can create it.
 */
package ru.pelraro.logic.content;

import android.content.AsyncQueryHandler;

public class SimpleMailboxQueryHandler extends AsyncQueryHandler {

    protected SimpleMailboxQueryHandler() {
        super(null);
    }
}

/*
 * Lists the helper kinds, each bound to a fixed integer index that getIndex returns.
 */
package ru.pelraro.logic.helpers;

public enum HelperType {
    THREAD_HELPER(63),
    RECEIPT_VIEW_HELPER(181),
    SECURITY_CHECKUP_HELPER(207),
    TO_MYSELF_METATHREAD_HELPER(247),
    CREATE_EVENT_FROM_EMAIL_HELPER(404),
    ;

    private final int mIndex;

    HelperType(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}

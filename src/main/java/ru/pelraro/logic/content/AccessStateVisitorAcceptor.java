/*
 * Lets a visitor receive an AccessEvent together with the ErrorState that describes it: OK, or one
 * state for each kind of access failure.
 */
package ru.pelraro.logic.content;

public interface AccessStateVisitorAcceptor {

    void acceptVisitor(Visitor visitor);

    enum ErrorState {
        OK,
        DM_ACCESS_DENIED,
        PERMISSION_ACCESS_DENIED,
        AUTH_ACCESS_DENIED,
        FOLDER_ACCESS_DENIED,
        ACTIVITY_NOT_RESUMED,
        FOLDER_NOT_RESOLVED,
        UNRECOVERABLE_ACCESS_ERROR
    }

    interface Visitor {

        void onAccessEventVisited(AccessEvent accessEvent, ErrorState state);
    }
}

package ru.pelraro.libverify.api;

/**
 * The verification API; its state updates are either new (CHANGED) or a repeat (ACTUAL).
 */
final class VerificationApiImpl {
    private VerificationApiImpl() {
    }

    enum UpdateState {
        ACTUAL,
        CHANGED
    }
}

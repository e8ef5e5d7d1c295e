/*
 * Checked exception for a failed access, with the four standard Exception constructors;
 * ActivityAccess.NotResumedException extends it.
 */
package ru.pelraro.logic.content;

public class AccessibilityException extends Exception {

    private static final long serialVersionUID = -5916379775564513196L;

    public AccessibilityException() {
    }

    public AccessibilityException(String detailMessage) {
        super(detailMessage);
    }

    public AccessibilityException(Throwable throwable) {
        super(throwable);
    }

    public AccessibilityException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

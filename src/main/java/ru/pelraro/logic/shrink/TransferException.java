/*
 * Checked exception carrying the class whose transfer failed; DBShrinkHelper sends that class's
 * name to analytics.
 */
package ru.pelraro.logic.shrink;

public class TransferException extends Exception {
    private static final long serialVersionUID = 4741866181996749140L;
    private final Class mClassFailed;

    public TransferException(Class classFailed, Throwable throwable) {
        super("Failed to transfer " + classFailed, throwable);
        mClassFailed = classFailed;
    }

    public Class getClassFailed() {
        return mClassFailed;
    }
}

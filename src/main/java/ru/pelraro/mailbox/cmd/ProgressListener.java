/*
 * Callback that receives progress values of type T, one call per update.
 */
package ru.pelraro.mailbox.cmd;

public interface ProgressListener<T> {
    void updateProgress(T progress);
}

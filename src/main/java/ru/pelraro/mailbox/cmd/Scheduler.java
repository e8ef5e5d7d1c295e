/*
 * Runs a job on a thread and at a time the implementation chooses.
 */
package ru.pelraro.mailbox.cmd;

public interface Scheduler {
    void schedule(Runnable job);
}

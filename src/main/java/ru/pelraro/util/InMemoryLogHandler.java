/*
 * Keeps recent log events as strings in a FIFO queue whose total character count stays at or below
 * maxSize, dropping the oldest first; getLogs returns a read-only copy.
 */
package ru.pelraro.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import ru.pelraro.util.log.Event;
import ru.pelraro.util.log.LogHandler;

public class InMemoryLogHandler implements LogHandler, LogCollector {
    private final int maxSize;
    private final Queue<String> entries = new LinkedList<>();

    private int currentSize = 0;

    public InMemoryLogHandler(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized void log(Event event) {
        addEntry(event);
        trimToMaxSize();
    }

    private void addEntry(Event entry) {
        String item = entry.toString();
        currentSize += item.length();
        entries.offer(item);
    }

    private void trimToMaxSize() {
        // With maxSize 100, entries of 60 and 50 characters total 110, so the 60 is dropped; an
        // entry longer than maxSize on its own is dropped too, leaving none.
        while (currentSize > maxSize && !entries.isEmpty()) {
            String removed = entries.poll();
            currentSize -= removed.length();
        }
    }

    @Override
    public void commit() {
        // nothing to commit
    }

    @Override
    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }
}

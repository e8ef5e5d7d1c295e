/*
 * Keeps table undo records in an in-memory list in insertion order. openIterator(true) walks them
 * oldest first, and openIterator(false) walks them newest first, which suits undoing changes in
 * reverse. Nothing is held outside memory, so close and flush have no work to do.
 */
package ru.pelraro.data.cmd.database;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class InMemoryUndoHolder implements UndoHolder {

    private static class ForwardIterator<E> implements CloseableIterator<E> {
        private final ListIterator<E> listIterator;

        private ForwardIterator(List<E> list) {
            // Iterates the live list; adding an undo record during iteration makes the ArrayList
            // iterator throw ConcurrentModificationException.
            listIterator = list.listIterator();
        }

        @Override
        public void close() {

        }

        @Override
        public boolean hasNext() {
            return listIterator.hasNext();
        }

        @Override
        public E next() {
            return listIterator.next();
        }
    }

    private static class ReverseIterator<E> implements CloseableIterator<E> {
        private final ListIterator<E> listIterator;

        private ReverseIterator(List<E> list) {
            // Starting the list iterator at size() and stepping backwards yields the newest record
            // first.
            listIterator = list.listIterator(list.size());
        }

        @Override
        public void close() {

        }

        @Override
        public boolean hasNext() {
            return listIterator.hasPrevious();
        }

        @Override
        public E next() {
            return listIterator.previous();
        }
    }

    private final List<TableUndoInfo<?>> undoInfos = new ArrayList<TableUndoInfo<?>>();

    @Override
    public CloseableIterator<TableUndoInfo<?>> openIterator(boolean isIterate) {
        return isIterate ? new ForwardIterator<TableUndoInfo<?>>(undoInfos) : new ReverseIterator<TableUndoInfo<?>>(undoInfos);
    }

    @Override
    public void addUndoInfo(TableUndoInfo<?> undoInfo) {
        undoInfos.add(undoInfo);
    }

    @Override
    public void flush() {

    }
}

/*
 * Adapts the FileSizeAnalyticSender callback to LocalHelpersStorageImpl, forwarding each reported
 * size through its static forwardFileSize so the storage's analytics code handles it.
 */
package ru.pelraro.logic.helpers;

// Implements FileSizeAnalyticSender.sendFileSize for LocalHelpersStorageImpl
public final class HelpersFileSizeSender implements FileSizeAnalyticSender {
    public final LocalHelpersStorageImpl storage;

    public HelpersFileSizeSender(LocalHelpersStorageImpl storage) {
        this.storage = storage;
    }

    @Override
    public final void sendFileSize(long size) {
        LocalHelpersStorageImpl.forwardFileSize(storage, size);
    }
}

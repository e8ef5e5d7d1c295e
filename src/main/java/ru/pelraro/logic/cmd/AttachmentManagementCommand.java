package ru.pelraro.logic.cmd;

/**
 * A send command that uploads the mail's attachments; the sending notification shows progress
 * against their total size until the upload reports its own.
 */
public interface AttachmentManagementCommand {

    long getTotalSize();
}

/*
 * Immutable value identifying a message by folder name, UID and message id. equals and hashCode
 * cover all three, so two instances match only when every field agrees.
 */
package ru.pelraro.data.cmd.imap;

class ImapMessageId {
    private final String folderName;
    private final long uid;
    private final long messageId;

    /**
     * The constructor takes the message id before the UID, which is the reverse of the field
     * order.
     */
    public ImapMessageId(String name, long messageId, long uid) {
        this.folderName = name;
        this.uid = uid;
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImapMessageId that = (ImapMessageId) o;

        if (uid != that.uid) return false;
        if (messageId != that.messageId) return false;
        // The folder name must not be null here or in hashCode.
        return folderName.equals(that.folderName);

    }

    @Override
    public int hashCode() {
        int result = folderName.hashCode();
        // Each long is folded by XOR of its high and low halves before mixing with the factor 31.
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (messageId ^ (messageId >>> 32));
        return result;
    }

    public String getFolderName() {
        return folderName;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getUid() {
        return uid;
    }
}

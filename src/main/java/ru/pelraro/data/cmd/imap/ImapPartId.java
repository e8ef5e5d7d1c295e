/*
 * Pairs a message id with a list of integer part ids; both are kept exactly as passed, without
 * copying.
 */
package ru.pelraro.data.cmd.imap;

import java.util.List;

class ImapPartId {

    private ImapMessageId messageId;
    private List<Integer> partIds;

    public ImapPartId(ImapMessageId messageId, List<Integer> partIds) {
        this.messageId = messageId;
        this.partIds = partIds;
    }

    public ImapMessageId getMessageId() {
        return messageId;
    }

    public List<Integer> getPartIds() {
        return partIds;
    }
}

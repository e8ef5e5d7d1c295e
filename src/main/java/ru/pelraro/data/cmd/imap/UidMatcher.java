/*
 * Keeps the mapping from IMAP ids that existed before an append or move to the ids they received
 * afterwards. Callers convert UID arrays or APPENDUID responses into id lists, register them
 * pairwise, and then ask findMatch for the new id of an old one.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.AppendUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to handle possible mismatches between uids before and after appending
 * As UID is changed we need to construct mapping
 */
class UidMatcher {

    private final Map<ImapMessageId, ImapMessageId> idMap = new HashMap<ImapMessageId, ImapMessageId>();

    /**
     * Pairs ids by index, so both lists must be in the same message order; a size mismatch throws
     * before anything is stored. A repeated source id keeps the last target.
     */
    public void addMappings(List<ImapMessageId> from, List<ImapMessageId> to) {
        if (from.size() != to.size()) {
            throw new IllegalArgumentException();
        }
        for (int i = 0; i < from.size(); i++) {
            ImapMessageId fromId = from.get(i);
            ImapMessageId toId = to.get(i);
            // Both key and value store 0 in the middle field, so lookups ignore the getMessageId
            // part and match on folder and UID alone.
            idMap.put(new ImapMessageId(fromId.getFolderName(), 0L, fromId.getUid()),
                    new ImapMessageId(toId.getFolderName(), 0L, toId.getUid()));
        }
    }

    public List<ImapMessageId> toMessageIds(String folderName, long[] uids) {
        List<ImapMessageId> result = new ArrayList<ImapMessageId>(uids.length);
        for (long uid : uids) {
            result.add(new ImapMessageId(folderName, 0, uid));
        }
        return result;
    }

    public List<ImapMessageId> fromAppendUids(String folderName, AppendUID[] appendUids) {
        List<ImapMessageId> result = new ArrayList<ImapMessageId>(appendUids.length);
        for (AppendUID appendUid : appendUids) {
            result.add(new ImapMessageId(folderName, 0, appendUid.uid));
        }
        return result;
    }

    public ImapMessageId findMatch(ImapMessageId oldId) {
        ImapMessageId found = idMap.get(new ImapMessageId(oldId.getFolderName(), 0, oldId.getUid()));
        // Restores the caller's getMessageId value. For example, (INBOX, 42, 7) mapped to (Sent,
        // 0, 15) returns (Sent, 42, 15). An unknown id gives null.
        return found != null ? new ImapMessageId(found.getFolderName(), oldId.getMessageId(), found.getUid()) : found;
    }

    public void merge(UidMatcher other) {
        // On a shared key, the other matcher's target replaces this one's.
        idMap.putAll(other.idMap);
    }
}

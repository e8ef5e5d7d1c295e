/*
 * Loads messages from an IMAP folder by UID and leaves out the UIDs the folder does not hold.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPFolder;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ImapUtils")
class ImapUtils {
    private static final Log log = Log.getLog(ImapUtils.class);

    static Message[] getMessagesByUid(IMAPFolder imapFolder, long[] uids) throws MessagingException {
        // getMessagesByUID returns a null entry, at the UID's index, for each UID with no message
        // in the folder.
        Message[] messages = imapFolder.getMessagesByUID(uids);
        List<Message> nullFiltered = new ArrayList<Message>(messages.length);
        for (int i = 0; i < messages.length; i++) {
            Message message = messages[i];
            if (message != null) {
                nullFiltered.add(message);
            } else {
                log.w("Message with uid " + uids[i] + " not found in folder " + imapFolder.getFullName());
            }
        }
        // The returned array can be shorter than uids, so its positions no longer line up with the
        // UIDs; each missing UID is only logged as a warning.
        return nullFiltered.toArray(new Message[nullFiltered.size()]);
    }
}

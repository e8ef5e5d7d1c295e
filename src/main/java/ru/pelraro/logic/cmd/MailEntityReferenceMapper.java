package ru.pelraro.logic.cmd;

import java.util.Date;
import java.util.Locale;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailEntityContainerType;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.logic.content.MailEntityType;

/**
 * Builds the folder list references of messages, threads and meta threads.
 */
public class MailEntityReferenceMapper {

    private final SortToken sortToken = new SortToken();

    public MailEntityReference createMessageReference(MailMessage message) {
        return new MailEntityReference(0, message.getAccountName(), MailEntityContainerType.FOLDER,
                String.valueOf(message.getFolderId()), MailEntityType.MESSAGE, message.getId(),
                sortToken.messageSortToken(message));
    }

    public MailEntityReference createThreadReference(MailThreadRepresentation representation) {
        return new MailEntityReference(0, representation.getMailThread().getAccountName(), MailEntityContainerType.FOLDER,
                String.valueOf(representation.getFolderId()), MailEntityType.THREAD, representation.getMailThread().getId(),
                sortToken.threadSortToken(representation));
    }

    public MailEntityReference createMetaThreadReference(MetaThread metaThread) {
        return new MailEntityReference(0, metaThread.getAccount(), MailEntityContainerType.FOLDER,
                String.valueOf(metaThread.getFolderId()), MailEntityType.META_THREAD, String.valueOf(metaThread.getId()),
                sortToken.metaThreadSortToken(metaThread));
    }

    /**
     * Tokens that order entities by date when compared as text: the date in milliseconds padded to
     * a fixed width, then the entity id to keep equal dates apart.
     */
    public static class SortToken {

        public String messageSortToken(MailMessage message) {
            return token(message.getDate(), message.getId());
        }

        public String threadSortToken(MailThreadRepresentation representation) {
            return token(representation.getDate(), representation.getMailThread().getId());
        }

        public String metaThreadSortToken(MetaThread metaThread) {
            return token(metaThread.getDate(), String.valueOf(metaThread.getId()));
        }

        public String fromMessage(MailMessage message) {
            return messageSortToken(message);
        }

        private static String token(Date date, String id) {
            return token(date == null ? 0L : date.getTime(), id);
        }

        private static String token(long time, String id) {
            return String.format(Locale.US, "%019d_%s", Math.max(time, 0L), id == null ? "" : id);
        }
    }
}

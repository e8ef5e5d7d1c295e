/*
 * Holds the visitor through which each attachment kind builds its uri. Mail attachments, links,
 * cloud files, cloud-stock files and plain attaches each get their own visit method, and
 * AttachInformation.buildUri takes this visitor.
 */
package ru.pelraro.logic.content;

import android.net.Uri;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;

public interface AttachUriBuilder {

    /**
     * Builds a uri for each kind of attach
     */
    interface AttachUriVisitor {

        Uri visitMailAttach(MailAttacheEntry attach);

        Uri visitLink(AttachLink link);

        Uri visitCloud(AttachCloud cloud);

        Uri visitCloudStock(AttachCloudStock cloudStock);

        Uri visitAttach(Attach attach);
    }
}

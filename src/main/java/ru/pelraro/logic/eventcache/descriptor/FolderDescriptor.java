/*
 * Copies a folder through its copy constructor; other operations are inherited from
 * BaseFieldDescriptor.
 */
package ru.pelraro.logic.eventcache.descriptor;

import ru.pelraro.data.entities.MailBoxFolder;

public class FolderDescriptor extends BaseFieldDescriptor<MailBoxFolder> {
    @Override
    public MailBoxFolder copy(MailBoxFolder other) {
        return new MailBoxFolder(other);
    }
}

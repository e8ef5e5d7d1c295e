/*
 * Configures the ResourceObserver base with the single-item and directory content MIME types for
 * account records.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.dao.ResourceObserver;

public class MailboxProfileResourceObserver extends ResourceObserver {

    public MailboxProfileResourceObserver() {
        super("vnd.android.cursor.item/vnd.com.fly.app.mail.content.accounts",
                "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.accounts");
    }
}

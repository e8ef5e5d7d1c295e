/*
 * Feeds an attachments editor's inline attachments to the mail web view client as an
 * InlineAttachProvider. At construction, each MailAttacheEntry is converted once into an Attach
 * built from its part id and cid.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.ui.fragments.adapter.AttachmentsEditor;

public class AttachmentsEditorInlineAttachProvider implements MailWebViewClient.InlineAttachProvider {

    private final Collection<Attach> attachments;

    public AttachmentsEditorInlineAttachProvider(AttachmentsEditor attachmentsEditor) {
        // Each entry keeps only its part id and cid; later changes to the editor do not show up in
        // getAttaches().
        attachments = CollectionUtils.collect(
            attachmentsEditor.getInlineAttachments2(),
            new Transformer<MailAttacheEntry, Attach>() {
                @Override
                public Attach transform(MailAttacheEntry input) {
                    return new Attach(input.getPartId(), input.getCid());
                }
            });
    }

    @Override
    public Collection<Attach> getAttaches() {
        // Returns the same collection instance on every call, so a change made by one caller is
        // seen by later callers.
        return attachments;
    }
}

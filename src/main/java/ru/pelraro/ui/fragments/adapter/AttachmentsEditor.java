/*
 * Tracks how a draft's attachment list changes during editing, compared with the entries it
 * started with. Entries start in initialAttachEntries and new ones go to addedAttachments.
 * Removals land in removedAttachments, and the position is also recorded when the entry came from
 * the initial list. Views such as getCurrentAttachments and getActualAttachments are rebuilt from
 * these lists on every call. toState and the State constructor carry the same lists across a save
 * and restore, and mutations that go through notifyAttachChanged report to one optional listener.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.ContentResolver;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryVirtual;
import ru.pelraro.logic.content.UploadType;
import ru.pelraro.logic.share.impl.AttachEntryFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AttachmentsEditor", logLevel = Level.D)
public class AttachmentsEditor {

    private static final Log log = Log.getLog(AttachmentsEditor.class);

    /**
     * Entries present when editing began. The field is final, so setInitialAttachEntries refills
     * this same list instance, and removedAttachedFileIndexes holds positions into it.
     */
    private final ArrayList<MailAttacheEntry> initialAttachEntries;
    /**
     * Positions in initialAttachEntries of entries the user removed. getRemovedPartIds and
     * hasChanges read them, and the State constructor maps them back to entries.
     */
    private List<Integer> removedAttachedFileIndexes = new ArrayList<>();
    protected ArrayList<MailAttacheEntry> addedAttachments = new ArrayList<>();
    /**
     * Filled only by addExistingAttachments, which wraps server Attach objects. getExistingFileIds
     * reads file ids from it.
     */
    private List<MailAttacheEntry> attachmentDescriptionsExistingOnServer = new ArrayList<>();
    /**
     * Entries taken out of either the added or the initial list. They are subtracted when building
     * the current and actual lists, and rememberAddedAttachmentsIgnoreRemoved checks them so it
     * does not bring them back.
     */
    private List<MailAttacheEntry> removedAttachments = new ArrayList<>();
    private final ArrayList<MailAttacheEntry> inlineAttachments;
    private List<AttachMoney> attachMoneys = new ArrayList<>();

    private List<AttachCloudStock> attachCloudStocks = new ArrayList<>();

    private OnAttachChangedListener listener;

    private String editorId;
    /**
     * Set by addMoney and clearMoney and never reset here. It keeps hasChanges true even when the
     * money list ends up empty.
     */
    private boolean hasEditedMoney;

    public interface OnAttachChangedListener {
        void onAttachChanged();
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public void setAttachCloudStocks(List<AttachCloudStock> attachCloudStocks) {
        this.attachCloudStocks = attachCloudStocks;
    }

    /**
     * Wraps the absolute path in a one-item list for AttachEntryFactory. Whatever entries come
     * back are appended with no duplicate check and no listener notification.
     */
    public void addFiles(File context, ContentResolver resolver) {
        List<MailAttacheEntry> result = AttachEntryFactory.createEntries(resolver, Collections.singletonList(context.getAbsolutePath()));
        addToAddedAttachments(result);
    }

    public void addToAddedAttachments(List<MailAttacheEntry> files) {
        addedAttachments.addAll(files);
    }

    /**
     * Returns the live list, so any change a caller makes alters this editor's state.
     */
    public ArrayList<MailAttacheEntry> getAddedAttachments2() {
        return addedAttachments;
    }

    public List<AttachMoney> getAttachMoneys2() {
        return attachMoneys;
    }

    public String getEditorId() {
        return editorId;
    }

    /**
     * Возвращает все аттачи в письме
     * с типом загрузки DEFAULT.
     */
    public List<MailAttacheEntry> getDefaultUploadAttachments() {
        // Filters getActualAttachments, so the result holds only surviving initial entries;
        // nothing from addedAttachments is ever included.
        return (List) CollectionUtils.select(getActualAttachments(), new Predicate<MailAttacheEntry>() {
            @Override
            public boolean evaluate(MailAttacheEntry attachment) {
                return attachment.getUploadType() == UploadType.DEFAULT;
            }
        });
    }

    public ArrayList<MailAttacheEntry> getInitialAttachEntries() {
        return initialAttachEntries;
    }

    public ArrayList<MailAttacheEntry> getInlineAttachments2() {
        return inlineAttachments;
    }

    /**
     * Keeps the given list itself rather than a copy, so later setInitialAttachEntries calls
     * refill the caller's list too.
     */
    public AttachmentsEditor(ArrayList<MailAttacheEntry> initialAttachMentDescriptions) {
        initialAttachEntries = initialAttachMentDescriptions;
        inlineAttachments = new ArrayList<>();
    }

    public AttachmentsEditor() {
        this(new ArrayList<MailAttacheEntry>());
    }

    /**
     * Adopts the saved lists directly. Each saved removed index must still be a valid position in
     * the saved initial list, or the loop below throws IndexOutOfBoundsException. For example,
     * initial [A,B,C] with indexes [2] and removed [] ends with removed [C].
     */
    public AttachmentsEditor(State state) {
        this.initialAttachEntries = state.getInitialAttacheEntries();
        this.removedAttachedFileIndexes = state.getRemovedAttachedFileIndexes();
        this.addedAttachments = state.getAddedAttachments();
        this.removedAttachments = state.getRemovedAttachments();
        this.attachmentDescriptionsExistingOnServer = state.getAttachmentDescriptionsExistingOnServer();
        this.inlineAttachments = state.getInlineAttachments();
        // Entries behind the saved removed indexes are appended to removedAttachments only when
        // missing, so after a round trip an initial entry is not listed there twice.
        for (Integer idx : this.removedAttachedFileIndexes) {
            if (!removedAttachments.contains(initialAttachEntries.get(idx))) {
                removedAttachments.add(initialAttachEntries.get(idx));
            }
        }
        this.attachMoneys = state.getAttachMoneys();
        this.hasEditedMoney = state.hasEditedMoney();
    }

    /**
     * Copies each list into a new ArrayList and keeps null as null, so list edits on one editor do
     * not reach the other. The entries themselves and the listener are shared, so both editors
     * notify the same object.
     */
    public AttachmentsEditor(AttachmentsEditor other) {
        this.initialAttachEntries = other.initialAttachEntries == null ? null : new ArrayList<>(other.initialAttachEntries);
        this.removedAttachedFileIndexes = other.removedAttachedFileIndexes == null ? null : new ArrayList<>(other.removedAttachedFileIndexes);
        this.addedAttachments = other.addedAttachments == null ? null : new ArrayList<>(other.addedAttachments);
        this.attachmentDescriptionsExistingOnServer = other.attachmentDescriptionsExistingOnServer == null ? null : new ArrayList<>(other.attachmentDescriptionsExistingOnServer);
        this.removedAttachments = other.removedAttachments == null ? null : new ArrayList<>(other.removedAttachments);
        this.inlineAttachments = other.inlineAttachments == null ? null : new ArrayList<>(other.inlineAttachments);
        this.listener = other.listener;
    }
    
    /**
     * Passes the live lists, not copies, so the State reflects later edits until it is serialized.
     */
    public State toState() {
        return new State(initialAttachEntries, removedAttachedFileIndexes, addedAttachments, removedAttachments, attachmentDescriptionsExistingOnServer, inlineAttachments, attachMoneys, hasEditedMoney);
    }

    public boolean hasEditedMoney2() {
        return hasEditedMoney;
    }

    /**
     * Filters before appending so an entry already removed or already added is skipped. With
     * removed [B] and added [A], passing [A,B,C] appends only C. The listener is notified even
     * when nothing was appended.
     */
    public void rememberAddedAttachmentsIgnoreRemoved(List<MailAttacheEntry> attachmentDescriptions) {
        log.d("rememberAddedAttachmentsIgnoreRemoved: " + attachmentDescriptions.size() + " attachments");
        List<MailAttacheEntry> attachEntries = new ArrayList<>();
        for (MailAttacheEntry mailEntry : attachmentDescriptions) {
            if (!removedAttachments.contains(mailEntry) && !addedAttachments.contains(mailEntry)) {
                attachEntries.add(mailEntry);
                log.d("rememberAddedAttachmentsIgnoreRemoved: add " + mailEntry.getUri());
            }
        }
        addedAttachments.addAll(attachEntries);
        notifyAttachChanged();
    }

    public void addMoney(AttachMoney attachMoney) {
        hasEditedMoney = true;
        attachMoneys.add(attachMoney);
        notifyAttachChanged();
    }

    /**
     * A null list is ignored. Repeated calls append again because no duplicate check is made, and
     * no listener is notified.
     */
    public void addExistingAttachments(List<Attach> attachments) {
        if (attachments == null) {
            return;
        }
        for (Attach attachment : attachments) {
            attachmentDescriptionsExistingOnServer.add(new MailAttacheEntryVirtual(attachment));
        }
    }

    /**
     * Notifies even when markForUpload skipped an entry that was already added.
     */
    public void addAttachment(MailAttacheEntry attachmentDescription) {
        markForUpload(attachmentDescription);
        notifyAttachChanged();
    }

    /**
     * Each entry goes through addAttachment, which notifies once per entry, and one more
     * notification follows the loop.
     */
    public void addAttachments(List<MailAttacheEntry> attachmentDescriptions){
        for (MailAttacheEntry mailAttacheEntry : attachmentDescriptions) {
            addAttachment(mailAttacheEntry);
        }
        notifyAttachChanged();
    }

    /**
     * Added entries are checked first. A match there moves to removedAttachments and leaves
     * addedAttachments with no index recorded, so hasChanges can fall back to false. Otherwise the
     * first equal initial entry is recorded by index and added to removedAttachments; for example,
     * with initial [A,B], removing B records index 1 and removed [B]. An entry found in neither
     * list changes nothing and sends no notification.
     */
    public void removeAttachment(MailAttacheEntry attachmentDescription) {
        if (addedAttachments != null) {
            for (int i = 0; i < addedAttachments.size(); i++) {
                if (addedAttachments.get(i).equals(attachmentDescription)) {
                    log.d("fresh attach " + attachmentDescription.getFullName() + " was removed from UI, which had not been uploaded on server");
                    removedAttachments.add(attachmentDescription);
                    addedAttachments.remove(i);
                    notifyAttachChanged();
                    return;
                }
            }
        }
        if (initialAttachEntries == null) {
            return;
        }
        for (int i = 0; i < initialAttachEntries.size(); i++) {
            if (initialAttachEntries.get(i).equals(attachmentDescription)) {
                log.d("attach " + attachmentDescription.getFullName() + " with index " + i + " was removed from UI, which had been already uploaded on server ");
                removedAttachedFileIndexes.add(i);
                removedAttachments.add(attachmentDescription);
                notifyAttachChanged();
                return;
            }
        }

    }

    /**
     * Replaces the contents in place without setting hasEditedMoney or notifying the listener.
     */
    public void setAttachMoneys(Collection<AttachMoney> attachMoneys) {
        this.attachMoneys.clear();
        this.attachMoneys.addAll(attachMoneys);
    }

    /**
     * Refills the existing list. Removed indexes recorded earlier are not adjusted and now refer
     * to positions in the new contents.
     */
    public void setInitialAttachEntries(List<MailAttacheEntry> mailAttacheEntries) {
        initialAttachEntries.clear();
        initialAttachEntries.addAll(mailAttacheEntries);
        notifyAttachChanged();
    }

    public void setInlineAttachments(List<MailAttacheEntry> inlineAttachments) {
        this.inlineAttachments.clear();
        this.inlineAttachments.addAll(inlineAttachments);
        notifyAttachChanged();
    }

    /**
     * Calls the new listener once right away so it can sync with the current state. Passing null
     * stops notifications.
     */
    public void setOnAttachChangedListener(OnAttachChangedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onAttachChanged();
        }
    }

    /**
     * Replaces the contents in place without notifying the listener.
     */
    public void setAddedAttachments(List<MailAttacheEntry> mailAttacheEntries) {
        this.addedAttachments.clear();
        addedAttachments.addAll(mailAttacheEntries);
    }

    /**
     * Sums getFileSizeInBytes over the given list, which need not belong to this editor; an empty
     * list gives 0.
     */
    public long getTotalFileSize(List<? extends MailAttacheEntry> attachments) {
        long result = 0;
        for (MailAttacheEntry attachment : attachments) {
            result += attachment.getFileSizeInBytes();
        }
        return result;
    }

    /**
     * Counts as an edit even when there was no money to clear, so hasChanges becomes true.
     */
    public void clearMoney() {
        hasEditedMoney = true;
        this.attachMoneys.clear();
        notifyAttachChanged();
    }

    /**
     * Compares the tracking lists and the money list, but not inline attachments, listener, editor
     * id or hasEditedMoney.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AttachmentsEditor that = (AttachmentsEditor) o;

        if (initialAttachEntries != null ? !initialAttachEntries.equals(that.initialAttachEntries) : that.initialAttachEntries != null)
            return false;
        if (removedAttachedFileIndexes != null ? !removedAttachedFileIndexes.equals(that.removedAttachedFileIndexes) : that.removedAttachedFileIndexes != null)
            return false;
        if (addedAttachments != null ? !addedAttachments.equals(that.addedAttachments) : that.addedAttachments != null)
            return false;
        if (attachmentDescriptionsExistingOnServer != null ? !attachmentDescriptionsExistingOnServer.equals(that.attachmentDescriptionsExistingOnServer) : that.attachmentDescriptionsExistingOnServer != null)
            return false;
        if (attachMoneys != null ? !attachMoneys.equals(that.attachMoneys) : that.attachMoneys != null)
            return false;
        return removedAttachments != null ? removedAttachments.equals(that.removedAttachments) : that.removedAttachments == null;

    }

    /**
     * Looks only at addedAttachments and keeps their order; initial entries are never included.
     */
    public ArrayList<MailAttacheEntry> getAddedByUploadType(UploadType uploadType) {
        ArrayList<MailAttacheEntry> result = new ArrayList<>();
        for (MailAttacheEntry entry : addedAttachments) {
            if (entry.getUploadType() == uploadType)
                result.add(entry);
        }
        return result;
    }

    public ArrayList<MailAttacheEntry> getAddedByUploadTypeList(UploadType uploadType) {
        ArrayList<MailAttacheEntry> result = new ArrayList<>();
        for (MailAttacheEntry entry : addedAttachments) {
            if (entry.getUploadType() == uploadType)
                result.add(entry);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = initialAttachEntries != null ? initialAttachEntries.hashCode() : 0;
        result = 31 * result + (removedAttachedFileIndexes != null ? removedAttachedFileIndexes.hashCode() : 0);
        result = 31 * result + (addedAttachments != null ? addedAttachments.hashCode() : 0);
        result = 31 * result + (attachmentDescriptionsExistingOnServer != null ? attachmentDescriptionsExistingOnServer.hashCode() : 0);
        result = 31 * result + (removedAttachments != null ? removedAttachments.hashCode() : 0);
        return result;
    }

    public List<String> getExistingFileIds() {
        List<String> ids = new ArrayList<>();
        for (final MailAttacheEntry entry : attachmentDescriptionsExistingOnServer) {
            ids.add(entry.getFileId());
        }
        return ids;
    }

    /**
     * Starts from the initial entries, appends added ones not already present, then drops each
     * removed entry. For example, initial [A,B], added [C,A] and removed [B] give [A,C].
     */
    public ArrayList<MailAttacheEntry> getCurrentAttachments() {
        ArrayList<MailAttacheEntry> result = new ArrayList<>(initialAttachEntries);
        addAddedAttachments(result);
        removeRemovedAttachments(result);
        return result;
    }

    public List<String> getCloudStockBundleIds() {
        List<String> ids = new ArrayList<>();
        for (final AttachCloudStock stock : attachCloudStocks) {
            ids.add(stock.getBundleId());
        }
        return ids;
    }

    /**
     * Checks removed indexes rather than removedAttachments. If the only edit was removing a
     * freshly added entry, this returns false once addedAttachments is empty.
     */
    public boolean hasChanges() {
        return !removedAttachedFileIndexes.isEmpty() || !addedAttachments.isEmpty() || hasEditedMoney;
    }

    /**
     * Like getCurrentAttachments but without added entries: only the initial entries that were not
     * removed.
     */
    public List<MailAttacheEntry> getActualAttachments() {
        ArrayList<MailAttacheEntry> result = new ArrayList<MailAttacheEntry>(getInitialAttachEntries());
        removeRemovedAttachments(result);
        return result;
    }

    /**
     * Maps each removed index to the part id of the initial entry at that position, in removal
     * order. An index outside the list throws.
     */
    public List<String> getRemovedPartIds() {
        List<String> removedPartIds = new ArrayList<>();
        for (Integer removedIndex : removedAttachedFileIndexes) {
            removedPartIds.add(initialAttachEntries.get(removedIndex).getPartId());
        }
        return removedPartIds;
    }

    public boolean hasMoney() {
        return !attachMoneys.isEmpty();
    }

    /**
     * List.remove(Object) drops only the first equal element, so if result holds an entry twice,
     * the later copy stays.
     */
    private void removeRemovedAttachments(List<? extends MailAttacheEntry> result) {
        for (MailAttacheEntry removedAttachment : removedAttachments) {
            if (result.contains(removedAttachment)) {
                result.remove(removedAttachment);
            }
        }
    }

    private void addAddedAttachments(List<MailAttacheEntry> result) {
        for (MailAttacheEntry addedAttachment : addedAttachments) {
            if (!result.contains(addedAttachment)) {
                result.add(addedAttachment);
            }
        }
    }

    /**
     * Entries already added are left alone. Adding an entry that was previously removed also takes
     * it out of removedAttachments, so getCurrentAttachments shows it again.
     */
    private void markForUpload(MailAttacheEntry attachmentDescription) {
        log.d("fresh attached file " + attachmentDescription.getFullName() + " soon will be uploaded on server");
        if (!addedAttachments.contains(attachmentDescription)) {
            addedAttachments.add(attachmentDescription);
            if (removedAttachments.contains(attachmentDescription)) {
                removedAttachments.remove(attachmentDescription);
            }
        }
    }

    private void notifyAttachChanged() {
        if (listener != null) {
            listener.onAttachChanged();
        }
    }

    /**
     * Serializable snapshot holding the editor's lists exactly as given. Serializing it also
     * requires the held entries and money objects to be serializable.
     */
    public static class State implements Serializable {

        private static final long serialVersionUID = 173310856106478813L;

        private final ArrayList<MailAttacheEntry> mInitialAttacheEntries;
        private final List<Integer> mRemovedAttachedFileIndexes;
        private final ArrayList<MailAttacheEntry> mAddedAttachments;
        private final List<MailAttacheEntry> mRemovedAttachments;
        private final List<MailAttacheEntry> mAttachmentDescriptionsExistingOnServer;
        private final ArrayList<MailAttacheEntry> mInlineAttachments;
        private final List<AttachMoney> mAttachMoneys;
        private final boolean mHasEditedMoney;

        public State(ArrayList<MailAttacheEntry> initialAttacheEntries,
                     List<Integer> removedAttachedFileIndexes,
                     ArrayList<MailAttacheEntry> addedAttachments,
                     List<MailAttacheEntry> removedAttachments,
                     List<MailAttacheEntry> attachmentDescriptionsExistingOnServer,
                     ArrayList<MailAttacheEntry> inlineAttachments, List<AttachMoney> attachMoneys) {
            // The seven-argument form sets hasEditedMoney to false.
            this(initialAttacheEntries, removedAttachedFileIndexes, addedAttachments,
                    removedAttachments, attachmentDescriptionsExistingOnServer, inlineAttachments, attachMoneys, false);
        }

        public State(ArrayList<MailAttacheEntry> initialAttacheEntries,
                     List<Integer> removedAttachedFileIndexes,
                     ArrayList<MailAttacheEntry> addedAttachments,
                     List<MailAttacheEntry> removedAttachments,
                     List<MailAttacheEntry> attachmentDescriptionsExistingOnServer,
                     ArrayList<MailAttacheEntry> inlineAttachments,
                     List<AttachMoney> attachMoneys, boolean hasEditedMoney) {
            this.mInitialAttacheEntries = initialAttacheEntries;
            this.mRemovedAttachedFileIndexes = removedAttachedFileIndexes;
            this.mAddedAttachments = addedAttachments;
            this.mRemovedAttachments = removedAttachments;
            this.mAttachmentDescriptionsExistingOnServer = attachmentDescriptionsExistingOnServer;
            this.mInlineAttachments = inlineAttachments;
            this.mAttachMoneys = attachMoneys;
            this.mHasEditedMoney = hasEditedMoney;
        }

        public ArrayList<MailAttacheEntry> getAddedAttachments() {
            return mAddedAttachments;
        }

        public List<AttachMoney> getAttachMoneys() {
            return mAttachMoneys;
        }

        public List<MailAttacheEntry> getAttachmentDescriptionsExistingOnServer() {
            return mAttachmentDescriptionsExistingOnServer;
        }

        public ArrayList<MailAttacheEntry> getInitialAttacheEntries() {
            return mInitialAttacheEntries;
        }

        public ArrayList<MailAttacheEntry> getInlineAttachments() {
            return mInlineAttachments;
        }

        public List<Integer> getRemovedAttachedFileIndexes() {
            return mRemovedAttachedFileIndexes;
        }

        public List<MailAttacheEntry> getRemovedAttachments() {
            return mRemovedAttachments;
        }

        public boolean hasEditedMoney() {
            return mHasEditedMoney;
        }
    }
}

/*
 * Drives the action menu shown while the mail list is in edit mode. It inflates and tints the
 * menu, decides which actions to remove or grey out for the current selection and folder, and
 * turns menu clicks into edit operations. Subclasses supply the menu resource, every menu item id,
 * the edit-mode check and the EditorFactory built from the selected ids. Each action builds an
 * EditorFactory and an UndoStringProvider and passes both to the EditModeDelegate, which must be
 * set with setEditModeDelegate before any action runs. Grants are checked both when the menu is
 * prepared and again on click, so an action without its grant shows a notice instead of running.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fly.app.mail.R;

import java.util.Collections;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator;
import ru.pelraro.ui.dialogs.DefaultMoveCompleteDialogFactory;
import ru.pelraro.ui.dialogs.MoveCompleteDialogAbstractFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;

/**
 * Обрабатывает экшены меню в режиме редактирования списка писем.
 */
@LogConfig(logLevel = Level.D, logTag = "EditModeController")
public abstract class EditModeController {

    private final static Log log = Log.getLog(EditModeController.class);

    /**
     * Owning fragment; every selection, folder and count query in this class goes through it.
     */
    @NonNull
    private final MailsAbstractFragment fragment;

    @NonNull
    protected final ToolbarConfiguration toolbarConfiguration;
    /**
     * Set by inflateEditMenu and read only by tintMenuIcons, which does nothing while the field is
     * still null.
     */
    private Menu menu;
    /**
     * Null until setEditModeDelegate is called. Every apply and mark method dereferences it, so
     * calling them earlier throws NullPointerException.
     */
    private EditModeDelegate delegate;
    /**
     * Built once from the fragment and dialog factory and handed out through getActionLauncher;
     * this class does not call it itself.
     */
    private final ActionLauncher actionLauncher;

    protected EditModeController(@NonNull MailsAbstractFragment fragment) {
        this(fragment, new DefaultMoveCompleteDialogFactory());
    }

    protected EditModeController(@NonNull MailsAbstractFragment fragment, @NonNull MoveCompleteDialogAbstractFactory dialogFactory) {
        this.fragment = fragment;
        // The toolbar configuration is fetched once here and kept for tinting the menu icons.
        toolbarConfiguration = this.fragment.getThemeToolbarConfiguration();
        actionLauncher = new ActionLauncher(this.fragment, dialogFactory);
    }

    protected abstract
    @MenuRes
    int getMenuResId();

    @IdRes
    protected abstract int getMarkAllReadMenuId();

    @IdRes
    protected abstract int getMarkReadMenuId();

    @IdRes
    protected abstract int getMarkUnreadAllMenuId();

    @IdRes
    protected abstract int getMarkUnreadMenuId();

    @IdRes
    protected abstract int getMarkFlaggedAllMenuId();

    @IdRes
    protected abstract int getFlagSelectedMenuId();

    @IdRes
    protected abstract int getMarkUnflaggedAllMenuId();

    @IdRes
    protected abstract int getMarkUnflaggedMenuId();

    @IdRes
    protected abstract int getMoveMenuId();

    @IdRes
    protected abstract int getArchiveMenuId();

    @IdRes
    protected abstract int getSpamMenuId();

    @IdRes
    protected abstract int getUnspamMenuId();

    @IdRes
    protected abstract int getDeleteMenuId();

    public void setEditModeDelegate(@NonNull EditModeDelegate editModeDelegate) {
        delegate = editModeDelegate;
    }

    public abstract EditorFactory createEditorFactory(List<String> ids);

    /**
     * The count is ignored here, and every message from the returned provider is an empty string.
     */
    public UndoStringProvider createUndoStringProvider(int count) {
        return new DefaultStringProvider();
    }

    /**
     * True only when a current folder exists, is neither outbox nor virtual, is synced, edit mode
     * is enabled, the fragment shows its toolbar and the configuration enables mark-all-as-read. A
     * trash folder also needs the separate trash flag. Example: a synced inbox with the main flag
     * on gives true, while trash with only the main flag on gives false.
     */
    public boolean canMarkAllAsRead() {
        MailBoxFolder folder = getFragment().getCurrentFolder();
        if (folder != null && !ContextualMailBoxFolder.isOutbox(folder) && !ContextualMailBoxFolder.isVirtual(folder) && folder.isSynced() && isEditModeEnabled()
                && getFragment().shouldShowToolbar()) {
            Configuration configuration = ConfigurationRepository.from(getContext()).getConfiguration();
            boolean config = configuration.isMarkAllAsReadEnabled();
            boolean showHidden = configuration.isMarkAllAsReadInTrashEnabled();
            if (config) {
                return !ContextualMailBoxFolder.isTrash(folder) || showHidden;
            }
        }
        return false;
    }

    protected abstract boolean isEditModeEnabled();

    /**
     * Requires edit mode. The menu is kept for later tinting, and icons are tinted right after
     * inflating so they match the toolbar colour.
     */
    public void inflateEditMenu(Menu menu, MenuInflater menuInflater) {
        ensureEditMode();
        this.menu = menu;
        menuInflater.inflate(getMenuResId(), this.menu);
        tintMenuIcons();
    }

    /**
     * Requires edit mode. Returns true when the click is consumed, including when a missing grant
     * only shows the disabled-action notice. Returns false when the item is not handled here or
     * the current counts rule the action out.
     */
    public boolean handleMenuItemClick(MenuItem item) {
        ensureEditMode();
        int itemId = item.getItemId();
        if (itemId == getMarkReadMenuId() || itemId == getMarkAllReadMenuId()) {
            markRead();
            reportAnalytics(TrustedAnalyticsType.MarkAsRead.INSTANCE);
            return true;
        }
        if (itemId == getMarkUnreadMenuId()) {
            // Because && binds tighter than ||, this reads: the unread count is -1, or (all are
            // selected, more messages remain and the toolbar is shown). In either case the click
            // is left unhandled.
            if (getFragment().countUnread() == -1 || isAllSelected() && isInSearch() && hasSelectionLimit()) {
                return false;
            }
            markUnread();
            reportAnalytics(TrustedAnalyticsType.MarkAsUnread.INSTANCE);
            return true;
        } else if (itemId == getMarkUnreadAllMenuId()) {
            markUnread();
            reportAnalytics(TrustedAnalyticsType.MarkAsUnread.INSTANCE);
            return true;
        } else if (itemId == getFlagSelectedMenuId()) {
            if (handleMissingGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
                return true;
            }
            // Same pattern as the mark-unread check, but without the toolbar condition.
            if (getFragment().countUnflagged() == -1 || isAllSelected() && isInSearch()) {
                return false;
            }
            markFlagged();
            return true;
        } else if (itemId == getMarkFlaggedAllMenuId()) {
            if (handleMissingGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
                return true;
            }
            markFlagged();
            return true;
        } else if (itemId == getMarkUnflaggedMenuId() || itemId == getMarkUnflaggedAllMenuId()) {
            if (handleMissingGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
                return true;
            }
            markUnflagged();
            return true;
        } else if (itemId == getMoveMenuId()) {
            // Moving is checked against MOVE here, the same grant updateMoveItem greys the item out
            // by.
            if (handleMissingGrant(GrantsEnum.MOVE)) {
                return true;
            }
            applyMove();
            return true;
        } else if (itemId == getUnspamMenuId()) {
            if (handleMissingGrant(GrantsEnum.MOVE_TO_SPAM)) {
                return true;
            }
            applyUnspam();
            return true;
        } else if (itemId == getSpamMenuId()) {
            if (handleMissingGrant(GrantsEnum.MOVE_TO_SPAM)) {
                return true;
            }
            applySpam();
            reportAnalytics(TrustedAnalyticsType.Spam.INSTANCE);
            return true;
        } else if (itemId == getDeleteMenuId()) {
            if (handleMissingGrant(GrantsEnum.REMOVE)) {
                return true;
            }
            // Inside trash, delete removes the messages permanently; in any other folder it goes
            // through markThreads as a normal removal.
            if (fragment.getFolderId() == MailBoxFolder.trashFolderId()) {
                applyDeleteForever();
            } else {
                applyRemove();
            }
            reportAnalytics(TrustedAnalyticsType.Delete.INSTANCE);
            return true;
        } else if (itemId == getArchiveMenuId()) {
            if (handleMissingGrant(GrantsEnum.MOVE_TO_ARCHIVE)) {
                return true;
            }
            applyArchive();
            reportAnalytics(TrustedAnalyticsType.Archive.INSTANCE);
            return true;
        } else if (itemId == R.id.toolbar_action_select_all) {
            // The sound plays before the toggle. The branch taken depends on select-all mode, not
            // on how many items are checked.
            SoundService.from(getContext()).play(Sounds.getSelectSound());
            // The select-all item toggles on the current selection.
            if (isAllSelected()) {
                unselectAll();
            } else {
                selectAll();
            }
            return true;
        }
        return false;
    }

    protected Context getContext() {
        return fragment.getActivity();
    }

    /**
     * Each apply method follows the same steps: build an EditorFactory from the current selection,
     * size the undo strings by the factory's count, then hand both to the delegate together with
     * any folder id it needs.
     */
    protected void applyArchive() {
        EditorFactory editorFactory = createEditorFactory(getSelectedIds());
        UndoStringProvider stringProvider = createUndoStringProvider(editorFactory.getCount());
        delegate.moveToArchive(editorFactory, stringProvider, getFragment().getFolderId());
    }

    protected void applyRemove() {
        EditorFactory editorFactory = createEditorFactory(getSelectedIds());
        UndoStringProvider stringProvider = createUndoStringProvider(editorFactory.getCount());
        // An empty meta-thread list is passed, so only what the editor factory covers is removed.
        delegate.markThreads(Collections.<MetaThread>emptyList(), getFragment().getFolderId(), editorFactory, stringProvider);
    }

    protected void applyDeleteForever() {
        EditorFactory editorFactory = createEditorFactory(getSelectedIds());
        UndoStringProvider stringProvider = createUndoStringProvider(editorFactory.getCount());
        delegate.delete(editorFactory, stringProvider);
    }

    protected void applyMove() {
        List<String> selectedIds = getSelectedIds();
        EditorFactory editorFactory = createEditorFactory(selectedIds);
        UndoStringProvider stringProvider = createUndoStringProvider(editorFactory.getCount());
        // The source folder is -1 when the selection spans several folders.
        delegate.moveToFolder(getCommonFolderId(selectedIds), editorFactory, stringProvider);
    }

    protected void applySpam() {
        EditorFactory editorFactory = createEditorFactory(getSelectedIds());
        UndoStringProvider provider = createUndoStringProvider(editorFactory.getCount());
        delegate.markSpam(editorFactory, provider);
    }

    protected void applyUnspam() {
        EditorFactory editorFactory = createEditorFactory(getSelectedIds());
        UndoStringProvider provider = createUndoStringProvider(editorFactory.getCount());
        delegate.markUnspam(editorFactory, provider);
    }

    /**
     * Возвращает общую папку выбранных писем или -1, если письма лежат в разных папках
     */
    protected long getCommonFolderId(List<String> ids) {
        // -1 means both "not set yet" and "mixed". Folders 5, 5, 5 give 5; folders 5 then 7 give
        // -1 at the second item; an empty selection, or one with no mail items, gives -1. Only
        // MailItem entries are counted, and an item whose own folder id is -1 is treated as not
        // set.
        long currentFolderId = -1;
        List<MailItem> mailItems = getFragment().getMessagesAdapter().filterItemsByIds(MailItem.class, ids);
        for (MailItem item : mailItems) {
            long folderId = item.getFolderId();
            if (currentFolderId == -1) {
                currentFolderId = folderId;
            } else if (folderId != currentFolderId) {
                return -1;
            }
        }
        return currentFolderId;
    }

    /**
     * Mark read clears the UNREAD flag and mark unread sets it; the two flag operations below pair
     * up the same way with FLAG.
     */
    private void markRead() {
        EditorFactory factory = createEditorFactory(getSelectedIds());
        applyMarkOperation(MarkOperation.UNREAD_UNSET, factory);
    }

    private void markUnread() {
        EditorFactory factory = createEditorFactory(getSelectedIds());
        applyMarkOperation(MarkOperation.UNREAD_SET, factory);
    }

    private void markFlagged() {
        EditorFactory factory = createEditorFactory(getSelectedIds());
        applyMarkOperation(MarkOperation.FLAG_SET, factory);
    }

    private void markUnflagged() {
        EditorFactory factory = createEditorFactory(getSelectedIds());
        applyMarkOperation(MarkOperation.FLAG_UNSET, factory);
    }

    /**
     * Analytics receives the select-all state read after the adapter has changed.
     */
    private void selectAll() {
        getFragment().getMessagesAdapter().selectAll();
        MailAppDependencies.analytics(getContext()).editModeToggleSelection(isAllSelected());
    }

    private void unselectAll() {
        getFragment().getMessagesAdapter().deselectAll();
        MailAppDependencies.analytics(getContext()).editModeToggleSelection(isAllSelected());
    }

    public MailsAbstractFragment getFragment() {
        return fragment;
    }

    /**
     * Requires edit mode. If at least one mail item or meta thread is selected, each action group
     * is adjusted on its own. If neither is, every action and select-all are removed and the title
     * falls back to the select-messages prompt, which requires the host activity to be an
     * AppCompatActivity with a support action bar.
     */
    public void prepareMenu(Menu menu) {
        ensureEditMode();
        if (hasMailItems() || hasMetaThreads()) {
            updateMarkReadItems(menu);
            updateMarkFlaggedItems(menu);
            updateArchiveDeleteItems(menu);
            updateSpamItems(menu);
            updateMoveItem(menu);
        } else {
            menu.removeItem(getMarkReadMenuId());
            menu.removeItem(getMarkUnreadMenuId());
            menu.removeItem(getFlagSelectedMenuId());
            menu.removeItem(getMarkUnflaggedMenuId());
            menu.removeItem(getSpamMenuId());
            menu.removeItem(getUnspamMenuId());
            menu.removeItem(getMoveMenuId());
            menu.removeItem(getDeleteMenuId());
            menu.removeItem(getArchiveMenuId());
            menu.removeItem(R.id.toolbar_action_select_all);
            ((AppCompatActivity) getFragment().getActivity()).getSupportActionBar().setTitle(getFragment().getString(R.string.select_messages));
        }
    }

    /**
     * Скрываем или показываем кнопки "Пометить прочитанным" и "Пометить непрочитанным"
     *
     * @param menu текущее меню
     */
    private void updateMarkReadItems(Menu menu) {
        int markReadMenuId = getMarkReadMenuId();
        int markUnreadMenuId = getMarkUnreadMenuId();
        // countUnread is expected to return -1, 0 or 1; any other value reaches the default branch
        // and throws.
        int unreadCount = getFragment().countUnread();
        // With all selected, more messages remaining and the toolbar shown, the count is forced to
        // -1, which removes mark-read further down.
        if (isAllSelected() && isInSearch() && hasSelectionLimit()) {
            unreadCount = -1;
        }
        // With meta threads selected, mark-unread is always removed. Mark-read stays only if a
        // selected meta thread is unread, or if mail items are also selected and the count is not
        // 0.
        if (hasMetaThreads()) {
            if (!isUnreadSelected() && (unreadCount == 0 || !hasMailItems())) {
                menu.removeItem(markReadMenuId);
            }
            menu.removeItem(markUnreadMenuId);
        } else if (unreadCount != -1) {
            switch (unreadCount) {
                // 0 removes mark-read and empties any submenu of mark-unread; 1 removes
                // mark-unread.
                case 0:
                    MenuItem menuItem = menu.findItem(markUnreadMenuId);
                    if (menuItem != null && menuItem.hasSubMenu()) {
                        menuItem.getSubMenu().clear();
                    }
                    menu.removeItem(markReadMenuId);
                    break;
                case 1:
                    menu.removeItem(markUnreadMenuId);
                    break;
                default:
                    throw new IllegalArgumentException("getSelectedLettersUnread() return invalid value");
            }
        } else {
            menu.removeItem(markReadMenuId);
        }
    }

    /**
     * Скрываем или показываем кнопки "Пометить как важное" и "Снять отметку важного"
     *  @param menu текущее меню
     */
    private void updateMarkFlaggedItems(Menu menu) {
        int markFlaggedMenuId = getFlagSelectedMenuId();
        int markUnflaggedMenuId = getMarkUnflaggedMenuId();
        // As in the unread case, only -1, 0 and 1 are accepted.
        int unflaggedCount = getFragment().countUnflagged();
        // All selected with more messages remaining forces -1, which leaves only mark-flagged.
        if (isAllSelected() && isInSearch()) {
            unflaggedCount = -1;
        }
        if (!hasMetaThreads()) {
            if (unflaggedCount != -1) {
                switch (unflaggedCount) {
                    // 0 removes mark-flagged; 1 removes mark-unflagged and empties any submenu of
                    // mark-flagged.
                    case 0:
                        menu.removeItem(markFlaggedMenuId);
                        break;
                    case 1:
                        MenuItem menuItem = menu.findItem(markFlaggedMenuId);
                        if (menuItem != null && menuItem.hasSubMenu()) {
                            menuItem.getSubMenu().clear();
                        }
                        menu.removeItem(markUnflaggedMenuId);
                        break;
                    default:
                        throw new IllegalArgumentException("getSelectedLettersUnflag() return invalid value");
                }
            } else {
                menu.removeItem(markUnflaggedMenuId);
            }
        } else {
            // Any meta thread in the selection hides both flag actions.
            menu.removeItem(markFlaggedMenuId);
            menu.removeItem(markUnflaggedMenuId);
        }
        // findItem returns null for items already removed. Items still present are greyed when the
        // grant is missing, but they stay clickable; the click handler then shows the notice
        // instead of acting.
        MenuItem flaggedItem = menu.findItem(markFlaggedMenuId);
        MenuItem unflaggedItem = menu.findItem(markUnflaggedMenuId);
        disableItemsWithoutGrant(GrantsEnum.MARK_AS_IMPORTANT, flaggedItem, unflaggedItem);
    }

    /**
     * Greys items instead of removing them: the title becomes grey text and the icon alpha drops
     * to 123 of 255, about half. Nothing changes when every folder of the fragment has the grant.
     */
    private void disableItemsWithoutGrant(GrantsEnum grant, MenuItem... items) {
        boolean disabled = !hasGrant(grant);
        for (MenuItem menuItem : items) {
            if (menuItem == null) {
                return;
            }
            if (disabled) {
                Drawable drawableBtn = menuItem.getIcon();
                SpannableString spannable = new SpannableString(menuItem.getTitle().toString());
                spannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                menuItem.setTitle(spannable);
                if (drawableBtn != null) {
                    drawableBtn.setAlpha(123);
                }
            }
        }
    }

    /**
     * Определяем следует ли показывать кнопки "В архив" и "Удалить" в меню
     *
     * @param menu текущее меню
     */
    private void updateArchiveDeleteItems(Menu menu) {
        int deleteMenuId = getDeleteMenuId();
        int archiveMenuId = getArchiveMenuId();
        CommonDataManager dataManager = getFragment().getCommonDataManager();
        // Archive is hidden when the data manager reports it unavailable, when isFolderUnknown
        // holds, or when meta threads are selected.
        if (!getFragment().getCommonDataManager().isArchiveAvailable(null) || isFolderUnknown() || hasMetaThreads()) {
            menu.removeItem(archiveMenuId);
        }
        if (isDeleteBlocked(dataManager, getFragment().getFolderId())) {
            menu.removeItem(deleteMenuId);
        }
        MenuItem archiveMenuItem = menu.findItem(archiveMenuId);
        disableItemsWithoutGrant(GrantsEnum.MOVE_TO_ARCHIVE, archiveMenuItem);
        MenuItem deleteItem = menu.findItem(deleteMenuId);
        disableItemsWithoutGrant(GrantsEnum.REMOVE, deleteItem);

    }

    /**
     * Returns true for any folder the folders manager does not report as virtual, so with this
     * base version delete is kept only in virtual folders. It is protected and can be overridden.
     */
    protected boolean isDeleteBlocked(DataManager dataManager, long folderId) {
        return !dataManager.getFoldersManager().isVirtualFolder(folderId);
    }

    /**
     * Определяем необходимо ли показывать кнопки "Пометить как спам" и "Не спам"
     *
     * @param menu текущее меню
     */
    private void updateSpamItems(Menu menu) {
        int toSpamMenuItemId = getSpamMenuId();
        int notSpamMenuItemId = getUnspamMenuId();

        CommonDataManager manager = getFragment().getCommonDataManager();
        // A set pin hides both spam actions, yet the folder checks below still run, and greying
        // applies to whatever is left.
        if (manager.isPinSet()) {
            menu.removeItem(notSpamMenuItemId);
            menu.removeItem(toSpamMenuItemId);
        }
        MailBoxFolder folder = getFragment().getCurrentFolder();
        // Sent, drafts, the folder with this fixed id, isFolderUnknown and selected meta threads
        // all hide both actions. Otherwise a spam folder keeps only not-spam (and not even that if
        // it is shared), while any other folder keeps only to-spam.
        if (folder == null || ContextualMailBoxFolder.isSent(folder) || ContextualMailBoxFolder.isDraft(folder) || folder.getId().longValue() == 500006L || isFolderUnknown() || hasMetaThreads()) {
            menu.removeItem(notSpamMenuItemId);
            menu.removeItem(toSpamMenuItemId);
        } else {
            if (ContextualMailBoxFolder.isSpam(folder)) {
                menu.removeItem(toSpamMenuItemId);
                if (folder.isShared()) {
                    menu.removeItem(notSpamMenuItemId);
                }
            } else {
                menu.removeItem(notSpamMenuItemId);
            }
        }
        disableItemsWithoutGrant(GrantsEnum.MOVE_TO_SPAM, menu.findItem(toSpamMenuItemId), menu.findItem(notSpamMenuItemId));
    }

    /**
     * True when countUnsent returns 0 or -1; the archive, spam and move updates all hide their
     * items in that case.
     */
    private boolean isFolderUnknown() {
        int unsentCount = getFragment().countUnsent();
        return unsentCount == 0 || unsentCount == -1;
    }

    /**
     * Never returns null: a missing folder yields the text "null".
     */
    protected final String getFolderTypeName(@Nullable MailBoxFolder folder) {
        return folder == null ? "null" : folder.getType();
    }

    private void updateMoveItem(Menu menu) {
        int moveMenuId = getMoveMenuId();
        // Move is hidden when isFolderUnknown holds, when meta threads are selected, or when
        // FolderGrantsManager reports an unknown folder among the fragment's folder ids.
        if (isFolderUnknown() || hasMetaThreads() || isFolderMoveable()) {
            menu.removeItem(moveMenuId);
        }
        MenuItem menuItem = menu.findItem(moveMenuId);
        disableItemsWithoutGrant(GrantsEnum.MOVE, menuItem);
    }

    /**
     * Turns the selected count into a title through MailsOperationCountEvaluator; in select-all
     * mode that count is the folder's total number of messages.
     */
    String getCountTitle() {
        MailsOperationCountEvaluator evaluator = new MailsOperationCountEvaluator();
        int selectedCount = getSelectedCount();
        return evaluator.evaluate(selectedCount);
    }

    private boolean isFolderMoveable() {
        return FolderGrantsManager.hasUnknownFolder(fragment.getFolderIds());
    }

    private boolean isAllSelected() {
        return getFragment().getMessagesAdapter().isSelectAllMode();
    }

    private boolean hasSelectionLimit() {
        return getFragment().shouldShowToolbar();
    }

    private boolean isInSearch() {
        return getFragment().hasMoreMessages();
    }

    private boolean isUnreadSelected() {
        return hasUnreadMetaThreads();
    }

    /**
     * True means the grant is missing and the user has already been notified, so the caller stops
     * without acting.
     */
    private boolean handleMissingGrant(@NonNull GrantsEnum grant) {
        if (!hasGrant(grant)) {
            showDisabledActionNotification();
            return true;
        } else {
            return false;
        }
    }

    protected void showDisabledActionNotification() {
        AppReporter
                .getInstance(getContext())
                .createBuilder()
                .withDefaultStyle()
                .withMessage(R.string.disable_action_notification)
                .show();
    }

    /**
     * This check and hasMetaThreads each filter the selected ids by item type, so a mixed
     * selection makes both true.
     */
    private boolean hasMailItems() {
        return fragment.getMessagesAdapter().filterItemsByIds(MailItem.class, getSelectedIds()).size() > 0;
    }

    private boolean hasMetaThreads() {
        return getFragment().getMessagesAdapter().filterItemsByIds(MetaThread.class, getSelectedIds()).size() > 0;
    }

    /**
     * Requires the grant on every folder id of the fragment, not only on the current folder.
     */
    private boolean hasGrant(@NonNull GrantsEnum grant) {
        return FolderGrantsManager.allFoldersHaveGrant(getFragment().getFolderIds(), grant);
    }

    /**
     * Stops at the first unread meta thread; returns false when no meta thread is selected.
     */
    private boolean hasUnreadMetaThreads() {
        List<MetaThread> metaThreads = getFragment().getMessagesAdapter().filterItemsByIds(MetaThread.class, getSelectedIds());
        boolean isUnread = false;
        for (MetaThread metaThread : metaThreads) {
            isUnread = metaThread.isUnread();
            if (isUnread) {
                break;
            }
        }
        return isUnread;
    }

    private List<String> getSelectedIds() {
        return fragment.getSelectedIds();
    }

    /**
     * Wrapping and mutating gives each icon its own drawable state, so the tint does not spread to
     * other users of the same drawable. Items without an icon are skipped.
     */
    public void tintMenuIcons() {
        if (menu != null) {
            int iconColor = toolbarConfiguration.getToolbarTintColor(false);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    Drawable wrapped = DrawableCompat.wrap(drawable).mutate();

                    DrawableCompat.setTint(wrapped, iconColor);
                }
            }
        }
    }

    public ActionLauncher getActionLauncher() {
        return actionLauncher;
    }

    /**
     * Guards the public menu entry points: calling them outside edit mode throws
     * IllegalStateException.
     */
    private void ensureEditMode() {
        if (!getFragment().isEditMode()) {
            throw new IllegalStateException("fragment is not in edit mode, don`t use editModeController");
        }
    }

    /**
     * Reports only when the fragment has a trusted-mails delegate and at least one item is
     * selected.
     */
    private void reportAnalytics(TrustedAnalyticsType type) {
        boolean hasTrustedSenders = getFragment().getTrustedMailsAnalyticsDelegate() != null;
        if (hasTrustedSenders && getFragment().getMessagesAdapter().getSelectedItemsCount() > 0) {
            getFragment().getTrustedMailsAnalyticsDelegate().trackListAction(type, getFragment().getMessagesAdapter().getSelectedItems());
        }
    }

    void applyMarkOperation(MarkOperation operation, EditorFactory factory) {
        // Marking as read when meta threads are disabled but the factory holds some goes through
        // the agreement path, and the selection is left as it is here. Every other case marks
        // straight away and then clears the selection.
        if (!delegate.isMetaThreadsEnabled() && factory.hasMetaThreads() && operation == MarkOperation.UNREAD_UNSET) {
            delegate.markWithAgreement(operation, factory, Collections.emptyList());
        } else {
            delegate.markMessageWithoutDialog(factory, operation, Collections.emptyList());
            getFragment().getMessagesAdapter().deselectAll();
        }
    }

    protected List<MailListItem<?>> getListItems() {
        return getFragment().getItems();
    }

    @NonNull
    protected String getSearchQuery() {
        return getFragment().getMetaFolderFlag();
    }

    /**
     * In select-all mode the current folder's message count is used instead of the ids list, so
     * the current folder must be non-null in that mode.
     */
    protected int getSelectedCount() {
        if (getFragment().getMessagesAdapter().isSelectAllMode()) {
            return getFragment().getCurrentFolder().getMessagesCount();
        }
        return getSelectedIds().size();
    }

    protected boolean isToMyselfFolder() {
        return ContextualMailBoxFolder.isToMyself(getFragment().getFolderId());
    }

    /**
     * Undo provider whose every message is an empty string; the base createUndoStringProvider
     * returns it.
     */
    public static class DefaultStringProvider implements UndoStringProvider {

        private static final long serialVersionUID = 6533720369551506163L;

        @Override
        public String getFlagMessage(Context context) {
            return "";
        }

        @Override
        public String getUnspamMessage(Context context) {
            return "";
        }

        @Override
        public String getUnreadMessage(Context context) {
            return "";
        }

        @Override
        public String getUnflagMessage(Context context) {
            return "";
        }

        @Override
        public String getSpamMessage(Context context) {
            return "";
        }

        @Override
        public String getReadMessage(Context context) {
            return "";
        }

        @Override
        public String getMoveToTrashMessage(Context context) {
            return "";
        }

        @Override
        public String getMoveToFolderMessage(Context context, String folderName) {
            return "";
        }

        @Override
        public String getDeletedMessages(Context context) {
            return "";
        }

        @Override
        public String getArchiveMessage(Context context) {
            return "";
        }
    }

}

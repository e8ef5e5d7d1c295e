/*
 * Opens mails on a pager screen and sends a mail to a separate thread view when threads are
 * enabled and its thread holds more than one message. openMailList decides which way to go, using
 * hasMultipleThreadMessages, which checks both the header's own flag and the number of headers the
 * pager adapter holds. toThreadRepresentation turns a HeaderInfo into the MailThreadRepresentation
 * that openThreadView puts into a Navigator-built intent. The accessor fragment is created per
 * thread id and is stopped whenever the folder changes.
 */
package ru.pelraro.ui;

import android.content.Intent;
import android.os.Parcelable;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.ui.fragments.adapter.EndlessViewPagerAdapter;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReadThreadMailsAccessorFragment;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "ReadThreadMailsActivity", logLevel = Level.D)
@AndroidEntryPoint
public class ReadThreadMailsActivity extends Hilt_ReadThreadMailsActivity {

    /**
     * Builds a MailThread with only its id and account name, because the thread view gets nothing
     * more about the thread itself. The representation copies folder, subject, flag and unread
     * state, where unread comes from isNew. getTime() is read as epoch milliseconds by the Date
     * constructor. The message count is left unset here; createReplyMenuFragment fills it in.
     */
    private MailThreadRepresentation toThreadRepresentation(HeaderInfo headerInfo) {
        MailThread mailThread = new MailThread();
        mailThread.setId(headerInfo.getThreadId());
        mailThread.setAccountName(headerInfo.getAccountName());

        MailThreadRepresentation representation = new MailThreadRepresentation();
        representation.setMailThread(mailThread);
        representation.setFolderId(headerInfo.getFolderId());
        representation.setSubject(headerInfo.getSubject());
        representation.setFlagged(headerInfo.isFlagged());
        representation.setUnread(headerInfo.isNew());
        representation.setDate(new Date(headerInfo.getTime()));
        return representation;
    }

    @Override
    public void onFolderChanged(MailBoxFolder folder) {
        // The super handling runs before the accessor is stopped; when no accessor fragment is
        // attached, only the super handling happens.
        super.onFolderChanged(folder);
        ReadMailsAccessorFragment accessorFragment = findHeadersAccessorFragment();
        if (accessorFragment != null) {
            accessorFragment.stopAccessor();
        }
    }

    private void openThreadView(Parcelable headerInfo, Parcelable threadRepresentation) {
        // The target activity is resolved from the R.string.action_view_thread action through the
        // Navigator found by Locator, not from a class reference.
        Navigator navigator = Locator.from(this).locate(Navigator.class);
        Intent intent = navigator.createIntentFromResId(R.string.action_view_thread);
        // CLEAR_TOP makes an existing instance of the target on the back stack come forward with
        // the activities above it removed; NO_ANIMATION suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("thread_representation", threadRepresentation);
        intent.putExtra("from_push", true);
        // The selected mail is attached only in the two-pane layout, where the thread view can
        // also show that mail beside the list.
        if (SlideStackActivity.hasTwoPanes(getResources())) {
            intent.putExtra("selected_mail", headerInfo);
        }
        startActivity(intent);
    }

    @Override
    protected ReadMailsAccessorFragment createMailAccessorFragment(HeaderInfo mailToOpen) {
        // Each accessor is keyed by the thread id of the mail to open, not by the mail itself.
        return ReadThreadMailsAccessorFragment.newInstance(mailToOpen.getThreadId());
    }

    @Override
    public void openMailList(@Nullable HeaderInfo headerInfo) {
        // A null header gives false here, so it falls through to super.openMailList(null).
        if (BaseSettingsActivity.isThreadsEnabled(this) && hasMultipleThreadMessages(headerInfo)) {
            openThreadView(headerInfo, toThreadRepresentation(headerInfo));
        } else {
            super.openMailList(headerInfo);
        }
    }

    public boolean hasMultipleThreadMessages(@Nullable HeaderInfo headerInfo) {
        if (headerInfo == null) {
            return false;
        } else {
            // && binds tighter than ||, so this reads (pager count > 1) or the header's own flag.
            // For example, an adapter holding 3 headers gives true even when hasMultipleMessages()
            // is false. Without an adapter, only the header flag counts.
            return createReplyMenuFragment() != null && createReplyMenuFragment().getMessagesCount() > 1
                    || headerInfo.hasMultipleMessages();
        }
    }

    /**
     * The thread of the mail on screen, counting the mails its pager holds (the accessor reads
     * every mail of the thread); null until the pager has its adapter.
     */
    @Nullable
    private MailThreadRepresentation createReplyMenuFragment() {
        EndlessViewPagerAdapter adapter = getPagerAdapter();
        HeaderInfo headerInfo = getHeaderInfo();
        if (adapter == null || headerInfo == null) {
            return null;
        }
        MailThreadRepresentation representation = toThreadRepresentation(headerInfo);
        representation.setMessagesCount(adapter.getHeadersCount());
        return representation;
    }

    /**
     * The body is empty and super is not called, so the inherited handling of a cancelled folder
     * login does not run here.
     */
    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
    }
}

/*
 * Builds a popup menu of actions for one address and sends the chosen action to a listener, using
 * data from the address view model. The action list is built once, before the fields are set:
 * copy, send and search always, in that order, then a mute or unmute entry only when the
 * configuration enables muting. A click reads the BubbleAction at the clicked position, switches
 * on its type, calls the matching listener method with the email or the RFC 822 token, then
 * dismisses the popup.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.dialogs.ArraySelectionDialog;

public class BubblePopupWindow extends ListPopupWindow<BubblePopupWindow.BubbleAction> {
    @NotNull
    private final AddressViewModel viewModel;
    @NotNull
    private final BubbleActionsListener listener;

    public BubblePopupWindow(Context context,
                             @NotNull AddressViewModel viewModel,
                             @NotNull BubbleActionsListener listener) {
        // buildActions is static because it runs before the fields are assigned, so it takes the
        // view model as a parameter instead.
        super(context, buildActions(context, viewModel), null);
        // ItemClickListener reads viewModel and listener only when a click arrives, not when it is
        // created.
        setOnItemClickListener2(new ItemClickListener());
        this.viewModel = viewModel;
        this.listener = listener;
    }

    private static List<BubbleAction> buildActions(Context context,
                                                   AddressViewModel viewModel) {
        List<BubbleAction> list = new ArrayList<>();
        list.add(new BubbleAction(BubbleActionType.COPY_EMAIL,
                R.string.action_email_copy, R.string.tag_action_email_copy));
        list.add(new BubbleAction(BubbleActionType.SEND_MAIL,
                R.string.action_email_send, R.string.tag_action_email_send));
        list.add(new BubbleAction(BubbleActionType.SEARCH_MAILS,
                R.string.action_email_find, R.string.tag_action_email_find));
        if (ConfigurationRepository.from(context).getConfiguration().isMuteAddressEnabled()) {
            // The label is fixed when the popup is built: an address muted at that moment shows
            // the unmute title, and a later change to the muted state does not relabel it.
            int muteTitleResId = viewModel.isMuted() ? R.string.action_email_unmute :
                    R.string.action_email_mute;
            list.add(new BubbleAction(BubbleActionType.MUTE_ADDRESS,
                    muteTitleResId, R.string.tag_action_email_mute));
        }
        return list;
    }

    /**
     * Each callback gets the bare email from the view model, except onSendMail, which gets the RFC
     * 822 token.
     */
    public interface BubbleActionsListener {

        void onCopyEmail(String email);

        void onSearchMails(String email);

        void onMuteAddress(String email, boolean mute);

        void onSendMail(String rfc822Token);
    }

    public static class BubbleAction implements ArraySelectionDialog.ActionEnum {
        private final BubbleActionType type;
        private final int titleResId;
        private final int tagResId;

        private BubbleAction(BubbleActionType type, int titleResId, int tagResId) {
            this.type = type;
            this.titleResId = titleResId;
            this.tagResId = tagResId;
        }

        public BubbleActionType getType() {
            return type;
        }

        @Override
        public int getIconResId() {
            // Returns 0 for every action; no icon resource is supplied.
            return 0;
        }

        @Override
        public int getId() {
            // The id is the enum ordinal, so SEARCH_MAILS gives 2; reordering the enum constants
            // changes every id.
            return type.ordinal();
        }

        @Override
        public String getTag(Context context) {
            return context.getResources().getString(tagResId);
        }

        @Override
        public String toString(Context context) {
            return context.getResources().getString(titleResId);
        }
    }

    private enum BubbleActionType {
        COPY_EMAIL,
        SEND_MAIL,
        SEARCH_MAILS,
        MUTE_ADDRESS
    }

    private final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because the only items handed to the superclass are the BubbleAction
            // objects from buildActions.
            BubbleAction action = (BubbleAction) parent.getItemAtPosition(position);
            switch (action.getType()) {
                case COPY_EMAIL:
                    listener.onCopyEmail(viewModel.getEmail());
                    break;
                case SEND_MAIL:
                    listener.onSendMail(viewModel.getRfc822Token());
                    break;
                case SEARCH_MAILS:
                    listener.onSearchMails(viewModel.getEmail());
                    break;
                case MUTE_ADDRESS:
                    // Passes the inverse of the current state, so an address that is muted now
                    // gets mute=false, which matches the unmute label chosen in buildActions.
                    listener.onMuteAddress(viewModel.getEmail(), !viewModel.isMuted());
                    break;
                default:
                    throw new IllegalArgumentException("unexpected case");
            }
            // Reached after every handled type; the default branch throws before the popup is
            // dismissed.
            dismiss();
        }
    }
}

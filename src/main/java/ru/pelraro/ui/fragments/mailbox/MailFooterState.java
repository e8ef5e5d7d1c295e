/*
 * Each state fills the CARD or BLANK_FRAME section of a mail footer through apply. ADD_CONTACT and
 * UNSUBSCRIBE ask the FooterBroker to build a MailFooter whose button calls back into the broker,
 * set its description and button label, and add it as the CARD section. DISABLED removes CARD and
 * adds a blank layout as BLANK_FRAME. Because addComponent replaces an existing entry for the same
 * section, applying a state again swaps the footer instead of stacking a second one.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.PhoneUtils;

@LogConfig(logTag = "MailFooterState", logLevel = Level.D)
public enum MailFooterState {

    ADD_CONTACT {
        @Override
        public void apply(final Context context, final String barrierFrom, @Nullable MetaContact metaContact,
                          final FooterBroker broker, final MailFooterConfiguration<MailViewFragment.FooterSections> configuration) {
            // Nothing is added when there is no contact or the contact's name is empty, so the
            // footer keeps what it had.
            if (metaContact != null && !TextUtils.isEmpty(metaContact.getName())) {
                MailInfo mailInfo = MailInfo.fromContact(metaContact);
                MailFooter addButton = broker.createFooter(mailInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        broker.onAddContactClick();
                    }
                });
                // Collects the address, about text and phone, each followed by a newline.
                StringBuilder description = new StringBuilder("");
                // The address appears only when it differs from the display name, so it is not
                // shown twice.
                if (!TextUtils.equals(mailInfo.getDisplayName(), mailInfo.getAddress())) {
                    description.append(mailInfo.getAddress()).append("\n");
                }
                if (!TextUtils.isEmpty(metaContact.getAbout())) {
                    description.append(metaContact.getAbout()).append("\n");
                }
                if (!TextUtils.isEmpty(metaContact.getTelephone())) {
                    description.append(PhoneUtils.normalizePhone(metaContact.getTelephone())).append("\n");
                }
                // Drops the trailing newline. Address plus phone builds ADDRESS, newline, PHONE,
                // newline and shows it without the last newline. With no parts the description is
                // empty.
                addButton.setDescription(description.length() > 0 ? description.substring(0, description.length() - 1) : "");
                addButton.setActionText(addButton.getResources().getString(R.string.add_to_contacts));
                configuration.addComponent(addButton, MailViewFragment.FooterSections.CARD);

                // Reported on every apply that passes the name check, once per card added.
                MailAppDependencies.analytics(context).showAddContactDialog();
            }
        }
    },
    UNSUBSCRIBE {
        @Override
        public void apply(Context context, final String barrierFrom, @Nullable MetaContact metaContact,
                          final FooterBroker broker, final MailFooterConfiguration<MailViewFragment.FooterSections> configuration) {
            // The sender is parsed from barrierFrom, not taken from the contact, so this state
            // works with a null metaContact.
            MailInfo mailInfo = MailInfo.parse(barrierFrom);
            MailFooter footer = broker.createFooter(mailInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    broker.onUnsubscribeClick();
                }
            });
            // The sender address fills the placeholder of the description string resource.
            footer.setDescription(footer.getResources()
                    .getString(R.string.unsubscribe_description, mailInfo.getAddress()));
            footer.setActionText(footer.getResources()
                    .getString(R.string.action_unsubscribe_label));
            configuration.addComponent(footer, MailViewFragment.FooterSections.CARD);
        }
    },
    DISABLED {
        @Override
        public void apply(Context context, final String barrierFrom, MetaContact metaContact,
                          final FooterBroker broker, final MailFooterConfiguration<MailViewFragment.FooterSections>
                                  configuration) {
            // Inflated without a parent; it joins the configuration's container through
            // addComponent.
            View blancFrame = LayoutInflater.from(context).inflate(R.layout.footer_blank, null);
            // CARD is a different section from BLANK_FRAME, so it has to be removed explicitly or
            // the card would remain beside the blank frame.
            configuration.removeComponent(MailViewFragment.FooterSections.CARD);
            configuration.addComponent(blancFrame, MailViewFragment.FooterSections.BLANK_FRAME);
        }
    };

    private static final Log LOG = Log.getLog(MailFooterState.class);

    public abstract void apply(Context context, String barrierFrom, @Nullable MetaContact metaContact,
                               FooterBroker broker, final MailFooterConfiguration<MailViewFragment.FooterSections> configuration);

    /**
     * Builds the footer views and receives button clicks. Each state wires its button to one click
     * method.
     */
    public interface FooterBroker {
        void onAddContactClick();

        void onUnsubscribeClick();

        MailFooter createFooter(MailInfo mailInfo, View.OnClickListener clickListener);
    }

}

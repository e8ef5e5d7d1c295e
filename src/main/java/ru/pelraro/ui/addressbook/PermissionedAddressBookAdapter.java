/*
 * Joins five child adapters into one list in a fixed order: more-tab row, contacts-permission
 * prompt, email-to-myself row, popular contacts, then the address-book contacts.
 * AbstractCompositeAdapter receives them together with AddressBookPositionConverter, which maps
 * each global position to a child index and a local position. The first three children make up the
 * top elements. Adding the popular rows gives the header count, and header ids and drawables for
 * contact rows are taken from the address-book adapter after subtracting that count. The
 * permission row is shown only while the ShowCounter allows it and READ_CONTACTS still needs
 * requesting. Its count is cached and recomputed by refreshPermission.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.addressbook.header.AddressBookHeaderDecoratorAdapter;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.addressbook.popular.PopularContactsAdapter;
import ru.pelraro.ui.fragments.PermissionRequestListener;
import ru.pelraro.ui.fragments.ShowCounter;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterConvertPositionInfo;
import ru.pelraro.ui.fragments.adapter.ListPositionsConverter;
import ru.pelraro.ui.fragments.adapter.PermissionValidator;
import ru.pelraro.ui.moretab.MoreTabAdapter;

public class PermissionedAddressBookAdapter extends AbstractCompositeAdapter<Void>
        implements AddressBookHeaderDecoratorAdapter<ContactViewState> {

    private final AddressBookAdapter addressBookAdapter;
    private final ContactPermissionAdapter permissionAdapter;
    private final EmailToMyselfAdapter emailToMyselfAdapter;
    private final MoreTabAdapter moreTabAdapter;
    private final PopularContactsAdapter popularAdapter;
    /**
     * Set after the delegating call in the package-private constructor, which the public
     * constructor also goes through. onBindViewHolder reads it.
     */
    private ShowCounter counter;

    public PermissionedAddressBookAdapter(Activity context,
                                          AddressBookAdapter addressBookAdapter,
                                          PermissionRequestListener permissionRequestListener,
                                          ShowCounter counter,
                                          EmailToMyselfAdapter emailToMyselfAdapter,
                                          PopularContactsAdapter popularAdapter,
                                          MoreTabAdapter moreTabAdapter) {
        // Builds the production PermissionValidator for READ_CONTACTS. The package-private
        // constructor accepts any validator.
        this(context, addressBookAdapter, permissionRequestListener, counter, emailToMyselfAdapter, popularAdapter, moreTabAdapter, new PermissionValidator(context, Permission.READ_CONTACTS));
    }

    PermissionedAddressBookAdapter(Activity context,
                                   AddressBookAdapter addressBookAdapter,
                                   PermissionRequestListener permissionRequestListener,
                                   ShowCounter counter,
                                   EmailToMyselfAdapter emailToMyselfAdapter,
                                   PopularContactsAdapter popularAdapter,
                                   MoreTabAdapter moreTabAdapter,
                                   PermissionValidator permissionValidator) {
        this(new ContactPermissionAdapter(context, permissionRequestListener, counter, permissionValidator),
                addressBookAdapter, emailToMyselfAdapter, popularAdapter, moreTabAdapter);
        this.counter = counter;
    }

    private PermissionedAddressBookAdapter(ContactPermissionAdapter permissionAdapter,
                                           AddressBookAdapter addressBookAdapter,
                                           EmailToMyselfAdapter emailToMyselfAdapter,
                                           PopularContactsAdapter popularAdapter,
                                           MoreTabAdapter moreTabAdapter) {
        // The array order defines the child indexes the converter returns: 0 more tab, 1
        // permission, 2 email-to-myself, 3 popular, 4 address book. The converter and the
        // composite must receive the same order.
        super(new AddressBookPositionConverter(moreTabAdapter, permissionAdapter, emailToMyselfAdapter, popularAdapter, addressBookAdapter),
                new RecyclerView.Adapter[]{moreTabAdapter, permissionAdapter, emailToMyselfAdapter, popularAdapter, addressBookAdapter});
        this.addressBookAdapter = addressBookAdapter;
        this.permissionAdapter = permissionAdapter;
        this.emailToMyselfAdapter = emailToMyselfAdapter;
        this.moreTabAdapter = moreTabAdapter;
        this.popularAdapter = popularAdapter;
    }

    public static EmailToMyselfAdapter createEmailToMyself(Context context, boolean hasEmails, @Nullable String suggestedEmail, AddressBookFragmentListener fragmentListener) {
        return new EmailToMyselfAdapter(context, hasEmails, suggestedEmail, fragmentListener);
    }

    /**
     * The first row after the top elements is the first popular row, and it takes the popular
     * adapter's header. This applies only when popular rows exist, because only then do the two
     * counts differ. For example, with 2 top elements and 3 popular rows, position 2 gets the
     * popular header, positions 3 and 4 get null, and position 7 gets contact 2's letter.
     */
    @Override
    public Drawable getHeaderDrawable(int position) {
        int allHeadersCount = getHeadersCount();
        int allTopAccessibilityElemCount = getTopElementsCount();

        if (position == allTopAccessibilityElemCount && allTopAccessibilityElemCount != allHeadersCount) {
            return popularAdapter.getHeaderDrawable(0);
        } else if (position >= allHeadersCount) {
            return addressBookAdapter.getHeaderDrawable(position - allHeadersCount);
        }

        return null;
    }

    @Override
    public int getHeadersCount() {
        // Top elements plus popular rows: everything placed before the first contact.
        return getTopElementsCount() + popularAdapter.getItemCount();
    }

    @Override
    public int getTopElementsCount() {
        return permissionAdapter.getItemCount() + emailToMyselfAdapter.getItemCount() + moreTabAdapter.getItemCount();
    }

    @Override
    public int getHeaderId(int position) {
        int allHeadersCount = getHeadersCount();
        if (position < allHeadersCount) {
            return -1;
        } else {
            return addressBookAdapter.getHeaderId(position - allHeadersCount);
        }
    }

    @NonNull
    public List<ContactViewState> getContactsRange(int start, int end) {
        return addressBookAdapter.getContactsRange(start, end);
    }

    /**
     * Each of these checks whether that child adapter currently shows exactly one row.
     */
    public boolean isMoreTabOnly() {
        return moreTabAdapter.getItemCount() == 1;
    }

    public boolean isPermissionOnly() {
        return permissionAdapter.getItemCount() == 1;
    }

    public boolean isEmailToMyselfOnly() {
        return emailToMyselfAdapter.getItemCount() == 1;
    }

    /**
     * Recomputes whether the prompt is shown, e.g. after a permission result. The child's notify
     * reaches the composite through the observers the converter registers.
     */
    public void refreshPermission() {
        permissionAdapter.refreshItemCount();
    }

    /**
     * The child diffs and dispatches its own changes. These reach the composite through the
     * observers registered on every child.
     */
    public void updateAddressBookContacts(List<ContactViewState> contactStates) {
        addressBookAdapter.updateContacts(contactStates);
    }

    /**
     * Uses element-wise List.equals, so an equal list does nothing. Because getContacts returns
     * the stored list itself, changes made in place to that list compare equal here and are not
     * shown. A differing list replaces the contacts and notifies both the child and the whole
     * composite.
     */
    public void setContactsIfChanged(List<ContactViewState> states) {
        if (!states.equals(addressBookAdapter.getContacts())) {
            addressBookAdapter.setContacts(states);
            addressBookAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Records a show when position 0 is bound while the permission row exists and the counter
        // has not yet reported one.
        if(position == 0 && !counter.isShownReported() && permissionAdapter.getItemCount() > 0){
            counter.recordShown();
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Shows zero or one static row. Clicking the row asks the listener for READ_CONTACTS, so
     * binding has nothing to set.
     */
    static class ContactPermissionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private final ShowCounter counter;
        private final PermissionRequestListener permissionRequestListener;
        private final Activity context;
        @NonNull
        private final PermissionValidator permissionValidator;
        /**
         * Computed at construction and again in refreshItemCount only. Later changes to the
         * counter or to the permission state do not show until a refresh.
         */
        private int allowedItemCount;

        public ContactPermissionAdapter(Activity context,
                                        PermissionRequestListener permissionRequestListener,
                                        ShowCounter counter,
                                        @NonNull PermissionValidator permissionValidator) {
            this.counter = counter;
            this.permissionRequestListener = permissionRequestListener;
            this.context = context;
            this.permissionValidator = permissionValidator;
            this.allowedItemCount = computeItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.contacts_permission_bigger_list_item, parent, false);
            view.setOnClickListener(this);
            return new StaticViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return allowedItemCount;
        }

        public void refreshItemCount() {
            this.allowedItemCount = computeItemCount();
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            permissionRequestListener.onPermissionRequested(Permission.READ_CONTACTS);
        }

        /**
         * Returns 1 only when the counter allows showing and the validator says the permission
         * should still be requested. Otherwise it returns 0.
         */
        public int computeItemCount() {
            if (counter.shouldShow() && permissionValidator.shouldRequestPermission(context)) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Shows a single row when the account has emails, reusing the contact row layout. The
     * suggestion-shown analytics is sent from onCreateViewHolder, so it follows holder creation
     * rather than binding.
     */
    static class EmailToMyselfAdapter extends RecyclerView.Adapter<EmailToMyselfAdapter.Holder> implements View.OnClickListener {

        private final boolean hasEmails;
        private final Context context;
        @Nullable
        private final String suggestedEmail;
        private final AddressBookFragmentListener listener;

        EmailToMyselfAdapter(Context context, boolean hasEmails, @Nullable String suggestedEmail, AddressBookFragmentListener listener) {
            this.context = context;
            this.hasEmails = hasEmails;
            this.suggestedEmail = suggestedEmail;
            this.listener = listener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_book_list_item, parent, false);
            view.setOnClickListener(this);
            if (hasEmails) {
                final boolean hasSuggestion = !TextUtils.isEmpty(suggestedEmail);
                MailAppDependencies.analytics(context).sendEmailToMyselfSuggestionShownInAddressBookAnalytics(hasSuggestion);
            }
            final Holder holder = new Holder(view);
            holder.avatarView.prepareImage();
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Fixed label and icon. The email line is visible only when a non-empty suggestion
            // exists and is hidden with GONE otherwise.
            holder.nameView.setText(R.string.address_book_email_to_myself);
            Drawable emailDrawable = ContextCompat.getDrawable(context, R.drawable.ic_email_to_myself_circle);
            holder.avatarView.setImageDrawable(emailDrawable);
            if (!TextUtils.isEmpty(suggestedEmail)) {
                holder.emailView.setVisibility(View.VISIBLE);
                holder.emailView.setText(suggestedEmail);
            } else {
                holder.emailView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return hasEmails ? 1 : 0;
        }

        @Override
        public void onClick(View v) {
            listener.onMailToMyselfClicked();
        }

        private static class Holder extends StaticViewHolder {
            final TextView nameView;
            final TextView emailView;
            final RoundedImageView avatarView;

            Holder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.contact_name);
                emailView = itemView.findViewById(R.id.contact_email);
                avatarView = itemView.findViewById(R.id.contact_avatar);
            }
        }
    }

    /**
     * Reads the children by index in the order the composite was built with. Indexes 0 to 2 are
     * the top elements, 3 is popular and 4 is the address book.
     */
    private static class AddressBookPositionConverter implements ListPositionsConverter {

        private final RecyclerView.Adapter[] adapters;

        AddressBookPositionConverter(RecyclerView.Adapter... adapters) {
            this.adapters = adapters;
        }

        @Override
        public AdapterConvertPositionInfo convertPosition(int position) throws IndexOutOfBoundsException {
            RecyclerView.Adapter moreTabAdapter = adapters[0];
            RecyclerView.Adapter permissionAdapter = adapters[1];
            RecyclerView.Adapter emailToMySelfAdapter = adapters[2];

            // Sums the top-element rows. The branches below assume each of these children shows at
            // most one row.
            final int headerCount = permissionAdapter.getItemCount() + moreTabAdapter.getItemCount() + emailToMySelfAdapter.getItemCount();
            if (position < headerCount) {
                // With one top element, position 0 goes to the first non-empty child among indexes
                // 0 to 2.
                if (headerCount == 1) {
                    for (int i = 0; i < 3; i++) {
                        RecyclerView.Adapter adapter = adapters[i];
                        if (adapter.getItemCount() > 0) {
                            return new AdapterConvertPositionInfo<>(0, i, position + 65535);
                        }
                    }
                } else if (headerCount > 2) {
                    return getCorrectPosition(position, position);
                } else {
                    // With two top elements, position 0 goes to the more tab if present, and
                    // position 1 to email-to-myself if present. Otherwise the permission child is
                    // used. For example, with permission and email-to-myself present, 0 maps to
                    // index 1 and 1 maps to index 2.
                    if (moreTabAdapter.getItemCount() > 0 && position == 0) {
                        return getCorrectPosition(position, 0);
                    } else if (emailToMySelfAdapter.getItemCount() > 0 && position == 1) {
                        return getCorrectPosition(position, 2);
                    } else if (permissionAdapter.getItemCount() > 0) {
                        return getCorrectPosition(position, 1);
                    }
                }
            }

            // Popular rows follow the top elements. With 2 top elements and 3 popular rows,
            // position 4 is popular row 2.
            int popularsCount = adapters[3].getItemCount();
            if (popularsCount > 0 && position < headerCount + popularsCount) {
                int adapterPosition = position - headerCount;
                return new AdapterConvertPositionInfo<>(adapterPosition, 3, adapterPosition);
            }


            // Everything after that is a contact. In the same example, position 6 is contact 1.
            int adapterPosition = position - headerCount - popularsCount;
            return new AdapterConvertPositionInfo<>(adapterPosition, 4, adapterPosition);
        }

        /**
         * Top-element rows always have local position 0. The third value is the global position
         * plus 65535.
         */
        private AdapterConvertPositionInfo getCorrectPosition(int relativePosition, int adapterNum) {
            return new AdapterConvertPositionInfo<>(0, adapterNum, relativePosition + 65535);
        }

        /**
         * The observer is registered on every child, so a notify from any child reaches the
         * composite.
         */
        @Override
        public void registerObserver(RecyclerView.AdapterDataObserver observer) {
            for (RecyclerView.Adapter adapter : adapters) {
                adapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
            for (RecyclerView.Adapter adapter : adapters) {
                adapter.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public void notifyObservers() {
        }
    }
}

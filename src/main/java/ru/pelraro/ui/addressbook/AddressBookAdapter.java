/*
 * Binds a list of ContactViewState items to address-book rows. Each row shows an avatar loaded by
 * email, the display name, a subtitle, an optional call button and a last-seen block that fades
 * in. The rows are held in contactStates: setContacts swaps the list without notifying, while
 * updateContacts diffs the old and new lists and dispatches only what changed. When only the
 * last-seen state differs, the diff passes a rebuilt ContactViewState as payload, and the partial
 * bind re-applies just that block. Letter headers come from the first character of each display
 * name. Row and call clicks go to the fragment listener with the Activity found by unwrapping the
 * view's context, and are then reported to analytics with the row position.
 */
package ru.pelraro.ui.addressbook;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppAnalyticsImpl;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.domain.Contact;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.LogRequestListener;
import ru.pelraro.imageloader.LoggedBitmapDownloadedCallbackWrapper;
import ru.pelraro.logic.calls.CallsAvailabilityChecker;
import ru.pelraro.ui.addressbook.base.LastSeenManager;
import ru.pelraro.ui.addressbook.base.LastSeenViewHelper;
import ru.pelraro.ui.addressbook.header.AddressBookHeaderDecoratorAdapter;
import ru.pelraro.ui.addressbook.header.LetterDrawableFactory;
import ru.pelraro.ui.addressbook.header.LetterDrawableFactoryImpl;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.addressbook.model.LastSeenClient;
import ru.pelraro.ui.addressbook.model.LastSeenViewState;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.uikit.view.RecyclingImageView;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.Holder>
    implements AddressBookHeaderDecoratorAdapter<ContactViewState> {

    @NonNull
    private final AddressBookFragmentListener fragmentListener;
    /**
     * Read by getItemCount, both bind methods and the header methods. setContacts stores the given
     * reference as is, so getContacts returns that same list object and getContactsRange returns a
     * view backed by it.
     */
    protected List<ContactViewState> contactStates = new ArrayList<>();
    private final ImageLoaderRepository imageLoader;
    /**
     * The shortest constructor passes false here, so rows built through it never show the call
     * button via canCall, whatever the email sets contain.
     */
    private final boolean callsEnabled;
    private final Set<String> callEnabledEmails;
    private final Set<String> callDisabledEmails;
    private final Context appContext;
    protected final LetterDrawableFactory letterDrawableFactory;

    /**
     * Both last-seen icons are loaded only when the LastSeenManager has refresh enabled at
     * construction. Otherwise they stay null and every holder receives null icons.
     */
    @Nullable
    private Drawable lastSeenWebIcon;

    @Nullable
    private Drawable lastSeenMobileIcon;
    protected final MailAppAnalytics analytics;

    /**
     * Calls are switched off, the disabled-email set is empty and a LetterDrawableFactoryImpl is
     * built from the activity.
     */
    public AddressBookAdapter(Activity context,
                              ImageLoaderRepository imageLoader,
                              LastSeenManager lastSeenManager,
                              Set<String> callEnabledEmails,
                              @NonNull AddressBookFragmentListener fragmentListener) {
        this(context, imageLoader, lastSeenManager, fragmentListener, false,
                callEnabledEmails, Collections.<String>emptySet(), new LetterDrawableFactoryImpl(context));
    }

    public AddressBookAdapter(Activity context,
                              ImageLoaderRepository imageLoader,
                              LastSeenManager lastSeenManager,
                              @NonNull AddressBookFragmentListener fragmentListener,
                              boolean callsEnabled,
                              Set<String> callEnabledEmails,
                              Set<String> callDisabledEmails) {
        this(context, imageLoader, lastSeenManager, fragmentListener, callsEnabled,
                callEnabledEmails, callDisabledEmails, new LetterDrawableFactoryImpl(context));
    }

    public AddressBookAdapter(Activity context,
                              ImageLoaderRepository imageLoader,
                              LastSeenManager lastSeenManager,
                              @NonNull AddressBookFragmentListener fragmentListener,
                              boolean callsEnabled,
                              Set<String> callEnabledEmails,
                              Set<String> callDisabledEmails,
                              LetterDrawableFactory letterDrawableFactory) {
        this.imageLoader = imageLoader;
        this.fragmentListener = fragmentListener;
        // Only the application context is kept, and the last-seen icons are loaded with it.
        appContext = context.getApplicationContext();
        this.callsEnabled = callsEnabled;
        this.callEnabledEmails = callEnabledEmails;
        this.callDisabledEmails = callDisabledEmails;
        this.letterDrawableFactory = letterDrawableFactory;

        // The icons are loaded once here. onCreateViewHolder then hands the same Drawable
        // instances to every holder, so a change to one of them shows in all rows.
        if (lastSeenManager.isRefreshEnabled()) {
            loadLastSeenIcons(appContext);
        }
        analytics = MailAppDependencies.analytics(context);
    }

    /**
     * Protected so a subclass can show something other than the email under the name. This version
     * returns the contact's email unchanged.
     */
    protected String getContactSubtitle(Contact contact) {
        return contact.getEmail();
    }

    /**
     * Both checks must pass: the adapter-wide flag, and the per-email decision
     * CallsAvailabilityChecker makes from the enabled and disabled sets.
     */
    private boolean canCall(Contact contact) {
        return callsEnabled && CallsAvailabilityChecker.isCallAvailable(contact.getEmail(), callEnabledEmails, callDisabledEmails);
    }

    /**
     * Runs a linear fade from 0 to 1 over 250 ms. Each holder builds its own animator here, so
     * fades in different rows run independently.
     */
    private static ValueAnimator createAlphaAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(250L);
        return animator;
    }

    /**
     * Returns zero because this adapter has no header rows of its own: adapter position 0 is
     * contactStates index 0.
     */
    @Override
    public int getHeadersCount() {
        return 0;
    }

    @Override
    public int getTopElementsCount() {
        return 0;
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity. If
     * the chain ends at a context that is neither, it returns null, and the fragment listener then
     * receives null.
     */
    @Nullable
    private static Activity findActivity(@NonNull Context context) {
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return findActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * Notifies the listener first, then reports the click with the position captured when the row
     * was bound.
     */
    private void onContactClick(ContactViewState contactState, int position, View view) {
        fragmentListener.onContactSelected(contactState, findActivity(view.getContext()));
        trackContactClicked(position);
    }

    private void onCallClick(ContactViewState contactState, int position, View view) {
        fragmentListener.onCallContact(contactState, findActivity(view.getContext()));
        trackContactCalled(position);
    }

    /**
     * Tints both icons with the same address-book last-seen colour. A drawable that fails to load
     * stays null and is skipped.
     */
    private void loadLastSeenIcons(Context context) {
        LastSeenViewHelper lastSeenViewHelper = new LastSeenViewHelper();
        lastSeenWebIcon = ContextCompat.getDrawable(context,
                lastSeenViewHelper.getClientIconRes(LastSeenClient.WEB));
        if (lastSeenWebIcon != null) {
            lastSeenWebIcon.setTint(ContextCompat.getColor(context, R.color.last_seen_status_in_address_book));
        }
        lastSeenMobileIcon = ContextCompat.getDrawable(context,
                lastSeenViewHelper.getClientIconRes(LastSeenClient.MOBILE));
        if (lastSeenMobileIcon != null) {
            lastSeenMobileIcon.setTint(ContextCompat.getColor(context, R.color.last_seen_status_in_address_book));
        }
    }

    /**
     * Takes the first character of the display name and upper-cases it, e.g. "anna" gives "A". A
     * null or empty name gives an empty string.
     */
    private String getInitial(Contact contact) {
        String result = "";
        if (!TextUtils.isEmpty(contact.getDisplayName())) {
            result = contact.getDisplayName().substring(0, 1).toUpperCase();
        }
        return result;
    }

    /**
     * Uses the character code of the initial as the header id, so every row sharing an initial
     * gets the same id. For example, "Bob" and "bella" both give 'B', which is 66. A row with no
     * name gets 0.
     */
    @Override
    public int getHeaderId(int position) {
        String initial = getInitial(contactStates.get(position).getContact());
        return initial.length() > 0 ? (int) initial.charAt(0) : 0;
    }

    /**
     * Hands the same initial used for getHeaderId to the letter factory. A nameless contact
     * therefore passes an empty string.
     */
    @Override
    public Drawable getHeaderDrawable(int position) {
        ContactViewState contactState = contactStates.get(position);
        String letter = getInitial(contactState.getContact());
        return letterDrawableFactory.createDrawable(letter);
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The super call runs the full two-argument bind in every case. When payloads are present, the
     * last-seen block is then bound again from the first payload, which getChangePayload builds as
     * a ContactViewState carrying the new last-seen state.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.size() > 0) {
            ContactViewState contactViewState = (ContactViewState) payloads.get(0);
            holder.bindLastSeen(contactViewState.getLastSeenViewState());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        // Each bind re-applies every view of the row, because holders are reused across different
        // contacts.
        ContactViewState contactState = contactStates.get(position);
        final Contact contact = contactState.getContact();

        loadAvatar(holder, contact);
        holder.nameView.setText(contact.getDisplayName());

        holder.emailView.setText(getContactSubtitle(contact));
        // The lambda captures the position at bind time, and that position is what analytics
        // receives on click.
        holder.itemView.setOnClickListener(v -> onContactClick(contactState, position, v));

        // INVISIBLE rather than GONE keeps the button's space reserved, so names line up whether
        // or not a row can call.
        if (canCall(contact)) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.callButton.setOnClickListener(v -> onCallClick(contactState, position, v));
        } else {
            holder.callButton.setVisibility(View.INVISIBLE);
        }
        // A null or incomplete last-seen state hides the container. A complete one shows it, with
        // a fade if it is not already at full alpha.
        holder.bindLastSeen(contactState.getLastSeenViewState());
    }

    /**
     * The download result goes to a BaseBitmapDownloadedCallback on this holder's avatar view,
     * wrapped for logging under the email. The display name is passed to downloadBitmap together
     * with the literal null and false arguments.
     */
    private void loadAvatar(final Holder holder, Contact contact) {
        String email = contact.getEmail();
        LoggedBitmapDownloadedCallbackWrapper loggedBitmapDownloadedCallback = new LoggedBitmapDownloadedCallbackWrapper(new BaseBitmapDownloadedCallback(holder.avatarView), email);

        imageLoader.createAvatarLoader(contact.getEmail())
                .downloadBitmap(loggedBitmapDownloadedCallback, contact.getDisplayName(), null, false, new LogRequestListener(email));
    }


    /**
     * Every holder gets the shared last-seen icons and the adapter-wide call flag. prepareImage is
     * called on the avatar before the first bind.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.address_book_list_item, parent, false);
        Holder holder = new Holder(view, lastSeenWebIcon, lastSeenMobileIcon, callsEnabled);
        holder.avatarView.prepareImage();
        return holder;
    }

    @Override
    public int getItemCount() {
        return contactStates.size();
    }

    public List<ContactViewState> getContacts() {
        return contactStates;
    }

    /**
     * Does not notify observers, so the caller must do so, as setContactsIfChanged and
     * updateContacts both do.
     */
    public void setContacts(List<ContactViewState> contacts) {
        this.contactStates = contacts;
    }

    /**
     * The diff is computed against the old list before the swap, with move detection off. The list
     * is replaced before dispatch so that binds triggered by the dispatched updates read the new
     * list. For example, if old [a with state X] becomes new [a with state Y], the rows match by
     * email, their contents differ, and row 0 is notified as changed with a payload.
     */
    public void updateContacts(List<ContactViewState> contacts) {
        LastSeenItemDiffCallback diffCallback = new LastSeenItemDiffCallback(contactStates, contacts);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, false);
        setContacts(contacts);
        result.dispatchUpdatesTo(this);
    }

    static class Holder extends RecyclerView.ViewHolder implements RelativePositionViewHolder {

        private RecyclingImageView avatarView;
        private TextView nameView;
        private TextView emailView;
        private LinearLayout lastSeenContainer;
        private ValueAnimator fadeAnimator;
        private ValueAnimator.AnimatorUpdateListener fadeListener;
        private ImageView callButton;
        @Nullable
        private Drawable webIcon;
        @Nullable
        private Drawable mobileIcon;
        private ImageView lastSeenIcon;
        private TextView lastSeenStatus;
        private int position;

        /**
         * When calls are enabled, the button starts visible. onBindViewHolder then sets its
         * visibility for each contact.
         */
        public Holder(View itemView, @Nullable Drawable webIcon, @Nullable Drawable mobileIcon, boolean callEnabled) {
            super(itemView);
            this.webIcon = webIcon;
            this.mobileIcon = mobileIcon;
            avatarView = itemView.findViewById(R.id.contact_avatar);
            nameView = itemView.findViewById(R.id.contact_name);
            emailView = itemView.findViewById(R.id.contact_email);
            callButton = itemView.findViewById(R.id.call_contact);
            lastSeenContainer = itemView.findViewById(R.id.last_seen_container);
            lastSeenIcon = itemView.findViewById(R.id.last_seen_icon);
            lastSeenStatus = itemView.findViewById(R.id.last_seen_status);
            // The listener holds the container only weakly. It is attached to the animator when a
            // fade starts in bindLastSeen.
            fadeAnimator = createAlphaAnimator();
            fadeListener = new AlphaAnimListener(lastSeenContainer);
            if (callEnabled) {
                callButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setRelativePosition(int position) {
            this.position = position;
        }

        @Override
        public void onPositionChanged(int position) {
            // Not used
        }

        /**
         * This is an exact comparison with 1f. It holds once a fade has finished, since the
         * animator ends at 1, and it lets a rebind update the text without fading again.
         */
        private boolean isLastSeenFullyVisible() {
            return lastSeenContainer.getAlpha() == 1f;
        }

        /**
         * A WEB client shows the web icon and a MOBILE client shows the mobile icon. Any other
         * client hides the icon view with GONE.
         */
        private void showLastSeenDetails(@NonNull LastSeenViewState lastSeenViewState) {
            lastSeenContainer.setVisibility(View.VISIBLE);
            lastSeenStatus.setText(lastSeenViewState.getStatus());
            if (lastSeenViewState.getClient() == LastSeenClient.WEB) {
                lastSeenIcon.setImageDrawable(webIcon);
            } else if (lastSeenViewState.getClient() == LastSeenClient.MOBILE) {
                lastSeenIcon.setImageDrawable(mobileIcon);
            } else {
                lastSeenIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Only a non-null state whose isComplete returns true is shown. If the container is below
         * full alpha, it is reset to 0 and the fade is started, so a partially faded block
         * restarts from transparent.
         */
        public void bindLastSeen(@Nullable LastSeenViewState lastSeenViewState) {
            if (lastSeenViewState != null && lastSeenViewState.isComplete()) {
                if (!isLastSeenFullyVisible()) {
                    lastSeenContainer.setAlpha(0f);
                    showLastSeenDetails(lastSeenViewState);
                    fadeAnimator.addUpdateListener(fadeListener);
                    fadeAnimator.start();
                } else {
                    showLastSeenDetails(lastSeenViewState);
                }
            } else {
                lastSeenContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the animator's current value, from 0 to 1, into the view's alpha. The weak reference
     * lets the row view be collected, and updates stop once it has been.
     */
    static class AlphaAnimListener implements ValueAnimator.AnimatorUpdateListener {
        private WeakReference<View> viewRef;

        AlphaAnimListener(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final float value = (float) animation.getAnimatedValue();
            final View view = viewRef.get();
            if (view != null) {
                view.setAlpha(value);
            }
        }
    }

    /**
     * Items are matched by the last-seen email, or the contact email when a last-seen state is null,
     * and compared by last-seen state only. Changes to other contact fields do not show up as
     * content changes.
     */
    private static class LastSeenItemDiffCallback extends DiffUtil.Callback {
        private List<ContactViewState> oldList;
        private List<ContactViewState> newList;

        LastSeenItemDiffCallback(List<ContactViewState> oldContactList, List<ContactViewState> newContactList) {
            this.oldList = oldContactList;
            this.newList = newContactList;
        }

        private LastSeenViewState getLastSeenState(List<ContactViewState> list, int position) {
            return list.get(position).getLastSeenViewState();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            LastSeenViewState oldLastSeenItem = getLastSeenState(oldList, oldItemPosition);
            LastSeenViewState newLastSeenItem = getLastSeenState(newList, newItemPosition);
            // If either side has no last-seen state, the rows are matched by contact email
            // instead.
            if (oldLastSeenItem == null || newLastSeenItem == null) {
                return TextUtils.equals(oldList.get(oldItemPosition).getContact().getEmail(),
                        newList.get(newItemPosition).getContact().getEmail());
            }
            return TextUtils.equals(oldLastSeenItem.getEmail(), newLastSeenItem.getEmail());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            LastSeenViewState oldLastSeenItem = getLastSeenState(oldList, oldItemPosition);
            LastSeenViewState newLastSeenItem = getLastSeenState(newList, newItemPosition);
            return ObjectsCompat.equals(oldLastSeenItem, newLastSeenItem);
        }

        /**
         * DiffUtil asks for this only for matched rows whose contents differ. The payload pairs
         * the old contact with the new last-seen state, and the payload bind reads only that
         * state.
         */
        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            ContactViewState oldContactItem = oldList.get(oldItemPosition);
            LastSeenViewState oldLastSeenItem = getLastSeenState(oldList, oldItemPosition);
            LastSeenViewState newLastSeenItem = getLastSeenState(newList, newItemPosition);
            if (!ObjectsCompat.equals(oldLastSeenItem, newLastSeenItem)) {
                return new ContactViewState(oldContactItem.getContact(), newLastSeenItem);
            }
            return null;
        }
    }

    /**
     * Treats end as exclusive and returns a view backed by contactStates. With 5 contacts, (1, 3)
     * gives items 1 and 2, while (3, 3), (-1, 2) or (3, 6) give an empty list.
     */
    @NonNull
    public List<ContactViewState> getContactsRange(int start, int end) {
        int castedStart = start;
        int castedEnd = end;
        if (castedStart < 0 || castedStart >= castedEnd || castedEnd > contactStates.size()) {
            return Collections.emptyList();
        }
        return contactStates.subList(castedStart, castedEnd);
    }

    /**
     * Overridable. This version reports the click as a GENERAL contact type, with the position as
     * bound.
     */
    protected void trackContactClicked(int position) {
        analytics.onContactInAddressbookClicked(position, MailAppAnalyticsImpl.ContactType.GENERAL);
    }

    /**
     * Reports the call with the bound position and the GENERAL contact type.
     */
    protected void trackContactCalled(int position) {
        analytics.onContactInAddressbookPhoned(position, MailAppAnalyticsImpl.ContactType.GENERAL);
    }
}

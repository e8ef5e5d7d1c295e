/*
 * Lists mailbox profiles to pick an account from: each row shows an avatar, the login and an
 * optional subtitle, and rows that fail the domain, feature or visibility checks are disabled.
 * Profiles arrive through setProfiles, which the content observer also calls whenever the accounts
 * resource changes, and each list passes through filterProfiles first. The constructor registers
 * that observer with the data manager, and unregisterObserver detaches it. profiles stays null
 * until setProfiles first runs, so the adapter must receive data before it is queried.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.List;
import java.util.regex.Pattern;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.settings.VisibilityController;
import ru.pelraro.utils.Locator;

public class AccountChooserAdapter extends AbstractAccountsAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<MailboxProfile> profiles;
    private final VisibilityController visibilityController;
    private final CommonDataManager dataManager;
    /**
     * Watches both the single-account and account-list content types; on any change it reloads the
     * full profile list.
     */
    private final ResourceObserver observer = new ResourceObserver("vnd.android.cursor.item/vnd.com.fly.app.mail.content.accounts",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.accounts") {

        @Override
        public void onChanged() {
            setProfiles(dataManager.listProfiles());
        }

        @Override
        public void onInvalidated() {
            // Invalidation is handled exactly like a change: a full reload.
            onChanged();
        }
    };
    @Nullable
    private Pattern domainPattern;
    private final MailFeature mailFeature;

    private final ImageLoaderRepository imageLoader;

    public AccountChooserAdapter(Context context, VisibilityController visibilityController, MailFeature feature, @Nullable Pattern domainPattern) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataManager = CommonDataManager.getInstance(context);
        this.domainPattern = domainPattern;
        dataManager.registerObserver(observer);
        this.visibilityController = visibilityController;
        Locator locator = Locator.from(context);
        imageLoader = locator.locate(ImageLoaderRepository.class);
        mailFeature = feature;
    }

    private void bindViewHolder(int position, ViewHolder holder) {
        final String login = profiles.get(position).getLogin();
        // The full name from the account data is passed to the avatar loader along with the login.
        imageLoader.createAvatarLoader(login).loadAvatarIntoView(holder.avatarView, getFullName(login), context, null);
        holder.emailView.setText(login);
        holder.emailView.setEnabled(isEnabled(position));
        final String label = getAccountSubtitle(login);
        // TextUtils.isEmpty also covers a null subtitle, so missing data hides the line instead of
        // showing blank text.
        if (TextUtils.isEmpty(label)) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.nameView.setText(label);
            holder.nameView.setVisibility(View.VISIBLE);
        }
        // isEnabled runs its full set of checks again here, once for each view it styles.
        holder.nameView.setEnabled(isEnabled(position));
    }

    public void setProfiles(List<MailboxProfile> profiles) {
        this.profiles = filterProfiles(profiles);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.account_chooser_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.emailView = (TextView) view.findViewById(R.id.account_email);
            holder.nameView = (TextView) view.findViewById(R.id.account_name);
            holder.avatarView = (ImageView) view.findViewById(com.vk.search.R.id.avatar);
            // The holder is cached on the row's tag, so recycled rows skip the view lookups.
            view.setTag(holder);
        } else {
            view = convertView;
        }
        ViewHolder existingHolder = (ViewHolder) view.getTag();
        bindViewHolder(position, existingHolder);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        MailboxProfile account = profiles.get(position);
        // A null pattern allows every domain; matches() requires the whole domain to match, not
        // just part of it.
        boolean domainAllowed = domainPattern == null || domainPattern.matcher(DomainUtils.getDomain(account.getLogin())).matches();
        // A null feature skips the feature check.
        boolean allowed = mailFeature == null || dataManager.isFeatureEnabledFor(account.getLogin(), mailFeature, context);
        return allowed && domainAllowed && visibilityController.isEnabled(accountManagerWrapper, account.getLogin());
    }

    private String getAccountSubtitle(String login) {
        return dataManager.resolveFolderId(login);
    }

    @Override
    public MailboxProfile getItem(int position) {
        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    /**
     * Hook for subclasses; the base keeps every profile as given.
     */
    protected List<MailboxProfile> filterProfiles(List<MailboxProfile> profiles) {
        return profiles;
    }

    public void unregisterObserver() {
        dataManager.unregisterObserver(observer);
    }

    private static class ViewHolder {
        private ImageView avatarView;
        private TextView emailView;
        private TextView nameView;
    }
}

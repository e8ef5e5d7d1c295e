package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.utils.Locator;

/**
 * The list of the user's accounts; a click on a row hands its profile to the listener.
 */
public class AccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdapterDataResolver<ProfileWrapper> {

    private final Context context;
    private final OnItemClickListenerComposite<MailboxProfile> profileItemClickListener;
    private final ImageLoaderRepository imageLoader;
    private List<ProfileWrapper> accounts = new ArrayList<>();
    @Nullable
    private String activeLogin;

    public AccountsAdapter(Context context, OnItemClickListenerComposite<MailboxProfile> profileItemClickListener) {
        this.context = context;
        this.profileItemClickListener = profileItemClickListener;
        imageLoader = Locator.from(context).locate(ImageLoaderRepository.class);
    }

    public Context getContext() {
        return context;
    }

    public List<ProfileWrapper> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<ProfileWrapper> accounts) {
        this.accounts = new ArrayList<>(accounts);
    }

    public int getAccountCount() {
        return accounts.size();
    }

    @Nullable
    public String getActiveLogin() {
        return activeLogin;
    }

    public void setActiveLogin(@Nullable String activeLogin) {
        this.activeLogin = activeLogin;
    }

    /**
     * The available width lets subclasses fit their layout to it; this list ignores it.
     */
    public void updateAccountsWithWidth(List<ProfileWrapper> newAccounts, @Nullable String newActiveLogin, int availableWidth) {
        activeLogin = newActiveLogin;
        setAccounts(newAccounts);
        notifyDataSetChanged();
    }

    /** The same update for lists that take no width into account. */
    public void updateAccounts(List<ProfileWrapper> newAccounts, @Nullable String newActiveLogin) {
        updateAccountsWithWidth(newAccounts, newActiveLogin, 0);
    }

    public ProfileWrapper getProfileAt(RecyclerView.ViewHolder holder, int position) {
        return accounts.get(position);
    }

    public int getLayoutId() {
        return R.layout.account_list_item;
    }

    /**
     * Rows of accounts that are not signed in get their own layout params.
     */
    public void applyLayoutParams(@Nullable ViewGroup.LayoutParams layoutParams, @Nullable ViewGroup.LayoutParams unAuthLayoutParams,
                                  AccountHolder holder) {
        ViewGroup.LayoutParams params = holder.getAdapterPosition() >= 0
                && !getProfileAt(holder, holder.getAdapterPosition()).isAuthorized() ? unAuthLayoutParams : layoutParams;
        if (params != null) {
            holder.itemView.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountHolder) {
            ProfileWrapper account = getProfileAt(holder, position);
            AccountHolder accountHolder = (AccountHolder) holder;
            accountHolder.bind(account, TextUtils.equals(account.getLogin(), activeLogin), profileItemClickListener);
            if (accountHolder.getAvatarView() != null) {
                imageLoader.createAvatarLoader(account.getLogin()).loadAvatarIntoView(accountHolder.getAvatarView(), account.getFullName(), context, null);
            }
            applyLayoutParams(holder.itemView.getLayoutParams(), holder.itemView.getLayoutParams(), accountHolder);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}

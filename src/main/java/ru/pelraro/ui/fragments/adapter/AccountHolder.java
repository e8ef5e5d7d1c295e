package ru.pelraro.ui.fragments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * One account row: avatar, login, name and unread count; the active account is selected.
 */
public class AccountHolder extends RecyclerView.ViewHolder {

    private final ImageView avatarView;
    private final TextView loginView;
    private final TextView nameView;
    private final TextView counterView;

    public AccountHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.account_avatar);
        loginView = itemView.findViewById(R.id.account_email);
        nameView = itemView.findViewById(R.id.account_name);
        counterView = itemView.findViewById(R.id.account_unread_counter);
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public void bind(ProfileWrapper account, boolean active, OnItemClickListenerComposite<MailboxProfile> listener) {
        itemView.setTag(R.id.tag_account_login, account.getLogin());
        itemView.setTag(R.id.tag_account_name, account.getFullName());
        itemView.setSelected(active);
        if (loginView != null) {
            loginView.setText(account.getLogin());
        }
        if (nameView != null) {
            nameView.setText(account.getFullName());
            nameView.setVisibility(account.getFullName().isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (counterView != null) {
            counterView.setText(String.valueOf(account.getUnreadCounter()));
            counterView.setVisibility(account.getUnreadCounter() > 0 ? View.VISIBLE : View.GONE);
        }
        itemView.setOnClickListener(v -> listener.onItemClick(account.getProfile(), v));
        itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(account.getProfile(), v);
            return true;
        });
    }
}

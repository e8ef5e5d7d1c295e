/*
 * Finds the child views of one mail list row once, when the holder is built, and keeps them in
 * public final fields so binders can set text and icons without searching the view tree on every
 * bind. Ids come from several generated resource classes, so each field relies on the inflated
 * layout having a view with that id and of the cast type.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vk.superapp.R;

import ru.pelraro.ui.fragments.view.MailItemTextView;

public class MailItemViewHolderViews {

    public final TextView dateView;
    public final MailItemTextView senderView;
    public final MailItemTextView subjectView;
    public final ImageView importantIcon;
    public final ImageView relevantIcon;
    public final ImageView attachIcon;
    public final ImageView unreadIcon;
    public final ImageView flagIcon;
    public final ImageView forwardIcon;
    public final ImageView replyIcon;
    public final ImageView transactionIcon;
    public final ImageView reminderIcon;
    public final Checkable checkable;
    public final ViewGroup extraContainer;
    public final View checkboxView;
    /**
     * findViewById returns null when the layout has no avatar_icon, so callers must check this
     * field before using it.
     */
    @Nullable
    public final ImageView avatarIcon;


    public MailItemViewHolderViews(View view) {
        dateView = (TextView) view.findViewById(R.id.date);
        senderView = (MailItemTextView) view.findViewById(com.fly.app.mail.R.id.sender);
        subjectView = (MailItemTextView) view.findViewById(com.fly.app.mail.R.id.subject);
        importantIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.important);
        flagIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.flag);
        relevantIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.relevant);
        attachIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.attach);
        unreadIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.unread);
        forwardIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.forward);
        replyIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.reply);
        // The checkbox is looked up twice: once cast to Checkable for its checked state, and once
        // kept as a plain View. Both fields point to the same object.
        checkable = (Checkable) view.findViewById(com.vk.qr.R.id.checkbox);
        checkboxView = view.findViewById(com.vk.qr.R.id.checkbox);
        transactionIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.transaction_icon);
        reminderIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.reminder);
        extraContainer = (ViewGroup) view.findViewById(com.fly.app.mail.R.id.extra_container);
        avatarIcon = (ImageView) view.findViewById(com.fly.app.mail.R.id.avatar_icon);
    }
}

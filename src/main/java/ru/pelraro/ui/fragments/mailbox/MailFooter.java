/*
 * Footer view that inflates a fixed layout and shows a sender's display name and avatar, a
 * description and one action button. bind stores the mail info, wires the button's click listener,
 * sets the name and starts loading the avatar. setDescription and setActionText only change text
 * and can be called independently of bind.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fly.app.mail.R;

import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.uikit.view.FontButton;
import ru.pelraro.utils.Locator;

public class MailFooter extends RelativeLayout {
    private final ImageView avatarView;
    private final TextView fromNameView;
    private boolean bound;
    private MailInfo mailInfo;
    private final FontButton actionButton;
    private final TextView descriptionView;

    public MailFooter(Context context) {
        super(context);
        inflate(context, R.layout.mailview_footer, this);

        descriptionView = (TextView) findViewById(R.id.footer_description);
        fromNameView = (TextView) findViewById(R.id.from_name);
        actionButton = (FontButton) findViewById(R.id.footer_button);
        avatarView = (ImageView) findViewById(com.vk.search.R.id.avatar);
    }

    private void loadAvatar(String fromAddress, String displayName) {
        // getDimension returns pixels as a float and the cast truncates, so 47.9 becomes 47. The
        // same size goes into the avatar URL.
        int size = (int) getResources().getDimension(R.dimen.account_avatar_size);
        // Both services come from the Locator registry for this view's context. The URL is built
        // from address, name and size, then loaded into the avatar view through a loader created
        // for the sender address.
        String avatarUrl = Locator.from(getContext()).locate(AvatarUrlCreator.class)
                .createUrlWithSize(fromAddress, displayName, size);
        Locator.from(getContext()).locate(ImageLoaderRepository.class)
                .createAvatarLoader(fromAddress)
                .loadIntoView(avatarView, displayName, getContext(), avatarUrl, null);
    }

    public void bind(MailInfo mailInfo, View.OnClickListener listener) {
        this.mailInfo = mailInfo;

        // Replaces any earlier listener, so the same footer can be bound again.
        actionButton.setOnClickListener(listener);

        fromNameView.setText(this.mailInfo.getDisplayName());
        loadAvatar(this.mailInfo.getAddress(), this.mailInfo.getDisplayName());

        bound = true;
    }

    public void setDescription(final String description) {
        descriptionView.setText(description);
    }

    public void setActionText(final String text) {
        actionButton.setText(text);
    }
}

package ru.pelraro.setup;

import com.fly.app.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.AvatarUrlCreatorImpl;
import ru.pelraro.network.PreferenceHostProvider;

/**
 * Lazy step: avatar urls are built on the "avatar" host from the preferences.
 */
public class SetUpAvatarUrlCreator extends SetUpServiceLazy<AvatarUrlCreator> {

    protected SetUpAvatarUrlCreator() {
        super(AvatarUrlCreator.class);
    }

    @Override
    public AvatarUrlCreator createService(MailApplication application) {
        return new AvatarUrlCreatorImpl.Builder(new PreferenceHostProvider(application, "avatar",
                R.string.avatar_default_scheme, R.string.avatar_default_host)).build3();
    }
}

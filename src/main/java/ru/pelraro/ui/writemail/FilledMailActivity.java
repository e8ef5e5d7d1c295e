/*
 * Compose screen whose content comes from a NewMailParameters object serialized into the intent
 * under "extra_new_mail_params". The one-argument fragment hook reads those parameters and
 * forwards them to the two-argument hook, which the Forward, Redirect, Draft and MailToMySelf
 * activities override to choose their own fragment. onCreate also posts a ChangeAccountAccessEvent
 * carrying the access fragment.
 */
package ru.pelraro.ui.writemail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.FilledMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FilledMailActivity")
@AndroidEntryPoint
public class FilledMailActivity extends Hilt_FilledMailActivity {
    /**
     * Default prefilled-mail fragment; the one-argument hook below always routes here, so
     * subclasses change the fragment by overriding only this form.
     */
    protected NewMailFragment createNewMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail newEmailSource) {
        return FilledMailFragment.newInstance(newMailParameters, newEmailSource, MailAppDependencies.analytics(getApplicationContext()));
    }

    @Override
    protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail newEmailSource) {
        // Example: a ForwardActivity launch goes through this line, reads its parameters, and
        // lands in ForwardActivity's two-argument override.
        return createNewMailFragment(getNewMailParameters(), newEmailSource);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted after super.onCreate, so the base creation steps have already run when
        // getAccessFragment() is read.
        postEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
    }

    protected NewMailParameters getNewMailParameters() {
        // Returns null when the extra is absent; an extra of a different type makes the cast throw
        // ClassCastException.
        return (NewMailParameters) getIntent().getSerializableExtra("extra_new_mail_params");
    }

    public boolean isOpenedFromDrafts() {
        // A missing extra defaults to -1, so only an explicitly passed 500000 gives true; any
        // other folder value gives false.
        return getIntent().getLongExtra("previous_folder", -1) == 500000L;
    }
}

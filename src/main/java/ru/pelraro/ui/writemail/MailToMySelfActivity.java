/*
 * Mail-to-myself compose screen built on SharingActivity. It swaps in a mail-to-myself
 * IntentProcessor and a MySelfMailFragment, and keeps the compose container hidden until the
 * fragment reports a send request. That visibility flag survives recreation through the
 * saved-state key "content_visible".
 */
package ru.pelraro.ui.writemail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.IntentProcessor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.share.impl.IntentProcessorFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.MySelfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MailToMySelfActivity")
@AndroidEntryPoint
public class MailToMySelfActivity extends Hilt_MailToMySelfActivity implements MySelfMailFragment.MyselfMailListener {

    private static final Log LOG = Log.getLog(MailToMySelfActivity.class);
    /**
     * Compose container looked up in onCreate; it must not be used before onCreate runs.
     */
    private View contentView;
    /**
     * Starts false and only ever changes to true at runtime; the only other source is restoring
     * saved state.
     */
    private boolean contentVisible = false;

    /**
     * Example: with the flag false the container is GONE with a transparent background, and with
     * it true the container is VISIBLE on R.color.bg.
     */
    private void updateContentVisibility() {
        LOG.d("ContentView visibility: " + contentVisible);
        contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        contentView.setBackgroundColor(ContextCompat.getColor(this, contentVisible ? R.color.bg : android.R.color.transparent));
    }

    @Override
    public void onSendMailRequested() {
        // Acts only on the first request; later requests leave the already visible container
        // untouched.
        if (!contentVisible) {
            contentVisible = true;
            updateContentVisibility();
        }
    }

    @Override
    protected IntentProcessor createIntentProcessor() {
        LOG.d("Create MailToMyselfProcessor");
        // Overrides the processor the sharing flow uses to read the incoming intent, so input is
        // handled the mail-to-myself way.
        return IntentProcessorFactory.createMailToMyselfProcessor(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LOG.d("onCreate");
        // Looked up after super.onCreate, which must already have set a layout containing
        // write_message_container.
        contentView = findViewById(R.id.write_message_container);
        // A fresh launch (null state) starts hidden, while a recreation after a send request
        // restores true and shows the container at once.
        contentVisible = savedInstanceState != null && savedInstanceState.getBoolean("content_visible", false);
        updateContentVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a rotation after a send request does not hide the form again.
        outState.putBoolean("content_visible", contentVisible);
    }

    @Override
    protected NewMailFragment createNewMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail newEmailSource) {
       // Reached from FilledMailActivity's one-argument hook with the intent's parameters; the
       // fragment calls back through MyselfMailListener.
       return MySelfMailFragment.newInstance(newMailParameters, MailAppDependencies.analytics(getApplicationContext()));
    }

}

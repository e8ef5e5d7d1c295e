/*
 * Offers to open a link in another installed app through a system chooser, unless the caller
 * flagged the link for an external-link warning. resolveWithParams first declines warned http or
 * https links with null. It then asks FindAnyDeeplinkReceiver whether any receiver can handle the
 * URL. resolve forwards with null params, so it never applies the warning.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.Map;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.FindAnyDeeplinkReceiver;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction;

public class DeeplinkSegue extends ContextualSegue {

    private final Configuration.ClickerSettings settings;

    public DeeplinkSegue(@NonNull Context context) {
        super(context);
        // Clicker settings are read once here, so a configuration change after construction is not
        // seen by this instance.
        settings = ConfigurationRepository.from(context).getConfiguration().getClickerSettings();
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        return resolveWithParams(url, null);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolveWithParams(@NonNull String url, @Nullable Map<String, String> params) {
        // Warning needs both the config switch and the params key. Testing params for null here
        // also keeps the get on the next line from failing when no params are passed.
        boolean warnExternal = settings.shouldWarnExternalLinks() && params != null && params.containsKey("external_links_warning");
        // The value must be exactly the lowercase string true; for example
        // {external_links_warning=TRUE} does not trigger the warning.
        boolean shouldWarn = warnExternal && "true".equals(params.get("external_links_warning"));
        String scheme = Uri.parse(url).getScheme();
        // Warned http or https links return null so they are not opened as deep links. A URL with
        // no scheme makes getScheme return null here, and such a URL is not treated as http.
        if (shouldWarn && scheme != null && scheme.startsWith("http")) {
            return null;
        }
        if (new FindAnyDeeplinkReceiver(getContext()).canHandleLink(url)) {
            String chooseHandler = getContext().getString(R.string.action_open_in);
            // The chooser makes the user pick the handling app and uses the action_open_in string
            // as its title.
            Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)), chooseHandler);
            return new StartActivityPendingAction(getContext(), intent);
        }
        return null;
    }
}

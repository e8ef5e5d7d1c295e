/*
 * In trusted build variants, recognises URLs that TrustedUrlsMatcher accepts and opens them inside
 * the app. resolve records an analytics event with the matched value. It then has createIntent
 * choose the target: an activity from a configured internal API handler for that value, or
 * AuthorizedWebViewActivity when none matches. Both targets receive the original URL and the
 * matched value as extras.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.InternalApiUrlsHandlersMatcher;
import ru.pelraro.util.TrustedUrlsMatcher;
import ru.pelraro.utils.Locator;

public class TrustedUrlSegue extends ContextualSegue {

    public TrustedUrlSegue(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        // In any other build variant, every URL is declined.
        if (isTrustedBuild()) {
            String matchedUrl = new TrustedUrlsMatcher(getContext()).matchTrustedUrl(url);
            if (matchedUrl != null) {
                // The event is sent when the link is resolved, before the returned action is run.
                MailAppDependencies.analytics(getContext()).onTrustedUrlClicked(matchedUrl);
                Intent intent = createIntent(url, matchedUrl);
                return new StartActivityPendingAction(getContext(), intent);
            }
        }
        return null;
    }

    private Intent createIntent(String urlToOpen, String urlType) {
        Configuration configuration = Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
        // The matched value, not the URL, selects the handler, so two URLs matched to the same
        // value open the same activity.
        Configuration.InternalApiHandler InternalApiHandler = new InternalApiUrlsHandlersMatcher(configuration).findHandler(urlType);
        Intent intent;
        if (InternalApiHandler != null) {
            intent = new Intent(getContext(), InternalApiHandler.getActivityClass());
            // Together these flags start the activity in a new document task even if one for it
            // already exists.
            if (InternalApiHandler.shouldOpenInNewTask(configuration)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
        } else {
            intent = new Intent(getContext(), AuthorizedWebViewActivity.class);
        }
        // Both kinds of target get the same two extras, the full URL and the matched value used as
        // its type.
        intent.putExtra("extra_url", urlToOpen);
        intent.putExtra("extra_url_type", urlType);
        return intent;
    }

    private boolean isTrustedBuild() {
        return BuildVariantHelper.isPrimaryTrustedVariant() || BuildVariantHelper.isSecondaryTrustedVariant();
    }
}

/*
 * Unwraps redirect links on the web host named in the webview_base_host resource and opens their
 * target URL in a custom tab.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.OpenChromeCustomTabsPendingAction;

public class BaseHostSegue extends ContextualSegue {

    public BaseHostSegue(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull final String url) {
        String baseHost = getContext().getString(R.string.webview_base_host);
        if (url.startsWith("http://" + baseHost + "/cgi-bin/link?check=1")
            || url.startsWith("https://" + baseHost + "/cgi-bin/link?check=1")) {
            Uri parsedUri = Uri.parse(url);
            String internalLink = parsedUri.getQueryParameter("url");
            // A link whose prefix matched but that has no url parameter is still declined with
            // null.
            if (internalLink != null) {
                return new OpenChromeCustomTabsPendingAction(getContext(), internalLink);
            }
        }
        return null;
    }
}

package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.ShowErrorPendingAction;
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction;

/**
 * Segue for handling a special scheme.
 * If no activity handles a link with the specified scheme,
 * an error saying that no application can handle this link is returned.
 *
 * Supports only one scheme.
 */
public class SpecialSchemeSegue extends ContextualSegue {

    private final String scheme;

    public SpecialSchemeSegue(Context context, String scheme) {
        super(context);
        // The scheme is required because resolve compares it against every URL.
        if (scheme == null || scheme.isEmpty()) {
            throw new IllegalArgumentException("Scheme can not be null or empty!");
        }

        this.scheme = scheme;
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String stringUri) {
        Uri uri = Uri.parse(stringUri);
        // Scheme matching ignores case. URLs with another scheme or no scheme return null.
        if (scheme.equalsIgnoreCase(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                return new StartActivityPendingAction(getContext(), intent);
            } else {
                // The message format gets the scheme as its argument.
                String error = String.format(getContext().getString(R.string.no_app_to_open_link), scheme);
                return new ShowErrorPendingAction(error);
            }
        }

        return null;
    }
}

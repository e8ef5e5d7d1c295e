/*
 * Builds an alert about the given address, with the address shown in an accent colour. Its single
 * positive button opens a web page built from the address and the device locale, then records an
 * analytics event.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.pelraro.Authenticator.R;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.FontTextView;

public class MrimDisabledDialog {

    /**
     * Colours only the first occurrence of the email in the formatted text. The format must
     * contain the email verbatim, because indexOf otherwise returns -1 and setSpan rejects a
     * negative start.
     */
    private static Spannable buildMessageText(Context context, String email){
        String fullString = context.getString(R.string.e1, email);
        final Spannable spannable = new SpannableString(fullString);
        int start = fullString.indexOf(email);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.m)), start, start+email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static View buildDialogView(Context context, String email){
        View v = LayoutInflater.from(context).inflate(R.layout.m, null);
        FontTextView textView = (FontTextView) v.findViewById(R.id.i);
        textView.setAutoHeight(true);
        textView.setText(buildMessageText(context, email));
        return v;
    }

    public static AlertDialog createDialog(Context context, final String email) {
        return new AlertDialog.Builder(context).setIcon(0)
                .setView(buildDialogView(context, email))
                .setPositiveButton(context.getString(R.string.M2), new PositiveButtonListener(context, email))
                .create();
    }

    private static class PositiveButtonListener implements DialogInterface.OnClickListener {

        private final Context context;
        private final String email;

        private PositiveButtonListener(Context context, String email) {
            this.context = context;
            this.email = email;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The URL resource takes the email and the locale's string form, such as en_US, as
            // format arguments. An empty result skips both the browser launch and the analytics
            // event.
            String unblockUrl = context.getString(R.string.f1, email, String.valueOf(context.getResources().getConfiguration().locale));
            if (!TextUtils.isEmpty(unblockUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(unblockUrl));
                // Runs before the analytics call, so if no activity can handle the URL, the thrown
                // exception keeps the event from being recorded.
                context.startActivity(intent);
                AnalyticsProviderKt.getAnalytics(context).mrimDiabledUnblock();
            }
        }
    }
}

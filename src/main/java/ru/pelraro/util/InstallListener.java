/*
 * Broadcast receiver that reads the 'referrer' string extra and URL-decodes it as UTF-8. It then
 * parses the result as a Uri and reports that Uri's own 'referrer' query parameter to analytics,
 * or 'unknown' when that parameter is absent.
 */
package ru.pelraro.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "InstallListener")
public class InstallListener extends BroadcastReceiver {

    private static final Log log = Log.getLog(InstallListener.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        log.d("InstallListener on receive");
        String referrer = intent.getStringExtra("referrer");
        // A missing or empty extra ends the call with nothing sent.
        if (TextUtils.isEmpty(referrer)) {
            log.d("Url referrer is empty");
            return;
        }
        try {
            referrer = URLDecoder.decode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            log.d("Failed on decode referrer");
        }

        if (!TextUtils.isEmpty(referrer)) {
            log.d("Received the following intent. Url referrer : " + referrer);
            // A decoded value of 'a?referrer=promo' sends 'promo', while 'a?x=1' sends 'unknown'.
            final String type = Uri.parse(referrer).getQueryParameter("referrer");
            if (!TextUtils.isEmpty(type)) {
                MailAppDependencies.analytics(context).sendInstallInfoAnalytic(type);
            } else {
                MailAppDependencies.analytics(context).sendInstallInfoAnalytic("unknown");
            }
        }
    }
}

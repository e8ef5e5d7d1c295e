/*
 * Computes a request signature for a URI: its query parameters are collected, sorted, joined with
 * "&", followed by a fixed salt and hashed with MD5 to a hex string. create() drives these steps,
 * and getQueryParams and getSalt are protected so subclasses can change what is signed.
 */
package ru.pelraro.network;

import android.net.Uri;
import android.text.TextUtils;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.MD5;

public class UriSignCreator implements HostProvider.SignCreator {

    private static final Log LOG = Log.getLog(UriSignCreator.class);

    private Uri uri;

    public UriSignCreator(Uri uri) {
        this.uri = uri;
    }


    /**
     * Expands repeated names, so ?a=1&a=2 yields two pairs for "a", each wrapped in
     * ParamNameValuePair.
     */
    protected List<NameValuePair> getQueryParams(Uri uri) {
        List<String> names = new ArrayList<>(uri.getQueryParameterNames());
        List<NameValuePair> params = new ArrayList<>();
        for (String name : names) {
            List<String> values = uri.getQueryParameters(name);
            for (String value : values) {
                params.add(new ParamNameValuePair(name, value));
            }
        }
        return params;
    }

    protected String buildSortedQuery(Uri uri) {
        List<NameValuePair> params = getQueryParams(uri);

        Collections.sort(params, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair lhs, NameValuePair rhs) {
                // Pairs order by name first; equal names fall back to the difference of their
                // getIndex values when both are ParamNameValuePair, otherwise they compare equal
                // and the stable Collections.sort keeps their input order.
                int result = lhs.getName().compareTo(rhs.getName());
                if (result == 0 && lhs instanceof ParamNameValuePair && rhs instanceof ParamNameValuePair) {
                    return ((ParamNameValuePair) lhs).getIndex() - ((ParamNameValuePair) rhs).getIndex();
                }
                return result;
            }
        });
        // Each pair contributes its own string form to the joined query.
        return TextUtils.join("&", params);
    }

    @Override
    public String create() {
        String strForSign = buildSortedQuery(uri);
        strForSign += getSalt();

        // Stays null if MD5 is unavailable; the error is logged and the caller receives null.
        String signs = null;
        try {
            signs = MD5.md5Hex(strForSign);
        } catch (NoSuchAlgorithmException e) {
            LOG.e(e.getMessage(), e);
        }
        return signs;
    }

    protected String getSalt() {
        return "SIGN_SALT_PLACEHOLDER";
    }
}

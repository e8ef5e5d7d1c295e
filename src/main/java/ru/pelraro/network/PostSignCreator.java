/*
 * Sign creator for POST requests whose signature input is the body params plus the query params of
 * the URI. getQueryParams starts from a copy of the body params and then adds each URI query param
 * the body list does not already contain, so body params come first and duplicates are dropped.
 */
package ru.pelraro.network;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class PostSignCreator extends UriSignCreator {
    private List<NameValuePair> params;

    public PostSignCreator(Uri uri, List<NameValuePair> params) {
        super(uri);
        this.params = params;
    }

    @Override
    public List<NameValuePair> getQueryParams(Uri uri) {
        final List<NameValuePair> queryParams = super.getQueryParams(uri);
        final List<NameValuePair> resultParams = new ArrayList<>(params);
        for (NameValuePair queryParam : queryParams) {
            // Whether a query param counts as already present depends on the equals of the pair
            // classes involved; for ParamNameValuePair, that means name and index, not value.
            if (!params.contains(queryParam)) {
                resultParams.add(queryParam);
            }
        }
        return resultParams;
    }
}

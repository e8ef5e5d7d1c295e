/*
 * Checks format-violation constraints, which take an allowed value and the formats it may appear
 * in. The tests expect the value to become "***" where it appears outside those formats, and the
 * message to stay unchanged where it appears only inside them. Each case wraps its URL, header or
 * JSON text in unrelated leading and trailing text.
 */
package ru.pelraro.util.log;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import junit.framework.TestCase;

import org.json.JSONException;
import org.json.JSONObject;

public class FormatViolationTest extends TestCase {
    private static final String PARAM_NAME = "param";
    private static final String PREFIX = "some log msg with no logic ";
    private static final String SUFFIX = " extra info about what we did";

    private String getJsonParam(String paramName, String paramValue) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(paramName, paramValue);
        return json.toString();
    }

    /**
     * The value is URL-encoded here, encoded again by Uri.Builder, and placed under the permitted
     * name; the test expects no change.
     */
    public void testEncodedVal() throws JSONException, UnsupportedEncodingException {
        String paramVal = "paramVal1" + "$!";
        String encodedVal = URLEncoder.encode(paramVal, "UTF-8");
        Uri uri = new Uri.Builder().appendQueryParameter(PARAM_NAME, encodedVal).build();

        FilteringStrategy.Constraint normalViolation = Constraints.newFormatViolationConstraint(paramVal, Formats.newUrlFormat(PARAM_NAME));
        String logMsg = withPrefixAndSuffix(uri.toString());
        String result = normalViolation.apply(logMsg);
        assertEquals(logMsg, result);
    }

    /**
     * The value sits under "param1", which the URL format for "param" does not cover, so the test
     * expects it masked even though Uri.Builder percent-encodes some of its chars.
     */
    public void testFindViolationEncodedVal() throws JSONException, UnsupportedEncodingException {
        String paramVal = "paramVal1" + "$!";
        Uri uri = new Uri.Builder().appendQueryParameter("param1", paramVal).build(); //not a PARAM_NAME obfuscated

        FilteringStrategy.Constraint normalViolation = Constraints.newFormatViolationConstraint(paramVal, Formats.newUrlFormat(PARAM_NAME));
        String logMsg = withPrefixAndSuffix(uri.toString());
        String result = normalViolation.apply(logMsg);

        Uri expectedUri = new Uri.Builder().appendQueryParameter("param1", "***").build();
        String expectedResult = withPrefixAndSuffix(expectedUri.toString());
        assertEquals(expectedResult, result);
    }

    /**
     * "param=paramVal" is the URL form in which the value is allowed, so nothing changes.
     */
    public void testNoViolation() {
        String paramValue = PARAM_NAME + "Val";
        String paramVal = getParamVal(PARAM_NAME, paramValue);

        FilteringStrategy.Constraint normalViolation = Constraints.newFormatViolationConstraint(PARAM_NAME + "Val", Formats.newUrlFormat(PARAM_NAME));
        String logMsg = withPrefixAndSuffix(paramVal);
        String result = normalViolation.apply(logMsg);
        assertEquals(logMsg, result);
    }

    /**
     * The formats act as alternatives: the URL one matches here, so the header format not matching
     * is not a violation.
     */
    public void testSeveralFormatsNoViolation() {
        String paramValue = PARAM_NAME + "Val";
        String paramVal = getParamVal(PARAM_NAME, paramValue);

        FilteringStrategy.Constraint normalViolation = Constraints.newFormatViolationConstraint(PARAM_NAME + "Val",
                Formats.newHeaderFormat(PARAM_NAME),
                Formats.newUrlFormat(PARAM_NAME));
        String logMsg = withPrefixAndSuffix(paramVal);
        String result = normalViolation.apply(logMsg);
        assertEquals(logMsg, result);
    }

    /**
     * The allowed value is the second of two "param" entries; the first entry holds a different
     * value, and the test expects the message unchanged.
     */
    public void testSeveralParamsVals() throws JSONException {
        String firstParamVal = PARAM_NAME + "Val1";
        String secondParamVal = PARAM_NAME + "Val2";

        Uri uri = new Uri.Builder()
                .appendQueryParameter(PARAM_NAME, firstParamVal)
                .appendQueryParameter(PARAM_NAME, secondParamVal)
                .build();

        FilteringStrategy.Constraint normalViolation = Constraints.newFormatViolationConstraint(secondParamVal, Formats.newUrlFormat(PARAM_NAME));
        String logMsg = withPrefixAndSuffix(uri.toString());
        String result = normalViolation.apply(logMsg);
        assertEquals(logMsg, result);
    }

    /**
     * paramVal1 appears in the URL query, a form not permitted here, so it is masked; paramVal2 in
     * the appended JSON is a different value and stays.
     */
    public void testShadowedViolation() throws JSONException {
        String firstParamVal = PARAM_NAME + "Val1";
        String sameParamVal = PARAM_NAME + "Val2";

        Uri uri = new Uri.Builder()
                .appendQueryParameter(PARAM_NAME, firstParamVal)
                .appendQueryParameter(PARAM_NAME, sameParamVal)
                .build();
        String logMsg = withPrefixAndSuffix(uri.toString() + getJsonParam(PARAM_NAME, sameParamVal));

        FilteringStrategy.Constraint shadowedViolation = Constraints.newFormatViolationConstraint(firstParamVal,
                Formats.newHeaderFormat(PARAM_NAME),
                Formats.newJsonFormat(PARAM_NAME));
        String result = shadowedViolation.apply(logMsg);
        assertEquals(logMsg.replace(firstParamVal, "***"), result);
    }

    /**
     * The value is permitted only in JSON form but appears as "param=paramVal", so the expected
     * result masks it to "param=***".
     */
    public void testViolated() {
        String paramValue = PARAM_NAME + "Val";
        String paramVal = getParamVal(PARAM_NAME, paramValue);

        FilteringStrategy.Constraint normalViolation = Constraints.newFormatViolationConstraint(PARAM_NAME + "Val", Formats.newJsonFormat(PARAM_NAME));
        String logMsg = withPrefixAndSuffix(paramVal);
        String result = normalViolation.apply(logMsg);
        assertEquals(withPrefixAndSuffix(getParamVal(PARAM_NAME, "***")), result);
    }

    private String getParamVal(String paramName, String paramValue) {
        return paramName + "=" + paramValue;
    }

    private String withPrefixAndSuffix(String raw) {
        return PREFIX + raw + SUFFIX;
    }
}

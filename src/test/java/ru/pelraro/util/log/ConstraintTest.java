/*
 * Checks the constraints built by Constraints against sample log messages. A value found after a
 * named header, URL parameter or JSON key is expected to become "***", as is a match of a regular
 * expression or a literal text. Text that does not fit the format is expected to stay unchanged.
 * Messages are wrapped in unrelated leading and trailing text to show that only the value itself
 * is replaced.
 */
package ru.pelraro.util.log;

import android.net.Uri;

import junit.framework.TestCase;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstraintTest extends TestCase {
    private static final String PARAM_NAME = "param";
    private static final String PREFIX = "some log msg with no logic ";
    private static final String SUFFIX = " extra info about what we did";

    /**
     * Builds a one-key JSON object string such as {"param":"paramVal"}.
     */
    private String getJsonString(String paramName, String paramValue) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(paramName, paramValue);
        return json.toString();
    }

    public void testBadJsonNotReplaced() throws JSONException {
        /*inconsistent json, cannot obfuscate anything inside, result should remain the same*/
        String notEncodedParamVal = "\"param\":\"paramVal";

        FilteringStrategy.Constraint c1 = Constraints.newParamNamedConstraint(Formats.newJsonFormat(PARAM_NAME));
        String result = c1.apply(notEncodedParamVal);
        assertEquals(notEncodedParamVal, result);
    }

    /**
     * The header value runs up to SUFFIX, whose leading space ends it, so only
     * "somevalue123551fadfq" becomes "***".
     */
    public void testHeaderParam() {
        String headerName = "Some cookie param:";
        FilteringStrategy.Constraint constraint = Constraints.newParamNamedConstraint(Formats.newHeaderFormat(headerName));
        String headerValue = "somevalue123551fadfq";
        String logMsg = PREFIX + headerName + " " + headerValue + SUFFIX;
        String sanitizedLogMsg = constraint.apply(logMsg);
        assertEquals(PREFIX + headerName + " " + "***" + SUFFIX, sanitizedLogMsg);
    }

    /**
     * The message holds "param" instead of the configured header name, so nothing matches and the
     * input comes back as it was.
     */
    public void testHeaderParamCheckFailed() {
        String headerName = "Some cookie param:";
        FilteringStrategy.Constraint constraint = Constraints.newParamNamedConstraint(Formats.newHeaderFormat(headerName));
        String headerValue = "somevalue123551fadfq";
        String headerNameFailed = PARAM_NAME;
        String inputString = PREFIX + headerNameFailed + " " + headerValue + SUFFIX;
        String sanitizedLogMsg = constraint.apply(inputString);
        assertEquals(inputString, sanitizedLogMsg);
    }

    /**
     * The value contains digits and a percent escape; these still count as JSON value chars, so
     * the whole value is masked while the surrounding plain text survives.
     */
    public void testJsonAsPartOfPlainLogMsg() throws JSONException {
        String paramStringValue = PARAM_NAME + "Value123%3Asd";
        String encodedParam = getJsonString(PARAM_NAME, paramStringValue);
        String inputString = PREFIX + encodedParam + SUFFIX;

        FilteringStrategy.Constraint c = Constraints.newParamNamedConstraint(Formats.newJsonFormat(PARAM_NAME));
        String result = c.apply(inputString);

        assertEquals(PREFIX + getJsonString(PARAM_NAME, "***") + SUFFIX, result);
    }

    /**
     * A whole one-key JSON object; the expected output is the same object rebuilt with "***" as
     * the value.
     */
    public void testJsonConstraint() throws JSONException {
        String inputString = getJsonString(PARAM_NAME, PARAM_NAME +"Value");

        FilteringStrategy.Constraint c = Constraints.newParamNamedConstraint(Formats.newJsonFormat(PARAM_NAME));
        String result = c.apply(inputString);

        assertEquals(getJsonString(PARAM_NAME, "***"), result);
    }

    public void testJsonConstraintWithNumsAndPercent() throws JSONException {
        String paramStringValue = PARAM_NAME + "Value123%3Asd";
        String inputString = getJsonString(PARAM_NAME, paramStringValue);

        FilteringStrategy.Constraint c = Constraints.newParamNamedConstraint(Formats.newJsonFormat(PARAM_NAME));
        String result = c.apply(inputString);

        assertEquals(getJsonString(PARAM_NAME, "***"), result);
    }

    /**
     * The character class excludes only '$' and ';' as literal chars, so the match runs from
     * "token=" to the end of input and is replaced whole, which leaves "id=123&" intact.
     */
    public void testRegexpConstraint() {
        String inputString = "id=123&token=123fb0x141";
        String paramValueRegexp = "token=[^$;]+";

        String resultStr = Constraints.newRegexpConstraint(paramValueRegexp, "token=***").apply(inputString);
        assertEquals("id=123&token=***", resultStr);
    }

    /**
     * Masks the literal text after '=', here "super_pass", so the result is "pass=***".
     */
    public void testTextConstraint() {
        String inputString = "pass=super_pass";
        String resultString = Constraints.newTextConstraint(inputString.substring(inputString.indexOf('=') + 1)).apply(inputString);
        assertEquals("pass=***", resultString);
    }

    public void testUrlConstraint() {
        String paramValue = getParamVal(PARAM_NAME, PARAM_NAME + "Val");

        FilteringStrategy.Constraint c = Constraints.newParamNamedConstraint(Formats.newUrlFormat(PARAM_NAME));
        String result = c.apply(paramValue);

        assertEquals(getParamVal(PARAM_NAME, "***"), result);
    }

    /**
     * SUFFIX begins with a space, which the URL format treats as a separator, so the value stops
     * there and the trailing text is kept.
     */
    public void testUrlConstraintWithExtras() {
        String paramValue = getParamVal(PARAM_NAME, PARAM_NAME + "Val");

        FilteringStrategy.Constraint urlConstraint = Constraints.newParamNamedConstraint(Formats.newUrlFormat(PARAM_NAME));
        String inputString = PREFIX + paramValue + SUFFIX;
        String outputString = urlConstraint.apply(inputString);

        assertEquals(PREFIX + getParamVal(PARAM_NAME, "***") + SUFFIX, outputString);
    }

    /**
     * Uri.Builder joins the two query parameters with '&'. Only "param" is masked: in "param1="
     * the '1' sits between the name and '=', which the URL prefix does not allow.
     */
    public void testUrlConstraintWithSeveralParams() {
        String secondParamName = "param1";
        String secondParamVal = secondParamName + "Val";

        Uri uri = new Uri.Builder()
                .appendQueryParameter(PARAM_NAME, PARAM_NAME + "Val")
                .appendQueryParameter(secondParamName, secondParamVal)
                .build();

        FilteringStrategy.Constraint c = Constraints.newParamNamedConstraint(Formats.newUrlFormat(PARAM_NAME));
        String inputString = PREFIX + uri.toString() + SUFFIX;
        String outputString = c.apply(inputString);

        Uri expectedUri = new Uri.Builder()
                .appendQueryParameter(PARAM_NAME,"***")
                .appendQueryParameter(secondParamName, secondParamVal)
                .build();
        assertEquals(PREFIX + expectedUri.toString() + SUFFIX, outputString);
    }

    /**
     * Builds the plain "name=value" form used in URL queries.
     */
    private String getParamVal(String paramName, String paramValue) {
        return paramName + "=" + paramValue;
    }
}

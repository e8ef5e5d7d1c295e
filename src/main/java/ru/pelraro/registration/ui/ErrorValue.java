/*
 * Holds an ErrorStatus paired with a string key as a mutable, serializable value, and toString
 * joins the two into one label.
 */
package ru.pelraro.registration.ui;

import java.io.Serializable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "ErrorValues")
public class ErrorValue implements Serializable {

    private static final long serialVersionUID = 5272771998717462189L;
    private static final Log LOG = Log.getLog(ErrorValue.class);
    private ErrorStatus mErr;
    private String mKey;

    public ErrorValue(ErrorStatus err, String key) {
        mErr = err;
        mKey = key;
    }

    public ErrorStatus getErr() {
        return mErr;
    }

    public String getKey() {
        return mKey;
    }

    public void setErr(ErrorStatus err) {
        mErr = err;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    public String toString() {
        // The key and the status name are joined with an underscore, so key "phone" with a status
        // named "EMPTY" gives "phone_EMPTY"; mErr must be non-null here.
        return mKey + "_" + mErr.getName();
    }
}

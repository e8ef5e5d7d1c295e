/*
 * Defines the chain of login progress stages, each with a wait in seconds, a string resource and
 * the stage that follows it. Starting from CONNECTING, next steps give 1, 2, 2, 5, 5, 10 and 40
 * seconds, ending at CHECK_YOUR_INTERNET, whose next step is null.
 */
package ru.pelraro.authorizesdk.auth.request;

import javax.annotation.Nullable;

import ru.pelraro.auth.R;

public enum  ProgressStep {
    /**
     * Constants run last to first because an enum constant may only refer to constants declared
     * before it.
     */
    CHECK_YOUR_INTERNET(40, R.string.check_your_internet, null),
    SOMETHING_GO_WRONG(10, R.string.something_go_wrong,CHECK_YOUR_INTERNET),
    STILL_WAITING_SERVER(5, R.string.still_waiting_server, SOMETHING_GO_WRONG),
    WAITING_SERVER(5, R.string.waiting_server,STILL_WAITING_SERVER),
    STILL_CHECKING(2, R.string.still_checking,WAITING_SERVER),
    CHECK_CREDENTIALS(2, R.string.check_credentials,STILL_CHECKING),
    CONNECTING(1, R.string.connecting, CHECK_CREDENTIALS),;

    private int mTimeout;
    private int mStrRes;
    private ProgressStep mNextStep;

    /**
     * The timeout is read as seconds by ProgressLoginCmd; a null nextStep marks the end of the
     * chain.
     */
    ProgressStep(int timeout, int strRes, ProgressStep nextStep) {
        mTimeout = timeout;
        mStrRes = strRes;
        mNextStep = nextStep;
    }

    @Nullable
    public ProgressStep getNextStep() {
        return mNextStep;
    }

    public int getStrRes() {
        return mStrRes;
    }

    public int getTimeout() {
        return mTimeout;
    }
}

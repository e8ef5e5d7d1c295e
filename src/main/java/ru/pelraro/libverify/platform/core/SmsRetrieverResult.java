package ru.pelraro.libverify.platform.core;

/**
 * What the platform's SMS retriever delivered: a status and the message text.
 */
public class SmsRetrieverResult {
    private final int resultStatus;
    private final String resultMessage;

    public SmsRetrieverResult(int resultStatus, String resultMessage) {
        this.resultStatus = resultStatus;
        this.resultMessage = resultMessage;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}

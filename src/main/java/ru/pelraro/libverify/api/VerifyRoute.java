/*
 * Lists the verification routes; each constant is serialized under the lowercase name given in its
 * SerializedName annotation.
 */
package ru.pelraro.libverify.api;

import ru.pelraro.verify.core.utils.Gsonable;
import ru.pelraro.verify.core.utils.json.SerializedName;

public enum VerifyRoute implements Gsonable {
    @SerializedName("sms")
    SMS,
    @SerializedName("push")
    PUSH,
    @SerializedName("call")
    CALL,
    @SerializedName("callui")
    CALLUI,
    @SerializedName("vkc")
    VKCLogin;

    /**
     * An unchecked exception with no message or fields of its own.
     */
    public static class InvalidRoute extends RuntimeException {
    }
}

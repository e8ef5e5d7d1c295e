/*
 * Carries four optional call-UI settings as a Gsonable value; every field is final, nullable, and
 * visible only inside this package.
 */
package ru.pelraro.libverify.api;

import androidx.annotation.Nullable;

import ru.pelraro.verify.core.utils.Gsonable;

final class CallUIData implements Gsonable {
    @Nullable
    final String callUiPhoneFragmentStart;
    @Nullable
    final Integer fallbackTimeout;
    @Nullable
    final String preferredDescription;
    @Nullable
    final String preferredDescriptionOptional;

    /**
     * The no-argument constructor leaves every field null, giving an instance with no settings at
     * all.
     */
    private CallUIData() {
        this.fallbackTimeout = null;
        this.callUiPhoneFragmentStart = null;
        this.preferredDescription = null;
        this.preferredDescriptionOptional = null;
    }

    /**
     * The parameter order differs from the declaration order: fallbackTimeout comes first, then
     * the phone fragment start string, then the two descriptions.
     */
    public CallUIData(@Nullable Integer fallbackTimeout, @Nullable String callUiPhoneFragmentStart, @Nullable String preferredDescription, @Nullable String preferredDescriptionOptional) {
        this.fallbackTimeout = fallbackTimeout;
        this.callUiPhoneFragmentStart = callUiPhoneFragmentStart;
        this.preferredDescription = preferredDescription;
        this.preferredDescriptionOptional = preferredDescriptionOptional;
    }
}

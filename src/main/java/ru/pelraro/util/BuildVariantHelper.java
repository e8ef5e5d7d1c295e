package ru.pelraro.util;

/**
 * Answers which build variant this is. This build is the main mail variant in its release type:
 * not the VK, corporate, on-premise or other special variants.
 */
public final class BuildVariantHelper {

    private static final boolean MAIN_VARIANT = true;
    private static final boolean RELEASE = true;

    private BuildVariantHelper() {
    }

    public static boolean isMailRuBuild() {
        return MAIN_VARIANT;
    }

    public static boolean isMainVariant() {
        return MAIN_VARIANT;
    }

    public static boolean isPrimaryTrustedVariant() {
        return MAIN_VARIANT;
    }

    /**
     * Builds with payments and fines sections: the main variant.
     */
    public static boolean hasPaymentsAndFines() {
        return MAIN_VARIANT;
    }

    public static boolean eq() {
        return MAIN_VARIANT;
    }

    public static boolean isRelease() {
        return RELEASE;
    }

    public static boolean isDebug() {
        return !RELEASE;
    }

    public static boolean isDevBuild() {
        return !RELEASE;
    }

    public static boolean isInternalBuild() {
        return !RELEASE;
    }

    public static boolean isAlpha() {
        return false;
    }

    public static boolean isAlphaBuild() {
        return false;
    }

    public static boolean isBeta() {
        return false;
    }

    public static boolean isVkBuild() {
        return false;
    }

    public static boolean isVk() {
        return false;
    }

    public static boolean isCorpBuild() {
        return false;
    }

    public static boolean isOnPremiseBuild() {
        return false;
    }

    public static boolean isOnPremise() {
        return false;
    }

    public static boolean isCheckAccountVariant() {
        return false;
    }

    public static boolean isRestrictedBuild() {
        return false;
    }

    public static boolean isRestrictedDomainVariant() {
        return false;
    }

    public static boolean isSecondaryTrustedVariant() {
        return false;
    }

    public static boolean isHostRegistrationBuild() {
        return false;
    }

    public static boolean isSmsSignInBuild() {
        return false;
    }

    public static boolean isOAuthBuild() {
        return false;
    }

    public static boolean isAdFreeFlavor() {
        return false;
    }

    public static boolean isAdFreeBuild() {
        return false;
    }

    public static boolean isSmartLockUnsupported() {
        return false;
    }

    public static boolean isIconBackgroundDisabled() {
        return false;
    }

    public static boolean isVariantWithoutCorpInscription() {
        return !isCorpBuild();
    }

    public static boolean isFlavorWithoutCorpInscription() {
        return !isCorpBuild();
    }

    public static boolean isLicenseAgreeVariant() {
        return MAIN_VARIANT;
    }

    public static boolean useLicenseAgreeText() {
        return MAIN_VARIANT;
    }

    public static boolean useLicenseTextLinks() {
        return MAIN_VARIANT;
    }

    public static boolean isCloudAvailable() {
        return MAIN_VARIANT;
    }

    /**
     * The crash reporting SDK is not part of this build.
     */
    public static boolean isCrashlyticsAvailable() {
        return false;
    }
}

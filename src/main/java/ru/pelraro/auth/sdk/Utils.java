package ru.pelraro.auth.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the sign-in SDK.
 */
public final class Utils {

    public enum DigestAlgorithm {
        SHA1("SHA-1"),
        SHA256("SHA-256");

        private final String name;

        DigestAlgorithm(String name) {
            this.name = name;
        }
    }

    private Utils() {
    }

    /**
     * Base64 digests of an installed app's signing certificates; none when the app is not found.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String[] getSignatureDigests(Context context, String packageName, DigestAlgorithm algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures == null ? new Signature[0] : info.signatures;
            String[] digests = new String[signatures.length];
            MessageDigest digest = MessageDigest.getInstance(algorithm.name);
            for (int i = 0; i < signatures.length; i++) {
                digests[i] = Base64.encodeToString(digest.digest(signatures[i].toByteArray()), Base64.NO_WRAP);
            }
            return digests;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return new String[0];
        }
    }
}

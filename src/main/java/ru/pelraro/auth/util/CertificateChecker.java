/*
 * Decides whether a calling package may use the authenticator by handing the package name to one
 * pluggable CheckStrategy and reporting refusal only through three checked exceptions. Three
 * strategies are given. One compares the package's installed signing certificates with
 * certificates named in a JSON asset. One sends a client id and the package's first SHA-256
 * signature digest in a server request and reads back a boolean. One downloads a JSON whitelist of
 * SHA-1 fingerprints. Nothing is cached: each check reloads its configuration or repeats its
 * request, and returning normally means the package passed.
 */
package ru.pelraro.auth.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.request.ClientCheckRequest;
import ru.pelraro.auth.request.RemoteFingerprintRequest;
import ru.pelraro.auth.sdk.Utils;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@SuppressWarnings({"unused", "WeakerAccess"})
@LogConfig(logTag = "CertificateChecker", logLevel = Level.D)
public class CertificateChecker {
    private final static Log log = Log.getLog(CertificateChecker.class);

    // Fixed at construction; checkPackage only forwards to it, so the whole verdict belongs to the
    // chosen strategy.
    private final CheckStrategy strategy;

    public CertificateChecker(CheckStrategy strategy) {
        this.strategy = strategy;
    }

    public void checkPackage(String packageName) throws InvalidCertificate, UnknownPackage, NotInternalClient {
        strategy.check(packageName);
    }

    // The three exception types carry no message or cause, so callers tell the outcomes apart only
    // by type.
    public static class InvalidCertificate extends Exception {
    }

    public static class UnknownPackage extends Exception {
    }

    public static class NotInternalClient extends Exception {
    }

    // Implementations return normally to accept and throw to reject. CheckLocalAllowedAppsConfig
    // never throws NotInternalClient, and the legacy strategy throws only InvalidCertificate among
    // checked exceptions.
    public interface CheckStrategy {
        void check(String packageName) throws InvalidCertificate, UnknownPackage, NotInternalClient;
    }

    // package->certificate: конфиг читается из json-файла в assets
    public static class CheckLocalAllowedAppsConfig implements CheckStrategy {
        /**
         * Asset path of a JSON object whose keys are package names and whose values are asset
         * paths of certificate files, e.g. {"pkg.name": "certs/pkg.der"}.
         */
        private final String configFile;
        private final Context context;

        public CheckLocalAllowedAppsConfig(Context context, String configFile) {
            this.configFile = configFile;
            this.context = context;
        }

        /**
         * Builds the map afresh on every check. An entry whose certificate can't be read is left
         * out, so that package later fails as UnknownPackage. An IO or JSON error stops the loop
         * and returns whatever was collected so far, possibly an empty map.
         */
        private Map<String, X509Certificate> loadAllowedCertificates(String config) {
            Map<String, X509Certificate> map = new HashMap<>();
            try {
                String asset = readAssetText(config);
                JSONObject jsonRoot = new JSONObject(asset);
                Iterator<String> keys = jsonRoot.keys();
                while (keys.hasNext()) {
                    String packageName = keys.next();
                    String certificatePath = jsonRoot.getString(packageName);
                    X509Certificate certificate = loadCertificate(certificatePath);
                    if (null != certificate) {
                        map.put(packageName, certificate);
                    }
                }
            } catch (IOException | JSONException e) {
                log.e("Unable to parse allowed apps configuration", e);
            }
            return map;
        }

        @Nullable
        private X509Certificate loadCertificate(String certificatePath) {
            X509Certificate certificate = null;
            try {
                InputStream inputStream = context.getAssets().open(certificatePath);
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                certificate = (X509Certificate) cf.generateCertificate(inputStream);
            } catch (CertificateException | IOException e) {
                log.e("Unable to read certificate", e);
            }
            return certificate;
        }

        /**
         * Lines are appended without separators, so the text loses its line breaks. This does no
         * harm to JSON, where newlines are only whitespace.
         */
        private String readAssetText(String config) throws IOException {
            BufferedReader reader = null;
            try {
                InputStream in_s = context.getAssets().open(config);
                reader = new BufferedReader(new InputStreamReader(in_s, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } finally {
                if (reader != null)
                    reader.close();
            }
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public void check(String packageName) throws InvalidCertificate, UnknownPackage {
            Map<String, X509Certificate> fingerprintMap = loadAllowedCertificates(configFile);
            if (!fingerprintMap.containsKey(packageName)) {
                throw new UnknownPackage();
            }

            X509Certificate expectedCertificate = fingerprintMap.get(packageName);

            PackageInfo packageInfo;
            PackageManager packageManager = context.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                throw new UnknownPackage();
            }

            Signature[] signatures = packageInfo.signatures;
            // Every signing certificate must equal the expected one; the first mismatch or
            // unparsable signature throws InvalidCertificate, so a package signed by an extra key
            // is refused.
            for (Signature sig : signatures) {
                try {
                    ByteArrayInputStream bis = new ByteArrayInputStream(sig.toByteArray());
                    CertificateFactory cf = CertificateFactory.getInstance("X509");
                    X509Certificate thisCertificate = (X509Certificate) cf.generateCertificate(bis);
                    if (!thisCertificate.equals(expectedCertificate)) {
                        throw new InvalidCertificate();
                    }
                } catch (CertificateException e) {
                    log.e("Unable to check certificate", e);
                    throw new InvalidCertificate();
                }
            }
        }
    }

    // проверка клиента запросом на сервер по SHA256-отпечатку подписи
    public static class CheckRemoteFingerprint implements CheckStrategy {

        private final Context context;
        private final String clientId;

        public CheckRemoteFingerprint(Context context, String clientId) {
            this.context = context;
            this.clientId = clientId;
        }

        @Override
        public void check(String packageName) throws InvalidCertificate, UnknownPackage, NotInternalClient {
            ClientCheckRequest.Params params = new ClientCheckRequest.Params(
                    clientId,
                    packageName,
                    Utils.getSignatureDigests(context, packageName, Utils.DigestAlgorithm.SHA256)[0]);

            CommandStatus commandStatus;
            try {
                commandStatus = (CommandStatus) new ClientCheckRequest(context, params, AuthenticatorConfig.getInstance().getMigrateToPostConfig().getClientCheckConfig())
                        .execute(ExecutorSelectors.defaultSelector()).getOrThrow();
            } catch (Exception e) {
                log.e("Unable to read certificate", e);
                throw new InvalidCertificate();
            }

            final boolean ok = commandStatus instanceof CommandStatus.OK;
            if (!ok) {
                throw new UnknownPackage();
            }

            final boolean clientValid = (boolean) commandStatus.getData();
            if (!clientValid) {
                throw new NotInternalClient();
            }
        }
    }

    // legacy: whitelist "android-whitelist" загружается по удалённому адресу
    public static class CheckRemoteFingerprintConfigLegacy implements CheckStrategy {
        private final String url;
        private final Context context;

        /**
         * Reads the whitelist address from a string resource; the String constructor below rejects
         * an empty one with IllegalArgumentException.
         */
        public CheckRemoteFingerprintConfigLegacy(@StringRes int urlId, Context context) {
            this(context.getString(urlId), context);
        }

        CheckRemoteFingerprintConfigLegacy(String url, Context context) {
            //noinspection ConstantConditions
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("Specify remoteSlot url");
            }
            this.url = url;
            this.context = context;
        }

        /**
         * Treats anything but an OK status carrying String data as InvalidCertificate. Execution
         * failures propagate as ExecutionException or InterruptedException, and check converts
         * those too.
         */
        private String fetchRemoteConfig() throws ExecutionException, InterruptedException, InvalidCertificate {
            CommandStatus commandStatus = (CommandStatus) new RemoteFingerprintRequest(context, url).execute(ExecutorSelectors.defaultSelector()).getOrThrow();
            if (!(commandStatus instanceof CommandStatus.OK) || !commandStatus.hasData() || !(commandStatus.getData() instanceof String)) {
                throw new InvalidCertificate();
            }
            return (String) commandStatus.getData();
        }

        /**
         * Expects {"android-whitelist": {"apps": [{"appid": ..., "fingerprint": ...}]}}. A
         * repeated appid keeps the last fingerprint. A JSON error is logged, and the entries read
         * before it are returned.
         */
        private Map<String, String> parseWhitelist(String config) {
            Map<String, String> whiteList = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(config);
                JSONArray jsonArray = jsonObject.getJSONObject("android-whitelist").getJSONArray("apps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appJson = (JSONObject) jsonArray.get(i);
                    whiteList.put(appJson.getString("appid"), appJson.getString("fingerprint"));
                }
            } catch (JSONException e) {
                log.e("JSON parse error", e);
            }
            return whiteList;
        }

        @Override
        public void check(String packageName) throws InvalidCertificate {
            // UnknownPackage is thrown inside this try and caught by the final catch, so callers
            // see it as InvalidCertificate. RuntimeExceptions are rethrown first so they are not
            // turned into a certificate failure.
            try {
                String config = fetchRemoteConfig();
                Map<String, String> whiteList = parseWhitelist(config);

                if (!whiteList.containsKey(packageName)) {
                    throw new UnknownPackage();
                }
                String property = whiteList.get(packageName);
                String[] signatureDigests = Utils.getSignatureDigests(context, packageName, Utils.DigestAlgorithm.SHA1);
                // Every SHA-1 signing digest must equal the whitelisted fingerprint, ignoring
                // case, so hex in upper or lower case both match.
                for (String oneDigest : signatureDigests) {
                    if (!property.equalsIgnoreCase(oneDigest)) {
                        throw new InvalidCertificate();
                    }
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new InvalidCertificate();
            }
        }
    }
}

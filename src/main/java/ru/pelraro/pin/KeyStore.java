/*
 * Supplies DES secret keys by one of two strategies chosen by the enum constant, and removes
 * stored key material by alias. PIN keeps an RSA key pair in the Android Keystore under the given
 * alias, creates it on first use, and derives the DES key from the UTF-8 bytes of the private
 * key's string form. LEGACY builds the key from a byte array held in code and ignores the alias
 * and context. Failures are logged or printed and reported as a null key instead of being thrown.
 */
package ru.pelraro.pin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.security.auth.x500.X500Principal;

import kotlin.text.Charsets;

import ru.pelraro.util.log.Log;

public enum KeyStore implements KeyStoreInterface {
    /**
     * Ключ выводится из пары ключей, созданной в AndroidKeyStore.
     */
    PIN {
        // Provider name used both to load the platform keystore and to generate key pairs inside
        // it.
        public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
        public final transient Log LOG = Log.getLog(KeyStore.class);

        // Returns null when getKeyEntry caught an error or found no private key entry, or when
        // building the DES key fails. A missing alias does not give null, because getKeyEntry
        // creates the pair first.
        @Nullable
        @Override
        public SecretKey getSecretKey(@Nullable String alias, @Nullable Context context) {
            SecretKey key = null;
            java.security.KeyStore.Entry entry = getKeyEntry(context, alias);
            if (!(entry instanceof java.security.KeyStore.PrivateKeyEntry)) {
                LOG.e("Not an instance of a PrivateKeyEntry");
                return null;
            }
            // DESKeySpec uses only the first 8 bytes of this array. An array shorter than 8 bytes
            // throws InvalidKeyException, which is caught below, and null is returned.
            byte[] pkBytes = ((java.security.KeyStore.PrivateKeyEntry) entry).getPrivateKey().toString().getBytes(Charsets.UTF_8);
            try {
                SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
                DESKeySpec spec = new DESKeySpec(pkBytes);
                key = factory.generateSecret(spec);

            } catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException e) {
                LOG.e("getSecretKey ", e);
            }
            return key;
        }

        // Deletes only when the alias exists, so removing an unknown alias does nothing. After a
        // removal, the next getSecretKey call with that alias creates a new pair. Errors are
        // printed, not rethrown.
        @Override
        public void remove(@Nullable String alias) {
            try {
                final java.security.KeyStore keyStore = java.security.KeyStore.getInstance(ANDROID_KEY_STORE);
                // The Android Keystore must be loaded before containsAlias or deleteEntry can be
                // used, and it takes no input stream.
                keyStore.load(null);
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias);
                }
            } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
                e.printStackTrace();
            }
        }

        // Creates the pair when the alias is absent, then reads the entry with no protection
        // parameter. Any failure is logged and yields null, which getSecretKey then reports as not
        // being a PrivateKeyEntry.
        private java.security.KeyStore.Entry getKeyEntry(Context context, @Nullable String alias) {
            java.security.KeyStore.Entry entry = null;
            try {
                java.security.KeyStore keyStore = java.security.KeyStore.getInstance(ANDROID_KEY_STORE);
                keyStore.load(null);
                if (!keyStore.containsAlias(alias)) {
                    createKeyPair(context, alias);
                }
                entry = keyStore.getEntry(alias, null);

            } catch (IOException | CertificateException | NoSuchAlgorithmException | UnrecoverableEntryException | InvalidAlgorithmParameterException | NoSuchProviderException | KeyStoreException e) {
                LOG.e("getKeyEntry error ", e);
            }
            return entry;

        }

        // generateKeyPair stores the pair in the keystore under the alias set in the spec. The
        // returned pair is ignored because getKeyEntry reads the entry back from the store.
        private void createKeyPair(Context context, @Nullable String alias) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            final AlgorithmParameterSpec spec = getAlgorithmParameterSpec(context, alias);
            kpg.initialize(spec);

            kpg.generateKeyPair();
        }

        @SuppressLint("NewApi")
        AlgorithmParameterSpec getAlgorithmParameterSpec(Context context, @Nullable String alias) {
            final Calendar start = Calendar.getInstance();
            final Date startDate = start.getTime();
            start.add(Calendar.YEAR, 999);
            final Date endDate = start.getTime();
            return new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setStartDate(startDate)
                    .setEndDate(endDate)
                    .setSerialNumber(BigInteger.valueOf(1))
                    .setSubject(new X500Principal("CN=ru.pelraro.pin"))
                    .build();
        }

    },

    /**
     * Ключ задан в коде.
     */
    LEGACY {
        @Nullable
        @Override
        public SecretKey getSecretKey(@Nullable String alias, @Nullable Context context) {
            SecretKey key = null;
            try {
                // заглушка вместо ключа
                byte[] keyBytes = new byte[8];
                SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
                DESKeySpec spec = new DESKeySpec(keyBytes);
                key = factory.generateSecret(spec);

            } catch (InvalidKeySpecException | NoSuchAlgorithmException | InvalidKeyException e) {
                e.printStackTrace();
            }
            return key;

        }

        @Override
        public void remove(@Nullable String alias) {
            // Ключ задан в коде, удалять нечего
        }
    };

    /**
     * Both constants implement this, and both can return null when building the key fails.
     */
    @Nullable
    @Override
    public abstract SecretKey getSecretKey(@Nullable String alias, @Nullable Context context);

    public abstract void remove(@Nullable String alias);

}

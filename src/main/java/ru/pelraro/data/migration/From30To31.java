/*
 * Rewrites stored account passwords by undoing layered DES encryption. migrate walks every
 * accounts row in order_number order. fixAccountPassword peels off layers through decryptPassword,
 * which calls decryptDes for as long as isBase64 still matches. A row is written back only when
 * the result differs from the stored value.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.utils.Base64Coder;

public class From30To31 implements Migration {

    /**
     * Builds a DES key from the UTF-8 bytes of key, Base64-decodes value and decrypts it with the
     * provider's default DES mode and padding. Any failure, such as bad Base64, a key shorter than
     * 8 bytes or wrong padding, prints the stack trace and returns null.
     */
    public static String decryptDes(String value, String key) {
        try {
            DESKeySpec encryptKey = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey encrypt = SecretKeyFactory.getInstance("DES").generateSecret(encryptKey);
            byte[] encryptedWithoutB64 = Base64Coder.decodeString(value);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, encrypt);
            byte[] plainTextPwdBytes = cipher.doFinal(encryptedWithoutB64);
            return new String(plainTextPwdBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // decrypts repeatedly, at most 20 times, while the value still looks like Base64
    private String decryptPassword(String pass) {
        for (int i = 20; isBase64(pass); i--) {
            if (!(i > 0)) {
                break;
            }

            final String decrypted = decryptDes(pass, "password");
            // A failed layer keeps the last good value, so text that only looks like Base64 but
            // isn't ciphertext comes back as it went in.
            if (decrypted == null) {
                break;
            }

            pass = decrypted;
        }
        return pass;
    }
    
    /**
     * The pattern needs trailing '=' or '==' padding, so unpadded text whose length is a multiple
     * of 4 counts as not Base64 and is never decrypted.
     */
    private boolean isBase64(String value) {
        return Pattern.compile("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)$").matcher(value).matches();
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        Cursor cursor = null;
        try {
            cursor = db.query("accounts", null, null, null, null, null, "order_number");
            if (cursor.moveToFirst()) {
                do {
                    fixAccountPassword(cursor, db);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    void fixAccountPassword(Cursor cursor, SQLiteDatabase db) {
        final String login = cursor.getString(cursor.getColumnIndex("_id"));
        String password = cursor.getString(cursor.getColumnIndex("password"));
        if(password == null) {
            return;
        }
        final String newPassword = decryptPassword(password);
        // Comparing first skips the write for passwords that were already plain, so running this
        // again leaves them untouched.
        if (!password.equals(newPassword)) {
            updatePassword(login, newPassword, db);
        }
    }

    void updatePassword(String login, String password, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("password", password);
        db.update("accounts", cv, "_id=?", new String[]{login});
    }
}

/*
 * Validates a new password through ordered checks and returns the first error. It rejects empty
 * input, a length outside 6 to 40, a value equal to the login set through setLogin, digits only,
 * digits and dots only, a repeated simple pattern, a listed common password, and characters
 * outside printable ASCII. The length checks run first, which lets isSimplePassword index the
 * first three characters and take substrings from index 4 without range errors.
 */
package ru.pelraro.registration.validator;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;

@LogConfig(logLevel = Level.V, logTag = "PasswordValidator")
public class PasswordValidator extends BaseStringValidator {

    private final static String BAD_PASSWORDS[] = {
            "qwerty", "1q2w3e", "1q2w3e4r", "q1w2e3", "q1w2e3r4",
            "123qwe", "qazwsx", "qazwsxedc", "qweasd", "qweasdzxc",
            "asdfgh", "asdfghjkl", "zxcvbn", "gfhjkm", "qwerty123",
            "password"
    };

    private static final Log LOG = Log.getLog(PasswordValidator.class);
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 40;
    /**
     * Null until setLogin is called; equals(null) is false, so the login check never fires before
     * then.
     */
    private String login;

    public int getNumCh(String str, char key)
    {
        int num = 0;
        for(int i=0;i<str.length();i++)
        {
            if(str.charAt(i)==key)num++;
        }
        return num;
    }

    /**
     * Returns false if the rest of the password is made up only of its first three characters.
     */
    public boolean isSimplePassword(String password) {

        // Trace for abcabc: s1 is ab and s2 is bc, and no single key fills either one. Every char
        // of abc is a key, so the last loop returns false and the password is rejected. For
        // aaaaaa, the first test already matches.
        char[] keys = {password.charAt(0), password.charAt(1), password.charAt(2)};

        String s1=password.substring(3,password.length()-1);
        int len=s1.length();
        for(int i=0;i<3;i++)
        {
            if(getNumCh(s1, keys[i])==len) return false;
        }

        String s2=password.substring(4,password.length());
        len=s2.length();
        for(int i=0;i<3;i++)
        {
            if(getNumCh(s2, keys[i])==len) return false;
        }

        String substr = password.substring(3,password.length());

        for (int i = 0; i< substr.length(); i++) {
            char ch = substr.charAt(i);
            boolean b = false;
            for (int j=0; j < 3; j++) {
                if(keys[j] == ch)
                    b = true;
            }
            if(!b)
                break;
            if(i== substr.length()-1)
                return false;
        }
        return true;
    }

    @Override
    public Result getValidationResult(String password) {
        if (TextUtils.isEmpty(password)) {
            return new ResStrResult(R.string.D1);
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            return new ResStrResult(R.string.j2);
        }
        if (password.length() > MAX_PASSWORD_LENGTH) {
            return new ResStrResult(R.string.f2);
        }
        if (password.equals(login)) {
            return new ResStrResult(R.string.e2);
        }
        // Digits-only input is caught here with g2, before the broader digits-and-dots pattern,
        // which therefore yields i2 only when at least one dot is present.
        if (Pattern.compile("[0-9]+").matcher(password).matches()) {
            return new ResStrResult(R.string.g2);
        }
        if (Pattern.compile("[0-9\\.]+").matcher(password).matches()) {
            return new ResStrResult(R.string.i2);
        }
        if(!isSimplePassword(password)) {
            return new ResStrResult(R.string.i2);
        }
        // Exact, case-sensitive comparison, so Qwerty is not matched.
        for (String s : BAD_PASSWORDS) {
            if (password.equals(s)) {
                return new ResStrResult(R.string.i2);
            }
        }

        final ArrayList<String> invalidChars = new ArrayList<String>();
        char ch;
        for (int i = 0; i < password.length(); i++) {
            ch = password.charAt(i);
            // Char 32 is shown as the space label; any char below 33 or above 126 is collected
            // once, in the order first seen.
            final String value = ch == 32 ? getSpaceLabel() : String.valueOf(ch);
            if ((ch < 33 || ch > 126) && !invalidChars.contains(value)) {
                invalidChars.add(value);
            }
        }

        if (invalidChars.size() > 0) {
            return new InvalidCharsResult(R.string.h2, invalidChars);
        }
        return new OkResult();
    }

    public PasswordValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
    }

    public void setLogin(String login) {
        this.login = login;
    }
}

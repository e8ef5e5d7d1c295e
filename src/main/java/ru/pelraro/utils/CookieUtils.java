package ru.pelraro.utils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CookieUtils {

    public static @Nullable
    String getCookieValue(String cookies, String name) {
        // name is inserted into the regex as is, so metacharacters in it change the match.
        Pattern pattern = Pattern.compile("(?:^|;)\\s*" + name + "\\s*=\\s*([^;]*)");
        Matcher mathcer = pattern.matcher(cookies);
        // find() looks for the cookie at the start of the string or after any ';', and the value
        // runs up to the next ';' or the end of the string.
        if (mathcer.find()) {
            return mathcer.group(1);
        } else {
            return null;
        }
    }
}

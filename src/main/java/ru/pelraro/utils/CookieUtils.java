package ru.pelraro.utils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CookieUtils {

    public static @Nullable
    String getCookieValue(String cookies, String name) {
        // name is inserted into the regex as is, so metacharacters in it change the match.
        Pattern pattern = Pattern.compile(name + "\\s*=\\s*(.*?);.*?");
        Matcher mathcer = pattern.matcher(cookies);
        // matches() needs the whole string to match from the start, so only a cookie that opens
        // the string and is followed by ';' is found.
        if (mathcer.matches()) {
            return mathcer.group(1);
        } else {
            return null;
        }
    }
}

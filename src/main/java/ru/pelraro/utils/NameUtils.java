/*
 * Joins a first and a second name with one space and leaves out null or empty parts, so two empty
 * parts give an empty string.
 */
package ru.pelraro.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NameUtils
{
    public static String joinNames(String first, String second)
    {
        List<String> nameList = new ArrayList<>();
        if (!TextUtils.isEmpty(first))
        {
            nameList.add(first);
        }
        if (!TextUtils.isEmpty(second))
        {
            nameList.add(second);
        }
        return TextUtils.join(" ", nameList);
    }
}

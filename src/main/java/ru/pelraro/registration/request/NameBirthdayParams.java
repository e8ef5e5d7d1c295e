/*
 * Builds the name and birthday POST values for registration from an AccountData, each as a JSON
 * string. getName gathers the first and last name, and getBirthday turns the account's Calendar
 * date into day, month and year. Both return null when there is nothing to send. The act_mode
 * value given to the constructor is held in a field marked as a GET parameter.
 */
package ru.pelraro.registration.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.registration.ui.AccountData;

@Keep
public abstract class NameBirthdayParams {

    static final String JSON_KEY_FIRST = "first";
    static final String JSON_KEY_LAST = "last";
    static final String JSON_KEY_BIRTHDAY_DAY = "day";
    static final String JSON_KEY_BIRTHDAY_MONTH = "month";
    static final String JSON_KEY_BIRTHDAY_YEAR = "year";
    static final String PARAM_KEY_NAME = "name";
    static final String PARAM_KEY_BIRTHDAY = "birthday";
    static final String FORMAT_MONTH = "M";

    @Param(method = HttpMethod.GET, name = "act_mode")
    @Keep
    private final String mActMode;
    private final AccountData mAccountData;
    /**
     * The field is never assigned here; the annotation names getName as the source of the POST
     * "name" value.
     */
    @Param(getterName = "getName", method = HttpMethod.POST, name = PARAM_KEY_NAME, useGetter = true)
    private String name;
    /**
     * Also never assigned; getBirthday supplies the "birthday" value through the annotation's
     * getter name.
     */
    @Param(getterName = "getBirthday", method = HttpMethod.POST, name = PARAM_KEY_BIRTHDAY, useGetter = true)
    private String mBirthday;

    public NameBirthdayParams(@NotNull AccountData accountData, @Nullable String actMode) {
        this.mAccountData = accountData;
        this.mActMode = actMode;
    }

    public String getBirthday() {
        JSONObject name = new JSONObject();
        try {
            name = createBirthdayJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the account has no date. If createBirthdayJson throws, the empty object
        // created above is kept, so the result is "{}" rather than null.
        return name == null ? null : name.toString();
    }

    private JSONObject createBirthdayJson() throws JSONException {
        Calendar date = mAccountData.getDate();
        JSONObject name = null;
        if (date != null) {
            // Pattern "M" formats the month as an unpadded number counting from 1, so March gives
            // "3", whereas Calendar.MONTH would give 2. The month goes in as a string while day
            // and year go in as ints.
            SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_MONTH);
            name = new JSONObject();
            name.put(JSON_KEY_BIRTHDAY_DAY, date.get(Calendar.DAY_OF_MONTH));
            name.put(JSON_KEY_BIRTHDAY_MONTH, dateFormat.format(date.getTime()));
            name.put(JSON_KEY_BIRTHDAY_YEAR, date.get(Calendar.YEAR));
        }
        return name;
    }

    public String getName() {
        JSONObject name = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mAccountData.getUserName())) {
                name.put(JSON_KEY_FIRST, mAccountData.getUserName());
            }
            if (!TextUtils.isEmpty(mAccountData.getSurName())) {
                name.put(JSON_KEY_LAST, mAccountData.getSurName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null rather than "{}" when both names are empty; a surname alone gives an object
        // with only the "last" key.
        return name.keys().hasNext() ? name.toString() : null;
    }


}

/*
 * Checks a scheduled send time in epoch milliseconds against the current time plus a minimum delay
 * read from default shared preferences. A negative time throws, a time before the minimum yields a
 * string-resource error result, and any later time is accepted.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import java.util.Date;

import ru.pelraro.registration.validator.UserDataValidator;

public class SendDateValidator extends UserDataValidator<Long> {
    private Context mContext;

    public SendDateValidator(Context context) {
        super();
        mContext = context;
    }

    @Override
    public Result getValidationResult(Long sendDate) {
        // For example, with the default delay of 540000 ms (9 minutes), a time 5 minutes ahead
        // fails and one 10 minutes ahead passes.
        long minSendTime = new Date().getTime() + readMinScheduleSendDelay(mContext);
        if (sendDate < 0L) {
            throw new IllegalArgumentException("sendDate must be >=0 if schedule send enabled, sendDate = " + sendDate);
        }
        if (sendDate < minSendTime) {
            return new ResStrResult(R.string.send_date_incorrect);
        } else {
            return new OkResult();
        }
    }

    /**
     * Falls back to 540000 ms when the preference is not set.
     */
    private long readMinScheduleSendDelay(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("min_schedule_send_delay", 540000L);
    }
}

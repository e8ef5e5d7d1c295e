package ru.pelraro.logic.share;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Like the mail processor, but the mail goes to the current account itself.
 */
public class MailToMyselfIntentProcessor extends MailIntentProcessor {

    private final Context context;

    public MailToMyselfIntentProcessor(Context context, NewMailParameters.Builder builder, AppIntentHandler cantProcessHandler) {
        super(builder, cantProcessHandler);
        this.context = context;
    }

    @Nullable
    @Override
    public NewMailParameters process(@Nullable Intent intent) {
        String login = MailboxContextUtil.getLogin(CommonDataManager.getInstance(context).getCurrentContext());
        if (login != null) {
            builder.setRecipients(new String[]{login});
        }
        return super.process(intent);
    }
}

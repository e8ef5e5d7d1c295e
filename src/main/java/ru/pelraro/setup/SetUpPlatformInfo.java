package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.server.PlatformInfoImpl;
import ru.pelraro.serverapi.PlatformInfo;

/**
 * Built right away after the account manager settings, because the verification step after it reads it.
 */
public class SetUpPlatformInfo extends SetUpService<PlatformInfo> {

    protected SetUpPlatformInfo() {
        super(PlatformInfo.class);
    }

    @Override
    public PlatformInfo createService(@NonNull MailApplication application) {
        return new PlatformInfoImpl(application);
    }
}

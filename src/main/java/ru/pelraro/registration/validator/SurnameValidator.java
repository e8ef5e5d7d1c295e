/*
 * Applies the same blank, 40-character and forbidden-character checks as NameValidator, overriding
 * only the three resource hooks so surname errors use O1, P1 and N1 instead of the name messages.
 */
package ru.pelraro.registration.validator;

import ru.pelraro.Authenticator.R;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ResourceProvider;

@LogConfig(logLevel = Level.V, logTag = "SurnameValidator")
public class SurnameValidator extends NameValidator {
    private static final Log LOG = Log.getLog(SurnameValidator.class);

    public SurnameValidator(ResourceProvider resourceProvider) {
        super(resourceProvider);
    }

    @Override
    protected int getLongNameRes(){
        return R.string.O1;
    }

    @Override
    protected int getSmallNameRes() {
        return R.string.P1;
    }

    @Override
    protected int getWrongCharsetRes() {
        return R.string.N1;
    }
}

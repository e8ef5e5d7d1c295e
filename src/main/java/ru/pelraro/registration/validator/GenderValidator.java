/*
 * Accepts only the two sex view ids and returns z1 for any other id; a null id throws when
 * unboxed.
 */
package ru.pelraro.registration.validator;

import ru.pelraro.Authenticator.R;

public class GenderValidator extends UserDataValidator<Integer> {

    @Override
    public Result getValidationResult(Integer data) {
        if ((data == R.id.sex_man) || (data == R.id.sex_woman))
            return new OkResult();
        return new ResStrResult(R.string.z1);
    }
}

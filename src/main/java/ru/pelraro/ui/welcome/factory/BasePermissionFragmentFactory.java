/*
 * Permission steps built on this default to not skippable and to the permission activity title,
 * while fragment creation and back behaviour stay abstract.
 */
package ru.pelraro.ui.welcome.factory;

import com.fly.app.mail.R;

public abstract class BasePermissionFragmentFactory extends FragmentFactory{

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return R.string.permission_activity_title;
    }
}

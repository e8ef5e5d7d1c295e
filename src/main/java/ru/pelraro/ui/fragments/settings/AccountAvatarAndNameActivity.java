/*
 * Hosts AccountAvatarAndNameFragment in the account_avatar_name layout and turns
 * requestPermissions2 calls into base-activity permission requests under one fixed request code.
 */
package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AccountAvatarAndNameActivity", logLevel = Level.D)
public class AccountAvatarAndNameActivity extends BaseMailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_avatar_name);
        replaceFragment(R.id.fragment_container, new AccountAvatarAndNameFragment());
    }

    @Override
    public void requestPermissions2(List<Permission> permissions) {
        // GET_EXTERNAL_STORAGE_PERMISSION is used whatever permissions are in the list, so results
        // can be matched by that code alone.
        requestPermissionsFor(permissions, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
    }
}

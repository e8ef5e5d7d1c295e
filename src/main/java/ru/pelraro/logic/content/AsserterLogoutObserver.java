/*
 * Logout observer that records each logout as a message under the "logout" asserter tag,
 * describing the profile data and the given context.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.util.asserter.Asserter;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;

public class AsserterLogoutObserver implements AuthAccessProcessor.LogoutObserver {

    private final Asserter asserter;

    public AsserterLogoutObserver(Context context) {
        // The asserter is fixed once per observer; the context passed to onLogout is only
        // described in the message.
        this.asserter = Assertions.forTag(context, "logout");
    }

    @Override
    public void onLogout(String profileData, Context context) {
        asserter.logMessage("Logging out account", Descriptions.composite(
                Descriptions.constant("Profile data:"),
                Descriptions.constant(profileData),
                Descriptions.logDescription(context)
        ));
    }
}

/*
 * Compose screen for a note to oneself started from a shortcut. It extends WriteActivity directly
 * with no Hilt base of its own, and its fragment hook passes this activity to
 * FromShortcutToMyselfMailFragment.create.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.mailbox.newmail.FromShortcutToMyselfMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FromShortcutToMyselfMailActivity")
public class FromShortcutToMyselfMailActivity extends WriteActivity {

    @Override
    protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail newEmailSource) {
        return FromShortcutToMyselfMailFragment.create(this);
    }
}

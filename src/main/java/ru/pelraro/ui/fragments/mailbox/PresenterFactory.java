/*
 * One abstraction that builds presenters for several screens: mail tutorials, the bonus list,
 * welcome login and the file picker. Callers pass in the view the presenter drives, plus any
 * collaborators. Every method is marked to take and return non-null values, so an implementation
 * must always return a presenter and never null.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenter;
import ru.pelraro.ui.bonus.presenter.BonusListPresenter;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FilePickerPresenter;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.navigator.Navigator;
import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenter;
import ru.pelraro.ui.fragments.tutorial.QuickActionsTutorialProvider;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;

public interface PresenterFactory {

    /**
     * Builds the mail tutorial presenter, which is given two tutorial providers: one for edit mode
     * and one for quick actions.
     */
    @NonNull
    MailsTutorialPresenter createMailsTutorialPresenter(@NonNull MailsTutorialPresenter.View view,@NonNull EditModeTutorialProvider editModeTutorialProvider,
                                                  @NonNull  QuickActionsTutorialProvider quickActionsTutorialProvider);

    /**
     * The bonus list and welcome login presenters each get an Android Context along with their
     * view.
     */
    @NonNull
    BonusListPresenter createBonusListPresenter(@NonNull BonusListPresenter.View view, @NonNull Context context);

    @NonNull
    WelcomeLoginPresenter createWelcomeLoginPresenter(@NonNull WelcomeLoginPresenter.View view, @NonNull Context context);

    /**
     * The file picker presenter needs a navigator, a permission validator and an edit-state
     * provider, as well as the view.
     */
    @NonNull
    FilePickerPresenter createFilePickerPresenter(@NonNull Navigator navigator, @NonNull FilePickerPresenter.View view,
                                                  @NonNull FilePickerPresenter.PermissionValidator permissionValidator,
                                                  @NonNull FilePickerPresenter.EditStateInfoProvider editStateInfoProvider);
}

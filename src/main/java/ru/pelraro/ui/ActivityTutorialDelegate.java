/*
 * Drives the edit-mode tutorial for a SlideStackActivity by adding and removing an
 * EditModeTutorial fragment tagged "EDIT_MODE_TUTORIAL". Whether that fragment is in the fragment
 * manager decides both whether the tutorial counts as available and whether an avatar step goes to
 * the existing fragment or to a new one. Closing, through finish, skip or back when configuration
 * allows it, also clears the edit-mode-shown flag in TutorialManager, while onNext only removes
 * the fragment.
 */
package ru.pelraro.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.tutorial.AvatarParams;
import ru.pelraro.ui.fragments.tutorial.TutorialManager;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorial;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;

public class ActivityTutorialDelegate implements EditModeTutorialListener, EditModeTutorialProvider {

    private final SlideStackActivity activity;

    ActivityTutorialDelegate(SlideStackActivity activity) {
        this.activity = activity;
    }

    /**
     * The drawer is closed only while the activity's view is attached.
     */
    private void collapseStack() {
        if (activity.isViewAttached()) {
            activity.closeDrawer();
        }
    }

    /**
     * The flag is cleared before the fragment goes, and removal is a no-op when no tutorial
     * fragment is present.
     */
    private void closeTutorial() {
        TutorialManager.fromContext(activity.getApplicationContext()).setEditModeShown(false);
        removeTutorialFragment();
    }

    private void removeTutorialFragment() {
        Fragment tutorialFragment = findTutorialFragment();
        if (tutorialFragment != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(tutorialFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commit();
        }
    }

    @Override
    public void onBack() {
        ConfigurationRepository repository = ConfigurationRepository.from(activity.getApplicationContext());
        // When configuration says not to close on back, back presses leave the tutorial open.
        if (repository.getConfiguration().getTutorialConfig().getEditModeConfig().shouldCloseOnBack()) {
            closeTutorial();
        }
    }

    /**
     * An existing tutorial fragment receives the avatar step directly; with none, hideAvatarStep
     * builds a new one from the same params.
     */
    @Override
    public void showAvatarStep(AvatarParams avatarParams) {
        Fragment fragment = findTutorialFragment();
        if (fragment != null) {
            ((EditModeTutorial)fragment).showAvatarTutorial(avatarParams);
        } else {
            hideAvatarStep(avatarParams);
        }
    }

    /**
     * Uses replace, so whatever sits in the container is swapped for a new tutorial that receives
     * avatarParams under "avatar_params".
     */
    @Override
    public void hideAvatarStep(AvatarParams avatarParams) {
        collapseStack();
        Bundle args = new Bundle();
        args.putParcelable("avatar_params", avatarParams);
        Fragment fragment = new EditModeTutorial();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(com.vk.qr.R.id.container, fragment, "EDIT_MODE_TUTORIAL")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Override
    public void onFinish() {
        closeTutorial();
        // Finishing records a "Close" analytics action, which skipping does not.
        MailAppDependencies.analytics(activity.getApplicationContext()).multiSelectTutorialAction("Close");
    }

    @Nullable
    private Fragment findTutorialFragment() {
        return activity.getSupportFragmentManager().findFragmentByTag("EDIT_MODE_TUTORIAL");
    }

    @Override
    public void onSkip() {
        closeTutorial();
    }

    @Override
    public void onNext() {
        removeTutorialFragment();
    }

    @Override
    public boolean isEditModeTutorialAvailable() {
        return findTutorialFragment() != null;
    }
}

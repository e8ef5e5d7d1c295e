package ru.pelraro.ui.fragments.tutorial.editmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import ru.pelraro.ui.EditModeTutorialListener;
import ru.pelraro.ui.EditModeTutorialResolver;
import ru.pelraro.ui.fragments.tutorial.AvatarParams;
import ru.pelraro.ui.fragments.view.EditModeTutorialView;
import ru.pelraro.utils.CastUtils;

/**
 * Overlay that teaches the edit mode: the avatar of the first row is cut out of a dimmed layer
 * with a pulsing circle and a hint. A tap on the avatar moves on (the list enters edit mode), a
 * tap elsewhere closes the tutorial. The avatar position comes in the "avatar_params" argument.
 */
public class EditModeTutorial extends Fragment {

    /** Taps the overlay reports. */
    public interface TutorialHandler {
        void onAvatarClicked();

        void onOutsideClicked();
    }

    @Nullable
    private EditModeTutorialView tutorialView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        EditModeTutorialView view = (EditModeTutorialView) inflater.inflate(R.layout.edit_mode_tutorial, container, false);
        view.setTutorialHandler(new TutorialHandler() {
            @Override
            public void onAvatarClicked() {
                EditModeTutorialListener listener = getListener();
                if (listener != null) {
                    listener.onNext();
                }
            }

            @Override
            public void onOutsideClicked() {
                EditModeTutorialListener listener = getListener();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        tutorialView = view;
        AvatarParams params = getArguments() != null ? getArguments().getParcelable("avatar_params") : null;
        if (params != null) {
            view.showAvatarTutorial(params, true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        tutorialView = null;
        super.onDestroyView();
    }

    /** Moves the cut-out to a new avatar position (the list scrolled or was laid out again). */
    public void showAvatarTutorial(AvatarParams avatarParams) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelable("avatar_params", avatarParams);
        if (getArguments() == null && !isStateSaved()) {
            setArguments(args);
        }
        if (tutorialView != null) {
            tutorialView.showAvatarTutorial(avatarParams, true);
        }
    }

    @Nullable
    private EditModeTutorialListener getListener() {
        if (getActivity() instanceof EditModeTutorialResolver) {
            return CastUtils.cast(getActivity(), EditModeTutorialResolver.class).getTutorialListener();
        }
        return null;
    }
}

/*
 * Presenter for the welcome screen. When the view is created, it reads the icon type from the app
 * configuration and passes it to the view. A back press simply dismisses the view.
 */
package ru.pelraro.ui.auth.welcome;

import android.content.Context;

import ru.pelraro.config.ConfigurationRepository;

public class WelcomeLoginPresenterImpl implements WelcomeLoginPresenter {

    private final View view;
    private final Context context;

    public WelcomeLoginPresenterImpl(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    private IconType resolveIconType() {
        // Looks up the configuration each time it is called instead of storing it in a field.
        return ConfigurationRepository.from(context).getConfiguration().getWelcomeLoginConfig().getIconType();
    }

    @Override
    public void onBackPressed() {
        view.dismiss();
    }

    @Override
    public void onViewCreated() {
        view.setIconType(resolveIconType());
    }
}

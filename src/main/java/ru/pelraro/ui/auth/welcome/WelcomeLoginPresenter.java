/*
 * Contract between the welcome screen and its presenter. The presenter reacts to view events and
 * drives the view through the nested View interface.
 */
package ru.pelraro.ui.auth.welcome;

public interface WelcomeLoginPresenter {

    void onBackPressed();
    void onViewCreated();

    interface View {

        void setIconType(IconType iconType);
        void dismiss();
    }
}

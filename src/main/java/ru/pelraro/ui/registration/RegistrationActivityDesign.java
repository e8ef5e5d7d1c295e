package ru.pelraro.ui.registration;

import android.app.Activity;
import android.widget.ImageView;

import com.fly.app.mail.R;

import ru.pelraro.ui.BackgroundFromNetworkSetter;

/**
 * Look of the phone registration screen: its layout (toolbar, registration form fragment and the
 * coordinator that hosts snackbars) with the network background behind it.
 */
class RegistrationActivityDesign {

    void applyTo(Activity activity) {
        activity.setContentView(R.layout.registration_phone_activity);
        ImageView background = activity.findViewById(R.id.picture_background);
        BackgroundFromNetworkSetter.create(activity, background, R.color.bg_placeholder).apply();
    }
}

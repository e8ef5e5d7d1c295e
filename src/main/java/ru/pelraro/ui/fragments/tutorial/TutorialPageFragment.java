/*
 * Shows one tutorial page, taking its text and image from resource ids passed in the fragment
 * arguments.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "TutorialPageFragment")
public class TutorialPageFragment extends BaseMailFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params declared on the root element are
        // not applied from a container.
        View view = inflater.inflate(R.layout.tutorial_page, null);
        TextView textView = view.findViewById(com.vk.qr.R.id.text);
        // The arguments must carry both keys with resource ids. getInt yields 0 for a missing key,
        // and 0 is not a valid resource.
        textView.setText(getArguments().getInt("param_string"));
        ImageView imageView = view.findViewById(com.vk.qr.R.id.image);
        imageView.setImageResource(getArguments().getInt("param_drawable"));
        return view;
    }
}

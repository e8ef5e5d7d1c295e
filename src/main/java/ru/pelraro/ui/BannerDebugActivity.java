/*
 * Shows banner debug text from the "extra_info" intent extra next to the user's stored "segment"
 * preference, lets each be copied by long press and lets all of it be shared as plain text.
 */
package ru.pelraro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.mailbox.CopyToClipboardListener;
import ru.pelraro.util.DebugUtils;

public class BannerDebugActivity extends AppCompatActivity {

    /**
     * Falls back to "No info" when the preference is unset, giving the segment label, a space,
     * then the value.
     */
    private String buildSegmentText() {
        String userSegment = PreferenceManager.getDefaultSharedPreferences(this).getString("segment", "No info");
        return getString(R.string.segment)
                .concat(" ")
                .concat(userSegment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_debug_activity);

        // Every newline becomes a blank line, so "a\nb" is shown as "a\n\nb".
        String bannerExtras = getIntent().getStringExtra("extra_info").replace("\n", "\n\n");
        String segmentText = buildSegmentText();

        TextView bannerExtrasTextView = (TextView) findViewById(com.vk.qr.R.id.text);
        TextView segmentTextView = (TextView) findViewById(R.id.segment_text);
        bannerExtrasTextView.setText(bannerExtras);
        segmentTextView.setText(segmentText);
        segmentTextView.setOnLongClickListener(new CopyToClipboardListener(R.string.segment, segmentText));

        // A long press on the extras copies the segment and the extras together, while the segment
        // view copies only its own text.
        String allText = segmentText.concat("\n\n").concat(bannerExtras);
        bannerExtrasTextView.setOnLongClickListener(new CopyToClipboardListener(R.string.advertising, allText));
        findViewById(R.id.share).setOnClickListener(v -> shareInfo(allText, v));
    }


    public static boolean isDebugEnabled() {
        return DebugUtils.isReleaseBuild();
    }

    private void shareInfo(String text, View view) {
            shareText(text);
    }

    /**
     * Sends ACTION_SEND with text/plain straight to startActivity, without a chooser.
     */
    private void shareText(String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }
}

/*
 * Turns sticker image tags in an EmojiEditText into inline pictures. replaceStickers scans the
 * edited range for tags that carry width, height and an origin-URL attribute, and skips any tag
 * whose start already holds an ImageSpan. For each new tag it sets a placeholder ImageSpan, then
 * asks the image loader for the bitmap and swaps it in over the same range. After every span
 * change, a main-looper handler makes the EditText lay itself out again. setImageLoader must be
 * called before replaceStickers finds a tag.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StickersReplacer {

    private static final String originUrlAttribute = "mr-origin-url";
    /**
     * The groups are width (1), height (2) and origin URL (3). The attributes must come in exactly
     * this order with double quotes, which is the order createImageTag writes.
     */
    private static Pattern htmlImagePattern = Pattern.compile(
            String.format("<img src=\"[^\"]*\" width=\"([^\"]*)\" height=\"([^\"]*)\" %1$s=\"([^\"]*)\"[^>]*>", originUrlAttribute)
    );
    /**
     * Same layout as the HTML pattern but with square brackets, so it matches tags after
     * replaceHtmlWithBrackets has run.
     */
    private static Pattern bbcodeImagePattern = Pattern.compile(
            String.format("\\[img src=\"[^\"]*\" width=\"([^\"]*)\" height=\"([^\"]*)\" %1$s=\"([^\"]*)\"[^\\]]*\\]", originUrlAttribute)
    );
    private final EmojiEditText editText;
    private final Handler handler;
    private final Context context;
    private EmojiImageLoader imageLoader;
    private Matcher matcher = htmlImagePattern.matcher("");
    /**
     * Holds only the newest placeholder. loadSticker copies it into a local right after
     * showPlaceholder, so each callback removes its own placeholder even after later matches
     * overwrite this field.
     */
    private Object placeholderSpan;

    StickersReplacer(EmojiEditText editText) {
        this.editText = editText;
        this.context = editText.getContext().getApplicationContext();
        this.handler = new FixLayoutHandler(editText);

    }

    /**
     * Coalesces relayout requests. Any pending message with code 123 is dropped before a new one
     * carries the index in arg1, so a burst of span changes leads to one relayout.
     */
    private static void postFixLayout(Handler handler, int index) {
        handler.removeMessages(123);
        handler.obtainMessage(123, index, 0).sendToTarget();
    }

    private HashSet<Integer> findImageSpanStarts(Editable editable, int start, int end) {
        ImageSpan[] imageSpans = editable.getSpans(start, end, ImageSpan.class);
        HashSet<Integer> starts = new HashSet<Integer>(imageSpans.length);

        for (ImageSpan span : imageSpans) {
            int spanStart = editable.getSpanStart(span);
            starts.add(spanStart);
        }

        return starts;
    }

    /**
     * Swaps only the first and last character of each match, so the builder's length never changes
     * and the matcher, built on a snapshot string, stays aligned. For example, the tag's outer
     * angle brackets become [ and ].
     */
    private static void replaceMarkers(StringBuilder str, char start, char end, Pattern pattern) {
        Matcher matcher = pattern.matcher(str.toString());
        while (matcher.find()) {
            int startMatch = matcher.start();
            int endMatch = matcher.end() - 1;
            str.setCharAt(startMatch, start);
            str.setCharAt(endMatch, end);
        }
    }

    private void loadSticker(final int startPos, final int endPos, String url, final int width, final int height) {
        showPlaceholder(width, height, startPos, endPos);
        final Object placeholder = placeholderSpan;

        imageLoader.loadSticker(url, new EmojiImageLoader.StickerLoadCallback() {
            @Override
            public boolean onStickerLoaded(BitmapDrawable bitmapDrawable) {
                bitmapDrawable.setBounds(0, 0, width, height);

                Editable editable = editText.getText();
                // Removes the placeholder that was created for this sticker.
                editable.removeSpan(placeholder);
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image.
                editable.setSpan(new ImageSpan(bitmapDrawable), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                postFixLayout(handler, endPos);
                return true;
            }

            @Override
            public boolean isCancelled() {
                return true;
            }
        }, editText);
    }

    /**
     * The placeholder gets the same bounds the bitmap will later get, so swapping them keeps the
     * line the same size.
     */
    private void showPlaceholder(int width, int height, int startPos, int endPos) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.sticker_placeholder);
        drawable.setBounds(0, 0, width, height);
        placeholderSpan = new ImageSpan(drawable);
        editText.getText().setSpan(placeholderSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        postFixLayout(handler, endPos);
    }

    void replaceStickers(Editable editable, int start, int count) {
        // start and count describe the changed text, and both ends are clamped to the editable.
        int editStart = Math.max(0, start);
        int editEnd = Math.min(start + count, editable.length());
        final int editableLength = editEnd - editStart;

        // Ranges shorter than 56 characters are skipped
        if (editableLength < 56) {
            return;
        }

        if (editStart >= editEnd) {
            return;
        }

        matcher.reset(editable);
        matcher.region(editStart, editEnd);

        HashSet<Integer> spans = findImageSpanStarts(editable, editStart, editEnd);


        while (matcher.find()) {
            final int startPos = matcher.start();
            final int endPos = matcher.end();

            // Width and height are in dp, so 100 at density 2.0 gives 200 pixels. A non-numeric
            // attribute makes parseInt throw NumberFormatException out of this method.
            final int pixelWidth = toPixels(context, Integer.parseInt(matcher.group(1)));
            final int pixelHeight = toPixels(context, Integer.parseInt(matcher.group(2)));

            String url = matcher.group(3);


            // A tag already covered by a placeholder or a loaded image is skipped, so repeated
            // edits over it start no second load.
            if (!spans.contains(startPos)) {
                loadSticker(startPos, endPos, url, pixelWidth, pixelHeight);
            }
        }


    }


    /**
     * The URL goes into both src and the origin attribute, and the sizes are halved: 101 by 60
     * gives width 50 and height 30.
     */
    static String createImageTag(String url, int width, int height) {
        return String.format("<img src=\"%2$s\" width=\"%3$d\" height=\"%4$d\" %1$s=\"%2$s\"/>",
                originUrlAttribute,
                url, halve(width),
                halve(height)
        );
    }

    /**
     * Halves the given size.
     */
    private static int halve(int x) {
        // Integer division runs before the 0.5 is added, so odd sizes round down: 7 gives 3.
        return (int) (x / 2 + 0.5f);
    }

    private int toPixels(Context resources, int dp) {
        final DisplayMetrics metrics = resources.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 33 dp at density 1.5 is 49.5, and adding 0.5 gives 50.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static String getOriginUrlAttribute() {
        return originUrlAttribute;
    }


    public static Pattern getHtmlImagePattern() {
        return htmlImagePattern;
    }


    /**
     * Replaces the angle brackets of HTML image tags with square brackets.
     */
    public static void replaceHtmlWithBrackets(StringBuilder str) {
        replaceMarkers(str, '[', ']', htmlImagePattern);
    }

    public static void replaceBracketsWithHtml(StringBuilder str) {
        replaceMarkers(str, '<', '>', bbcodeImagePattern);
    }

    void setImageLoader(EmojiImageLoader emojiImageLoader) {
        this.imageLoader = emojiImageLoader;
    }

    private static class FixLayoutHandler extends Handler {

        private final WeakReference<EditText> editTextRef;

        @Override
        public void handleMessage(Message msg) {
            EditText editText = editTextRef.get();
            if (editText != null) {
                final int index = msg.arg1;
                // The index may lie past the end if text was deleted before the message ran, and
                // then nothing is changed.
                if (index <= editText.length()) {
                    // Inserting and then removing a newline leaves the text as it was but makes
                    // the EditText redo its layout around the new spans.
                    editText.getText()
                            .replace(index, index, "\n")
                            .replace(index, index + 1, "");
                }
            }
        }

        private FixLayoutHandler(EditText editText) {
            super(Looper.getMainLooper());
            editTextRef = new WeakReference<>(editText);
        }
    }
}

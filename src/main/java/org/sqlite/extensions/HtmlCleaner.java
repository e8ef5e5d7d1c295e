/*
 * Converts an HTML string to plain text with Android's Html parser, using a tag handler that drops
 * the text inside style and script elements. When such a tag opens, the handler records the
 * current output length on a stack. When it closes, the handler pops that length and deletes the
 * output from there to the end, so nested blocked tags unwind innermost first. The handler and its
 * stack are static, so every call shares them.
 */
package org.sqlite.extensions;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.XMLReader;

public class HtmlCleaner {
  private static HtmlTagHandler html_handler = new HtmlTagHandler();

  public static String escape_html(String data) {
    Spanned spanned;
    String res;

    // From Android N the parser needs the flags overload; flags 0 selects the legacy mode, and the
    // older overload is used below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      spanned = Html.fromHtml(data, 0, null, html_handler);
    } else {
      spanned = Html.fromHtml(data, null, html_handler);
    }

    res = spanned.toString();
    return res;
  }

  private static class HtmlTagHandler implements Html.TagHandler {
    private static final Set<String> tag_blacklist =
        new HashSet<String>() {
          {
            add("style");
            add("script");
          }
        };
    private final List<Integer> sizes = new ArrayList<>();

    @Override
    public void handleTag(
        final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {
      if (tag_blacklist.contains(tag.toLowerCase())) {
        if (opening) {
          // opening tag, save the current Editable length
          sizes.add(output.length());
        } else {
          // closing tag, delete contents from editable

          int where;
          // A closing tag with no recorded opening deletes all output from the start.
          if (sizes.isEmpty()) {
            where = 0;
          } else {
            int last = sizes.size() - 1;
            where = sizes.get(last);
            sizes.remove(last);
          }
          // For example, output "ab" then an opening script records 2; the script text makes
          // "abxyz", and the close deletes positions 2 to 5, leaving "ab".
          output.delete(where, output.length());
        }
      }
    }
  }
}

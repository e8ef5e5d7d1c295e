/*
 * Adds Re or Fwd prefixes to a mail subject, folding any existing leading prefixes into one
 * numbered prefix. The add methods replace the held subject and return this for chaining.
 */
package ru.pelraro.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubjectBuilder {

    private String subject;
    /**
     * \G ties each match to where the previous match ended, so only back-to-back prefixes at the
     * start of the subject count. Matching is case-sensitive, so RE: is left as plain text.
     */
    private static final Pattern REPLY_PATTERN = Pattern.compile("\\GRe?(\\[\\d+\\])?:\\s?");
    private static final Pattern FORWARD_PATTERN = Pattern.compile("\\GFwd(\\[\\d+\\])?:\\s?");

    public SubjectBuilder(String subject) {
        this.subject = subject;
    }

    private String applyPrefix(String subject, String prefix, Pattern pattern, String replace) {
        StringBuilder sb;
        int count;
        Matcher matcher = pattern.matcher(subject);
        // The count starts at 1 for the new prefix and adds each match's bracket number, or 1 when
        // the match has none. Replying to Re: Re[2]: Hi gives 1+1+2=4, so the result is Re[4]: Hi,
        // while Hi alone gives Re: Hi.
        if (matcher.find()) {
            count = 1;
            do {
                String group = matcher.group();
                String counter = group.replaceAll("[^0-9]", "");
                if (!TextUtils.isEmpty(counter)) {
                    count += Integer.parseInt(counter);
                } else {
                    count++;
                }
            } while (matcher.find());

            sb = new StringBuilder(prefix);
            if (count > 1) {
                sb.append("[");
                sb.append(count);
                sb.append("]");
            }
            sb.append(": ");
            sb.append(subject.replaceAll(replace, "").trim());
            return sb.toString();
        }
        return String.format("%s: %s", prefix, subject);
    }

    public SubjectBuilder withSubject(String subject) {
        if (TextUtils.isEmpty(this.subject)) {
            return new SubjectBuilder(subject);
        }
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public SubjectBuilder addForwardPrefix() {
        subject = applyPrefix(subject, "Fwd", FORWARD_PATTERN, FORWARD_PATTERN.pattern());
        return this;
    }

    public SubjectBuilder addReplyPrefix() {
        subject = applyPrefix(subject, "Re", REPLY_PATTERN, REPLY_PATTERN.pattern());
        return this;
    }

}

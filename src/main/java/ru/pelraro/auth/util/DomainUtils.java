package ru.pelraro.auth.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class DomainUtils {

    /**
     * Matching is exact and case-sensitive: "MAIL.RU" and subdomains other than "corp.pelraro.ru" are
     * not own domains.
     */
    private static final Set<String> knownDomains = new HashSet<String>() {{
        addAll(Arrays.asList("pelraro.ru", "corp.pelraro.ru", "bk.ru", "list.ru", "inbox.ru", "mail.ua", "internet.ru", "vk.team"));
    }};

    @NonNull
    public static String extractDomain(@NonNull String account) {
        String domain = getDomainAfterAt(account);
        // Throws for accounts without a domain; isOwnDomain inherits this, unlike isMyCom and
        // isVkCom, which just return false.
        if (TextUtils.isEmpty(domain))
            throw new IllegalArgumentException("can't extract domain from account " + account);
        return domain;
    }

    @NonNull
    public static String getDomain(@NonNull String account) {
        return getDomainAfterAt(account);
    }

    @NonNull
    public static String getDomainAfterAt(@NonNull String account) {
        String domain = "";
        int atIndex = account.indexOf("@");
        // An "@" at index 0 yields no domain, so "@pelraro.ru" gives "". Everything after the first
        // "@" is returned, so "a@b@c" gives "b@c".
        if (atIndex > 0)
            domain = account.substring(atIndex + 1);
        return domain;
    }

    @NonNull
    public static String getFragment(@NonNull String uri) {
        String fragment = "";
        int lastIndex = uri.indexOf("#");
        // A "#" at index 0 is ignored, so "#x" yields no fragment. The first "#" is used, despite
        // the name lastIndex.
        if (lastIndex > 0)
            fragment = uri.substring(lastIndex + 1);
        return fragment;
    }

    @Nullable
    public static String stripFragment(@Nullable String uri) {
        if (uri != null) {
            int lastIndex = uri.indexOf("#");
            if (lastIndex > 0)
                uri = uri.substring(0, lastIndex);
        }
        return uri;
    }

    public static boolean isOwnDomain(@NonNull String account) {
        return knownDomains.contains(extractDomain(account));
    }

    public static boolean isMyCom(@NonNull String account) {
        return getDomainAfterAt(account).equals("my.com");
    }

    public static boolean isVkCom(@NonNull String account) {
        return getDomainAfterAt(account).equals("vk.com");
    }

    /**
     * The login as it is checked and shown: without surrounding spaces, in lower case.
     */
    @NonNull
    public static String normalizeLogin(@Nullable String login) {
        return login == null ? "" : login.trim().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Builds limited to the own mail domains refuse logins of any other domain.
     */
    public static boolean isRestrictedDomain(@Nullable String login) {
        return login == null || !knownDomains.contains(getDomainAfterAt(normalizeLogin(login)));
    }

    /**
     * Whether the login's domain is one of the own mail domains; throws for a login without a domain.
     */
    public static boolean checkDomain(@NonNull String login) {
        return isOwnDomain(normalizeLogin(login));
    }
}

// Stands in for the app's mail server (sign-in host "swa" and mail API host "mail_api") on 127.0.0.1, for runs and tests on this machine;
// it also answers the bundled SDK's mini apps catalog and its account's counters (SDK API host "vk_api") and the banner
// server's banner list (host "rb"), the portal widget's informers (host "portal_widget") and the senders' pictures (host "avatar").
package ru.pelraro.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small in-memory mail server on 127.0.0.1 that answers the requests of the app's commands in the
 * shapes their parsers read: {"status":N,"body":{...}} (HTTP 200, or 401/403 for those). Mailboxes are seeded from
 * seed.json beside this file (two accounts). A wrong password gets 403, an unknown or expired access
 * token 401, a bad refresh token 403 with error_code 6.
 *
 * <p>Start: {@code java stubs/ru/pelraro/stub/server/MailServerStub.java [port] [seed.json]} (port 0 or
 * none = any free port; the port is printed), or {@code new MailServerStub(seed, 3600).start(0)} in a test.
 *
 * <p>The app reaches it with {@code HostProviderWrapperImpl.dynamicHostsEnabled = true} and, in the default
 * shared preferences, "ru.pelraro.preference_scheme_KEY" = "http" and "ru.pelraro.preference_host_KEY" =
 * "127.0.0.1:PORT" for KEY "swa" (sign-in) and "mail_api" (mail API).
 */
public final class MailServerStub {

    private static final long INBOX = 0, SENT = 500000, DRAFTS = 500001;

    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Codes an outside OAuth provider handed back for a login, and the one-time tokens of its send-agent step. */
    private final Map<String, String> providerCodes = new HashMap<>();
    private final Map<String, String> agentTokens = new HashMap<>();
    /** Web sign-in QR codes: the page each is for, and the login it was allowed with once a mailbox allowed it. */
    private final Map<String, String[]> qrCodes = new HashMap<>();
    /** Per login and folder: whether its list was last answered as threads. */
    private final Map<String, Boolean> listedAsThreads = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String[]> deletions = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    /** The account's phone being changed: per token the login, the phone its code went to, the code, and whether it is a new phone. */
    private final Map<String, String[]> phoneCodes = new HashMap<>();
    /** The tokens of the account's own phone confirmed by its code, with their login: one new phone may be asked for with each. */
    private final Map<String, String> phoneChecks = new HashMap<>();
    private final Map<String, Object> miniAppsCatalog;
    private final Map<String, Object> translations;
    private final Map<String, Object> vkAccount;
    /** The pictures the avatar host answers: a PNG's bytes (Base64) by email, the seed's "avatars" and the accounts' uploaded ones. */
    private final Map<String, Object> avatars;
    private final Map<String, Map<String, Object>> signups = new HashMap<>();
    private final Map<String, String> signupSessions = new HashMap<>();
    /** A new mail's files: the cloud's bytes of each uploaded file by its hash, and the bundles a send names (login, token, files). */
    private final Map<String, ByteArrayOutputStream> uploads = new HashMap<>();
    private final Map<String, Map<String, Object>> bundles = new HashMap<>();
    /** The body of the request being answered, as sent (an upload's bytes). */
    private byte[] requestBytes = new byte[0];
    /** The query of the request being answered, as sent (a name may come twice). */
    private String requestQuery = "";
    private final long tokenLifetimeSeconds;
    private HttpServer server;
    private int nextId;

    private interface Route {
        Reply handle(Map<String, String> params, Map<String, Object> account);
    }

    private static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;
        /** Where a redirect (3xx) sends the client. */
        String location;
        /** How long the client may keep the answer (Cache-Control). */
        String cacheControl;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    @SuppressWarnings("unchecked")
    public MailServerStub(Path seed, long tokenLifetimeSeconds) throws IOException {
        this.tokenLifetimeSeconds = tokenLifetimeSeconds;
        Map<String, Object> root = (Map<String, Object>) new Json(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).value();
        for (Object account : (List<Object>) root.get("accounts")) {
            Map<String, Object> map = (Map<String, Object>) account;
            accounts.put((String) map.get("login"), map);
        }
        miniAppsCatalog = root.containsKey("miniapps_catalog") ? (Map<String, Object>) root.get("miniapps_catalog") : map();
        translations = root.containsKey("translations") ? (Map<String, Object>) root.get("translations") : map();
        vkAccount = root.containsKey("vk_account") ? (Map<String, Object>) root.get("vk_account") : map();
        // the SDK's API (host "vk_api"): the mini apps catalog, a page of its sections at a time
        open("method/apps.getMiniAppsCatalog", this::miniAppsCatalog);
        open("method/apps.getMiniAppCategories", this::miniAppCategories);
        open("method/apps.getSection", this::miniAppsSection);
        // the SDK session's account: its counters (the seed's "vk_account")
        open("method/account.getCounters", (p, a) -> json(200, map("response", vkAccount.getOrDefault("counters", map()))));
        // the portal widget's informers (host "portal_widget"): the seed's "informers", weather and currency rates
        Map<String, Object> informers = root.containsKey("informers") ? (Map<String, Object>) root.get("informers") : map();
        open("informers/weather", (p, a) -> json(200, informers.getOrDefault("weather", map())));
        open("informers/currency", (p, a) -> json(200, informers.getOrDefault("currency", map())));
        // the avatar host ("avatar"): a sender's picture, of the avatars (the seed's and the uploaded ones), none for the others;
        // kept a day, as a picture server tells (the app's avatar cache needs the time). The picture's "email" is the
        // query's first: the account's "email" that every request of the app carries follows it
        avatars = root.containsKey("avatars") ? (Map<String, Object>) root.get("avatars") : map();
        open("pic", (p, a) -> {
            String email = Arrays.stream(requestQuery.split("&")).filter(q -> q.startsWith("email=")).findFirst()
                    .map(q -> URLDecoder.decode(q.substring(6), StandardCharsets.UTF_8)).orElse(null);
            if (!avatars.containsKey(email)) {
                return new Reply(404, new byte[0], "image/png");
            }
            Reply picture = new Reply(200, Base64.getDecoder().decode((String) avatars.get(email)), "image/png");
            picture.cacheControl = "max-age=86400";
            return picture;
        });
        // the account's own picture, uploaded (a multipart body's "file" part): the avatar host answers it for the account's email
        authorized("api/v1/user/avatar/upload", needing((p, a) -> {
            avatars.put((String) a.get("login"), Base64.getEncoder().encodeToString(p.get("file").getBytes(StandardCharsets.ISO_8859_1)));
            return ok(map());
        }, "file"));
        open("api/v1/auth/login", this::login);
        open("api/v1/oauth/token", needing(this::token, "grant_type"));
        open("api/v1/auth/info", this::authInfo);
        open("api/v1/auth/code/send", this::sendAuthCode);
        // a web page's sign-in QR code: what it is for, then a signed-in mailbox allows it
        open("api/v1/qr/info", (p, a) -> {
            String[] qr = qrCodes.get(p.get("token"));
            return qr == null ? error(400, map("error", "invalid_token")) : ok(map("email", qr[2] == null ? "" : qr[2], "page", qr[0]));
        });
        authorized("api/v1/qr/allow", (p, a) -> {
            String[] qr = qrCodes.get(p.get("token"));
            if (qr == null || !a.get("login").equals(p.get("email"))) {
                return error(400, map("error", "invalid_token"));
            }
            qr[1] = p.get("email");
            return ok(map());
        });
        // a mailbox of an outside provider: the provider's token signs in, then the app's agent gets its tokens
        for (String provider : new String[]{"google", "yahoo", "outlook", "yandex"}) {
            open("api/v1/oauth/" + provider + "/login", this::oauthLogin);
            open("api/v1/oauth/" + provider + "/send_agent", this::sendAgent);
        }
        Route user = (p, a) -> ok(a.get("user"));
        for (String path : new String[]{"api/v1/user", "api/v2/user", "api/v1/user/short", "api/v2/user/short"}) {
            authorized(path, user);
        }
        authorized("api/v1/user/edit", this::editUser);
        authorized("api/v1/user/edit/metathreads", this::editMetathreads);
        authorized("api/v1/user/logout", this::logout);
        authorized("api/v1/auth/logout", this::logout);
        authorized("api/v1/smart/status", (p, a) -> smartStatus(p, a, false));
        authorized("api/v1/smart/messages/status", (p, a) -> smartStatus(p, a, false));
        authorized("api/v1/messages/status", (p, a) -> smartStatus(p, a, false));
        authorized("api/v1/smart/threads/status", (p, a) -> smartStatus(p, a, true));
        authorized("api/v1/m/threads/status", this::threadsStatus);
        authorized("api/v1/threads/messages", this::threadMessages);
        authorized("api/v1/messages/message", this::message);
        authorized("api/v1/messages/attaches", this::attaches);
        authorized("api/v1/messages/attach", this::attach);
        authorized("api/v1/messages/meta", this::meta);
        authorized("api/v1/payment/letter/paycheck", this::paycheck);
        authorized("api/v1/payment/letter/init", this::paymentInit);
        authorized("api/v1/messages/send", this::send);
        // a new mail's files: a bundle is made, each file's bytes go to the cloud by hash (from the offset it holds), then join the bundle
        authorized("api/v1/cloud/bundle/create", (p, a) -> {
            String id = "b-" + (++nextId);
            bundles.put(id, map("login", a.get("login"), "token", UUID.randomUUID().toString(), "files", new ArrayList<>()));
            return ok(map("token", bundles.get(id).get("token"), "id", id));
        });
        authorized("api/v1/cloud/attach/info", (p, a) -> ok(map("offset", uploads.containsKey(p.get("hash")) ? uploads.get(p.get("hash")).size() : 0)));
        authorized("api/v1/cloud/attach/upload", this::upload);
        authorized("api/v1/cloud/bundle/add", this::addToBundle);
        authorized("api/v1/messages/redirect", this::redirect);
        authorized("api/v1/messages/move", (p, a) -> move(a, ids(p), false, lng(p.get("folder"))));
        authorized("api/v1/threads/move", (p, a) -> move(a, ids(p), true, lng(p.get("folder"))));
        authorized("api/v1/threads/remove", (p, a) -> remove(a, ids(p)));
        authorized("api/v1/threads/spam", (p, a) -> move(a, ids(p), true, 950));
        authorized("api/v1/threads/unspam", (p, a) -> move(a, ids(p), true, INBOX));
        authorized("api/v1/messages/mark", (p, a) -> mark(a, p.get("marks"), false));
        authorized("api/v1/threads/mark", (p, a) -> mark(a, p.get("marks"), true));
        authorized("api/v1/messages/search", this::search);
        authorized("api/v1/search/people", this::people);
        authorized("api/v2/addressbook", (p, a) -> ok(map("contacts", a.getOrDefault("contacts", new ArrayList<>()))));
        authorized("api/v1/folders", (p, a) -> ok(map("folders", folders(a))));
        // deleting the signed-in account: a code is sent to the account's phone, the code confirms it
        authorized("api/v1/user/delete", this::deleteAccount);
        authorized("api/v1/tokens/send", needing((p, a) -> "change_phone".equals(p.get("target")) ? callPhone(p, a) : deleteAccount(p, a),
                "reg_token", "target"));
        authorized("api/v1/user/delete/confirm", this::confirmDelete);
        authorized("api/v1/contacts/backup", this::contactsBackup);
        // the outside accounts bound to the mailbox (seed "bound_accounts": {"type": "vk" | "esia"})
        authorized("api/v1/user/bound_accounts", (p, a) -> ok(map("accounts", a.getOrDefault("bound_accounts", new ArrayList<>()))));
        // registration host "registration": whether a new mailbox's address is taken
        open("api/v1/user/exists", this::userExists);
        open("api/v1/user/exists/phone", this::userExists);
        // a new mailbox: the sign-up sends a code to its phone, the code creates it and gives its session
        open("api/v1/user/signup", this::signup);
        open("api/v1/user/signup/confirm", this::confirmSignup);
        open("api/v1/user/signup/session", this::signupSession);
        authorized("api/v1/folders/add", this::addFolder);
        authorized("api/v1/folders/edit", needing(this::renameFolder, "id"));
        authorized("api/v1/folders/remove", needing(this::removeFolder, "id"));
        authorized("api/v1/folders/clear", this::clearFolder);
        authorized("api/v1/filters", (p, a) -> ok(map("filters", filters(a))));
        authorized("api/v1/filters/edit", this::editFilter);
        authorized("api/v1/filters/remove", this::removeFilters);
        authorized("api/v1/helpers", (p, a) -> ok(map("helpers", helpers(a))));
        authorized("api/v1/helpers/update", this::updateHelper);
        authorized("api/v1/messages/translate", this::translate);
        authorized("api/v1/messages/category/feedback", needing(this::categoryFeedback, "id", "category"));
        // the replies the server suggests for a mail (seed "smart_replies"), and the addresses the account may send from
        authorized("api/v1/messages/smart_reply", (p, a) -> {
            Map<String, Object> m = findMessage(a, p.get("id"));
            return m == null ? error(404, map("error", "not_found")) : ok(map("replies", m.getOrDefault("smart_replies", new ArrayList<>()), "is_default", false));
        });
        authorized("api/v1/aliases", (p, a) -> ok(map("aliases", a.getOrDefault("aliases", new ArrayList<>()))));
        // the push server's settings of the account: the folders whose new mail sends no push
        authorized("api/v1/push/folders", this::pushFolders);
        // the push server's subscriptions of the account's portal apps: each app's type with its notification tags
        authorized("api/v1/push/apps", this::pushApps);
        // a mail's reminder: the time the mail is snoozed until ("snooze"), and taken off
        authorized("api/v1/messages/snooze", (p, a) -> snooze(a, p.get("id"), lng(p.get("date"))));
        authorized("api/v1/messages/snooze/remove", (p, a) -> snooze(a, p.get("id"), 0));
        // the account's cloud storage (seed "cloud": its size and the bytes of its files), the mail's share counted from its messages
        authorized("api/v1/cloud/info", this::cloudInfo);
        // when and where the mailboxes of the given emails were last seen: an account's last request (from the app, so
        // mobile), or its seed's "last_seen"
        authorized("api/v1/user/last_seen", this::lastSeen);
        // a mail's attachments copied into a folder of the account's cloud
        authorized("api/v1/cloud/attaches/save", this::saveToCloud);
        // the big files a mail links to (seed "links"): the group as the file storage holds them, with their ids
        authorized("api/v1/messages/attaches/links", this::attachLinks);
        // the account's phone (seed user "phone"): a code to it, then, with the token its code gave, a code to a new
        // phone, whose code makes it the account's phone; "tokens/send" (target "change_phone") calls with the code again
        authorized("api/v1/user/phone/change", this::changePhone);
        authorized("api/v1/user/phone/confirm", this::confirmPhone);
        // the banner server (host "rb"): the account's banners for the mail list; a banner's tracking link sends the client
        // on (302) to the banner's page ("link", relative to this server), which shows its title
        authorized("api/v1/banners", this::banners);
        open("ads/click", (p, a) -> {
            Reply found = new Reply(302, new byte[0], "text/plain");
            found.location = String.valueOf(banner(p.get("banner")).get("link"));
            return found;
        });
        open("ads/page", (p, a) -> new Reply(200, ("<html><h1>" + banner(p.get("banner")).get("title") + "</h1></html>")
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/ru/pelraro/stub/server/seed.json");
        MailServerStub stub = new MailServerStub(seed, 3600).start(port);
        System.out.println("Mail server stand-in on 127.0.0.1:" + stub.getPort());
    }

    public MailServerStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Lets every access token handed out so far expire, as the server's clock would. */
    public synchronized void expireTokens() {
        for (Object[] session : accessTokens.values()) {
            session[1] = 0L;
        }
    }

    private void open(String path, Route route) {
        routes.put(path, route);
    }

    private void authorized(String path, Route route) {
        routes.put(path, withToken(route));
    }

    /** The route, refusing (400, as a server answers a bad request) a request that lacks a value it needs. */
    private static Route needing(Route route, String... names) {
        return (p, a) -> {
            for (String name : names) {
                if (p.get(name) == null) {
                    return error(400, map(name, map("error", "required")));
                }
            }
            return route.handle(p, a);
        };
    }

    /** The route for the account whose access token the request carries ("token" or "access_token"). */
    private Route withToken(Route route) {
        return (p, a) -> {
            String token = p.containsKey("access_token") ? p.get("access_token") : p.get("token");
            Object[] session = token == null ? null : accessTokens.get(token);
            if (session == null || (Long) session[1] < System.currentTimeMillis()) {
                return error(401, map("error", "token"));
            }
            Map<String, Object> account = accounts.get((String) session[0]);
            account.put("last_seen", map("time", System.currentTimeMillis() / 1000, "client", "mobile"));
            return route.handle(p, account);
        };
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = read(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && body.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) new Json(body).value()).entrySet()) {
                    params.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : Json.write(e.getValue()));
                }
            } else if (type != null && type.startsWith("multipart/")) {
                params.putAll(parseMultipart(raw, type));
            } else if (type == null || !type.contains("octet-stream")) {
                params.putAll(parseForm(body));
            }
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Route route = routes.get(path);
            synchronized (this) {
                requestBytes = raw;
                requestQuery = String.valueOf(exchange.getRequestURI().getRawQuery());
                reply = route == null ? json(404, map("status", 404)) : route.handle(params, null);
            }
        } catch (RuntimeException e) {
            reply = error(400, map("error", String.valueOf(e)));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().add("Location", reply.location);
        }
        if (reply.cacheControl != null) {
            exchange.getResponseHeaders().add("Cache-Control", reply.cacheControl);
        }
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /** The last seen of the emails' accounts at this server (the request's own account included). */
    @SuppressWarnings("unchecked")
    private Reply lastSeen(Map<String, String> p, Map<String, Object> account) {
        List<Object> users = new ArrayList<>();
        for (Object email : (List<Object>) new Json(p.getOrDefault("emails", "[]")).value()) {
            Map<String, Object> seen = accounts.containsKey(email) ? (Map<String, Object>) accounts.get(email).get("last_seen") : null;
            if (seen != null) {
                users.add(map("email", email, "time", lng(seen.get("time")), "client", seen.get("client")));
            }
        }
        return ok(map("users", users));
    }

    // ---------------------------------------------------------------- the account's cloud

    /** An account without a "cloud" entry has no cloud; the mail's bytes are its messages' texts; the cloud's "blocked" / "frozen" as seeded. */
    @SuppressWarnings("unchecked")
    private Reply cloudInfo(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> cloud = (Map<String, Object>) account.get("cloud");
        if (cloud == null) {
            return ok(map("exists", false));
        }
        long mail = mailBytes(account);
        long used = lng(cloud.get("files")) + mail;
        return ok(map("exists", true, "account_type", ((Map<String, Object>) account.get("user")).getOrDefault("user_type", "regular"), "blocked", bool(cloud.get("blocked")),
                "frozen", bool(cloud.get("frozen")), "total", lng(cloud.get("total")), "used", used, "used_mail", mail,
                "overquota", used > lng(cloud.get("total"))));
    }

    private static long mailBytes(Map<String, Object> account) {
        long mail = 0;
        for (Map<String, Object> message : messages(account)) {
            mail += String.valueOf(message.getOrDefault("body_text", "")).length()
                    + String.valueOf(message.getOrDefault("body_html", "")).length();
        }
        return mail;
    }

    /**
     * The attachments ("ids") copied into the cloud's folder ("folder"): each one the cloud's free space holds is kept
     * under the folder's path ("saved") and its bytes counted into the cloud's files; an account without a cloud has none.
     */
    @SuppressWarnings("unchecked")
    private Reply saveToCloud(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> cloud = (Map<String, Object>) account.get("cloud");
        if (cloud == null) {
            return error(404, map("error", "no_cloud"));
        }
        String folder = "/" + p.get("folder");
        long mail = mailBytes(account);
        List<String> saved = new ArrayList<>();
        for (String id : ids(p)) {
            Map<String, Object> a = findAttach(account, id);
            if (a == null) {
                return error(404, map("error", "not_found"));
            }
            long size = attachBytes(a).length;
            if (lng(cloud.get("files")) + mail + size <= lng(cloud.get("total"))) {
                cloud.put("files", lng(cloud.get("files")) + size);
                saved.add(folder + "/" + a.get("name"));
            }
        }
        ((List<Object>) cloud.computeIfAbsent("saved", k -> new ArrayList<>())).addAll(saved);
        return ok(map("saved", saved, "path", folder));
    }

    /** The paths of the files saved into the account's cloud. */
    @SuppressWarnings("unchecked")
    public synchronized List<Object> cloudFiles(String login) {
        return (List<Object>) ((Map<String, Object>) accounts.get(login).get("cloud")).getOrDefault("saved", new ArrayList<>());
    }

    // ---------------------------------------------------------------- the banner server

    /**
     * The banner server's ad configuration of the account's banners (seed "banners": id, title, description, link,
     * the advertised app's package, position; none when absent) but the ones the app excludes: each a native banner of
     * the folder list at its position. A request naming the banner types its scheme shows (the omicron scheme's) gets the banners alone, as their
     * provider type "rb_server", if named.
     */
    @SuppressWarnings("unchecked")
    private Reply banners(Map<String, String> p, Map<String, Object> account) {
        List<String> exclude = Arrays.asList(p.getOrDefault("exclude", "").split(","));
        List<String> types = Arrays.asList(p.getOrDefault("types", "").split(","));
        List<Object> ads = new ArrayList<>();
        List<Object> rb = new ArrayList<>();
        for (Map<String, Object> b : (List<Map<String, Object>>) account.getOrDefault("banners", new ArrayList<>())) {
            String id = String.valueOf(lng(b.get("id")));
            if (!exclude.contains(id)) {
                Map<String, Object> extras = map("bannerID", lng(id), "type", "native", "title", b.get("title"),
                        "description", b.get("description"), "extern_id", b.get("package"),
                        "trackingLink", "http://127.0.0.1:" + getPort() + "/ads/click?banner=" + id);
                if (types.contains("rb_server")) {
                    rb.add(map("type", "rb_server", "placementId", id, "extras", extras));
                }
                Map<String, Object> settings = map("first", String.valueOf(lng(b.get("position"))), "min_letters_for_injection", "0",
                        "prefetch_before", "0", "disable_foreground_reload", "false");
                ads.add(map("type", "banners", "location", "folder", "content", map("settings", settings, "banners",
                        List.of(map("adSource", List.of(map("timeout", "0", "name", "rb_server", "placementId", id, "extras", extras)))))));
            }
        }
        if (!p.getOrDefault("types", "").isEmpty()) {
            return json(200, map("banners", rb));
        }
        return json(200, map("version", "1", "segment", "default", "ads", ads,
                "settings", map("banners_ttl", 300, "locations", map("folder", map("type", "folder")))));
    }

    /** The seeded banner of this id, of any account. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> banner(String id) {
        for (Map<String, Object> account : accounts.values()) {
            for (Map<String, Object> b : (List<Map<String, Object>>) account.getOrDefault("banners", new ArrayList<>())) {
                if (String.valueOf(lng(b.get("id"))).equals(id)) {
                    return b;
                }
            }
        }
        throw new IllegalArgumentException("no banner " + id);
    }

    // ---------------------------------------------------------------- deleting an account

    /** A new confirmation code for the account's deletion, sent to its phone (kept in sentCodes). */
    private Reply deleteAccount(Map<String, String> p, Map<String, Object> account) {
        String login = (String) account.get("login");
        String token = p.containsKey("reg_token") ? p.get("reg_token") : UUID.randomUUID().toString();
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        deletions.put(token, new String[]{login, code});
        sentCodes.put(login, code);
        return ok(map("reg_token", token, "phone", maskedPhone(account), "code_length", code.length()));
    }

    /** The account's phone as a code's screen names it: its first two and last two characters, e.g. "+7 *** ** 67". */
    @SuppressWarnings("unchecked")
    private static String maskedPhone(Map<String, Object> account) {
        Object phone = ((Map<String, Object>) account.getOrDefault("user", map())).get("phone");
        String s = phone == null ? "" : phone.toString();
        return s.length() < 4 ? s : s.substring(0, 2) + " *** ** " + s.substring(s.length() - 2);
    }

    /** The right code for the token deletes the account with its mail and sessions; a wrong one is refused. */
    private Reply confirmDelete(Map<String, String> p, Map<String, Object> account) {
        String[] deletion = deletions.get(p.get("reg_token"));
        if (deletion == null || !deletion[0].equals(account.get("login")) || !deletion[1].equals(p.get("code"))) {
            return json(400, map("status", 400, "body", map("code", map("error", "invalid"))));
        }
        deletions.remove(p.get("reg_token"));
        accounts.remove(deletion[0]);
        accessTokens.values().removeIf(session -> deletion[0].equals(session[0]));
        refreshTokens.values().removeIf(deletion[0]::equals);
        return ok(map());
    }

    // ---------------------------------------------------------------- changing the account's phone

    /** A code to the account's own phone (no token; the phone must be the account's), or with a confirmed token to a new phone. */
    @SuppressWarnings("unchecked")
    private Reply changePhone(Map<String, String> p, Map<String, Object> account) {
        String login = (String) account.get("login");
        String check = p.get("reg_token");
        String own = String.valueOf(((Map<String, Object>) account.get("user")).get("phone")).replaceAll("[^0-9]", "");
        if (p.get("phone") == null || check == null && !own.equals(p.get("phone").replaceAll("[^0-9]", ""))
                || check != null && !login.equals(phoneChecks.remove(check))) {
            return error(400, map("phone", map("error", "invalid")));
        }
        String token = UUID.randomUUID().toString();
        phoneCodes.put(token, new String[]{login, p.get("phone"), null, String.valueOf(check != null)});
        return phoneCode(token, login);
    }

    /** A new code for the token, sent to its phone (kept in sentCodes). */
    private Reply phoneCode(String token, String login) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        phoneCodes.get(token)[2] = code;
        sentCodes.put(login, code);
        return ok(map("reg_token", token, "code_length", code.length(), "wait", 60));
    }

    /** The code again, by a call to the phone of a token of the account. */
    private Reply callPhone(Map<String, String> p, Map<String, Object> account) {
        String[] change = phoneCodes.get(p.get("reg_token"));
        return change == null || !change[0].equals(account.get("login")) ? error(400, map("reg_token", map("error", "invalid")))
                : phoneCode(p.get("reg_token"), change[0]);
    }

    /** The right code confirms the token's phone: a new phone becomes the account's, its own phone gives a token for a new one. */
    @SuppressWarnings("unchecked")
    private Reply confirmPhone(Map<String, String> p, Map<String, Object> account) {
        String[] change = phoneCodes.get(p.get("reg_token"));
        if (change == null || !change[0].equals(account.get("login")) || !change[2].equals(p.get("code"))) {
            return json(400, map("status", 400, "body", map("code", map("error", "invalid"))));
        }
        phoneCodes.remove(p.get("reg_token"));
        if (Boolean.parseBoolean(change[3])) {
            ((Map<String, Object>) account.get("user")).put("phone", change[1]);
            return ok(map("phone", change[1]));
        }
        String check = UUID.randomUUID().toString();
        phoneChecks.put(check, change[0]);
        return ok(map("reg_token", check, "phone", change[1]));
    }

    /** The last confirmation code sent to the account's phone, as its owner would read it. */
    public synchronized String sentCode(String login) {
        return sentCodes.get(login);
    }

    /**
     * The bill's payment provider tells the server the mail's bills are paid (their meta's status "success"); no app
     * request does: the Google Pay stand-in never pays, so only a test's own call marks a bill paid.
     */
    @SuppressWarnings("unchecked")
    public synchronized void payBills(String login, String messageId) {
        for (Object meta : (List<Object>) findMessage(accounts.get(login), messageId).get("meta")) {
            ((Map<String, Object>) meta).put("status", "success");
        }
    }

    /** Whether the server still holds the account. */
    public synchronized boolean hasAccount(String login) {
        return accounts.containsKey(login);
    }

    // ---------------------------------------------------------------- the SDK's mini apps catalog

    /** "count" sections of the catalog from "offset", with the apps they name, as the SDK's API answers. */
    @SuppressWarnings("unchecked")
    private Reply miniAppsCatalog(Map<String, String> p, Map<String, Object> unused) {
        List<Object> sections = (List<Object>) miniAppsCatalog.getOrDefault("sections", new ArrayList<>());
        int offset = (int) Math.min(lng(p.get("offset")), sections.size());
        int count = p.containsKey("count") ? (int) lng(p.get("count")) : sections.size();
        List<Object> page = new ArrayList<>(sections.subList(offset, Math.min(sections.size(), offset + count)));
        List<Long> named = new ArrayList<>();
        for (Object section : page) {
            Map<String, Object> payload = (Map<String, Object>) ((Map<String, Object>) section).getOrDefault("payload", map());
            for (Object app : (List<Object>) payload.getOrDefault("apps", new ArrayList<>())) {
                named.add(lng(((Map<String, Object>) app).get("id")));
            }
        }
        List<Object> apps = new ArrayList<>();
        for (Object app : (List<Object>) miniAppsCatalog.getOrDefault("apps", new ArrayList<>())) {
            if (named.contains(lng(((Map<String, Object>) app).get("id")))) {
                apps.add(app);
            }
        }
        return json(200, map("response", map("count", sections.size(), "items", page, "apps", apps)));
    }

    /** All the categories the catalog's categories sections hold. */
    @SuppressWarnings("unchecked")
    private Reply miniAppCategories(Map<String, String> p, Map<String, Object> unused) {
        List<Object> items = new ArrayList<>();
        String trackCode = "";
        for (Object section : (List<Object>) miniAppsCatalog.getOrDefault("sections", new ArrayList<>())) {
            Map<String, Object> s = (Map<String, Object>) section;
            if ("categories_list".equals(s.get("type"))) {
                items.addAll((List<Object>) ((Map<String, Object>) s.getOrDefault("payload", map())).getOrDefault("items", new ArrayList<>()));
                trackCode = String.valueOf(s.getOrDefault("track_code", ""));
            }
        }
        return json(200, map("response", map("count", items.size(), "items", items, "track_code", trackCode)));
    }

    /** A page of the apps of the section "section_id" (the seed's "section_apps" names them by id). */
    @SuppressWarnings("unchecked")
    private Reply miniAppsSection(Map<String, String> p, Map<String, Object> unused) {
        Map<String, Object> sectionApps = (Map<String, Object>) miniAppsCatalog.getOrDefault("section_apps", map());
        List<Object> ids = (List<Object>) sectionApps.get(p.get("section_id"));
        if (ids == null) {
            return json(200, map("error", map("error_code", 100, "error_msg", "no section " + p.get("section_id"))));
        }
        int offset = (int) Math.min(lng(p.get("offset")), ids.size());
        int count = p.containsKey("count") ? (int) lng(p.get("count")) : ids.size();
        List<Object> page = new ArrayList<>();
        List<Object> apps = new ArrayList<>();
        for (Object id : ids.subList(offset, Math.min(ids.size(), offset + count))) {
            page.add(map("id", id));
            for (Object app : (List<Object>) miniAppsCatalog.getOrDefault("apps", new ArrayList<>())) {
                if (lng(((Map<String, Object>) app).get("id")) == lng(id)) {
                    apps.add(app);
                }
            }
        }
        return json(200, map("response", map("count", ids.size(), "items", page, "apps", apps, "track_code", p.get("section_id"))));
    }

    // ---------------------------------------------------------------- registration

    /** Whether the address is taken, with free addresses on its domain in its place. */
    private Reply userExists(Map<String, String> p, Map<String, Object> unused) {
        String email = p.get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            return json(400, map("status", 400, "body", map("email", map("error", email == null ? "required" : "invalid"))));
        }
        List<Object> alternatives = new ArrayList<>();
        String[] parts = email.split("@");
        for (int i = 1; alternatives.size() < 3; i++) {
            if (!accounts.containsKey(parts[0] + i + "@" + parts[1])) {
                alternatives.add(parts[0] + i + "@" + parts[1]);
            }
        }
        return json(200, map("status", 200, "email", email,
                "body", map("exists", accounts.containsKey(email), "alternatives", alternatives)));
    }

    /** A new mailbox's data: refused when the address is taken or no phone is given; else a code goes to the phone. */
    @SuppressWarnings("unchecked")
    private Reply signup(Map<String, String> p, Map<String, Object> unused) {
        String email = p.get("login") + "@" + p.get("domain");
        if (accounts.containsKey(email)) {
            return error(400, map("login", map("error", "exists")));
        }
        List<Object> phones = p.get("phones") == null ? new ArrayList<>() : (List<Object>) new Json(p.get("phones")).value();
        Object phone = phones.isEmpty() ? null : ((Map<String, Object>) phones.get(0)).get("phone");
        if (phone == null || !String.valueOf(phone).matches("\\+?[0-9 ()-]{7,}")) {
            return error(400, map("phones[0].phone", map("error", phone == null ? "required" : "invalid")));
        }
        Map<String, Object> name = p.get("name") == null ? map() : (Map<String, Object>) new Json(p.get("name")).value();
        String token = UUID.randomUUID().toString();
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        signups.put(token, map("login", email, "password", p.get("password"), "code", code, "user", map(
                "name", String.join(" ", String.valueOf(name.getOrDefault("first", "")), String.valueOf(name.getOrDefault("last", ""))).trim(),
                "first_name", String.valueOf(name.getOrDefault("first", "")), "last_name", String.valueOf(name.getOrDefault("last", "")),
                "email", email, "has_children", false, "metathreads_enabled", false, "mail_check_enabled", true, "newsletters_agreed", false, "deny_personal_data_processing", false,
                "theme", "", "metathreads", new ArrayList<>(), "user_type", "regular", "two_factor_enabled", false)));
        sentCodes.put(email, code);
        return ok(map("reg_token", token, "checked", false));
    }

    /** The code sent for the sign-up creates the mailbox; its answer is the address of the new session. */
    @SuppressWarnings("unchecked")
    private Reply confirmSignup(Map<String, String> p, Map<String, Object> unused) {
        Map<String, Object> token = p.get("reg_token") == null ? map() : (Map<String, Object>) new Json(p.get("reg_token")).value();
        Map<String, Object> signup = signups.get(String.valueOf(token.get("id")));
        if (signup == null || !signup.get("code").equals(token.get("value"))) {
            return error(400, map("reg_token.value", map("error", "invalid")));
        }
        signups.remove(String.valueOf(token.get("id")));
        String login = (String) signup.get("login");
        accounts.put(login, map("login", login, "password", signup.get("password"), "user", signup.get("user"),
                "folders", new ArrayList<>(Arrays.asList(map("id", INBOX, "name", "Inbox"), map("id", SENT, "name", "Sent"),
                        map("id", DRAFTS, "name", "Drafts"), map("id", 500002L, "name", "Trash"),
                        map("id", 500009L, "name", "Archive"))),
                "messages", new ArrayList<>()));
        String session = UUID.randomUUID().toString();
        signupSessions.put(session, login);
        return ok("http://127.0.0.1:" + getPort() + "/api/v1/user/signup/session?session=" + session);
    }

    /** The new mailbox's first session, once. */
    private Reply signupSession(Map<String, String> p, Map<String, Object> unused) {
        String login = signupSessions.remove(String.valueOf(p.get("session")));
        if (login == null) {
            return error(403, map("error", "invalid_session"));
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, login);
        Map<String, Object> body = newAccessToken(login);
        body.put("refresh_token", refresh);
        return ok(body);
    }

    // ---------------------------------------------------------------- sign-in and tokens

    private Reply login(Map<String, String> p, Map<String, Object> unused) {
        Map<String, Object> account = accounts.get(p.get("login"));
        // an account that signs in by a one-time code gives the code sent to it in place of its password
        boolean byCode = account != null && !"password".equals(account.getOrDefault("auth_type", "password"))
                && p.get("password") != null && p.get("password").equals(sentCodes.get(p.get("login")));
        if (account == null || !byCode && !String.valueOf(account.get("password")).equals(p.get("password"))) {
            return error(403, map("error", "invalid_credentials"));
        }
        if (byCode) {
            sentCodes.remove(p.get("login"));
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, (String) account.get("login"));
        Map<String, Object> body = newAccessToken((String) account.get("login"));
        body.put("refresh_token", refresh);
        return ok(body);
    }

    /** A one-time sign-in code sent to the owner of an account that signs in by a code (kept in sentCodes). */
    private Reply sendAuthCode(Map<String, String> p, Map<String, Object> unused) {
        Map<String, Object> account = accounts.get(p.get("login"));
        if (account == null || "password".equals(account.getOrDefault("auth_type", "password"))) {
            return error(400, map("error", "code_auth_unavailable"));
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        sentCodes.put(p.get("login"), code);
        return ok(map("code_length", code.length()));
    }

    /** How the account signs in: by its password, or by a one-time code ("auth_type" of its seed). */
    private Reply authInfo(Map<String, String> p, Map<String, Object> unused) {
        Map<String, Object> account = accounts.get(p.get("login"));
        return ok(map("account_found", account != null, "auth_available", account != null,
                "auth_type", account == null ? "password" : account.getOrDefault("auth_type", "password")));
    }

    /** A new sign-in QR code of the web page, as the page shows it. */
    public synchronized String qrCode(String page) {
        return qrCode(page, null);
    }

    /** A new sign-in QR code of the web page where the email (or null: any) signs in. */
    public synchronized String qrCode(String page, String email) {
        String token = UUID.randomUUID().toString();
        qrCodes.put(token, new String[]{page, null, email});
        return token;
    }

    /** The login the QR code was allowed with, or null. */
    public synchronized String qrAllowedLogin(String token) {
        return qrCodes.get(token)[1];
    }

    /** The code an outside provider's page hands back (by its redirect) once the user of the login allowed the app. */
    public synchronized String providerCode(String login) {
        String code = UUID.randomUUID().toString();
        providerCodes.put(code, login);
        return code;
    }

    /** The provider's token (a refresh token of the mailbox) names the mailbox; a one-time agent token follows. */
    private Reply oauthLogin(Map<String, String> p, Map<String, Object> unused) {
        String login = refreshTokens.get(String.valueOf(p.get("token")));
        if (login == null) {
            return error(403, map("error", "invalid_token"));
        }
        String agent = UUID.randomUUID().toString();
        agentTokens.put(agent, login);
        return ok(map("login", login, "token", agent));
    }

    private Reply sendAgent(Map<String, String> p, Map<String, Object> unused) {
        String login = agentTokens.remove(String.valueOf(p.get("token")));
        if (login == null) {
            return error(403, map("error", "invalid_token"));
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, login);
        Map<String, Object> body = newAccessToken(login);
        body.put("refresh_token", refresh);
        return ok(body);
    }

    /**
     * POST api/v1/oauth/token: grant_type refresh_token gives a new access token, access_token a client code,
     * authorization_code (a provider's code, as its token endpoint) the mailbox's tokens.
     */
    private Reply token(Map<String, String> p, Map<String, Object> unused) {
        if ("authorization_code".equals(p.get("grant_type"))) {
            String login = providerCodes.remove(String.valueOf(p.get("code")));
            if (login == null) {
                return json(400, map("error", "invalid_grant"));
            }
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, login);
            Map<String, Object> tokens = newAccessToken(login);
            tokens.put("refresh_token", refresh);
            return json(200, tokens);
        }
        if ("refresh_token".equals(p.get("grant_type"))) {
            String login = refreshTokens.get(String.valueOf(p.get("refresh_token")));
            if (login == null) {
                return json(403, map("status", 403, "error_code", 6, "error", "invalid_grant"));
            }
            Map<String, Object> tokens = newAccessToken(login);
            Map<String, Object> answer = new LinkedHashMap<>(tokens);
            answer.put("status", 200);
            answer.put("body", tokens);
            return json(200, answer);
        }
        return withToken((q, a) -> json(200, map("status", 200, "code", UUID.randomUUID().toString(), "expires_in", 600))).handle(p, null);
    }

    private Map<String, Object> newAccessToken(String login) {
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, new Object[]{login, System.currentTimeMillis() + tokenLifetimeSeconds * 1000});
        return map("access_token", access, "expires_in", tokenLifetimeSeconds);
    }

    private Reply logout(Map<String, String> p, Map<String, Object> account) {
        refreshTokens.remove(String.valueOf(p.get("refresh_token")));
        accessTokens.remove(p.containsKey("token") ? p.get("token") : p.get("access_token"));
        return ok(map());
    }

    @SuppressWarnings("unchecked")
    private Reply editUser(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> user = (Map<String, Object>) account.get("user");
        if (user.get(p.get("name")) instanceof Boolean && p.containsKey("value")) {
            // a flag: its name and its new value
            user.put(p.get("name"), bool(p.get("value")));
            if ("two_factor_enabled".equals(p.get("name"))) {
                // two-factor sign-in: the account signs in by a one-time code after its login
                account.put("auth_type", bool(p.get("value")) ? "push" : "password");
            }
            return ok(map());
        }
        if (p.containsKey("mail_check_disabled")) {
            // the account's new mail check off or on
            user.put("mail_check_enabled", !bool(p.get("mail_check_disabled")));
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            Object old = user.get(e.getKey());
            if (old != null && !(old instanceof List)) {
                user.put(e.getKey(), old instanceof Boolean ? (Object) bool(e.getValue()) : e.getValue());
            }
        }
        return ok(map());
    }

    /** Smart sort: the per-folder meta thread states ("metathreads", a JSON list) the user's data then holds. */
    @SuppressWarnings("unchecked")
    private Reply editMetathreads(Map<String, String> p, Map<String, Object> account) {
        if (!p.containsKey("metathreads")) {
            return error(400, map("metathreads", map("error", "required")));
        }
        List<Object> states = (List<Object>) new Json(p.get("metathreads")).value();
        Map<String, Object> user = (Map<String, Object>) account.get("user");
        user.put("metathreads", states);
        user.put("metathreads_enabled", states.stream().anyMatch(o -> bool(((Map<String, Object>) o).get("enabled"))));
        return ok(map());
    }

    // ---------------------------------------------------------------- filters

    @SuppressWarnings("unchecked")
    private static List<Object> filters(Map<String, Object> account) {
        return (List<Object>) account.computeIfAbsent("filters", k -> new ArrayList<>());
    }

    /** Creates a filter (no "id") or replaces the one with the id; a filter needs at least one sender. */
    @SuppressWarnings("unchecked")
    private Reply editFilter(Map<String, String> p, Map<String, Object> account) {
        List<Object> from = p.containsKey("from") ? (List<Object>) new Json(p.get("from")).value() : new ArrayList<>();
        if (from.isEmpty()) {
            return error(400, map("from", map("error", "required")));
        }
        String id = p.get("id");
        if (id == null || id.isEmpty()) {
            long next = 1;
            for (Object f : filters(account)) {
                next = Math.max(next, lng(((Map<String, Object>) f).get("id")) + 1);
            }
            id = String.valueOf(next);
        }
        List<Object> all = filters(account);
        final String replaced = id;
        // the folders the filter is applied to: an edit naming none (its screen's "apply to inbox" unticked) keeps the filter's
        Object folders = p.containsKey("folders") ? new Json(p.get("folders")).value() : new ArrayList<>();
        for (Object f : all) {
            if (replaced.equals(String.valueOf(((Map<String, Object>) f).get("id"))) && ((List<Object>) folders).isEmpty()) {
                folders = ((Map<String, Object>) f).get("folders");
            }
        }
        Map<String, Object> filter = map("id", id, "from", from, "folder", lng(p.get("move_to")), "mark_read", bool(p.get("mark_read")),
                "enabled", true, "folders", folders);
        all.removeIf(f -> replaced.equals(String.valueOf(((Map<String, Object>) f).get("id"))));
        all.add(filter);
        return ok(map("id", id));
    }

    /** Deletes the account's filters with the ids. */
    @SuppressWarnings("unchecked")
    private Reply removeFilters(Map<String, String> p, Map<String, Object> account) {
        List<Object> ids = p.containsKey("ids") ? (List<Object>) new Json(p.get("ids")).value() : new ArrayList<>();
        if (ids.isEmpty()) {
            return error(400, map("ids", map("error", "required")));
        }
        List<String> removed = new ArrayList<>();
        ids.forEach(id -> removed.add(String.valueOf(id)));
        filters(account).removeIf(f -> removed.contains(String.valueOf(((Map<String, Object>) f).get("id"))));
        return ok(map());
    }

    // ---------------------------------------------------------------- push (the push server's part)

    /** Keeps the folders whose new mail sends no push ("excluded": a JSON list of folder ids). */
    @SuppressWarnings("unchecked")
    private Reply pushFolders(Map<String, String> p, Map<String, Object> account) {
        if (!p.containsKey("excluded")) {
            return error(400, map("excluded", map("error", "required")));
        }
        List<Long> excluded = new ArrayList<>();
        ((List<Object>) new Json(p.get("excluded")).value()).forEach(id -> excluded.add(lng(id)));
        account.put("push_excluded_folders", excluded);
        return ok(map());
    }

    /** The portal apps ("apps": type, tags) subscribed to pushes ("subscribe" true) or unsubscribed. */
    @SuppressWarnings("unchecked")
    private Reply pushApps(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> subscribed = (Map<String, Object>) account.computeIfAbsent("push_apps", k -> new LinkedHashMap<>());
        for (Object app : (List<Object>) new Json(p.getOrDefault("apps", "[]")).value()) {
            Map<String, Object> a = (Map<String, Object>) app;
            if (bool(p.get("subscribe"))) {
                subscribed.put((String) a.get("type"), a.get("tags"));
            } else {
                subscribed.remove(a.get("type"));
            }
        }
        return ok(map());
    }

    /** The account's portal apps subscribed to pushes, with their notification tags. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> pushApps(String login) {
        return (Map<String, Object>) accounts.get(login).getOrDefault("push_apps", new LinkedHashMap<>());
    }

    /**
     * A new mail arrives in the account's mailbox: it is stored, and the push server sends its push (the data a push
     * service hands to the app) unless the account excluded the mail's folder. Returns the pushes sent.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, String>> deliver(String login, Map<String, Object> mail) {
        Map<String, Object> account = accounts.get(login);
        ((List<Object>) account.get("messages")).add(mail);
        List<Map<String, String>> pushes = new ArrayList<>();
        if (!((List<Object>) account.getOrDefault("push_excluded_folders", new ArrayList<>())).contains(lng(mail.get("folder")))) {
            Map<String, String> push = new LinkedHashMap<>();
            push.put("account", login);
            push.put("message_id", String.valueOf(mail.get("id")));
            push.put("thread_id", String.valueOf(mail.get("thread_id")));
            push.put("folder_id", String.valueOf(lng(mail.get("folder"))));
            push.put("sender", String.valueOf(mail.get("from")));
            push.put("subject", String.valueOf(mail.get("subject")));
            pushes.add(push);
        }
        return pushes;
    }

    // ---------------------------------------------------------------- helpers (the account's options, such as threads)

    /** The helper that holds the account's threads option: off, the lists answer messages, not threads. */
    private static final long THREADS_HELPER = 63;

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> helpers(Map<String, Object> account) {
        return (List<Map<String, Object>>) account.computeIfAbsent("helpers", k -> new ArrayList<>());
    }

    private static Map<String, Object> helper(Map<String, Object> account, long id) {
        for (Map<String, Object> helper : helpers(account)) {
            if (lng(helper.get("id")) == id) {
                return helper;
            }
        }
        return null;
    }

    private static boolean threadsOn(Map<String, Object> account) {
        Map<String, Object> helper = helper(account, THREADS_HELPER);
        return helper == null || bool(helper.get("state"));
    }

    /** Sets the helper's state, and counts its showing and closing, as asked. */
    private Reply updateHelper(Map<String, String> p, Map<String, Object> account) {
        if (!p.containsKey("id")) {
            return error(400, map("id", map("error", "required")));
        }
        long id = lng(p.get("id"));
        Map<String, Object> helper = helper(account, id);
        if (helper == null) {
            helper = map("id", id, "state", false, "time", 0L, "show_count", 0L, "close_count", 0L);
            helpers(account).add(helper);
        }
        if (p.containsKey("state")) {
            helper.put("state", bool(p.get("state")));
        }
        for (String counted : new String[] {"show", "close"}) {
            if (bool(p.get(counted))) {
                helper.put(counted + "_count", lng(helper.get(counted + "_count")) + 1);
            }
        }
        helper.put("time", System.currentTimeMillis() / 1000);
        return ok(helper);
    }

    // ---------------------------------------------------------------- lists

    @SuppressWarnings("unchecked")
    private Reply smartStatus(Map<String, String> p, Map<String, Object> account, boolean threads) {
        if (!p.containsKey("folders")) {
            return error(400, map("folders", map("error", "required")));
        }
        List<Object> asked = (List<Object>) new Json(p.get("folders")).value();
        Map<String, Object> contents = new LinkedHashMap<>();
        for (Object o : asked) {
            Map<String, Object> folder = (Map<String, Object>) o;
            long id = lng(folder.get("id"));
            // drafts are not grouped in threads: the drafts folder lists its messages
            boolean asThreads = threads && id != DRAFTS && threadsOn(account);
            List<Map<String, Object>> all = asThreads ? threads(account, id) : messagesIn(account, id);
            // the list clears what the app keeps once it is answered in another form (threads or messages) than before;
            // it has new mail while a message of the folder is unread
            Boolean before = listedAsThreads.put(account.get("login") + "/" + id, asThreads);
            boolean hasNew = messagesIn(account, id).stream().anyMatch(m -> bool(m.get("unread")));
            contents.put(String.valueOf(id), map("items", page(all, lng(folder.get("offset")), lng(folder.get("limit"))),
                    "meta_threads", new ArrayList<>(), "need_clear",
                    Boolean.TRUE.equals(account.remove("need_clear")) | (before != null && !before.equals(asThreads)),
                    "has_new", hasNew, "total", all.size()));
        }
        return ok(map("folders", folders(account), "folders_content", contents));
    }

    private Reply threadsStatus(Map<String, String> p, Map<String, Object> account) {
        long folder = lng(p.getOrDefault("folder", "0"));
        if (findFolder(account, folder) == null) {
            return error(400, map("folder", map("error", "not_exists", "value", folder)));
        }
        List<Map<String, Object>> page = page(threads(account, folder), lng(p.getOrDefault("offset", "0")), lng(p.getOrDefault("limit", "60")));
        Map<String, Object> answer = map("status", 200, "last_modified", System.currentTimeMillis() / 1000,
                "body", map("threads", page, "folders", folders(account)));
        return json(200, answer);
    }

    private Reply threadMessages(Map<String, String> p, Map<String, Object> account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages(account)) {
            if (m.get("thread_id").equals(p.get("id"))) {
                list.add(messageJson(m));
            }
        }
        list.sort(Comparator.comparing(m -> -lng(m.get("date"))));
        return ok(map("messages", page(list, lng(p.getOrDefault("offset", "0")), lng(p.getOrDefault("limit", "60"))), "length", list.size()));
    }

    private Reply search(Map<String, String> p, Map<String, Object> account) {
        String query = String.valueOf(p.getOrDefault("query", "")).toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : messages(account)) {
            String text = (m.get("subject") + " " + m.get("from") + " " + m.get("to") + " " + m.get("body_text")).toLowerCase();
            if (text.contains(query) && (!p.containsKey("folder") || lng(m.get("folder")) == lng(p.get("folder")))) {
                found.add(messageJson(m));
            }
        }
        found.sort(Comparator.comparing(m -> -lng(m.get("date"))));
        return ok(map("messages", page(found, lng(p.getOrDefault("offset", "0")), lng(p.getOrDefault("limit", "60"))), "total", found.size()));
    }

    /** The people the user writes with most (SearchPeopleCommand), from the addresses of the mailbox. */
    private Reply people(Map<String, String> p, Map<String, Object> account) {
        Map<String, Integer> counts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        for (Map<String, Object> m : messages(account)) {
            for (String address : (m.get("from") + "," + m.getOrDefault("to", "")).split(",")) {
                String email = address.replaceAll(".*<|>.*", "").trim();
                if (!email.isEmpty() && !email.equals(account.get("login"))) {
                    counts.merge(email, 1, Integer::sum);
                    String name = address.contains("<") ? address.substring(0, address.indexOf('<')).trim() : email;
                    names.merge(email, name, (old, given) -> old.equals(email) ? given : old);
                }
            }
        }
        List<Object> people = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> people.add(map("name", names.get(e.getKey()), "email", e.getKey(), "avatar", "")));
        return ok(map("people", people));
    }

    /** A device's address book backup: the account keeps the last one of each device ("contacts_backup"). */
    @SuppressWarnings("unchecked")
    private Reply contactsBackup(Map<String, String> p, Map<String, Object> account) {
        String device = p.get("device_id");
        if (device == null || device.isEmpty() || p.get("contacts") == null) {
            return error(400, map("error", "device_id and contacts are required"));
        }
        Object contacts = new Json(p.get("contacts")).value();
        ((Map<String, Object>) account.computeIfAbsent("contacts_backup", k -> new LinkedHashMap<>())).put(device, contacts);
        return ok(map("count", ((List<Object>) contacts).size()));
    }

    // ---------------------------------------------------------------- one message

    @SuppressWarnings("unchecked")
    private Reply message(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> m = findMessage(account, p.get("id"));
        if (m == null) {
            return error(404, map("error", "not_found"));
        }
        Map<String, Object> json = messageJson(m);
        json.put("body_html", m.getOrDefault("body_html", ""));
        json.put("body_text", m.getOrDefault("body_text", ""));
        json.put("attaches", attachList(m));
        if (m.containsKey("links")) {
            json.put("attach_links", letterLinks((Map<String, Object>) m.get("links")));
        }
        json.put("smart_reply", m.containsKey("smart_replies"));
        // who a reply and a reply-all go to, as the mail server works them out: the user's own address left out
        String own = (String) account.get("login");
        json.put("cc", m.getOrDefault("cc", ""));
        json.put("reply_to", m.get("from"));
        json.put("reply_all_to", othersThan(own, m.get("from") + "," + m.getOrDefault("to", "")));
        json.put("reply_all_cc", othersThan(own, String.valueOf(m.getOrDefault("cc", ""))));
        return ok(json);
    }

    private static String othersThan(String own, String addresses) {
        List<String> others = new ArrayList<>();
        for (String address : addresses.split(",")) {
            if (!address.trim().isEmpty() && !address.replaceAll(".*<|>.*", "").trim().equals(own)) {
                others.add(address.trim());
            }
        }
        return String.join(", ", others);
    }

    /** A message's meta: the bills a seeded mail carries ("meta"), as the mail server reads them from the mail. */
    private Reply meta(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> m = findMessage(account, p.get("id"));
        return m == null ? error(404, map("error", "not_found")) : ok(map("meta", m.getOrDefault("meta", new ArrayList<>())));
    }

    /** Google Pay's fee of a bill: the mail server takes none here, so the total is the amount. */
    private Reply paycheck(Map<String, String> p, Map<String, Object> account) {
        if (p.get("merchant") == null || p.get("amount") == null) {
            return error(400, map("error", "merchant and amount are required"));
        }
        return ok(map("fee", "0.00", "amount_total", p.get("amount")));
    }

    /**
     * A bill paid with a Google Pay token: the Google Pay stand-in's tokens pay nothing, so the mail's bill stays unpaid
     * and the transaction is declined (only a test's own call, payBills, marks a bill paid).
     */
    @SuppressWarnings("unchecked")
    private Reply paymentInit(Map<String, String> p, Map<String, Object> account) {
        String uidl = p.containsKey("merchant_param")
                ? (String) ((Map<String, Object>) new Json(p.get("merchant_param")).value()).get("uidl") : null;
        if (uidl == null || findMessage(account, uidl) == null) {
            return error(400, map("merchant_param", map("error", "invalid")));
        }
        return ok(map("transaction_status", "declined"));
    }

    private Reply attaches(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> m = findMessage(account, p.get("id"));
        return m == null ? error(404, map("error", "not_found")) : ok(map("attaches", attachList(m), "money", m.getOrDefault("money", new ArrayList<>())));
    }

    private Reply attach(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> a = findAttach(account, p.get("id"));
        return a == null ? error(404, map("error", "not_found")) : new Reply(200, attachBytes(a), String.valueOf(a.get("content_type")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findAttach(Map<String, Object> account, String id) {
        for (Map<String, Object> m : messages(account)) {
            for (Object o : (List<Object>) m.getOrDefault("attaches", new ArrayList<>())) {
                if (((Map<String, Object>) o).get("id").equals(id)) {
                    return (Map<String, Object>) o;
                }
            }
        }
        return null;
    }

    /** A mail's link group ("id") with its files' ids, as the file storage keeps them. */
    @SuppressWarnings("unchecked")
    private Reply attachLinks(Map<String, String> p, Map<String, Object> account) {
        for (Map<String, Object> m : messages(account)) {
            Map<String, Object> links = (Map<String, Object>) m.get("links");
            if (links != null && links.get("id").equals(p.get("id"))) {
                return ok(map("id", links.get("id"), "files", links.get("files")));
            }
        }
        return error(404, map("error", "not_found"));
    }

    /** The link group as the letter lists it: each file's name, size, type and download link, not its id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> letterLinks(Map<String, Object> links) {
        List<Object> files = new ArrayList<>();
        for (Object o : (List<Object>) links.get("files")) {
            Map<String, Object> f = new LinkedHashMap<>((Map<String, Object>) o);
            f.remove("file_id");
            files.add(f);
        }
        return map("id", links.get("id"), "due_date", links.get("due_date"), "files", files);
    }

    // ---------------------------------------------------------------- changes

    @SuppressWarnings("unchecked")
    private Reply send(Map<String, String> p, Map<String, Object> account) {
        boolean draft = "draft".equals(p.get("method"));
        // a recipient in the reserved .invalid domain (RFC 2606) can't be delivered to: the mail is refused
        for (String address : (p.getOrDefault("to", "") + "," + p.getOrDefault("cc", "") + "," + p.getOrDefault("bcc", "")).split(",")) {
            if (!draft && address.replaceAll(".*<|>.*", "").trim().endsWith(".invalid")) {
                return error(400, map("to", map("error", "invalid", "value", address.trim())));
            }
        }
        Map<String, Object> replied = findMessage(account, p.get("reply"));
        Map<String, Object> old = findMessage(account, p.get("id"));
        if (old != null && lng(old.get("folder")) == DRAFTS) {
            messages(account).remove(old);
        }
        String id = "m-" + (++nextId);
        Map<String, Object> m = map("id", id, "thread_id", replied != null ? replied.get("thread_id") : "t-" + id,
                "folder", draft ? DRAFTS : SENT, "from", p.getOrDefault("from", (String) account.get("login")),
                "to", p.getOrDefault("to", ""), "cc", p.getOrDefault("cc", ""), "subject", p.getOrDefault("subject", ""),
                "date", System.currentTimeMillis() / 1000, "body_html", p.getOrDefault("body_html", ""),
                "body_text", p.getOrDefault("body_text", ""));
        // the files of the forwarded (or the draft's earlier) mail that the request names go with it
        List<Object> kept = new ArrayList<>();
        for (Map<String, Object> source : Arrays.asList(findMessage(account, p.get("forward")), old)) {
            for (Object o : source == null ? new ArrayList<>() : (List<Object>) source.getOrDefault("attaches", new ArrayList<>())) {
                if (p.getOrDefault("attaches", "").contains("\"" + ((Map<String, Object>) o).get("name") + "\"")) {
                    kept.add(o);
                }
            }
        }
        // the new files of the bundle the request names, uploaded before
        Map<String, Object> bundle = bundles.get(p.get("bundle"));
        if (bundle != null && account.get("login").equals(bundle.get("login"))) {
            bundles.remove(p.get("bundle"));
            for (Object o : (List<Object>) bundle.get("files")) {
                Map<String, Object> file = (Map<String, Object>) o;
                String name = (String) file.get("name");
                String type = java.net.URLConnection.guessContentTypeFromName(name);
                kept.add(map("id", id + ";" + (kept.size() + 1), "name", name, "content_type", type == null ? "application/octet-stream" : type,
                        "base64", Base64.getEncoder().encodeToString(uploads.get(file.get("hash")).toByteArray())));
            }
        }
        if (!kept.isEmpty()) {
            m.put("attaches", kept);
        }
        // the money form's transfers attached to the mail, by their transaction ids
        List<Object> money = new ArrayList<>();
        for (Object transaction : (List<Object>) new Json(p.getOrDefault("money", "[]")).value()) {
            money.add(map("transaction_id", transaction));
        }
        m.put("money", money);
        messages(account).add(m);
        if (!draft) {
            for (String address : (m.get("to") + "," + m.get("cc") + "," + p.getOrDefault("bcc", "")).split(",")) {
                String login = address.replaceAll(".*<|>.*", "").trim();
                if (accounts.containsKey(login)) {
                    Map<String, Object> copy = new LinkedHashMap<>(m);
                    copy.put("id", "m-" + (++nextId));
                    copy.put("thread_id", "t-" + copy.get("id"));
                    copy.put("folder", INBOX);
                    copy.put("unread", true);
                    ((List<Object>) accounts.get(login).get("messages")).add(copy);
                }
            }
        }
        return ok(map("message_id", id));
    }

    /** A part of a file's bytes, from the offset the cloud holds for its hash (the request's bundle token, first of its two "token"s, goes unread). */
    private Reply upload(Map<String, String> p, Map<String, Object> account) {
        ByteArrayOutputStream held = uploads.computeIfAbsent(p.get("hash"), h -> new ByteArrayOutputStream());
        if (lng(p.get("offset")) != held.size()) {
            return error(404, map("error", "chunk_not_found"));
        }
        held.write(requestBytes, 0, requestBytes.length);
        return ok(map("offset", held.size()));
    }

    /** A file the cloud holds whole (its hash and size) joins the account's bundle under its name. */
    @SuppressWarnings("unchecked")
    private Reply addToBundle(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> bundle = bundles.get(p.get("id"));
        ByteArrayOutputStream held = uploads.get(p.get("hash"));
        if (bundle == null || !account.get("login").equals(bundle.get("login"))) {
            return error(404, map("error", "not_found"));
        }
        if (held == null || held.size() != lng(p.get("size"))) {
            return error(400, map("hash", map("error", "not_uploaded")));
        }
        ((List<Object>) bundle.get("files")).add(map("name", p.get("name"), "hash", p.get("hash")));
        return ok(map());
    }

    /** Sends the message on as it is (its sender, subject, body and files) to the given recipients' inboxes. */
    @SuppressWarnings("unchecked")
    private Reply redirect(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> m = findMessage(account, p.get("id"));
        if (m == null) {
            return error(404, map("error", "not_found"));
        }
        for (String address : p.getOrDefault("to", "").split(",")) {
            String login = address.replaceAll(".*<|>.*", "").trim();
            if (accounts.containsKey(login)) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.put("id", "m-" + (++nextId));
                copy.put("thread_id", "t-" + copy.get("id"));
                copy.put("folder", INBOX);
                copy.put("unread", true);
                ((List<Object>) accounts.get(login).get("messages")).add(copy);
            }
        }
        return ok(map());
    }

    private Reply move(Map<String, Object> account, List<String> ids, boolean byThread, long folder) {
        if (findFolder(account, folder) == null) {
            return error(400, map("folder", map("error", "not_exists", "value", folder)));
        }
        for (Map<String, Object> m : messages(account)) {
            if (ids.contains(String.valueOf(m.get(byThread ? "thread_id" : "id")))) {
                m.put("folder", folder);
            }
        }
        return ok(map());
    }

    /** A new user folder of a name no folder has; the answer is its id. */
    @SuppressWarnings("unchecked")
    private Reply addFolder(Map<String, String> p, Map<String, Object> account) {
        String name = p.get("name") == null ? "" : p.get("name").trim();
        if (name.isEmpty() || folderNamed(account, name) != null) {
            return error(400, map("name", map("error", name.isEmpty() ? "required" : "exists", "value", name)));
        }
        long id = 1;
        for (Object f : (List<Object>) account.get("folders")) {
            long existing = lng(((Map<String, Object>) f).get("id"));
            if (existing < 500000 && existing != 950 && existing >= id) {
                id = existing + 1;
            }
        }
        ((List<Object>) account.get("folders")).add(map("id", id, "name", name));
        return ok(map("id", id));
    }

    private Reply renameFolder(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> folder = findFolder(account, lng(p.get("id")));
        String name = p.get("name") == null ? "" : p.get("name").trim();
        if (folder == null || name.isEmpty() || (folderNamed(account, name) != null && folderNamed(account, name) != folder)) {
            return error(400, map("name", map("error", folder == null ? "not_exists" : "invalid", "value", name)));
        }
        folder.put("name", name);
        return ok(map());
    }

    /** A user folder goes; its mails go to the trash. */
    @SuppressWarnings("unchecked")
    private Reply removeFolder(Map<String, String> p, Map<String, Object> account) {
        long id = lng(p.get("id"));
        Map<String, Object> folder = findFolder(account, id);
        if (folder == null || id == INBOX || id == 950 || id >= 500000) {
            return error(400, map("id", map("error", "not_removable", "value", id)));
        }
        ((List<Object>) account.get("folders")).remove(folder);
        for (Map<String, Object> m : messages(account)) {
            if (lng(m.get("folder")) == id) {
                m.put("folder", 500002L);
            }
        }
        return ok(map());
    }

    /** The mails of the folder (of the spam folder with "spam") go for good. */
    private Reply clearFolder(Map<String, String> p, Map<String, Object> account) {
        if (!bool(p.get("spam")) && p.get("folder") == null) {
            return error(400, map("folder", map("error", "required")));
        }
        long id = bool(p.get("spam")) ? 950 : lng(p.get("folder"));
        if (findFolder(account, id) == null) {
            return error(400, map("folder", map("error", "not_exists", "value", id)));
        }
        messages(account).removeIf(m -> lng(m.get("folder")) == id);
        return ok(map());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> folderNamed(Map<String, Object> account, String name) {
        for (Object f : (List<Object>) account.get("folders")) {
            if (name.equalsIgnoreCase(String.valueOf(((Map<String, Object>) f).get("name")))) {
                return (Map<String, Object>) f;
            }
        }
        return null;
    }

    private Reply remove(Map<String, Object> account, List<String> threadIds) {
        messages(account).removeIf(m -> threadIds.contains(String.valueOf(m.get("thread_id"))));
        return ok(map());
    }

    /** marks: [{"mark":"unread|read|flag|unflag","method":"set|unset","folder":id,"ids":[...]}]. */
    @SuppressWarnings("unchecked")
    private Reply mark(Map<String, Object> account, String marks, boolean byThread) {
        for (Object o : (List<Object>) new Json(marks == null ? "[]" : marks).value()) {
            Map<String, Object> mark = (Map<String, Object>) o;
            String field = String.valueOf(mark.get("mark")).contains("read") ? "unread" : "flagged";
            boolean value = "set".equals(mark.get("method"));
            List<Object> ids = (List<Object>) mark.get("ids");
            for (Map<String, Object> m : messages(account)) {
                if (ids.contains(m.get(byThread ? "thread_id" : "id"))
                        && (!byThread || mark.get("folder") == null || lng(mark.get("folder")) == lng(m.get("folder")))) {
                    m.put(field, value);
                }
            }
        }
        return ok(map());
    }

    // ---------------------------------------------------------------- mailbox views

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Map<String, Object> account) {
        return (List<Map<String, Object>>) (List<?>) account.get("messages");
    }

    private static Map<String, Object> findMessage(Map<String, Object> account, String id) {
        for (Map<String, Object> m : messages(account)) {
            if (m.get("id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findFolder(Map<String, Object> account, long id) {
        for (Object f : (List<Object>) account.get("folders")) {
            if (lng(((Map<String, Object>) f).get("id")) == id) {
                return (Map<String, Object>) f;
            }
        }
        return null;
    }

    /** The folders in the keys MailBoxFolder(JSONObject) reads. */
    @SuppressWarnings("unchecked")
    private static List<Object> folders(Map<String, Object> account) {
        List<Object> list = new ArrayList<>();
        for (Object o : (List<Object>) account.get("folders")) {
            Map<String, Object> f = (Map<String, Object>) o;
            long id = lng(f.get("id"));
            int unread = 0, total = 0;
            for (Map<String, Object> m : messages(account)) {
                if (lng(m.get("folder")) == id) {
                    total++;
                    unread += bool(m.get("unread")) ? 1 : 0;
                }
            }
            list.add(map("Id", id, "Name", f.get("name"), "Unread", unread, "Messages", total,
                    "Secure", 0, "ParentId", 0, "IsSubfolder", 0));
        }
        return list;
    }

    private static List<Map<String, Object>> messagesIn(Map<String, Object> account, long folder) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages(account)) {
            if (lng(m.get("folder")) == folder) {
                list.add(messageJson(m));
            }
        }
        list.sort(Comparator.comparing(m -> -lng(m.get("date"))));
        return list;
    }

    /** Threads with a message in the folder, in the shape ThreadParser reads: one representation per folder. */
    private static List<Map<String, Object>> threads(Map<String, Object> account, long folder) {
        Map<Object, List<Map<String, Object>>> byThread = new LinkedHashMap<>();
        for (Map<String, Object> m : messages(account)) {
            byThread.computeIfAbsent(m.get("thread_id"), k -> new ArrayList<>()).add(m);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : byThread.entrySet()) {
            List<Map<String, Object>> all = e.getValue();
            all.sort(Comparator.comparing(m -> -lng(m.get("date"))));
            Map<Long, Map<String, Object>> reps = new LinkedHashMap<>();
            for (Map<String, Object> m : all) {
                Map<String, Object> rep = reps.computeIfAbsent(lng(m.get("folder")), f -> map("folder", f,
                        "last_message_id", m.get("id"), "snippet", snippet(m), "from", m.get("from"), "date", lng(m.get("date")),
                        "unread", false, "flagged", false, "has_attach", false, "length", 0, "unread_count", 0, "flagged_count", 0, "meta", m.getOrDefault("meta", new ArrayList<>()),
                        "newsletter", bool(m.get("newsletter"))));
                rep.put("length", lng(rep.get("length")) + 1);
                rep.put("has_attach", bool(rep.get("has_attach")) || m.containsKey("attaches"));
                for (String field : new String[]{"unread", "flagged"}) {
                    if (bool(m.get(field))) {
                        rep.put(field, true);
                        rep.put(field + "_count", lng(rep.get(field + "_count")) + 1);
                    }
                }
            }
            if (reps.containsKey(folder)) {
                Map<String, Object> last = all.get(0);
                list.add(map("id", e.getKey(), "length", all.size(), "last_modified", lng(last.get("date")),
                        "date", lng(last.get("date")), "snooze", all.stream().mapToLong(m -> lng(m.getOrDefault("snooze", 0L))).max().orElse(0),
                        "subject", last.get("subject"), "snippet", snippet(last),
                        "from", last.get("from"), "folders", new ArrayList<Object>(reps.values())));
            }
        }
        list.sort(Comparator.comparing(t -> -lng(t.get("date"))));
        return list;
    }

    /** A message in the shape BatchSmartStatusCommand.parseMessage reads. */
    private static Map<String, Object> messageJson(Map<String, Object> m) {
        return map("id", m.get("id"), "folder", lng(m.get("folder")), "thread_id", m.get("thread_id"),
                "subject", m.get("subject"), "snippet", snippet(m), "from", m.get("from"), "to", m.get("to"),
                "date", lng(m.get("date")), "unread", bool(m.get("unread")), "flagged", bool(m.get("flagged")),
                "has_attach", m.containsKey("attaches"), "meta", m.getOrDefault("meta", new ArrayList<>()),
                "newsletter", bool(m.get("newsletter")));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> attachList(Map<String, Object> m) {
        List<Object> list = new ArrayList<>();
        for (Object o : (List<Object>) m.getOrDefault("attaches", new ArrayList<>())) {
            Map<String, Object> a = (Map<String, Object>) o;
            list.add(map("id", a.get("id"), "name", a.get("name"), "content_type", a.get("content_type"),
                    "size", attachBytes(a).length, "disposition", a.getOrDefault("disposition", "attachment"),
                    "cid", a.getOrDefault("cid", "")));
        }
        return list;
    }

    /** An attachment's content: its "text", or its "base64" bytes (a picture). */
    private static byte[] attachBytes(Map<String, Object> a) {
        return a.containsKey("base64") ? Base64.getDecoder().decode((String) a.get("base64"))
                : String.valueOf(a.get("text")).getBytes(StandardCharsets.UTF_8);
    }

    private static String snippet(Map<String, Object> m) {
        String text = String.valueOf(m.getOrDefault("body_text", ""));
        return text.length() > 100 ? text.substring(0, 100) : text;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, long offset, long limit) {
        int from = (int) Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + Math.max(limit, 0))));
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Map<String, String> p) {
        List<String> ids = new ArrayList<>();
        for (Object id : (List<Object>) new Json(p.getOrDefault("ids", "[]")).value()) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    // ---------------------------------------------------------------- a mail's translation, its category

    /**
     * The text ("text") with each word that the seed's dictionary of the languages ("translations": {"from-to":
     * {word: translation}}) holds in the other language; a word it gives "" drops out with its space.
     */
    @SuppressWarnings("unchecked")
    private Reply translate(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> words = (Map<String, Object>) translations.get(p.get("from") + "-" + p.get("to"));
        if (words == null || p.get("text") == null) {
            return error(400, map("to", map("error", "unsupported")));
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\p{L}+)(\\s*)").matcher(p.get("text"));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object word = words.get(m.group(1).toLowerCase(java.util.Locale.ROOT));
            String translated = word == null ? m.group() : word.equals("") ? "" : word + m.group(2);
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(translated));
        }
        m.appendTail(out);
        return ok(map("text", out.toString()));
    }

    /** The category the user gives a mail ("other": none of the offered ones) is kept on the mail. */
    private Reply categoryFeedback(Map<String, String> p, Map<String, Object> account) {
        Map<String, Object> m = findMessage(account, p.get("id"));
        if (m == null) {
            return error(404, map("error", "not_found"));
        }
        m.put("category_feedback", Boolean.parseBoolean(p.get("other")) ? "other" : p.get("category"));
        return ok(map());
    }

    /** A mail snoozed until the date keeps it as "snooze"; date 0 takes the snooze off. */
    private Reply snooze(Map<String, Object> account, String id, long date) {
        Map<String, Object> m = findMessage(account, id);
        if (m == null) {
            return error(404, map("error", "not_found"));
        }
        if (date == 0) {
            m.remove("snooze");
        } else {
            m.put("snooze", date);
        }
        return ok(map());
    }

    // ---------------------------------------------------------------- answers and small helpers

    private static Reply ok(Object body) {
        return json(200, map("status", 200, "body", body));
    }

    /** The app reads the status from the JSON; it reads the bodies of HTTP 200, 401 and 403 only. */
    private static Reply error(int status, Object body) {
        return json(status == 401 || status == 403 ? status : 200, map("status", status, "body", body));
    }

    private static Reply json(int status, Object answer) {
        return new Reply(status, Json.write(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static long lng(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString().trim());
    }

    private static boolean bool(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null && ("true".equals(value) || "1".equals(value));
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A multipart body's parts by name: a field's text, a file's bytes (one char a byte, ISO-8859-1). */
    private static Map<String, String> parseMultipart(byte[] raw, String type) {
        Map<String, String> parts = new HashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4, part.length() - 2);
                boolean file = part.substring(0, head).contains("filename=");
                parts.put(name.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The least JSON this server needs: reads into Map/List/String/Long/Double/Boolean/null and writes them back. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                while (skip() != '}') {
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    map.put(key, value());
                    if (skip() == ',') {
                        i++;
                    }
                }
                i++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                while (skip() != ']') {
                    list.add(value());
                    if (skip() == ',') {
                        i++;
                    }
                }
                i++;
                return list;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else {
                            ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
                        }
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            if (word.equals("null")) {
                return null;
            }
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        private char skip() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        @SuppressWarnings("unchecked")
        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder b = new StringBuilder("{");
                for (Iterator<Map.Entry<String, Object>> it = ((Map<String, Object>) value).entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> e = it.next();
                    b.append(write(e.getKey())).append(':').append(write(e.getValue())).append(it.hasNext() ? "," : "");
                }
                return b.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder b = new StringBuilder("[");
                for (Iterator<Object> it = ((List<Object>) value).iterator(); it.hasNext(); ) {
                    b.append(write(it.next())).append(it.hasNext() ? "," : "");
                }
                return b.append(']').toString();
            }
            if (value instanceof String) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                return b.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}

// Stands in for the app's auth server (sign-in API under api/v1/auth): a small HTTP server on localhost.
package ru.pelraro.auth.stub;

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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers POST api/v1/auth/login (form fields login, password) with JSON
 * {"status":200,"body":{"access_token","refresh_token"}} for a known login and password, and
 * {"status":403,...} otherwise. The app reaches it when the preference
 * "ru.pelraro.preference_host_swa" is "127.0.0.1:" + {@link #getPort()} and
 * "ru.pelraro.preference_scheme_swa" is "http".
 */
public final class AuthServerStub {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private HttpServer server;

    public AuthServerStub addUser(String login, String password) {
        passwords.put(login, password);
        return this;
    }

    public AuthServerStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/auth/login", this::login);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(read(exchange.getRequestBody()));
        if (exchange.getRequestURI().getRawQuery() != null) {
            form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        }
        String login = form.get("login");
        String password = form.get("password");
        String json;
        if (login != null && password != null && password.equals(passwords.get(login))) {
            json = "{\"status\":200,\"body\":{\"access_token\":\"" + UUID.randomUUID()
                    + "\",\"refresh_token\":\"" + UUID.randomUUID() + "\"}}";
        } else {
            json = "{\"status\":403,\"body\":{\"error\":\"invalid login or password\"}}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}

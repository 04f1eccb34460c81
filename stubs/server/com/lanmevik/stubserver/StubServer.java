/*
 * Stand-in for the app's backend (store API /api/wc/, portal API /api/portal/, social /api/social/):
 * a small HTTP server on 127.0.0.1 that answers every path the app calls, computed from data.json
 * (loaded fresh at each start, kept in memory, changes not written back). Not the real backend.
 */
package com.lanmevik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final HttpServer http;
    final JsonObject data;
    /** token -> "portal:<email>" or "customer:<id>" */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Portal portal = new Portal(this);
    final Catalog catalog = new Catalog(this);
    final Shop shop = new Shop(this);

    private StubServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    public static StubServer start() {
        return start(0);
    }

    static StubServer start(int port) {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not on the classpath");
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http, data);
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- requests and replies

    /** One request: method, path below the API prefix, query, JSON body and the chosen store. */
    static final class Req {
        String method, path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String bearer, clientId, clientSecret;
        JsonObject store;

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qInt(String k, int def) {
            try { return Integer.parseInt(q(k).trim()); } catch (Exception e) { return def; }
        }

        /** Values of k and k[], each split on commas. */
        List<String> qList(String k) {
            List<String> out = new ArrayList<>();
            for (String key : new String[]{k, k + "[]"}) {
                for (String v : query.getOrDefault(key, List.of())) {
                    for (String part : v.replaceAll("[\\[\\] ]", "").split(",")) {
                        if (!part.isEmpty()) out.add(part.replaceAll("\\.0+$", ""));
                    }
                }
            }
            return out;
        }

        String b(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** Thrown by handlers to answer with an HTTP error status and a JSON body. */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, String message) {
            super(message);
            this.code = code;
            this.body = obj("message", message, "error", message, "status", "error", "code", code);
        }
    }

    /** One request at a time: the handlers change the in-memory data. */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req();
            r.method = ex.getRequestMethod();
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.bearer = auth.substring(7).trim();
            r.clientId = ex.getRequestHeaders().getFirst("X-Client-Id");
            r.clientSecret = ex.getRequestHeaders().getFirst("X-Client-Secret");
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (raw.length > 0) {
                try {
                    JsonElement b = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (b.isJsonObject()) r.body = b.getAsJsonObject();
                } catch (Exception ignored) {
                    parseQuery(new String(raw, StandardCharsets.UTF_8), r.query);
                }
            }
            Object out;
            if (path.startsWith("/api/wc/")) {
                r.path = path.substring(8);
                r.store = store(r.clientId, r.clientSecret);
                if (r.store == null) throw new Fail(401, "Invalid client");
                out = storeRoute(r);
            } else if (path.startsWith("/api/portal/")) {
                r.path = path.substring(12);
                out = portal.route(r);
            } else if (path.startsWith("/api/social/")) {
                r.path = path.substring(12);
                out = portal.social(r);
            } else if (path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                // Every image path gets a generated 16x16 PNG sent as image/png, even for .jpg,
                // .gif or .webp names, so the bytes never match those formats.
                send(ex, 200, "image/png", png(path));
                return;
            } else {
                String paid = shop.paymentGateway(path, r);
                if (paid != null) {
                    ex.getResponseHeaders().set("Location", paid);
                    send(ex, 302, "text/html; charset=utf-8", new byte[0]);
                } else {
                    send(ex, 200, "text/html; charset=utf-8", shop.sitePage(path, r).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            sendJson(ex, 200, out);
        } catch (Fail f) {
            sendJson(ex, f.code, f.body);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("message", "Server error: " + e, "error", "Server error"));
        }
    }

    private Object storeRoute(Req r) {
        String p = r.path;
        if (p.equals("products/submit-reviews")) return shop.route(r);
        if (p.equals("default") || p.equals("settings") || p.equals("countries") || p.equals("async-dashboard")
                || p.startsWith("products") || p.equals("search-products") || p.startsWith("product-details/")
                || p.equals("all-blog-categories") || p.equals("blogs") || p.equals("pages") || p.equals("menu")
                || p.startsWith("custom-posts/")) {
            return catalog.route(r);
        }
        return shop.route(r);
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        String json = body instanceof String ? (String) body : GSON.toJson(body);
        json = json.replace("{base}", baseUrl());
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            // Keeps a "+" as a literal plus instead of a space, unlike standard form decoding,
            // where "+" stands for a space.
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- stores and sign-in

    /** The store's record whose client id and secret match, with its full "default" data. */
    JsonObject store(String id, String secret) {
        if (id == null || secret == null) return null;
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("client_id").getAsString().equals(id) && s.get("client_secret").getAsString().equals(secret)) return s;
        }
        return null;
    }

    JsonObject storeById(String clientId) {
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("client_id").getAsString().equals(clientId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The store's default data: its own entries laid over those of its "base" store. */
    JsonObject defaults(JsonObject store) {
        JsonObject own = store.getAsJsonObject("default");
        if (!store.has("base")) return own.deepCopy();
        return merge(defaults(storeById(store.get("base").getAsString())), own);
    }

    static JsonObject merge(JsonObject into, JsonObject over) {
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            JsonElement cur = into.get(e.getKey());
            if (cur != null && cur.isJsonObject() && e.getValue().isJsonObject()) merge(cur.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue().deepCopy());
        }
        return into;
    }

    String issueToken(String subject) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, subject);
        return t;
    }

    /** The signed-in customer named by the bearer token, or null. */
    JsonObject customer(Req r) {
        String sub = r.bearer == null ? null : tokens.get(r.bearer);
        if (sub == null || !sub.startsWith("customer:")) return null;
        return find(data.getAsJsonArray("customers"), "id", sub.substring(9));
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k, double def) {
        try { return Double.parseDouble(str(o, k, "").trim()); } catch (Exception e) { return def; }
    }

    static boolean bool(JsonObject o, String k) {
        String v = str(o, k, "false");
        return v.equals("true") || v.equals("1") || v.equals("yes");
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key, null))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Items of one page (1-based) of the list. */
    static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(perPage, 1));
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(perPage, 1))));
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String slug(String name) {
        return name.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    // ---------------------------------------------------------------- images

    /** A 16x16 PNG of one flat colour taken from the path, so different images look different. */
    static byte[] png(String path) {
        int h = path.hashCode();
        int rgb = 0x808080 | (h & 0x7F7F7F);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) {
                    raw.write(rgb >> 16 & 255);
                    raw.write(rgb >> 8 & 255);
                    raw.write(rgb & 255);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[4096];
            int n = d.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}

/*
 * Stand-in for the portal account API (/api/portal/: signup, login, facebook, google, forgot-password,
 * user-app, token, logout, default) and the social token exchange (/api/social/token). Part of StubServer.
 */
package com.lanmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.lanmevik.stubserver.StubServer.*;

final class Portal {
    private final StubServer s;

    Portal(StubServer s) {
        this.s = s;
    }

    private JsonArray users() {
        return s.data.getAsJsonArray("portal_users");
    }

    Object route(Req r) {
        switch (r.path) {
            case "signup": return signup(r);
            case "login": return login(r);
            case "facebook": return social(r, "facebook");
            case "google": return social(r, "google");
            case "forgot-password": return forgot(r);
            case "user-app":
            case "token": return apps(r);
            case "logout": return logout(r);
            case "default": {
                JsonObject store = s.store(r.clientId, r.clientSecret);
                if (store == null) throw new Fail(401, "Invalid client");
                return s.defaults(store);
            }
            default: throw new Fail(404, "Unknown portal path " + r.path);
        }
    }

    /** /api/social/token: exchanges a sign-in code for an access token. */
    Object social(Req r) {
        String code = first(r, "google_token", "code", "token", "server_auth_code");
        if (code == null || code.isEmpty()) throw new Fail(400, "invalid_grant");
        String token = s.issueToken("social:" + code);
        return obj("access_token", token, "token_type", "Bearer", "expires_in", 3600, "id_token", token,
                "refresh_token", s.issueToken("social:" + code), "scope", "email profile");
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) {
            String v = r.b(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    private JsonObject signedIn(JsonObject u, String message) {
        String token = s.issueToken("portal:" + str(u, "email", ""));
        JsonObject user = obj("id", u.get("id"), "user_id", u.get("id"), "name", str(u, "name", ""), "email", str(u, "email", ""),
                "token", token, "access_token", token, "refresh_token", token);
        return obj("status", "success", "code", 200, "message", message, "error", "", "token", token, "access_token", token,
                "refresh_token", token, "user_id", u.get("id"), "name", str(u, "name", ""), "email", str(u, "email", ""), "data", user);
    }

    private Object login(Req r) {
        String email = first(r, "email", "username");
        String password = first(r, "password");
        JsonObject u = email == null ? null : find(users(), "email", email.trim().toLowerCase(Locale.ROOT));
        if (u == null || !str(u, "password", "").equals(password)) throw new Fail(401, "Invalid email or password");
        return signedIn(u, "Login successful");
    }

    private Object signup(Req r) {
        String email = first(r, "email");
        String password = first(r, "password");
        String name = first(r, "name");
        if (email == null || !email.contains("@") || password == null || password.length() < 6 || name == null)
            throw new Fail(400, "Name, a valid email and a password of 6 or more characters are required");
        email = email.trim().toLowerCase(Locale.ROOT);
        if (find(users(), "email", email) != null) throw new Fail(409, "This email is already registered");
        JsonObject u = obj("id", users().size() + 1, "name", name, "email", email, "password", password, "apps", new JsonArray());
        users().add(u);
        return signedIn(u, "Account created");
    }

    /**
     * Facebook / Google sign-up: signs in the user of that email, creating it when new. A Google
     * sign-up must carry a token from the social token exchange, a Facebook one its user id and token.
     */
    private Object social(Req r, String kind) {
        String token = kind.equals("google") ? first(r, "access_token") : first(r, "fb_access_token");
        String subject = token == null ? null : s.tokens.get(token);
        if (first(r, kind.equals("google") ? "googleId" : "id") == null || token == null
                || (kind.equals("google") && (subject == null || !subject.startsWith("social:"))))
            throw new Fail(401, "The " + kind + " sign-in could not be verified");
        String email = first(r, "email");
        if (email == null || !email.contains("@")) throw new Fail(400, "A " + kind + " account with an email is required");
        email = email.trim().toLowerCase(Locale.ROOT);
        JsonObject u = find(users(), "email", email);
        if (u == null) {
            u = obj("id", users().size() + 1, "name", first(r, "name") == null ? email : first(r, "name"), "email", email,
                    "password", "", "apps", new JsonArray());
            users().add(u);
        }
        return signedIn(u, "Login successful");
    }

    private Object forgot(Req r) {
        String email = first(r, "email");
        JsonObject u = email == null ? null : find(users(), "email", email.trim().toLowerCase(Locale.ROOT));
        if (u == null) return obj("status", "error", "code", 404, "data", "No account found with that email address.");
        return obj("status", "success", "code", 200, "data", "A password reset link has been sent to " + str(u, "email", "") + ".");
    }

    private JsonObject portalUser(Req r) {
        String sub = r.bearer == null ? null : s.tokens.get(r.bearer);
        if (sub == null || !sub.startsWith("portal:")) throw new Fail(401, "Unauthenticated");
        return find(users(), "email", sub.substring(7));
    }

    /** user-app: the signed-in user's apps, searched and paged; code 201 when there are none. */
    private Object apps(Req r) {
        JsonObject u = portalUser(r);
        int limit = (int) num(r.body, "limit", 20);
        int page = (int) num(r.body, "page", 1);
        String search = first(r, "search");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement id : u.getAsJsonArray("apps")) {
            JsonObject st = s.storeById(id.getAsString());
            if (st == null) continue;
            String name = str(st, "app_name", "");
            if (search != null && !search.isEmpty() && !name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            JsonObject d = s.defaults(st);
            all.add(obj("id", st.get("id"), "app_id", st.get("id"), "app_name", name, "client_id", st.get("client_id"),
                    "client_secret", st.get("client_secret"), "store_url", str(d, "site_url", ""),
                    "app_icon", "{base}/images/app" + st.get("id") + ".png", "status", 1));
        }
        if (all.isEmpty()) return obj("code", 201, "status", search == null || search.isEmpty() ? "No apps found. Create your first app." : "No apps match your search.", "total", 0, "data", new JsonArray());
        List<JsonObject> items = page(all, page, limit);
        return obj("code", 200, "status", "success", "total", all.size(), "page", page, "limit", limit, "data", items);
    }

    private Object logout(Req r) {
        if (r.bearer != null) s.tokens.remove(r.bearer);
        return obj("status", "success", "code", 200, "message", "Logged out");
    }
}

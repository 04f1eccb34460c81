/*
 * Stand-in for the store backend's shop and account side (/api/wc/): coupons, reward points, cart
 * checks, shipping, payment methods, checkout fields, orders, reviews, customer login, registration,
 * password and profile. Works on the in-memory copy of data.json. Part of StubServer.
 */
package com.lanmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static com.lanmevik.stubserver.StubServer.*;

final class Shop {
    private final StubServer s;

    Shop(StubServer s) {
        this.s = s;
    }

    private JsonArray arr(String k) {
        return s.data.getAsJsonArray(k);
    }

    Object route(Req r) {
        String p = r.path;
        switch (p) {
            case "wc-points-rewards-settings": return rewardSettings(r);
            case "wc-points-rewards-effective-discount": return redeem(r);
            case "verify-cart-items": return verifyCart(r);
            case "applicable-shipping-method": return shipping(r);
            case "create-guest-order": return createOrder(r, true);
            case "createorder": return createOrder(r, false);
            case "orders": return orders(r);
            case "orderdetails": return orderDetails(r);
            case "products/submit-reviews": return submitReview(r);
            case "login": return login(r);
            case "register": return register(r);
            case "lost-password": return lostPassword(r);
            case "verify-user": return verifyUser(r);
            case "logout":
            case "user/logout": return logout(r);
            case "user/profile": return r.method.equals("POST") ? saveProfile(r) : details(signedIn(r));
            case "user/profile/change-password": return changePassword(r);
            case "payment-methods":
            case "payment-gateways":
            case "payment_methods": return payments();
            case "checkout-fields":
            case "checkout_fields":
            case "custom-checkout-fields": return s.data.getAsJsonObject("checkout_fields");
            default:
        }
        if (p.startsWith("coupons/")) return coupon(r, p.substring(8));
        if (p.startsWith("user/")) return authCookies(r);
        throw new Fail(404, "No route for " + p);
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k, null);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** "101", "101.0" or 101 as "101"; null stays null. */
    static String intText(String v) {
        return v == null ? null : v.trim().replaceAll("\\.0+$", "");
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    // ---------------------------------------------------------------- customers

    private JsonObject signedIn(Req r) {
        JsonObject c = s.customer(r);
        if (c == null) throw new Fail(401, "You are not currently logged in.");
        return c;
    }

    private JsonObject details(JsonObject c) {
        String name = str(c, "first_name", "") + " " + str(c, "last_name", "");
        return obj("id", c.get("id"), "email", str(c, "email", ""), "username", str(c, "username", ""),
                "first_name", str(c, "first_name", ""), "last_name", str(c, "last_name", ""), "display_name", name.trim(),
                "role", "customer", "ams_rewards_points_balance", (int) num(c, "points", 0),
                "billing", c.get("billing"), "shipping", c.get("shipping"), "meta_data", c.has("meta_data") ? c.get("meta_data") : new JsonArray(),
                "avatar_url", "{base}/images/avatar" + c.get("id") + ".png", "message", "", "error", "");
    }

    private JsonObject signedInReply(JsonObject c, String message) {
        String token = s.issueToken("customer:" + c.get("id").getAsString());
        JsonObject o = details(c);
        o.addProperty("message", message);
        o.addProperty("user_id", c.get("id").getAsInt());
        o.addProperty("token", token);
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", token);
        // The cookie here is the username and the issued token joined by "|", and its name and
        // hash are the token's first 16 characters, unlike WordPress, where the logged-in cookie's
        // name ends in an MD5 hash of the site URL and its value also carries an expiry time and
        // an HMAC.
        o.addProperty("cookie", str(c, "username", "") + "|" + token);
        o.addProperty("cookie_name", "wordpress_logged_in_" + token.substring(0, 16));
        o.addProperty("cookie_hash", token.substring(0, 16));
        o.addProperty("status", "success");
        return o;
    }

    private JsonObject byLogin(String login) {
        if (login == null) return null;
        String l = login.trim().toLowerCase(Locale.ROOT);
        JsonObject c = find(arr("customers"), "email", l);
        return c != null ? c : find(arr("customers"), "username", l);
    }

    private Object login(Req r) {
        String user = first(r.body, "username", "email", "user_login");
        String password = first(r.body, "password");
        String social = first(r.body, "social_id");
        String type = first(r.body, "login_type");
        JsonObject c = byLogin(user);
        if (social != null && ("google".equals(type) || "facebook".equals(type)) && first(r.body, "social_access_token") != null) {
            if (user == null || !user.contains("@")) throw new Fail(400, "An email is required for social login.");
            if (c == null) c = newCustomer(user, "", user.substring(0, user.indexOf('@')), "", "");
            return signedInReply(c, "Login successful");
        }
        if (c == null || !str(c, "password", "").equals(password)) throw new Fail(401, "Incorrect username or password.");
        return signedInReply(c, "Login successful");
    }

    private JsonObject newCustomer(String email, String password, String first, String last, String username) {
        JsonArray cs = arr("customers");
        int id = 7;
        for (JsonElement e : cs) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject addr = obj("first_name", first, "last_name", last, "company", "", "address_1", "", "address_2", "", "city", "",
                "state", "", "postcode", "", "country", "");
        JsonObject billing = addr.deepCopy();
        billing.addProperty("email", email);
        billing.addProperty("phone", "");
        JsonObject c = obj("id", id, "email", email.toLowerCase(Locale.ROOT), "password", password,
                "username", username == null || username.isEmpty() ? email.toLowerCase(Locale.ROOT) : username,
                "first_name", first, "last_name", last, "points", 0, "billing", billing, "shipping", addr);
        cs.add(c);
        return c;
    }

    private Object register(Req r) {
        String email = first(r.body, "email", "user_email");
        String password = first(r.body, "password", "user_pass");
        if (email == null || !email.contains("@")) throw new Fail(400, "Please provide a valid email address.");
        boolean social = first(r.body, "social_access_token") != null && first(r.body, "social_id") != null;
        if (!social && (password == null || password.isEmpty())) throw new Fail(400, "Please enter an account password.");
        if (byLogin(email) != null) throw new Fail(400, "An account is already registered with your email address. Please log in.");
        String username = first(r.body, "username", "user_name");
        if (username != null && byLogin(username) != null) throw new Fail(400, "An account is already registered with that username.");
        JsonObject c = newCustomer(email, password == null ? "" : password, first(r.body, "first_name", "fname") == null ? "" : first(r.body, "first_name", "fname"),
                first(r.body, "last_name", "lname") == null ? "" : first(r.body, "last_name", "lname"), username);
        if (first(r.body, "phone") != null) c.getAsJsonObject("billing").addProperty("phone", first(r.body, "phone"));
        return signedInReply(c, "Registration successful");
    }

    private Object lostPassword(Req r) {
        JsonObject c = byLogin(first(r.body, "email", "user_login", "username"));
        if (c == null) return obj("status", "error", "code", 404,
                "message", obj("message", "There is no account with that username or email address."));
        return obj("status", "success", "code", 200,
                "message", obj("message", "Password reset email has been sent to " + str(c, "email", "") + "."));
    }

    private Object verifyUser(Req r) {
        String login = first(r.body, "email", "username", "user_login", "user");
        JsonObject c = byLogin(login);
        if (c == null) return obj("exists", false, "display_name", "", "message", "No user found for " + login);
        return obj("exists", true, "user_id", c.get("id"), "email", c.get("email"),
                "display_name", (str(c, "first_name", "") + " " + str(c, "last_name", "")).trim(), "message", "User found");
    }

    private Object logout(Req r) {
        JsonObject c = signedIn(r);
        s.tokens.remove(r.bearer);
        JsonObject o = details(c);
        o.addProperty("message", "You have been logged out.");
        return o;
    }

    /** user/&lt;anything else&gt;: the WordPress session cookie of the signed-in customer. */
    private Object authCookies(Req r) {
        JsonObject c = signedIn(r);
        // As in signedInReply, the cookie hash comes from the bearer token, not from the site URL
        // as in WordPress.
        String hash = r.bearer.substring(0, 16);
        return obj("status", "ok", "cookie", str(c, "username", "") + "|" + r.bearer, "cookie_name", "wordpress_logged_in_" + hash,
                "cookie_hash", hash, "user", details(c));
    }

    private Object saveProfile(Req r) {
        JsonObject c = signedIn(r);
        for (String k : new String[]{"first_name", "last_name"}) {
            String v = str(r.body, k, null);
            if (v != null) c.addProperty(k, v);
        }
        for (String k : new String[]{"billing", "shipping"}) {
            JsonElement v = r.body.get(k);
            if (v != null && v.isJsonObject()) merge(c.getAsJsonObject(k), v.getAsJsonObject());
        }
        JsonElement meta = r.body.has("meta_data") ? r.body.get("meta_data") : r.body.get("mataData");
        if (meta != null && meta.isJsonArray()) c.add("meta_data", meta);
        JsonObject o = details(c);
        o.addProperty("message", "Profile updated");
        return o;
    }

    private Object changePassword(Req r) {
        JsonObject c = signedIn(r);
        String oldPw = null, newPw = null, confirm = null;
        for (String k : r.body.keySet()) {
            String key = k.toLowerCase(Locale.ROOT), v = str(r.body, k, "");
            if (key.contains("old") || key.contains("current")) oldPw = v;
            else if (key.contains("confirm")) confirm = v;
            else if (key.contains("new") || key.equals("password")) newPw = v;
        }
        if (oldPw == null || !oldPw.equals(str(c, "password", ""))) throw new Fail(400, "Your current password is incorrect.");
        if (newPw == null || newPw.isEmpty()) throw new Fail(400, "Please enter a new password.");
        if (confirm != null && !confirm.equals(newPw)) throw new Fail(400, "New passwords do not match.");
        c.addProperty("password", newPw);
        return obj("status", "success", "code", 200, "message", "Password changed successfully.");
    }

    // ---------------------------------------------------------------- reviews

    private Object submitReview(Req r) {
        String pid = first(r.body, "product_id", "productId");
        JsonObject p = s.catalog.productRaw(pid == null ? "" : pid);
        int rating = (int) num(r.body, "rating", 0);
        String text = first(r.body, "review", "comment");
        String name = first(r.body, "reviewer", "name");
        String email = first(r.body, "reviewer_email", "email");
        if (rating < 1 || rating > 5) throw new Fail(400, "Rating must be between 1 and 5.");
        if (text == null || name == null || email == null || !email.contains("@")) throw new Fail(400, "Name, a valid email and a review are required.");
        int id = 500;
        for (JsonElement e : arr("reviews")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        boolean verified = false;
        for (JsonElement o : arr("orders")) {
            JsonObject c = find(arr("customers"), "id", str(o.getAsJsonObject(), "customer_id", ""));
            if (c != null && str(c, "email", "").equalsIgnoreCase(email)) {
                for (JsonElement li : o.getAsJsonObject().getAsJsonArray("line_items")) {
                    if (str(li.getAsJsonObject(), "product_id", "").equals(p.get("id").getAsString())) verified = true;
                }
            }
        }
        JsonObject rv = obj("id", id, "product_id", p.get("id"), "reviewer", name, "reviewer_email", email, "review", text,
                "rating", rating, "date_created", now(), "verified", verified);
        arr("reviews").add(rv);
        JsonObject o = Catalog.review(rv);
        o.addProperty("message", "Thank you for your review.");
        o.addProperty("success", true);
        return o;
    }

    // ---------------------------------------------------------------- coupons and rewards

    /** coupons/&lt;code&gt;: a one-item list for a usable coupon, else an object with the reason. */
    private Object coupon(Req r, String code) {
        code = code.trim().toLowerCase(Locale.ROOT);
        JsonObject c = find(arr("coupons"), "code", code);
        if (c == null) return obj("message", "Coupon \"" + code + "\" does not exist!", "code", "invalid_coupon");
        String expires = str(c, "date_expires", null);
        if (expires != null && expires.compareTo(now()) < 0) return obj("message", "This coupon has expired.", "code", "expired_coupon");
        int limit = (int) num(c, "usage_limit", 0);
        if (limit > 0 && num(c, "usage_count", 0) >= limit) return obj("message", "Coupon usage limit has been reached.", "code", "usage_limit");
        JsonObject out = c.deepCopy();
        if (!out.has("used_by")) out.add("used_by", usedBy(code));
        return List.of(out);
    }

    private JsonArray usedBy(String code) {
        JsonArray out = new JsonArray();
        for (JsonElement o : arr("orders")) {
            JsonArray lines = o.getAsJsonObject().getAsJsonArray("coupon_lines");
            if (lines != null) for (JsonElement l : lines) {
                if (code.equalsIgnoreCase(str(l.getAsJsonObject(), "code", ""))) out.add(str(o.getAsJsonObject(), "customer_id", "0"));
            }
        }
        return out;
    }

    private boolean rewardsActive(JsonObject store) {
        JsonArray plugins = s.defaults(store).getAsJsonArray("active_plugins");
        return plugins != null && find(plugins, "name", "WooCommerce Points and Rewards") != null;
    }

    private Object rewardSettings(Req r) {
        if (!rewardsActive(r.store)) throw new Fail(404, "Points and Rewards is not active on this store.");
        return s.data.getAsJsonObject("rewards");
    }

    /** Money value of the points: redeem ratio "points:amount". */
    private double pointsValue(int points) {
        String[] ratio = str(s.data.getAsJsonObject("rewards"), "wc_points_rewards_redeem_points_ratio", "100:1").split(":");
        return points * Double.parseDouble(ratio[1]) / Double.parseDouble(ratio[0]);
    }

    private Object redeem(Req r) {
        if (!rewardsActive(r.store)) throw new Fail(404, "Points and Rewards is not active on this store.");
        JsonObject c = s.customer(r);
        if (c == null) c = find(arr("customers"), "id", first(r.body, "user_id", "customer_id"));
        if (c == null) throw rewardFail(401, "Please log in to redeem points.");
        int balance = (int) num(c, "points", 0);
        String asked = first(r.body, "points", "wc_points_rewards_points", "points_to_redeem", "redeem_points");
        int points = asked == null ? balance : (int) Double.parseDouble(asked);
        double cart = num(r.body, "cart_total", num(r.body, "subtotal", num(r.body, "total", Double.MAX_VALUE)));
        if (points <= 0) throw rewardFail(400, "Enter the number of points to redeem.");
        if (points > balance) throw rewardFail(400, "You have only " + balance + " points.");
        double discount = Math.min(pointsValue(points), cart);
        String[] ratio = str(s.data.getAsJsonObject("rewards"), "wc_points_rewards_redeem_points_ratio", "100:1").split(":");
        int used = (int) Math.ceil(discount * Double.parseDouble(ratio[0]) / Double.parseDouble(ratio[1]));
        return List.of(obj("message", "Use " + used + " points for a " + money(discount) + " discount on this order.", "errors", "",
                "discount", money(discount), "discount_amount", money(discount), "points", used, "points_redeemed", used,
                "points_balance", balance));
    }

    private static Fail rewardFail(int code, String message) {
        Fail f = new Fail(code, message);
        f.body.addProperty("errors", message);
        return f;
    }

    // ---------------------------------------------------------------- cart, shipping, payment

    /** One cart line priced from the catalogue: {product, variation, price, qty, stock problems}. */
    private JsonObject line(JsonObject li) {
        String pid = intText(first(li, "product_id", "productID", "id"));
        String vid = intText(first(li, "variation_id", "variationId"));
        int qty = (int) num(li, "quantity", num(li, "qty", 1));
        JsonObject p = pid == null ? null : find(arr("products"), "id", pid);
        JsonObject v = vid == null || vid.equals("0") ? null : s.catalog.variationRaw(vid);
        if (p == null && v != null) p = v.getAsJsonObject("_parent");
        JsonObject o = obj("product_id", pid != null && pid.matches("\\d+") ? Integer.parseInt(pid) : 0,
                "variation_id", v == null ? 0 : v.get("id").getAsInt(), "quantity", qty);
        if (p == null) {
            o.addProperty("valid", false);
            o.addProperty("message", "Product no longer exists.");
            return o;
        }
        JsonObject item = v != null ? v : p;
        boolean managed = bool(item, "manage_stock");
        int stock = (int) num(item, "stock_quantity", 0);
        boolean ok = true;
        String msg = "";
        if (str(p, "type", "").equals("variable") && v == null) { ok = false; msg = "Please choose product options."; }
        else if (!Catalog.inStock(item)) { ok = false; msg = str(p, "name", "") + " is out of stock."; }
        else if (managed && qty > stock) { ok = false; msg = "Only " + stock + " of " + str(p, "name", "") + " in stock."; }
        else if (bool(p, "sold_individually") && qty > 1) { ok = false; msg = "You can only buy one " + str(p, "name", "") + "."; }
        double price = Catalog.price(item);
        o.addProperty("name", str(p, "name", ""));
        o.addProperty("price", money(price));
        o.addProperty("regular_price", str(item, "regular_price", ""));
        o.addProperty("sale_price", str(item, "sale_price", ""));
        o.addProperty("on_sale", Catalog.onSale(item));
        o.addProperty("stock_status", Catalog.inStock(item) ? "instock" : "outofstock");
        o.add("stock_quantity", managed ? item.get("stock_quantity") : null);
        o.addProperty("subtotal", money(price * qty));
        o.addProperty("valid", ok);
        o.addProperty("message", msg);
        o.addProperty("sku", str(item, "sku", ""));
        o.addProperty("_virtual", bool(p, "virtual"));
        JsonArray meta = new JsonArray();
        if (v != null) for (String k : v.getAsJsonObject("options").keySet()) {
            meta.add(obj("id", meta.size() + 1, "key", "pa_" + slug(k), "value", str(v.getAsJsonObject("options"), k, ""),
                    "display_key", k, "display_value", str(v.getAsJsonObject("options"), k, "")));
        }
        o.add("meta_data", meta);
        o.addProperty("image", "{base}/images/" + p.getAsJsonArray("images").get(0).getAsString());
        return o;
    }

    private List<JsonObject> lines(JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement items = body.has("line_items") ? body.get("line_items") : body.get("items");
        if (items != null && items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) {
            out.add(line(e.isJsonObject() ? e.getAsJsonObject() : com.google.gson.JsonParser.parseString(e.getAsString()).getAsJsonObject()));
        }
        return out;
    }

    private Object verifyCart(Req r) {
        List<JsonObject> ls = lines(r.body);
        if (ls.isEmpty()) throw new Fail(400, "The cart is empty.");
        boolean ok = true;
        double total = 0;
        StringBuilder msg = new StringBuilder();
        for (JsonObject l : ls) {
            ok &= bool(l, "valid");
            total += num(l, "subtotal", 0);
            if (!str(l, "message", "").isEmpty()) msg.append(str(l, "message", "")).append(' ');
            l.remove("_virtual");
        }
        if (!ok) {
            // an error status keeps the cart's checkout button disabled
            Fail f = new Fail(409, msg.toString().trim());
            f.body.addProperty("valid", false);
            f.body.add("line_items", json(ls));
            throw f;
        }
        return obj("status", "success", "valid", true, "message", "Cart is valid.", "subtotal", money(total), "line_items", ls);
    }

    private List<JsonObject> methodsFor(String country, double subtotal, boolean freeShipping) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject zone = null;
        for (JsonElement z : arr("shipping_zones")) {
            JsonArray cs = z.getAsJsonObject().getAsJsonArray("countries");
            if (cs.size() == 0 && zone == null) zone = z.getAsJsonObject();
            for (JsonElement c : cs) if (c.getAsString().equalsIgnoreCase(country)) { zone = z.getAsJsonObject(); break; }
            if (zone != null && cs.size() > 0 && cs.contains(new com.google.gson.JsonPrimitive(country == null ? "" : country.toUpperCase(Locale.ROOT)))) break;
        }
        if (zone == null) return out;
        for (JsonElement e : zone.getAsJsonArray("methods")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "method_id", "").equals("free_shipping") && !freeShipping && subtotal < num(m, "min_amount", 0)) continue;
            JsonObject o = m.deepCopy();
            o.remove("min_amount");
            o.addProperty("instance_id", m.get("id").getAsInt());
            o.addProperty("method_title", str(m, "title", ""));
            out.add(o);
        }
        return out;
    }

    private Object shipping(Req r) {
        JsonObject addr = r.body.has("shipping") && r.body.get("shipping").isJsonObject() ? r.body.getAsJsonObject("shipping") : r.body;
        String country = first(addr, "country", "shipping_country", "billing_country");
        if (country == null) throw new Fail(400, "A shipping country is required.");
        List<JsonObject> ls = lines(r.body);
        double subtotal = 0;
        boolean physical = ls.isEmpty();
        for (JsonObject l : ls) {
            subtotal += num(l, "subtotal", 0);
            if (!bool(l, "_virtual")) physical = true;
        }
        if (!physical) return new JsonArray();
        return methodsFor(country, subtotal, bool(r.body, "free_shipping"));
    }

    private JsonArray payments() {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : arr("payment_methods")) {
            JsonObject m = e.getAsJsonObject();
            if (!bool(m, "enabled")) continue;
            JsonObject o = m.deepCopy();
            o.addProperty("method_title", str(m, "title", ""));
            o.addProperty("order", order++);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- orders

    private Object createOrder(Req r, boolean guest) {
        JsonObject c = guest ? null : s.customer(r);
        if (!guest && c == null) c = find(arr("customers"), "id", first(r.body, "customer_id", "user_id"));
        if (!guest && c == null) throw new Fail(401, "Please log in to place an order.");
        List<JsonObject> ls = lines(r.body);
        if (ls.isEmpty()) throw new Fail(400, "Cannot create an order without items.");
        for (JsonObject l : ls) if (!bool(l, "valid")) throw new Fail(400, str(l, "message", "Invalid cart item."));
        JsonObject billing = r.body.has("billing") && r.body.get("billing").isJsonObject() ? r.body.getAsJsonObject("billing")
                : c != null ? c.getAsJsonObject("billing") : new JsonObject();
        JsonObject shippingAddr = r.body.has("shipping") && r.body.get("shipping").isJsonObject() ? r.body.getAsJsonObject("shipping") : billing;
        String email = first(billing, "email");
        if (email == null && c != null) email = str(c, "email", "");
        if (email == null || !email.contains("@")) throw new Fail(400, "A valid billing email address is required.");
        String paymentId = first(r.body, "payment_method");
        JsonObject pm = paymentId == null ? null : find(arr("payment_methods"), "id", paymentId);
        if (pm == null || !bool(pm, "enabled")) throw new Fail(400, "Invalid payment method.");

        double subtotal = 0;
        for (JsonObject l : ls) subtotal += num(l, "subtotal", 0);
        // coupons
        double discount = 0;
        JsonArray couponLines = new JsonArray();
        List<String> codes = new ArrayList<>();
        JsonElement cl = r.body.has("coupon_lines") ? r.body.get("coupon_lines") : r.body.get("coupons");
        if (cl != null && cl.isJsonArray()) for (JsonElement e : cl.getAsJsonArray()) codes.add(e.isJsonObject() ? str(e.getAsJsonObject(), "code", "") : e.getAsString());
        boolean freeShipping = false;
        for (String code : codes) {
            Object found = coupon(r, code);
            if (!(found instanceof List)) throw new Fail(400, str((JsonObject) found, "message", "Invalid coupon."));
            JsonObject cp = (JsonObject) ((List<?>) found).get(0);
            if (subtotal < num(cp, "minimum_amount", 0)) throw new Fail(400, "The minimum spend for coupon " + code + " is " + str(cp, "minimum_amount", "") + ".");
            double amount = num(cp, "amount", 0), d;
            switch (str(cp, "discount_type", "")) {
                case "percent": d = (subtotal - discount) * amount / 100; break;
                case "fixed_product": {
                    int items = 0;
                    for (JsonObject l : ls) items += (int) num(l, "quantity", 1);
                    d = amount * items;
                    break;
                }
                default: d = amount;
            }
            d = Math.min(d, subtotal - discount);
            discount += d;
            freeShipping |= bool(cp, "free_shipping");
            couponLines.add(obj("id", couponLines.size() + 1, "code", code.toLowerCase(Locale.ROOT), "discount", money(d), "discount_tax", "0.00"));
            JsonObject stored = find(arr("coupons"), "code", code.toLowerCase(Locale.ROOT));
            stored.addProperty("usage_count", (int) num(stored, "usage_count", 0) + 1);
        }
        // reward points
        int points = (int) num(r.body, "points_redeemed", num(r.body, "wc_points_rewards_points", num(r.body, "reward_points", 0)));
        double rewardDiscount = 0;
        if (points > 0) {
            if (c == null || points > num(c, "points", 0)) throw new Fail(400, "Not enough reward points.");
            rewardDiscount = Math.min(pointsValue(points), subtotal - discount);
            c.addProperty("points", (int) num(c, "points", 0) - points);
        }
        // shipping
        double shippingTotal = 0;
        String shippingMethod = "";
        JsonArray shippingLines = new JsonArray();
        JsonElement sl = r.body.get("shipping_lines");
        if (sl != null && sl.isJsonArray() && sl.getAsJsonArray().size() > 0) {
            JsonObject chosen = sl.getAsJsonArray().get(0).getAsJsonObject();
            shippingMethod = first(chosen, "method_id");
            JsonObject known = null;
            for (JsonObject m : methodsFor(first(shippingAddr, "country") == null ? "" : first(shippingAddr, "country"), subtotal, freeShipping)) {
                if (str(m, "method_id", "").equals(shippingMethod)) known = m;
            }
            if (known == null) throw new Fail(400, "The chosen shipping method is not available for this address.");
            shippingTotal = num(known, "cost", 0);
            shippingLines.add(obj("id", 1, "method_id", shippingMethod, "method_title", str(known, "title", ""), "total", money(shippingTotal), "total_tax", "0.00"));
        }
        double total = Math.max(0, subtotal - discount - rewardDiscount) + shippingTotal;

        int id = 9000;
        for (JsonElement e : arr("orders")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonArray items = new JsonArray();
        for (JsonObject l : ls) {
            items.add(obj("product_id", l.get("product_id"), "variation_id", l.get("variation_id"), "quantity", l.get("quantity")));
            // stock goes down
            JsonObject item = l.get("variation_id").getAsInt() != 0 ? s.catalog.variationStored(l.get("variation_id").getAsString())
                    : find(arr("products"), "id", l.get("product_id").getAsString());
            if (item != null && bool(item, "manage_stock")) item.addProperty("stock_quantity", (int) num(item, "stock_quantity", 0) - (int) num(l, "quantity", 1));
        }
        JsonObject order = obj("id", id, "customer_id", c == null ? 0 : c.get("id").getAsInt(), "status", "pending",
                "date_created", now(), "payment_method", paymentId, "order_key", "wc_order_" + UUID.randomUUID().toString().substring(0, 12),
                "line_items", items, "billing", billing, "shipping", shippingAddr, "coupon_lines", couponLines,
                "shipping_lines", shippingLines, "shipping_method", shippingMethod, "shipping_total", money(shippingTotal),
                "discount_total", money(discount), "reward_discount", money(rewardDiscount), "points_redeemed", points,
                "customer_note", first(r.body, "customer_note") == null ? "" : first(r.body, "customer_note"), "total", money(total),
                "meta_data", r.body.has("meta_data") ? r.body.get("meta_data") : new JsonArray());
        arr("orders").add(order);
        JsonObject out = orderJson(order, r.store);
        out.addProperty("order_id", id);
        out.addProperty("message", "Order created");
        out.addProperty("payment_url", str(out, "checkout_url", ""));
        return out;
    }

    /** The order as the app reads it: prices from the catalogue, totals, addresses and pay link. */
    private JsonObject orderJson(JsonObject o, JsonObject store) {
        JsonObject d = s.defaults(store);
        String site = str(d, "site_url", "");
        JsonArray items = new JsonArray();
        double subtotal = 0;
        int n = 1;
        for (JsonElement e : o.getAsJsonArray("line_items")) {
            JsonObject li = e.getAsJsonObject();
            JsonObject l = line(li);
            double sub = num(l, "subtotal", 0);
            subtotal += sub;
            items.add(obj("id", o.get("id").getAsInt() * 10 + n++, "name", str(l, "name", ""), "product_id", l.get("product_id"),
                    "variation_id", l.get("variation_id"), "quantity", l.get("quantity"), "tax_class", "", "subtotal", money(sub),
                    "subtotal_tax", "0.00", "total", money(sub), "total_tax", "0.00", "sku", str(l, "sku", ""), "price", num(l, "price", 0),
                    "image", str(l, "image", ""), "ams_order_thumbnail", str(l, "image", ""), "meta_data", l.get("meta_data"),
                    "currency", str(d, "currency", ""), "currency_symbol", str(d, "currency_symbol", "")));
        }
        double discount = num(o, "discount_total", 0), reward = num(o, "reward_discount", 0), ship = num(o, "shipping_total", 0);
        String total = o.has("total") ? str(o, "total", "") : money(Math.max(0, subtotal - discount - reward) + ship);
        JsonObject c = find(arr("customers"), "id", str(o, "customer_id", ""));
        JsonObject billing = o.has("billing") ? o.getAsJsonObject("billing") : c == null ? new JsonObject() : c.getAsJsonObject("billing");
        JsonObject shipping = o.has("shipping") ? o.getAsJsonObject("shipping") : c == null ? new JsonObject() : c.getAsJsonObject("shipping");
        String key = o.has("order_key") ? str(o, "order_key", "") : "wc_order_" + o.get("id").getAsString();
        JsonObject pm = find(arr("payment_methods"), "id", str(o, "payment_method", ""));
        JsonArray shippingLines = o.has("shipping_lines") ? o.getAsJsonArray("shipping_lines") : new JsonArray();
        if (!o.has("shipping_lines") && o.has("shipping_method")) {
            shippingLines.add(obj("id", 1, "method_id", str(o, "shipping_method", ""), "method_title", str(o, "shipping_method", ""), "total", money(ship)));
        }
        JsonArray fees = new JsonArray();
        if (reward > 0) fees.add(obj("id", 1, "name", "Points redemption", "total", money(-reward)));
        return obj("id", o.get("id"), "parent_id", 0, "number", o.get("id").getAsString(), "order_key", key, "status", str(o, "status", "pending"),
                "currency", str(d, "currency", ""), "currency_symbol", str(d, "currency_symbol", ""), "date_created", str(o, "date_created", ""),
                "date_modified", str(o, "date_created", ""), "customer_id", o.get("customer_id"), "customer_note", str(o, "customer_note", ""),
                "meta_data", o.has("meta_data") ? o.get("meta_data") : new JsonArray(),
                "billing", billing, "shipping", shipping, "payment_method", str(o, "payment_method", ""),
                "payment_method_title", str(pm, "title", ""), "line_items", items, "coupon_lines", o.has("coupon_lines") ? o.get("coupon_lines") : new JsonArray(),
                "shipping_lines", shippingLines, "fee_lines", fees, "discount_total", money(discount), "discount_tax", "0.00",
                "shipping_total", money(ship), "shipping_tax", "0.00", "cart_tax", "0.00", "total_tax", "0.00", "prices_include_tax", true,
                "subtotal", money(subtotal), "total", total, "site_url", site,
                "checkout_url", site + "/checkout/order-pay/" + o.get("id").getAsString() + "/?pay_for_order=true&key=" + key);
    }

    /** The order of that id whose key is the one given, or null. */
    private JsonObject keyedOrder(String id, String key) {
        JsonObject o = find(arr("orders"), "id", id);
        return o == null || key == null || !key.equals(str(o, "order_key", "wc_order_" + id)) ? null : o;
    }

    /**
     * The payment gateway stand-in, {site}/payment-gateway/{id}/?key=K (the pay page's "Pay now"):
     * marks a pending order paid, as a gateway's notice to the store does, and answers the store's
     * order-received page to send the browser on to; null for any other path or a wrong key.
     */
    String paymentGateway(String path, Req r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/payment-gateway/(\\d+)").matcher(path);
        JsonObject o = m.find() ? keyedOrder(m.group(1), r.q("key")) : null;
        if (o == null) return null;
        if (str(o, "status", "").equals("pending")) o.addProperty("status", "processing");
        return s.baseUrl() + path.substring(0, m.start()) + "/checkout/order-received/" + m.group(1) + "/?key=" + r.q("key");
    }

    /**
     * Site pages for the web views: order-pay/{id} shows the order with a "Pay now" link to the
     * payment gateway stand-in, order-received/{id} shows the order; others a plain page.
     */
    String sitePage(String path, Req r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/checkout/order-(pay|received)/(\\d+)").matcher(path);
        String body = "<p>" + path + "</p>";
        String title = "Demo site";
        if (m.find()) {
            JsonObject o = keyedOrder(m.group(2), r.q("key"));
            if (o == null) {
                title = "Order not found";
            } else if (m.group(1).equals("pay")) {
                title = "Pay for order #" + m.group(2);
                body = "<p>Total: " + str(orderJson(o, s.storeById("demo-client-1")), "total", "") + "</p><p><a id=\"pay\" href=\"" + path.substring(0, m.start())
                        + "/payment-gateway/" + m.group(2) + "/?key=" + r.q("key") + "\">Pay now</a></p>";
            } else {
                title = "Order received";
                body = "<p>Thank you. Order #" + m.group(2) + " is " + str(o, "status", "") + ".</p>";
            }
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private Object orders(Req r) {
        JsonObject c = signedIn(r);
        String status = r.q("status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "customer_id", "").equals(c.get("id").getAsString())) continue;
            if (status != null && !status.isEmpty() && !status.equals("any") && !status.equals(str(o, "status", ""))) continue;
            mine.add(o);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "date_created", "")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : page(mine, r.qInt("page", 1), r.qInt("per_page", 10))) out.add(orderJson(o, r.store));
        return out;
    }

    private Object orderDetails(Req r) {
        String id = first(r.body, "order_id", "id", "orderId");
        JsonObject o = find(arr("orders"), "id", id == null ? "" : intText(id));
        if (o == null) throw new Fail(404, "Invalid order id.");
        JsonObject c = s.customer(r);
        boolean mine = c != null && str(o, "customer_id", "").equals(c.get("id").getAsString());
        boolean keyed = str(o, "order_key", "-").equals(first(r.body, "order_key", "key"));
        if (!mine && !keyed) throw new Fail(403, "You cannot view this order.");
        return orderJson(o, r.store);
    }
}

/*
 * Stand-in for the store backend's read side (/api/wc/): default store data, settings, countries,
 * dashboard, categories, products, variations, attributes, reviews, blogs, pages, menus and custom
 * posts, all computed from data.json. Part of StubServer.
 */
package com.lanmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.lanmevik.stubserver.StubServer.*;

/**
 * Builds each read response from the shared data object: route picks a builder by path, and each
 * builder filters and sorts raw entries, pages them, and expands each into the fuller JSON record
 * the app reads. Product, category and post expansion are reused across routes and by the
 * dashboard.
 */
final class Catalog {
    private final StubServer s;

    Catalog(StubServer s) {
        this.s = s;
    }

    /**
     * A key absent from the data gives null, and every caller here iterates or reads the result
     * directly, so the data must carry each array named in this class.
     */
    private JsonArray arr(String k) {
        return s.data.getAsJsonArray(k);
    }

    /**
     * The exact paths in the switch are tried before the segmented forms below, which carry ids.
     * Example: products/12/variations splits into products, 12 and variations and returns product
     * 12's variations. Any path that matches nothing ends in a 404 Fail.
     */
    Object route(Req r) {
        String[] seg = r.path.split("/");
        switch (r.path) {
            case "default": return s.defaults(r.store);
            case "settings": return arr("settings");
            case "countries": return arr("countries");
            case "async-dashboard": return dashboard();
            case "products/all-categories": return tree(arr("categories"), "product_cat");
            case "all-blog-categories": return tree(arr("blog_categories"), "category");
            case "products":
            case "search-products": return products(r);
            case "products/reviews": return reviews(r);
            case "products/reviews/star-ratings": return starRatings(r);
            case "products/attributes": return attributes();
            case "blogs": return posts(r, "post");
            case "pages": return pages(r);
            case "menu": return menu(r);
            default:
        }
        // An unknown product id throws a 404 from productRaw rather than reaching product with
        // null.
        if (seg[0].equals("product-details") && seg.length == 2) return product(productRaw(seg[1]));
        if (seg[0].equals("products") && seg.length == 3 && seg[2].equals("variations")) return variations(r, productRaw(seg[1]));
        // products/attributes/{attributeId}/terms: the attribute id is the third segment.
        if (seg[0].equals("products") && seg.length == 4 && seg[1].equals("attributes") && seg[3].equals("terms")) return terms(r, seg[2]);
        // custom-posts/{type} lists posts of that type; custom-posts/{type}/{id} returns one post.
        // An id that exists but is stored under another type is still a 404, and a post with no
        // type counts as post.
        if (seg[0].equals("custom-posts") && seg.length >= 2) {
            if (seg.length >= 3) {
                JsonObject p = find(arr("blogs"), "id", seg[2]);
                if (p == null || !str(p, "type", "post").equals(seg[1])) throw new Fail(404, "Invalid post id");
                return post(p);
            }
            return posts(r, seg[1]);
        }
        throw new Fail(404, "No route for " + r.path);
    }

    // ---------------------------------------------------------------- categories

    private JsonObject category(JsonObject c, String taxonomy, JsonArray all) {
        // Builds one category node. count is the number of products, or blog entries for any other
        // taxonomy, filed under this category or any descendant, so a parent's count includes its
        // children's items: a product under category 12, whose parent is 3, counts toward both 3
        // and 12.
        int id = c.get("id").getAsInt();
        int count = 0;
        for (JsonElement p : taxonomy.equals("product_cat") ? arr("products") : arr("blogs")) {
            if (inCategory(p.getAsJsonObject(), id, all)) count++;
        }
        // With no image the node carries a null image and an empty image_src.
        JsonObject image = c.has("image") ? obj("id", id, "src", "{base}/images/" + str(c, "image", "")) : null;
        // The slug is derived from the name each time; parent is passed through as stored.
        return obj("id", id, "term_id", id, "name", str(c, "name", ""), "slug", slug(str(c, "name", "")), "parent", c.get("parent"),
                "taxonomy", taxonomy, "count", count, "description", "", "image", image,
                "image_src", image == null ? "" : image.get("src"));
    }

    /** Categories as a tree; each node lists its children under "children" and "childrens". */
    private JsonArray tree(JsonArray all, String taxonomy) {
        // Roots are the entries whose parent is 0; an entry whose parent id matches no entry is
        // never reached.
        return children(all, 0, taxonomy);
    }

    /**
     * Depth-first: for each entry with the given parent, builds its node and then its whole
     * subtree before moving on, so siblings keep stored order. Each level scans every entry.
     */
    private JsonArray children(JsonArray all, int parent, String taxonomy) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parent").getAsInt() != parent) continue;
            JsonObject node = category(c, taxonomy, all);
            JsonArray kids = children(all, c.get("id").getAsInt(), taxonomy);
            node.add("children", kids);
            // The same array object goes under both keys, so both names always list identical
            // children.
            node.add("childrens", kids);
            out.add(node);
        }
        return out;
    }

    /** True when the item is filed under the category or one of its descendants. */
    private boolean inCategory(JsonObject item, int cat, JsonArray cats) {
        // For each category id on the item, walks up the parent links until 0, so a match on any
        // ancestor counts. Example: item categories [12], 12's parent 3, cat 3 gives true. An id
        // missing from cats ends that walk; the parent links must reach 0 or a missing id for the
        // loop to end.
        for (JsonElement c : item.getAsJsonArray("categories")) {
            int id = c.getAsInt();
            while (id != 0) {
                if (id == cat) return true;
                JsonObject node = find(cats, "id", String.valueOf(id));
                id = node == null ? 0 : node.get("parent").getAsInt();
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- products

    JsonObject productRaw(String id) {
        // Returns the stored entry or throws a 404 Fail, so callers never receive null.
        JsonObject p = find(arr("products"), "id", id);
        if (p == null) throw new Fail(404, "Invalid product id");
        return p;
    }

    /** The stored variation with that id, or null. */
    JsonObject variationStored(String id) {
        // Scans products in stored order, skipping those without a variations array, and returns
        // the first match; unlike variationRaw it copies nothing and attaches no parent.
        for (JsonElement e : arr("products")) {
            JsonArray vs = e.getAsJsonObject().getAsJsonArray("variations");
            JsonObject v = vs == null ? null : find(vs, "id", id);
            if (v != null) return v;
        }
        return null;
    }

    /** A copy of the variation with that id, with its parent under "_parent", or null. */
    JsonObject variationRaw(String id) {
        for (JsonElement e : arr("products")) {
            JsonArray vs = e.getAsJsonObject().getAsJsonArray("variations");
            JsonObject v = vs == null ? null : find(vs, "id", id);
            if (v != null) {
                // The copy lets _parent be added without changing the stored variation; _parent
                // itself holds the product entry from the data array, not a copy.
                JsonObject copy = v.deepCopy();
                copy.add("_parent", e);
                return copy;
            }
        }
        return null;
    }

    /**
     * Sorting compares date_created as text, newest first, which follows time order only while
     * every date uses the same zero-padded layout.
     */
    private List<JsonObject> reviewsOf(int productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("reviews")) {
            if (e.getAsJsonObject().get("product_id").getAsInt() == productId) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "date_created", "")).reversed());
        return out;
    }

    /**
     * Mean of the product's ratings, 0 when it has none. Example: ratings 5, 4 and 3 give 12 / 3 =
     * 4.0.
     */
    double rating(int productId) {
        List<JsonObject> rs = reviewsOf(productId);
        double sum = 0;
        for (JsonObject o : rs) sum += num(o, "rating", 0);
        return rs.isEmpty() ? 0 : sum / rs.size();
    }

    /**
     * A non-empty sale_price wins, otherwise regular_price with "0" as the fallback. Example:
     * regular 20 and sale 15 give 15. Text that does not parse as a number makes
     * Double.parseDouble throw.
     */
    static double price(JsonObject p) {
        String sale = str(p, "sale_price", "");
        return Double.parseDouble(sale.isEmpty() ? str(p, "regular_price", "0") : sale);
    }

    /**
     * A sale is signalled only by a non-empty sale_price; it is never compared with the regular
     * price.
     */
    static boolean onSale(JsonObject p) {
        return !str(p, "sale_price", "").isEmpty();
    }

    /**
     * An entry with a variations array is in stock when at least one variation is, and its own
     * stock fields are then ignored. Otherwise it is in stock unless it manages stock with a
     * quantity of 0 or less: manage_stock true and stock_quantity 0 gives false, while
     * manage_stock false is in stock at any quantity.
     */
    static boolean inStock(JsonObject p) {
        if (p.has("variations")) {
            for (JsonElement v : p.getAsJsonArray("variations")) if (inStock(v.getAsJsonObject())) return true;
            return false;
        }
        return !bool(p, "manage_stock") || num(p, "stock_quantity", 0) > 0;
    }

    private void prices(JsonObject out, JsonObject p) {
        // The effective price is passed as the fallback for regular_price, so an entry without one
        // shows no discount.
        double price = price(p), regular = num(p, "regular_price", price);
        out.addProperty("price", money(price));
        out.addProperty("regular_price", str(p, "regular_price", ""));
        out.addProperty("sale_price", str(p, "sale_price", ""));
        out.addProperty("on_sale", onSale(p));
        out.addProperty("ams_price_to_display", money(price));
        // Whole-number percent: regular 20 and sale 15 give (20 - 15) * 100 / 20 = 25. Not on
        // sale, or a regular price of 0, gives 0, which also keeps the division away from zero.
        out.addProperty("ams_product_discount_percentage", onSale(p) && regular > 0 ? Math.round((regular - price) * 100 / regular) : 0);
        out.addProperty("price_html", "$" + money(price));
    }

    /** The full product record the app reads, derived from the compact data entry. */
    JsonObject product(JsonObject p) {
        // Expands the compact entry; fields the data never holds get fixed values such as status
        // publish, backorders no, downloadable false and taxable.
        int id = p.get("id").getAsInt();
        String name = str(p, "name", "");
        JsonObject o = obj("id", id, "parent_id", 0, "name", name, "slug", slug(name),
                "permalink", "{base}/store1/product/" + slug(name), "type", str(p, "type", "simple"), "status", "publish",
                "featured", bool(p, "featured"), "catalog_visibility", "visible", "description", str(p, "description", ""),
                "short_description", str(p, "short_description", ""), "sku", str(p, "sku", ""),
                "date_created", str(p, "date_created", ""), "total_sales", p.get("total_sales"));
        prices(o, p);
        boolean managed = bool(p, "manage_stock");
        o.addProperty("manage_stock", managed);
        // stock_quantity is null unless the entry manages stock.
        o.add("stock_quantity", managed ? p.get("stock_quantity") : null);
        o.addProperty("stock_status", inStock(p) ? "instock" : "outofstock");
        o.addProperty("backorders", "no");
        // External products are never purchasable; other types are whenever inStock holds.
        o.addProperty("purchasable", !str(p, "type", "").equals("external") && inStock(p));
        o.addProperty("sold_individually", bool(p, "sold_individually"));
        o.addProperty("virtual", bool(p, "virtual"));
        o.addProperty("downloadable", false);
        o.addProperty("external_url", str(p, "external_url", ""));
        o.addProperty("button_text", str(p, "button_text", ""));
        o.addProperty("tax_status", "taxable");
        o.addProperty("tax_class", "");
        // rating and reviewsOf each filter and sort all reviews again, so every product record
        // scans the reviews twice.
        o.addProperty("average_rating", money(rating(id)));
        o.addProperty("rating_count", reviewsOf(id).size());
        JsonArray cats = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("categories")) {
            // The stored product holds only category ids; names and slugs are looked up in the
            // category list.
            JsonObject cat = find(arr("categories"), "id", c.getAsString());
            cats.add(obj("id", c.getAsInt(), "name", str(cat, "name", ""), "slug", slug(str(cat, "name", ""))));
        }
        o.add("categories", cats);
        JsonArray images = new JsonArray();
        int n = 0;
        for (JsonElement img : p.getAsJsonArray("images")) {
            // Image ids are made from the product id times 10 plus the position: product 7's three
            // images get ids 70, 71 and 72, with positions 0, 1 and 2.
            images.add(obj("id", id * 10 + n, "src", "{base}/images/" + img.getAsString(), "name", img.getAsString(), "alt", name, "position", n++));
        }
        o.add("images", images);
        // image is the first image, or JSON null when the product has none.
        o.add("image", images.size() > 0 ? images.get(0) : null);
        JsonArray attrs = new JsonArray();
        if (p.has("attributes")) {
            int pos = 0;
            for (JsonElement a : p.getAsJsonArray("attributes")) {
                // The attribute is copied so adding position and option leaves the stored entry
                // alone; option joins the options with a comma and space, so Red and Blue give
                // "Red, Blue".
                JsonObject at = a.getAsJsonObject().deepCopy();
                at.addProperty("position", pos++);
                at.addProperty("option", String.join(", ", strings(at.getAsJsonArray("options"))));
                attrs.add(at);
            }
        }
        o.add("attributes", attrs);
        o.add("default_attributes", p.has("default_attributes") ? p.get("default_attributes") : new JsonArray());
        JsonArray varIds = new JsonArray();
        // Only variation ids go here; the full variation records come from the variations route.
        if (p.has("variations")) for (JsonElement v : p.getAsJsonArray("variations")) varIds.add(v.getAsJsonObject().get("id"));
        o.add("variations", varIds);
        JsonArray related = new JsonArray();
        // Up to four other products sharing at least one direct category id, in stored order;
        // parent categories are not considered. The break stops a product that shares several
        // categories from being added more than once.
        for (JsonElement e : arr("products")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("id").getAsInt() == id || related.size() >= 4) continue;
            for (JsonElement c : p.getAsJsonArray("categories")) {
                if (q.getAsJsonArray("categories").contains(c)) { related.add(q.get("id")); break; }
            }
        }
        o.add("related_ids", related);
        o.add("upsell_ids", new JsonArray());
        JsonArray meta = new JsonArray();
        // points_earned is exposed as a meta_data entry keyed _wc_points_earned.
        if (p.has("points_earned")) meta.add(obj("id", id, "key", "_wc_points_earned", "value", str(p, "points_earned", "")));
        o.add("meta_data", meta);
        o.add("tags", new JsonArray());
        return o;
    }

    /**
     * A null array gives an empty list; each element is read with getAsString.
     */
    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    /**
     * Starts from the parent's full record and overrides id, name, type, sku, prices, stock and
     * attributes with the variation's values; images, description and categories stay the
     * parent's. Example: parent "Shirt" with options Color Red and Size M becomes "Shirt - Red,
     * M", in the options' stored key order.
     */
    JsonObject variation(JsonObject parent, JsonObject v) {
        JsonObject o = product(parent);
        List<String> opts = new ArrayList<>();
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("options").entrySet()) {
            opts.add(e.getValue().getAsString());
            JsonObject def = null;
            // Takes the id of the parent attribute with the same name; if several share a name the
            // last wins, and none gives 0. The parent must have an attributes array.
            for (JsonElement a : parent.getAsJsonArray("attributes")) {
                if (str(a.getAsJsonObject(), "name", "").equals(e.getKey())) def = a.getAsJsonObject();
            }
            attrs.add(obj("id", def == null ? 0 : def.get("id"), "name", e.getKey(), "option", e.getValue().getAsString()));
        }
        o.addProperty("id", v.get("id").getAsInt());
        o.addProperty("parent_id", parent.get("id").getAsInt());
        o.addProperty("name", str(parent, "name", "") + " - " + String.join(", ", opts));
        o.addProperty("type", "variation");
        o.addProperty("sku", str(v, "sku", ""));
        prices(o, v);
        o.addProperty("manage_stock", bool(v, "manage_stock"));
        // Unlike product, stock_quantity is copied whether or not the variation manages stock.
        o.add("stock_quantity", v.get("stock_quantity"));
        o.addProperty("stock_status", inStock(v) ? "instock" : "outofstock");
        o.addProperty("purchasable", inStock(v));
        o.add("attributes", attrs);
        o.add("variations", new JsonArray());
        return o;
    }

    /**
     * A product without variations gives an empty array; otherwise every variation record is built
     * first and then paged, with 1 and 10 passed as the page and per_page defaults.
     */
    private JsonArray variations(Req r, JsonObject parent) {
        JsonArray out = new JsonArray();
        if (!parent.has("variations")) return out;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement v : parent.getAsJsonArray("variations")) all.add(variation(parent, v.getAsJsonObject()));
        for (JsonObject v : page(all, r.qInt("page", 1), r.qInt("per_page", 10))) out.add(v);
        return out;
    }

    /**
     * A product is kept only when every filter passes, and an absent or empty parameter leaves its
     * filter off. Search text comes from the first of search, keyword and q that is not null; it
     * is lowercased and trimmed and matched as a substring of name, sku and short description
     * joined by spaces.
     */
    private List<JsonObject> filtered(Req r) {
        String search = r.q("search") != null ? r.q("search") : r.q("keyword") != null ? r.q("keyword") : r.q("q");
        List<String> include = r.qList("include");
        String category = r.q("category");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("products")) {
            JsonObject p = e.getAsJsonObject();
            // Ids are compared as text, so include=7 matches product 7 but 07 does not.
            if (!include.isEmpty() && !include.contains(p.get("id").getAsString())) continue;
            // An unknown category slug resolves to -1, which no product is filed under, so nothing
            // passes; the id is resolved again for each product.
            if (category != null && !category.isEmpty() && !inCategory(p, categoryId(category), arr("categories"))) continue;
            if (search != null && !search.isEmpty()) {
                String text = (str(p, "name", "") + " " + str(p, "sku", "") + " " + str(p, "short_description", "")).toLowerCase(Locale.ROOT);
                if (!text.contains(search.toLowerCase(Locale.ROOT).trim())) continue;
            }
            if (truthy(r.q("on_sale")) && !onSale(p)) continue;
            if (truthy(r.q("featured")) && !bool(p, "featured")) continue;
            if ("instock".equals(r.q("stock_status")) && !inStock(p)) continue;
            if ("outofstock".equals(r.q("stock_status")) && inStock(p)) continue;
            if (r.q("type") != null && !r.q("type").isEmpty() && !r.q("type").equals(str(p, "type", ""))) continue;
            // The bound text is wrapped in a one-field object so num can read it the way it reads
            // stored values, with 0 and Double.MAX_VALUE passed as the fallbacks.
            if (r.q("min_price") != null && price(p) < num(obj("v", r.q("min_price")), "v", 0)) continue;
            if (r.q("max_price") != null && price(p) > num(obj("v", r.q("max_price")), "v", Double.MAX_VALUE)) continue;
            if (!attributesMatch(r, p)) continue;
            out.add(p);
        }
        return out;
    }

    /** A category given by id or by slug; -1 when unknown. */
    private int categoryId(String v) {
        // Digits, optionally followed by .0 as in 12.0, are taken as the id without checking that
        // such a category exists; anything else is compared with each category name's slug, and
        // the first match wins.
        if (v.matches("\\d+(\\.0+)?")) return (int) Double.parseDouble(v);
        for (JsonElement c : arr("categories")) {
            if (slug(str(c.getAsJsonObject(), "name", "")).equals(v)) return c.getAsJsonObject().get("id").getAsInt();
        }
        return -1;
    }

    private static boolean truthy(String v) {
        // Only 1, true and yes count, case-sensitively, so TRUE or on leave the filter off.
        return v != null && (v.equals("1") || v.equals("true") || v.equals("yes"));
    }

    /** filter[pa_x]=termId,... and attribute=pa_x&attribute_term=id: the product must offer one of the terms. */
    private boolean attributesMatch(Req r, JsonObject p) {
        // Each query key naming an attribute is checked separately and all must pass. For
        // filter[pa_color]=3,4 the slug is pa_color and the ids are 3 and 4; for
        // attribute=pa_color the slug is the first value and the ids come from attribute_term.
        // Matching term ids or term-name slugs become term names, and the product passes when a
        // same-named attribute of its own offers one of them.
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            String key = e.getKey();
            String slug = key.startsWith("filter[") && key.endsWith("]") ? key.substring(7, key.length() - 1)
                    : key.equals("attribute") ? e.getValue().get(0) : null;
            if (slug == null || slug.isEmpty()) continue;
            List<String> ids = key.equals("attribute") ? r.qList("attribute_term") : new ArrayList<>();
            if (!key.equals("attribute")) for (String v : e.getValue()) for (String x : v.split(",")) if (!x.isEmpty()) ids.add(x.trim());
            if (ids.isEmpty()) continue;
            JsonObject attr = find(arr("attributes"), "slug", slug);
            // An attribute slug that is not stored rejects every product.
            if (attr == null) return false;
            Set<String> wanted = new HashSet<>();
            for (JsonElement t : attr.getAsJsonArray("terms")) {
                if (ids.contains(t.getAsJsonObject().get("id").getAsString()) || ids.contains(slug(str(t.getAsJsonObject(), "name", ""))))
                    wanted.add(str(t.getAsJsonObject(), "name", ""));
            }
            // A product without that attribute, or offering none of the wanted names, fails; so
            // does any product when no term matched.
            boolean ok = false;
            if (p.has("attributes")) for (JsonElement a : p.getAsJsonArray("attributes")) {
                if (!str(a.getAsJsonObject(), "name", "").equals(str(attr, "name", ""))) continue;
                for (String o : strings(a.getAsJsonObject().getAsJsonArray("options"))) if (wanted.contains(o)) ok = true;
            }
            if (!ok) return false;
        }
        return true;
    }

    /**
     * Filters, sorts, then pages, expanding only the products on the requested page. Unknown
     * orderby values, menu_order included, sort by id. order=desc reverses any order; price-desc
     * forces descending; popularity and rating are descending unless order=asc.
     */
    private JsonArray products(Req r) {
        List<JsonObject> list = filtered(r);
        String orderby = r.q("orderby") == null || r.q("orderby").isEmpty() ? "menu_order" : r.q("orderby");
        boolean desc = "desc".equalsIgnoreCase(r.q("order"));
        Comparator<JsonObject> cmp;
        switch (orderby) {
            // Falls through on purpose so price-desc shares the price comparator with desc forced
            // on.
            case "price-desc": desc = true; // fall through
            case "price": cmp = Comparator.comparingDouble(Catalog::price); break;
            case "date": cmp = Comparator.comparing(p -> str(p, "date_created", "")); break;
            case "popularity": cmp = Comparator.comparingDouble(p -> num(p, "total_sales", 0)); desc = !"asc".equalsIgnoreCase(r.q("order")); break;
            case "rating": cmp = Comparator.comparingDouble(p -> rating(p.get("id").getAsInt())); desc = !"asc".equalsIgnoreCase(r.q("order")); break;
            case "title": cmp = Comparator.comparing(p -> str(p, "name", "")); break;
            case "include": {
                List<String> inc = r.qList("include");
                // Products follow their place in include; with include empty every index is -1 and
                // the stable sort keeps stored order.
                cmp = Comparator.comparingInt(p -> inc.indexOf(p.get("id").getAsString()));
                break;
            }
            default: cmp = Comparator.comparingInt(p -> p.get("id").getAsInt());
        }
        list.sort(desc ? cmp.reversed() : cmp);
        JsonArray out = new JsonArray();
        for (JsonObject p : page(list, r.qInt("page", 1), r.qInt("per_page", 10))) out.add(product(p));
        return out;
    }

    /**
     * Lists attributes without their terms, with type, order_by and has_archives fixed.
     */
    private JsonArray attributes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("attributes")) {
            JsonObject a = e.getAsJsonObject();
            out.add(obj("id", a.get("id"), "name", a.get("name"), "slug", a.get("slug"), "type", "select",
                    "order_by", "menu_order", "has_archives", false));
        }
        return out;
    }

    /**
     * An unknown attribute id is a 404. Each term's count is the number of product attribute
     * entries with the same name as this attribute whose options list the term name; terms keep
     * stored order and are paged with defaults 1 and 10.
     */
    private JsonArray terms(Req r, String attrId) {
        JsonObject a = find(arr("attributes"), "id", attrId);
        if (a == null) throw new Fail(404, "Invalid attribute id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement t : a.getAsJsonArray("terms")) {
            String name = str(t.getAsJsonObject(), "name", "");
            int count = 0;
            for (JsonElement p : arr("products")) {
                JsonArray attrs = p.getAsJsonObject().getAsJsonArray("attributes");
                if (attrs != null) for (JsonElement pa : attrs) {
                    if (str(pa.getAsJsonObject(), "name", "").equals(str(a, "name", ""))
                            && strings(pa.getAsJsonObject().getAsJsonArray("options")).contains(name)) count++;
                }
            }
            all.add(obj("id", t.getAsJsonObject().get("id"), "name", name, "slug", slug(name), "description", "", "menu_order", 0, "count", count));
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : page(all, r.qInt("page", 1), r.qInt("per_page", 10))) out.add(t);
        return out;
    }

    // ---------------------------------------------------------------- reviews

    static JsonObject review(JsonObject rv) {
        // Works on a deep copy so the stored review is untouched; status is always approved, and
        // date_created_gmt repeats date_created without time-zone conversion.
        JsonObject o = rv.deepCopy();
        o.addProperty("status", "approved");
        o.addProperty("date_created_gmt", str(rv, "date_created", ""));
        o.add("reviewer_avatar_urls", obj("24", "{base}/images/avatar24.png", "48", "{base}/images/avatar48.png", "96", "{base}/images/avatar96.png"));
        return o;
    }

    /**
     * product_id, else product, narrows the list to one product by comparing ids as text; without
     * either, all reviews are returned, newest first by date_created text, then paged.
     */
    private JsonArray reviews(Req r) {
        List<JsonObject> all = new ArrayList<>();
        String pid = r.q("product_id") != null ? r.q("product_id") : r.q("product");
        for (JsonElement e : arr("reviews")) {
            JsonObject rv = e.getAsJsonObject();
            if (pid != null && !pid.isEmpty() && !pid.equals(rv.get("product_id").getAsString())) continue;
            all.add(rv);
        }
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "date_created", "")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject rv : page(all, r.qInt("page", 1), r.qInt("per_page", 10))) out.add(review(rv));
        return out;
    }

    /**
     * Needs product_id or product (400 otherwise), and it must name a stored product (404
     * otherwise).
     */
    private JsonObject starRatings(Req r) {
        String pid = r.q("product_id") != null ? r.q("product_id") : r.q("product");
        if (pid == null || pid.isEmpty()) throw new Fail(400, "product_id is required");
        List<JsonObject> rs = reviewsOf(productRaw(pid).get("id").getAsInt());
        // Six slots let the index equal the star, leaving slot 0 unused; ratings are clamped to
        // 1..5 and truncated, so 4.7 counts as 4 and 0 as 1, with 5 passed as the fallback.
        int[] counts = new int[6];
        for (JsonObject o : rs) counts[(int) Math.max(1, Math.min(5, num(o, "rating", 5)))]++;
        JsonArray stars = new JsonArray();
        JsonObject o = obj("product_id", Integer.parseInt(pid), "average_rating", money(rating(Integer.parseInt(pid))),
                "total_reviews", rs.size(), "rating_count", rs.size());
        for (int i = 5; i >= 1; i--) {
            // Percent to one decimal: 2 of 3 reviews gives round(2000 / 3) = 667, then 66.7. No
            // reviews gives 0 for every star.
            double pct = rs.isEmpty() ? 0 : Math.round(counts[i] * 1000.0 / rs.size()) / 10.0;
            stars.add(obj("star", i, "count", counts[i], "percent", pct));
            // Each count is repeated under the bare star number and under star_ plus that number.
            o.addProperty(String.valueOf(i), counts[i]);
            o.addProperty("star_" + i, counts[i]);
        }
        o.add("ratings", stars);
        return o;
    }

    // ---------------------------------------------------------------- blogs, pages, menus

    JsonObject post(JsonObject b) {
        // title, content and excerpt sit under rendered; every date field repeats the one stored
        // date, the excerpt is wrapped in a p element, featured_media reuses the post id, and the
        // image falls back to blank.png.
        String title = str(b, "title", "");
        String type = str(b, "type", "post");
        String img = "{base}/images/" + str(b, "image", "blank.png");
        // Plain posts sit directly under store1; other types get their type as an extra segment,
        // such as store1/portfolio/ followed by the title's slug.
        String link = "{base}/store1/" + (type.equals("post") ? "" : type + "/") + slug(title);
        return obj("id", b.get("id"), "date", str(b, "date", ""), "date_gmt", str(b, "date", ""), "modified", str(b, "date", ""),
                "modified_gmt", str(b, "date", ""), "slug", slug(title), "status", "publish", "type", type, "link", link,
                "guid", obj("rendered", link), "title", obj("rendered", title),
                "content", obj("rendered", str(b, "content", ""), "protected", false),
                "excerpt", obj("rendered", "<p>" + str(b, "excerpt", "") + "</p>", "protected", false),
                "author", 1, "featured_media", b.get("id"), "comment_status", "open", "ping_status", "open",
                "sticky", bool(b, "sticky"), "template", "", "format", "standard",
                "categories", b.has("categories") ? b.get("categories") : new JsonArray(),
                "blog_categories", String.join(",", strings(b.getAsJsonArray("categories"))), "tags", new JsonArray(),
                "featured_image_src", img, "image_src", img, "jetpack_featured_media_url", img,
                "blog_images", obj("thumbnail", img, "medium", img, "large", img));
    }

    /**
     * blog_id is added to the include ids, so it narrows just as include does. Posts come out
     * newest first by date text, then paged.
     */
    private JsonArray posts(Req r, String type) {
        List<String> include = r.qList("include");
        if (r.q("blog_id") != null && !r.q("blog_id").isEmpty()) include.add(r.q("blog_id"));
        List<String> cats = r.qList("categories");
        String search = r.q("search");
        String sticky = r.q("sticky");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr("blogs")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "type", "post").equals(type)) continue;
            if (!include.isEmpty() && !include.contains(b.get("id").getAsString())) continue;
            if (!cats.isEmpty()) {
                boolean hit = false;
                for (String c : cats) {
                    // Category values that do not parse as numbers are skipped; a post passes when
                    // any listed category is one of its own or an ancestor of one.
                    try { hit |= inCategory(b, (int) Double.parseDouble(c), arr("blog_categories")); } catch (NumberFormatException ignored) { }
                }
                if (!hit) continue;
            }
            if (!termsMatch(r, b)) continue;
            if (truthy(sticky) && !bool(b, "sticky")) continue;
            // sticky=true, 1 or yes keeps only sticky posts, false or 0 drops them, and any other
            // value filters nothing.
            if ("false".equals(sticky) || "0".equals(sticky)) { if (bool(b, "sticky")) continue; }
            // Unlike the product search, this search text is not trimmed and covers title and
            // content.
            if (search != null && !search.isEmpty()
                    && !(str(b, "title", "") + " " + str(b, "content", "")).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            all.add(b);
        }
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "date", "")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject b : page(all, r.qInt("page", 1), r.qInt("per_page", 10))) out.add(post(b));
        return out;
    }

    /** taxonomy=termId in the query (custom-posts/type?portfolio_cat=61): the post must carry that term. */
    private boolean termsMatch(Req r, JsonObject b) {
        // Taxonomy names come from every post type in the store defaults, not only the requested
        // type, so any listed taxonomy present in the query is enforced. category is skipped since
        // posts filters categories itself. Example: portfolio_cat=61 requires the post's
        // terms.portfolio_cat to contain "61" as text.
        for (JsonElement t : s.defaults(r.store).getAsJsonArray("post_types")) {
            for (String tax : strings(t.getAsJsonObject().getAsJsonArray("taxonomies"))) {
                String want = r.q(tax);
                if (want == null || want.isEmpty() || tax.equals("category")) continue;
                JsonObject terms = b.getAsJsonObject("terms");
                if (terms == null || !terms.has(tax) || !strings(terms.getAsJsonArray(tax)).contains(want)) return false;
            }
        }
        return true;
    }

    /**
     * Like post but with comments closed, no images or categories, and the content, title, date
     * and id repeated under post_content, post_title, post_date and ID.
     */
    JsonObject pageJson(JsonObject p) {
        String title = str(p, "title", "");
        String link = "{base}/store1/" + slug(title);
        return obj("id", p.get("id"), "date", str(p, "date", ""), "date_gmt", str(p, "date", ""), "modified", str(p, "date", ""),
                "modified_gmt", str(p, "date", ""), "slug", slug(title), "status", "publish", "type", "page", "link", link,
                "guid", obj("rendered", link), "title", obj("rendered", title),
                "content", obj("rendered", str(p, "content", ""), "protected", false),
                "excerpt", obj("rendered", "", "protected", false), "author", 1, "featured_media", 0, "comment_status", "closed",
                "ping_status", "closed", "sticky", false, "template", "", "format", "standard", "categories", new JsonArray(),
                "tags", new JsonArray(), "featured_image_src", "", "jetpack_featured_media_url", "",
                "blog_images", obj("medium", "", "large", ""), "post_content", str(p, "content", ""), "post_title", title,
                "post_date", str(p, "date", ""), "ID", p.get("id"));
    }

    /**
     * page_id is added to the include ids; search looks at titles only; pages keep stored order,
     * and per_page defaults to 100 rather than 10.
     */
    private JsonArray pages(Req r) {
        List<String> include = r.qList("include");
        if (r.q("page_id") != null && !r.q("page_id").isEmpty()) include.add(r.q("page_id"));
        String search = r.q("search");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (!include.isEmpty() && !include.contains(p.get("id").getAsString())) continue;
            if (search != null && !search.isEmpty() && !str(p, "title", "").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            all.add(p);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(all, r.qInt("page", 1), r.qInt("per_page", 100))) out.add(pageJson(p));
        return out;
    }

    /**
     * An item pointing at a page or post copies that target's content and date; any other objects
     * value, or an id that is not found, leaves both empty. Children are built recursively, and
     * the same array goes under children and childrens.
     */
    private JsonObject menuItem(JsonObject m) {
        String objects = str(m, "objects", "custom");
        String objectId = str(m, "object_id", "");
        String content = "", date = "";
        JsonObject target = objects.equals("page") ? find(arr("pages"), "id", objectId)
                : objects.equals("post") ? find(arr("blogs"), "id", objectId) : null;
        if (target != null) {
            content = str(target, "content", "");
            date = str(target, "date", "");
        }
        JsonArray kids = new JsonArray();
        if (m.has("children")) for (JsonElement c : m.getAsJsonArray("children")) kids.add(menuItem(c.getAsJsonObject()));
        return obj("id", m.get("id"), "ID", m.get("id"), "title", str(m, "title", ""), "url", str(m, "url", ""),
                "type", str(m, "type", "custom"), "objects", objects, "object", objects, "object_id", objectId,
                "post_content", content, "post_date", date, "children", kids, "childrens", kids);
    }

    /**
     * menu_name, else menu, picks the stored menu; a missing or unknown name gives an empty array
     * rather than a 404. The data must hold a menus object.
     */
    private JsonArray menu(Req r) {
        String name = r.q("menu_name") != null ? r.q("menu_name") : r.q("menu");
        JsonObject menus = s.data.getAsJsonObject("menus");
        JsonArray out = new JsonArray();
        if (name == null || !menus.has(name)) return out;
        for (JsonElement m : menus.getAsJsonArray(name)) out.add(menuItem(m.getAsJsonObject()));
        return out;
    }

    // ---------------------------------------------------------------- dashboard

    private static final JsonObject SECTION_STYLE = obj("section_bg_color", "#FFFFFF", "section_heading_color", "#222222",
            "section_button_color", "#1E3A5F", "section_button_text_color", "#FFFFFF", "display", "horizontal");

    /** Home sections, each filled from the current products, categories, posts and pages. */
    private JsonArray dashboard() {
        // One section per dashboard entry, in stored order, each with enable fixed at 1.
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("dashboard")) {
            JsonObject spec = e.getAsJsonObject();
            String type = str(spec, "item_type", "");
            JsonArray value = new JsonArray();
            List<JsonObject> prods = new ArrayList<>();
            // The list is rebuilt for every section, so sorting it for new_products never reorders
            // later sections or the stored products.
            for (JsonElement p : arr("products")) prods.add(p.getAsJsonObject());
            switch (type) {
                case "main_banner":
                    for (JsonElement b : spec.getAsJsonArray("banners")) {
                        JsonObject o = b.getAsJsonObject().deepCopy();
                        o.addProperty("image_src", "{base}/images/" + str(o, "image_src", ""));
                        value.add(o);
                    }
                    break;
                case "featured_products":
                    for (JsonObject p : prods) if (bool(p, "featured")) value.add(product(p));
                    break;
                case "sale_products":
                    for (JsonObject p : prods) if (onSale(p)) value.add(product(p));
                    break;
                case "new_products":
                    prods.sort(Comparator.comparing((JsonObject p) -> str(p, "date_created", "")).reversed());
                    // The six newest products by date_created text.
                    for (JsonObject p : page(prods, 1, 6)) value.add(product(p));
                    break;
                case "product_categories":
                    for (JsonElement c : arr("categories")) {
                        JsonObject cat = c.getAsJsonObject();
                        // Only top-level categories, with the one named Uncategorized left out;
                        // the nodes carry no children.
                        if (cat.get("parent").getAsInt() == 0 && !str(cat, "name", "").equals("Uncategorized"))
                            value.add(category(cat, "product_cat", arr("categories")));
                    }
                    break;
                case "blog_categories":
                    for (JsonElement c : arr("blog_categories")) {
                        JsonObject cat = c.getAsJsonObject();
                        // Blog categories at every level are listed, except the one named
                        // Uncategorized.
                        if (!str(cat, "name", "").equals("Uncategorized")) value.add(category(cat, "category", arr("blog_categories")));
                    }
                    break;
                case "new_blogs":
                case "sticky_blogs":
                case "blog_banner": {
                    List<JsonObject> bs = new ArrayList<>();
                    for (JsonElement b : arr("blogs")) {
                        JsonObject bo = b.getAsJsonObject();
                        // new_blogs takes every plain post, while sticky_blogs and blog_banner
                        // take only sticky ones; custom post types are left out, and each list
                        // keeps its six newest.
                        if (str(bo, "type", "post").equals("post") && (type.equals("new_blogs") || bool(bo, "sticky"))) bs.add(bo);
                    }
                    bs.sort(Comparator.comparing((JsonObject o) -> str(o, "date", "")).reversed());
                    for (JsonObject b : page(bs, 1, 6)) value.add(post(b));
                    break;
                }
                case "new_pages":
                    // Every stored page is listed, with no limit.
                    for (JsonElement p : arr("pages")) value.add(pageJson(p.getAsJsonObject()));
                    break;
                case "web_view":
                    value.add(obj("target_url", str(spec, "target_url", "{base}/store1")));
                    break;
                default: // cart and recently_viewed_products are filled on the device
            }
            // one model reads every section's values: leave out "categories", objects on products but ids on posts
            for (JsonElement v : value) v.getAsJsonObject().remove("categories");
            // Each section starts from its own copy, so merging one section's style cannot change
            // SECTION_STYLE or the sections after it.
            JsonObject style = SECTION_STYLE.deepCopy();
            if (spec.has("style")) merge(style, spec.getAsJsonObject("style"));
            out.add(obj("item_type", type, "position", spec.get("position"), "label", str(spec, "label", ""), "enable", 1,
                    "style", style, "value", value));
        }
        return out;
    }
}

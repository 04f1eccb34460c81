/*
 * Keeps app settings in one private preferences file of the application context, reached through a
 * single shared instance. Each access goes through prefs(), which looks the file up again. If it
 * gets a different object than before, it drops every cached list so the next getter reparses its
 * JSON. Getters parse once and then hand out the same mutable list; setters write JSON with
 * apply() and cache the caller's list.
 */
package com.lanmevik.app153025.Mvvm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmevik.app153025.ModelClasses.MultipleCoupons;
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData;
import com.lanmevik.app153025.Mvvm.model.SelectBrands;
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The app's settings store: the SharedPreferences file "MY_NEW_PREFERENCES" of the application
 * context. The selected store and the lists are kept as JSON. The lists are also held in memory
 * while the same preferences file is in use, so a list changed in place (add, removeAt) is what
 * the next caller reads.
 */
public class NewSharedPreference {
    public static final String PREFS_NAME = "MY_NEW_PREFERENCES";
    /**
     * Holds the selected store as JSON; an empty string stands for no store, and
     * getSelectedNewStore() then returns null.
     */
    private static final String SELECTED_STORE = "selectedNewStore";
    private static final String SEARCH_LIST = "searchArrayList";
    private static final String SEARCH_BLOG_LIST = "searchBlogArrayList";
    private static final String SELECT_BRANDS = "customerSelectBrandArrayList";
    private static final String FILTERS = "customerFiltersArrayList";
    private static final String MULTI_COUPONS = "multiCouponArrayList";
    /**
     * The keys that removeloginsession() deletes: four from Constants and the literal user_id. Any
     * other session value stays stored after that call.
     */
    private static final String[] LOGIN_SESSION_KEYS = {Constants.name, Constants.lname, Constants.email,
            Constants.customerId, "user_id"};

    /**
     * Built when the class loads; getInstance() returns this object, so all callers share its
     * caches.
     */
    public static final NewSharedPreference instance = new NewSharedPreference();

    private final Gson gson = new Gson();
    private SharedPreferences listsOf;
    private ArrayList<String> searchArrayList;
    private ArrayList<String> searchBlogArrayList;
    private ArrayList<SelectBrands> customerSelectBrandArrayList;
    private ArrayList<CustomerExtraData> customerFiltersArrayList;
    private ArrayList<MultipleCoupons> multiCouponArrayList;

    public static NewSharedPreference getInstance() {
        return instance;
    }

    /**
     * Android normally hands back the same object for a given name, so the caches usually survive.
     * The identity check below clears all five caches at once if the object differs.
     */
    private SharedPreferences prefs() {
        SharedPreferences prefs = wacApp.Companion.getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != listsOf) {
            listsOf = prefs;
            searchArrayList = null;
            searchBlogArrayList = null;
            customerSelectBrandArrayList = null;
            customerFiltersArrayList = null;
            multiCouponArrayList = null;
        }
        return prefs;
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Gson builds a new DataStore on each call, so changes to the returned object are kept only
     * after passing it to setSelectedNewStore().
     */
    public DataStore getSelectedNewStore() {
        String json = prefs().getString(SELECTED_STORE, "");
        return json.isEmpty() ? null : gson.fromJson(json, DataStore.class);
    }

    public void setSelectedNewStore(DataStore store) {
        putString(SELECTED_STORE, store == null ? "" : gson.toJson(store));
    }

    /**
     * Gson returns null for an empty string, so a missing entry gives a fresh empty list. For
     * example, an empty string gives [] and ["a","b"] gives two items. Malformed JSON throws from
     * fromJson.
     */
    private <T> ArrayList<T> readList(String key, Type type) {
        ArrayList<T> list = gson.fromJson(prefs().getString(key, ""), type);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * A null list is stored as an empty string, which readList() later turns into an empty list;
     * an empty list is stored as [].
     */
    private void writeList(String key, ArrayList<?> list) {
        putString(key, list == null ? "" : gson.toJson(list));
    }

    public ArrayList<String> getSearchArrayList() {
        // Calling prefs() first clears a stale cache before the null check, so the list comes from
        // the current file.
        prefs();
        if (searchArrayList == null) {
            searchArrayList = readList(SEARCH_LIST, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return searchArrayList;
    }

    /**
     * Caches the caller's own list after writing it. Later in-place edits to that list show up in
     * getters but reach disk only on the next set call.
     */
    public void setSearchArrayList(ArrayList<String> list) {
        writeList(SEARCH_LIST, list);
        searchArrayList = list;
    }

    public ArrayList<String> getSearchBlogArrayList() {
        prefs();
        if (searchBlogArrayList == null) {
            searchBlogArrayList = readList(SEARCH_BLOG_LIST, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return searchBlogArrayList;
    }

    public void setSearchBlogArrayList(ArrayList<String> list) {
        writeList(SEARCH_BLOG_LIST, list);
        searchBlogArrayList = list;
    }

    public ArrayList<SelectBrands> getCustomerSelectBrandArrayList() {
        prefs();
        if (customerSelectBrandArrayList == null) {
            customerSelectBrandArrayList = readList(SELECT_BRANDS, new TypeToken<ArrayList<SelectBrands>>() {}.getType());
        }
        return customerSelectBrandArrayList;
    }

    public void setCustomerSelectBrandArrayList(ArrayList<SelectBrands> list) {
        writeList(SELECT_BRANDS, list);
        customerSelectBrandArrayList = list;
    }

    public ArrayList<CustomerExtraData> getCustomerFiltersArrayList() {
        prefs();
        if (customerFiltersArrayList == null) {
            customerFiltersArrayList = readList(FILTERS, new TypeToken<ArrayList<CustomerExtraData>>() {}.getType());
        }
        return customerFiltersArrayList;
    }

    public void setCustomerFiltersArrayList(ArrayList<CustomerExtraData> list) {
        writeList(FILTERS, list);
        customerFiltersArrayList = list;
    }

    public ArrayList<MultipleCoupons> getMultiCouponArrayList() {
        prefs();
        if (multiCouponArrayList == null) {
            multiCouponArrayList = readList(MULTI_COUPONS, new TypeToken<ArrayList<MultipleCoupons>>() {}.getType());
        }
        return multiCouponArrayList;
    }

    public void setMultiCouponArrayList(ArrayList<MultipleCoupons> list) {
        writeList(MULTI_COUPONS, list);
        multiCouponArrayList = list;
    }

    /** Clears the applied coupons. */
    public void removeCoupon() {
        // Stores [] and caches a new list, so a list that a caller fetched earlier keeps its items
        // and is no longer what getters return.
        setMultiCouponArrayList(new ArrayList<MultipleCoupons>());
    }

    /** Clears the product search history. */
    public void removeSearchData() {
        setSearchArrayList(new ArrayList<String>());
    }

    /** Clears the blog search history. */
    public void removeBlogSearchData() {
        setSearchBlogArrayList(new ArrayList<String>());
    }

    /** Clears the chosen filters and brands. */
    public void removeFilterArray() {
        setCustomerSelectBrandArrayList(new ArrayList<SelectBrands>());
        setCustomerFiltersArrayList(new ArrayList<CustomerExtraData>());
    }

    /** Forgets the signed-in customer. */
    public void removeloginsession() {
        // All removals share one editor and one apply(), so they are written together; the cached
        // lists are not touched.
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : LOGIN_SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}

/*
 * Robolectric tests pinning behaviour of Helper, UtilsValidation and NewSharedPreference that
 * other screens depend on. Each test reads or writes through NewSharedPreference.getInstance() and
 * checks results against the raw SharedPreferences file or later reads. Together they cover store
 * round trips through Gson and lists that are changed in place.
 */
package com.lanmevik.app153025.Mvvm.utils

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.SelectBrands
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the screens rest on: colour strings, dates, email checks and the preferences store. */
@RunWith(RobolectricTestRunner::class)
class SharedUtilityRulesTest {

    @Test
    fun colourStringsBecomeParseableColours() {
        // A three-digit code doubles each digit, so #fa0 becomes #ffaa00. Eight digits are kept as
        // given, with alpha first.
        assertEquals("#ffaa00", Helper.colorcodeverify("#fa0"))
        // Surrounding spaces are trimmed and a missing # is added.
        assertEquals("#ff0000", Helper.colorcodeverify(" ff0000 "))
        assertEquals("#80112233", Helper.colorcodeverify("#80112233"))
        assertEquals("#000000", Helper.colorcodeverify(null))
        assertEquals("#000000", Helper.colorcodeverify("null"))
        // null, the text null and a five-digit code are not parseable colours, so each falls back
        // to #000000.
        assertEquals("#000000", Helper.colorcodeverify("#12345"))
    }

    @Test
    fun datesAreShownAsMonthDayYearAndOtherTextIsKept() {
        // Input in year-month-day hour:minute:second form comes out as abbreviated month, day,
        // year. Here 2020-01-02 10:00:00 gives Jan 02, 2020.
        assertEquals("Jan 02, 2020", Helper.ChangeDateToString("2020-01-02 10:00:00"))
        assertEquals("", Helper.ChangeDateToString(""))
        // Text that does not parse as such a date, including the empty string, is returned
        // unchanged instead of raising an error.
        assertEquals("yesterday", Helper.ChangeDateToString("yesterday"))
    }

    @Test
    fun emailChecksNeedNameAtDomainDotSuffix() {
        assertTrue(Helper.isValidEmailCom("customer@example.com"))
        // A domain with no dot suffix is rejected.
        assertFalse(Helper.isValidEmailCom("customer@example"))
        assertFalse(Helper.isValidEmailCom(""))
        // UtilsValidation also rejects a string without @.
        assertFalse(UtilsValidation.isValidEmail("customer.example.com"))
    }

    @Test
    fun preferencesKeepValuesAndDefaultToEmpty() {
        val pref = NewSharedPreference.getInstance()
        // Before anything is stored, string reads default to the empty string and boolean reads
        // default to false.
        assertEquals("", pref.getString(Constants.AMS_CLIENT_ID))
        assertFalse(pref.getBoolean(Constants.IS_GUEST))
        pref.putString(Constants.AMS_CLIENT_ID, "demo-client-1")
        pref.putBoolean(Constants.IS_GUEST, true)
        pref.putInt(Constants.screenSize, 800)
        // wacApp reads the client id straight from the same preferences file.
        val file = wacApp.appContext!!.getSharedPreferences("MY_NEW_PREFERENCES", 0)
        // The test requires putString to write into the file MY_NEW_PREFERENCES under the key
        // AMS_CLIENT_ID.
        assertEquals("demo-client-1", file.getString("AMS_CLIENT_ID", ""))
        // getInstance() and the instance property must reach the same stored values.
        assertTrue(NewSharedPreference.instance.getBoolean(Constants.IS_GUEST))
        assertEquals(800, pref.getInt(Constants.screenSize, 0))
    }

    @Test
    fun selectedStoreComesBackWithItsTheme() {
        val pref = NewSharedPreference.getInstance()
        // Reads null while no store has been saved in this test's environment.
        assertNull(pref.selectedNewStore)
        val store = Gson().fromJson(
            """{"currency_symbol":"&#36;","service_type":4,"theme":{"base_style":{"header_primary_color":"#112233"}}}""",
            DataStore::class.java
        )
        // The store passes through Gson, including nested theme objects. The currency symbol &#36;
        // comes back as the same escaped text, not decoded.
        pref.setSelectedNewStore(store)
        val read = pref.getSelectedNewStore()!!
        assertEquals("&#36;", read.currency_symbol)
        assertEquals(4, read.service_type)
        assertEquals("#112233", read.theme!!.base_style!!.header_primary_color)
    }

    @Test
    fun listsChangedInPlaceStayChangedUntilCleared() {
        val pref = NewSharedPreference.getInstance()
        // The list from the getter is changed in place and then saved, and the next read shows the
        // added entry.
        pref.searchBlogArrayList.add("shoes")
        pref.setSearchBlogArrayList(pref.searchBlogArrayList)
        assertEquals(listOf("shoes"), pref.getSearchBlogArrayList())
        // removeBlogSearchData leaves an empty list rather than null.
        pref.removeBlogSearchData()
        assertTrue(pref.searchBlogArrayList.isEmpty())

        pref.customerSelectBrandArrayList = arrayListOf(SelectBrands("A", "1", "brand"), SelectBrands("B", "2", "brand"))
        // The test expects a removal on the list returned by the getter to show in the next read,
        // with no setter call in between.
        pref.customerSelectBrandArrayList.removeAt(0)
        assertEquals(listOf("B"), pref.customerSelectBrandArrayList.map { it.name })
        // removeFilterArray empties the brand selection.
        pref.removeFilterArray()
        assertTrue(pref.customerSelectBrandArrayList.isEmpty())
    }

    @Test
    fun loginSessionClearForgetsTheCustomerOnly() {
        val pref = NewSharedPreference.getInstance()
        pref.putString(Constants.email, "customer@example.com")
        pref.putString("user_id", "7")
        pref.putString(Const.ACCESS_TOKEN, "portal-token")
        // removeloginsession clears the customer email and user_id. The portal access token under
        // Const.ACCESS_TOKEN stays stored.
        pref.removeloginsession()
        assertEquals("", pref.getString(Constants.email))
        assertEquals("", pref.getString("user_id"))
        assertEquals("portal-token", pref.getString(Const.ACCESS_TOKEN))
    }
}

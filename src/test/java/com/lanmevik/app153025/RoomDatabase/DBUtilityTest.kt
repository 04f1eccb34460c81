/*
 * Checks DBUtility's cart and recently viewed writes against the Room database of the Robolectric
 * application. line and viewed build entities with fixed column values that vary only in id,
 * product id and quantity. AppDataBase.getAppDatabase supplies the DAOs that read the rows back
 * and empty both tables.
 */
package com.lanmevik.app153025.RoomDatabase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cart and recently viewed rules the product, cart and home screens rest on. */
@RunWith(RobolectricTestRunner::class)
class DBUtilityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Id 0 makes a new row. Passing a stored row's id makes addUpdateCartTable update that row, as
     * the count staying at 2 shows.
     */
    private fun line(id: Int, productId: String, quantity: String) = CartTableEntity(
        id, productId, "Red", "Shirt", "img", "10", "8", "5", "true", "false", "publish", true, quantity,
        "[3]", "0", "1", "8", "0", "publish", false, "simple", "20", "10", "4", "0"
    )

    private fun viewed(productId: String) = RecentTableEntity(
        0, productId, "true", "8", "10", "8", "taxable", "10", "desc", "SKU", "Shirt $productId",
        "short", "[]", "instock", "img", "4", "simple", "20"
    )

    @Test
    fun newProductAddsALineAndTheSameLineIsUpdated() {
        DBUtility.addUpdateCartTable(line(0, "11", "1"), context)
        DBUtility.addUpdateCartTable(line(0, "12", "1"), context)
        val dao = AppDataBase.getAppDatabase(context)!!.roomDao()
        val first = dao.products.first { it.productID == "11" }
        // The id the row got when stored is read back first, since both rows were written with id
        // 0.
        DBUtility.addUpdateCartTable(line(first.id, "11", "2"), context)

        val products = dao.getProducts()
        assertEquals(2, products.size)
        assertEquals("2", products.first { it.productID == "11" }.productQuantity)
        assertTrue(products.first { it.productID == "12" }.productOnsale)

        dao.deleteTableCart()
        assertTrue(dao.products.isEmpty())
    }

    @Test
    fun recentlyViewedComesBackNewestFirstAndClears() {
        DBUtility.addUpdateRecentTable(viewed("21"), context)
        DBUtility.addUpdateRecentTable(viewed("22"), context)
        val dao = AppDataBase.getAppDatabase(context)!!.recentRoomDao()

        val recent = dao.productsRecent
        // The later insert, product 22, comes first in productsRecent.
        assertEquals(listOf("22", "21"), recent.map { it.productID })
        assertEquals("Shirt 22", recent[0]._productName)

        dao.deleteTableCart()
        assertTrue(dao.getProductsRecent().isEmpty())
    }
}

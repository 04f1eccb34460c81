/*
 * Shows a list of sort options built from cached store settings, and saves the chosen option's key
 * before closing. onCreate runs initView first, which binds the toolbar views, parses the settings
 * JSON from shared preferences and fills the adapter. It then runs setUiColor, which colours those
 * same views from the selected store's theme. The adapter calls back into sortClick through the
 * SortClick interface this activity implements, and that callback writes the key to shared
 * preferences and finishes the screen. Both steps unwrap what they read from shared preferences
 * with !!, so that data must exist before this screen opens.
 */
package com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.FilterAndSort.CustomerSortAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.Theme
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.SortClick
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.util.Collections

class CustomerSortActivity : AppCompatActivity(), SortClick {

    var relateBack: RelativeLayout? = null
    var relateCross: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var _imageCross: ImageView? = null
    var imageCartIcon: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var adapter: CustomerSortAdapter? = null
    private lateinit var sort_recycler: RecyclerView
    var _relativeToolbar: RelativeLayout? = null
    var baseStyle: BaseStyle? = null
    var sortClick: SortClick? = null
    /**
     * Row labels in display order; they are rebuilt only when the catalog orderby setting is
     * found, and otherwise stay empty.
     */
    internal var sortTypeArrayList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_sort)
        initView()
        // Must run after initView, because setUiColor dereferences the toolbar, cross icon and
        // heading views that initView looks up.
        setUiColor()
    }

    fun initView() {
        sortClick = this
        // The adapter starts with an empty list and receives the labels through updateSortList
        // once parsing below is done.
        adapter = CustomerSortAdapter(ArrayList<String>(), sortClick!!)
        _relativeToolbar = findViewById(R.id.relativeToolbar)
        relateBack = findViewById(R.id.relate_Back)
        relateCross = findViewById(R.id.relateCross)
        relateCart = findViewById(R.id.relateCart)
        _imageCross = findViewById(R.id.imageCross)
        imageCartIcon = findViewById(R.id.imageCartIcon)
        _tootlbarHeading = findViewById(R.id.tootlbarHeading)
        sort_recycler = findViewById(R.id.sort_recycler)

        relateBack!!.visibility = View.GONE
        relateCross!!.visibility = View.VISIBLE
        _tootlbarHeading!!.text = getString(R.string.sortBy)

        relateCross!!.setOnClickListener { finish() }

        // Expects a JSON array of settings objects stored under this key.
        val responseData: String? =
            NewSharedPreference.getInstance().getString("responseSettingData")
        val gson = Gson()
        val mainResponse =
            gson.fromJson(responseData, Array<SettingResponse>::class.java)
        val list = mainResponse.toList()
        for (postObj in list) {
            // Only this setting id feeds the list; because of clear(), a repeated entry replaces
            // the earlier labels instead of adding to them.
            if (postObj.id == "woocommerce_default_catalog_orderby") {
                sortTypeArrayList.clear()

               // Options arrive as a map string: {price=..., date=..., rating=..., popularity=..., menu_order=...}
               val allOptionsList=postObj.options.toString(). replace("{", "").replace("}", "").split(",")

                // Fixed positions 0 to 4 assume exactly this key order and at least five
                // comma-separated parts. The split is on the comma alone, so later parts keep the
                // space that follows it: " date=Newest" becomes " Newest".
                val priceSort = allOptionsList[0].replace("price=", "")
                val dateSort = allOptionsList[1].replace("date=", "")
                val ratingSort = allOptionsList[2].replace("rating=", "")
                val popularitySort = allOptionsList[3].replace("popularity=", "")
                val menuOrderSort = allOptionsList[4].replace("menu_order=", "")


                // Added in the order of CustomerSortAdapter's keys (rating, menu_order,
                // popularity, date, price, price-desc), so each row sends its own key.
                sortTypeArrayList.add(ratingSort)
                sortTypeArrayList.add(menuOrderSort)
                sortTypeArrayList.add(popularitySort)
                sortTypeArrayList.add(dateSort)
                sortTypeArrayList.add(priceSort)
                // The sixth row has no counterpart in the settings map, so its label is a fixed
                // string.
                sortTypeArrayList.add("Sort by price (desc)")

            }

        }
        sort_recycler.setLayoutManager(LinearLayoutManager(this))
        sort_recycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        sort_recycler.setAdapter(adapter)
        // Hands the filled labels to the adapter that was created empty above.
        adapter!!.updateSortList(sortTypeArrayList)


    }

    /**
     * The adapter calls this with the chosen row's key; the key is stored under "shortingValue"
     * and the screen closes without setting a result.
     */
    override fun sortClick(id:String) {
        NewSharedPreference.getInstance().putString("shortingValue",id)
       this.finish()
    }


    fun setUiColor() {
        // Both the selected store and its theme must be present; if either is null, this throws
        // before any colour is applied.
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
        val theme: Theme = selectedNewStore.theme!!
        baseStyle = theme.base_style
        val window: Window = this.getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Each colour passes through Helper.colorcodeverify before Color.parseColor, which throws
        // on a string it cannot parse. The primary header colour goes to the status bar and
        // toolbar, and the secondary one to the cross icon and heading text.
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color.toString())))
        _relativeToolbar!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                   baseStyle!!.header_primary_color.toString()
                )
            )
        )
        val drawable: Drawable = _imageCross!!.getDrawable()
        drawable.setTint(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString()))
        )
        _tootlbarHeading!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())
            )
        )


    }
}

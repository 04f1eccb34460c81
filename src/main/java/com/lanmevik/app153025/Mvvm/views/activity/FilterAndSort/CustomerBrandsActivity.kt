/*
 * Shows the terms of one customer attribute as a searchable list and lets the user clear the
 * stored filters or close the screen. onCreate reads the launch extras and then calls initViews,
 * which binds the views, picks the attribute from the saved customer filters and starts the terms
 * request. After that, setUiColor paints the toolbar and button with the selected store's theme.
 * The view model's response fills the adapter, and text typed in the search box is passed to the
 * adapter's filter.
 */
package com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.adapter.FilterAndSort.CustomerBrandsAdpater
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerAttributesViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerBrandsActivity : AppCompatActivity(), SearchView.OnQueryTextListener {


    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateCross: RelativeLayout? = null
    var brandAction: Button? = null
    var relateCart: RelativeLayout? = null
    var relateText: RelativeLayout? = null
    var positionElement: String? = null
    var positionSelected: String? = null
    var _imageCross: ImageView? = null
    var imageCartIcon: ImageView? = null
    var done: Button? = null
    var baseStyle: BaseStyle? = null
    var progress: ProgressBar? = null
    var _tootlbarHeading: TextView? = null
    var text: TextView? = null
    var SearchView: SearchView? = null
    var selectedFilterItems: ArrayList<String?> = ArrayList()
    var selectedFilterName: ArrayList<String?> = ArrayList()
    internal var optionsArrayList: ArrayList<CustomerExtraData?>? = null
    var dataArrayList: ArrayList<CustomerExtraData?>? = null
    var filterAttributeOptionsList: ArrayList<CustomerExtraData?> = ArrayList()
    var brandAdapter: CustomerBrandsAdpater? = null
    private var id: String = ""
    private lateinit var recycler: RecyclerView
    private lateinit var viewModelAttributes: CustomerAttributesViewModel

    /**
     * The companion fields live once per process, not per instance, so position is shared by every
     * instance of this activity.
     */
    companion object {
        var position: Int? = 0
        var genericFilterDataArrayList: ArrayList<CustomerExtraData?>? = null
    }

    /**
     * Replaced in initViews with the saved customer filters whenever an attribute position was
     * passed.
     */
    private var localFilterArrayList: ArrayList<CustomerExtraData?>? = ArrayList<CustomerExtraData?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_brands)
        try {
            // An intent without a "position" extra yields 999, which later code reads as the stock
            // case.
            position = intent.getIntExtra("position", 999)
            positionElement = intent.getStringExtra("positionElement")
            positionSelected = intent.getStringExtra("positionSelected")
        } catch (e: Exception) {
        }
        // initViews must run before setUiColor, because setUiColor uses views that initViews looks
        // up, such as _relativeToolbar, text and done.
        initViews()
        setUiColor()
    }

    fun initViews() {
        viewModelAttributes = ViewModelProvider(this).get(CustomerAttributesViewModel::class.java)
        // The adapter starts with an empty list. Both string extras must be present, or the
        // non-null assertions throw here.
        brandAdapter = CustomerBrandsAdpater(
            this, ArrayList(),
            positionElement!!,
            positionSelected!!
        )
        _relativeToolbar = findViewById(R.id._relativeToolbar)
        relateBack = findViewById(R.id.relate_back)
        relateCross = findViewById(R.id.relate_cross)
        relateCart = findViewById(R.id.relateCart)
        _imageCross = findViewById(R.id._imageCross)
        imageCartIcon = findViewById(R.id.imageCartIcon)
        _tootlbarHeading = findViewById(R.id._tootlbarHeading)
        recycler = findViewById(R.id.recycler)
        progress = findViewById(R.id.progress)
        // done and brandAction look up the same view id, so the button styled through done is the
        // one whose click closes the screen.
        done = findViewById(R.id.brandAction)
        relateBack!!.visibility = View.GONE
        relateCross!!.visibility = View.VISIBLE
        // 999 means no attribute position was passed; the stock heading is shown instead
        if (position == null || position != 999) {
            // position indexes the saved customer filter list. For example, position 2 takes the
            // third entry, which gives the heading name and the attribute id used in the request.
            localFilterArrayList = NewSharedPreference.getInstance().getCustomerFiltersArrayList()
            _tootlbarHeading!!.text = localFilterArrayList!!.get(position!!)!!.name
            id = localFilterArrayList!!.get(position!!)!!.id.toString()
            optionsArrayList = ArrayList()
        } else {
            _tootlbarHeading!!.text = getString(R.string.stock)
        }
        relateText = findViewById(R.id.relateText)
        brandAction = findViewById(R.id.brandAction)
        text = findViewById(R.id.text)
        relateText!!.setVisibility(View.VISIBLE)
        text!!.setText(getString(R.string.clear))
        relateText!!.setOnClickListener(View.OnClickListener {
            // Removes the stored filter array without closing the screen or changing the list
            // shown.
            NewSharedPreference.getInstance().removeFilterArray()
        })
        relateCross!!.setOnClickListener(View.OnClickListener { finish() })
        brandAction!!.setOnClickListener(View.OnClickListener {
            finish()
        })
        SearchView = findViewById(R.id.SearchView)
        SearchView!!.queryHint = "Search"
        SearchView!!.setOnQueryTextListener(this)
        getBrandsList()
    }

    fun getBrandsList() {
        // For the stock case (position 999) no request is made, so the list stays empty.
        if (position == null || position != 999) {
            try {
                // With id "7" this requests "products/attributes/7/terms?page=1&per_page=100",
                // which is a single page of up to 100 terms.
                observeAttributesData("products/attributes/$id/terms?page=1&per_page=100")
            } catch (e: Exception) {
            }

        }
    }


    fun setUiColor() {
        // Requires a selected store whose theme is set; otherwise the non-null assertions throw.
        val selectedNewStore = NewSharedPreference.getInstance().getSelectedNewStore()
        val theme = selectedNewStore!!.theme
        baseStyle = theme!!.base_style
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Every colour goes through Helper.colorcodeverify before Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        window.statusBarColor =
            Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color.toString()))
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        _imageCross!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        text!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 10f
        // button_color passes through colorcodeverify like the other colours before parsing.
        drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color.toString())))
        done!!.background = drawable
        done!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
    }

    fun observeAttributesData(value_: String) {
        // The request is started before the observers are attached. LiveData still delivers the
        // latest value to an observer attached later, so a response that arrives early is not
        // lost.
        viewModelAttributes.fetchAttributesData(value_)
        // The loading and error observers consume their values without changing the UI.
        viewModelAttributes.loading.observe(this) {
            it?.let {

            }
        }
        viewModelAttributes.error.observe(this) {
            it?.let {

            }
        }
        viewModelAttributes.attributesResponse.observe(this) {
            recycler.setLayoutManager(LinearLayoutManager(this))
            // This second layout manager replaces the one set on the line above, so the list is
            // vertical and not reversed.
            recycler.setLayoutManager(
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            recycler.setAdapter(brandAdapter)
            // Each response is cast to a list of non-null items and handed to the adapter, which
            // receives the full list.
            brandAdapter!!.getBrandsList(it as ArrayList<CustomerExtraData>)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        try {
            // A null query makes the assertion throw, and the empty catch ignores it, so the
            // adapter's current filter is left unchanged.
            brandAdapter!!.filter(newText!!)
        } catch (e: Exception) {
        }
        // Returning false lets SearchView carry out its default handling as well.
        return false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }
}

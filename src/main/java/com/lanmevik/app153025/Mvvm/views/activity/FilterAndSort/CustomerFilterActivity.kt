/*
 * Shows a list of customer attribute filters fetched from "products/attributes" and turns the
 * saved brand selections into a filter query string stored under Constants.FILTERSELECTED.
 * onCreate must call initView before setUiColor and observeAttributesData, because both use views
 * and the view model with !! and would throw if they were not set. The adapter and this activity
 * share selection state through NewSharedPreference's customerSelectBrandArrayList. The query
 * string is rebuilt on every resume and after Clear, so it follows whatever that list holds at the
 * time.
 */
package com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.adapter.FilterAndSort.CustomerFilterListAdapter
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerAttributesViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerFilterActivity : AppCompatActivity() {
    private lateinit var viewModelAttributes: CustomerAttributesViewModel
    private lateinit var filter_recycler: RecyclerView
    /**
     * Created empty in initView and filled through getFilterList once attributesResponse emits.
     */
    var filterAdapter: CustomerFilterListAdapter? = null

    var progress: ProgressBar? = null
    var applyFilter: Button? = null

    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateCross: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var relateText: RelativeLayout? = null
    var _imageCross: ImageView? = null
    var imageCartIcon: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var text: TextView? = null

    /**
     * Set from the selected store's theme in setUiColor and read there with !!, so it must not be
     * null.
     */
    var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_filter)

        initView()
        setUiColor()

        // Stays visible until the first attributesResponse emission hides it. The loading and
        // error observers leave it unchanged.
        progress!!.visibility = View.VISIBLE

        observeAttributesData("products/attributes")

    }

    /**
     * Builds one "&filter[listId]=ids" segment per listId. For example, selections (color,3),
     * (size,7), (color,5) group to color:[3,5], size:[7], giving
     * "&filter[color]=3,5&filter[size]=7". If there are no selections, the result is "", which is
     * then stored.
     */
    private fun getValueFromSelectedFilter() {
        val selectBrandValue = ArrayList<String>()
        // Drops selections whose listId text is empty before grouping.
        val selectedValue = NewSharedPreference.getInstance().customerSelectBrandArrayList?.filter {
            it.listId.toString() != ""
        }?.groupBy { it.listId }?.values?.flatten()?.joinToString(separator = "") { s ->
            val id = s.brandId.toString()
            // Selections are grouped by listId first, keeping the order in which each listId
            // first appears, so brands of one listId always join into a single group.
            if (selectBrandValue.contains(s.listId)) {
                Log.e("Check1", s.listId)
                "," + id
            } else {
                // The first brand of each listId opens a new segment. Later brands of that listId
                // only add ",id", because selectBrandValue already holds the listId.
                selectBrandValue.add(s.listId!!)
                "&filter[" + s.listId + "]=" + id
            }.also { p ->
                Log.e("peint", selectBrandValue.toString())
            }
        } ?: ""

        var slugArrFliters = NewSharedPreference.getInstance().customerSelectBrandArrayList
        // Slug filter and values for the selected filters

        var slugName= ""
        var slugId= ""
        for(value in slugArrFliters){
            slugName ="["+value.listId.toString()+"]"
            if (slugId.equals("")){
                slugId = value.brandId.toString()
            }else{
                slugId = slugId + "," +value.brandId.toString()
            }
        }
        Log.e("slugName",slugName.toString())
        Log.e("slugId",slugId.toString())

       Log.e("slugFilter","&filter"+slugName+"="+slugId)
        var slug = "&filter"+slugName+"="+slugId
        // Only selectedValue is saved. An empty or null selection list stores "".
        NewSharedPreference.getInstance().putString(Constants.FILTERSELECTED,
            "$selectedValue")
    }


    /**
     * Looks up every view used later and wires the toolbar. It must run before setUiColor and
     * observeAttributesData.
     */
    fun initView() {
        viewModelAttributes = ViewModelProvider(this@CustomerFilterActivity).get(CustomerAttributesViewModel::class.java)
        filterAdapter = CustomerFilterListAdapter(this@CustomerFilterActivity, arrayListOf())

         _relativeToolbar =findViewById(R.id.relativeToolbar)

        relateBack =findViewById(R.id.relate_back)
        relateCross =findViewById(R.id.relate_cross)
        relateCart =findViewById(R.id.relate_cart)
        relateText =findViewById(R.id.relateText)
        _imageCross =findViewById(R.id.image_cross)
        imageCartIcon =findViewById(R.id.imageCart)
        _tootlbarHeading =findViewById(R.id.tootlbarHeading)
        text =findViewById(R.id.text)
        filter_recycler = findViewById(R.id.filter_recycler)
        progress = findViewById(R.id.progressFilter)
        applyFilter = findViewById(R.id.applyFilter)

        // The toolbar shows the cross instead of back, and its text action reads "clear".
        relateBack!!.visibility = View.GONE
        relateCross!!.visibility = View.VISIBLE
        _tootlbarHeading!!.text = getString(R.string.filter)

        relateText!!.visibility = View.VISIBLE
        text!!.text = getString(R.string.clear)
        // Clear refreshes the adapter after removeFilterArray so rows redraw, then rebuilds
        // FILTERSELECTED from whatever customerSelectBrandArrayList holds now.
        relateText!!.setOnClickListener {
            NewSharedPreference.getInstance().removeFilterArray()
            filterAdapter!!.notifyDataSetChanged()
            getValueFromSelectedFilter()
        }
        // The chosen filters are already saved in FILTERSELECTED; the list applies them on return.
        applyFilter!!.setOnClickListener { finish() }

        relateCross!!.setOnClickListener {
            finish()
        }
    }


    /**
     * Needs selectedNewStore and its theme to be non-null, or the !! throws. header_primary_color
     * colours the status bar and toolbar. header_secondary_color colours the cross icon, the
     * heading, the clear text and the button text.
     */
    fun setUiColor() {

        val data = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = data.theme!!
        baseStyle = theme.base_style
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color.toString()))
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))

        _imageCross!!.drawable.setTint(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        text!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        // The apply button's background is built in code as a rectangle with a 10px corner radius.
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        shapeDrawable.cornerRadius = 10F
        // Like the other colours, button_color passes through colorcodeverify before parsing.
        shapeDrawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
        applyFilter!!.background = shapeDrawable
        applyFilter!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
    }

    fun observeAttributesData(value_: String) {

        // The fetch starts before the observers attach. If these are LiveData, observing
        // afterwards still delivers the latest value.
        viewModelAttributes.fetchAttributesData(value_)
        viewModelAttributes.loading.observe(this@CustomerFilterActivity) {

        }

        viewModelAttributes.error.observe(this@CustomerFilterActivity) {

        }

        viewModelAttributes.attributesResponse.observe(this@CustomerFilterActivity) {
            filter_recycler.setLayoutManager(LinearLayoutManager(this@CustomerFilterActivity))
            filter_recycler.setLayoutManager(
                LinearLayoutManager(
                    this@CustomerFilterActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            filter_recycler.adapter = filterAdapter
            // This unchecked cast expects the response to be an ArrayList<CustomerExtraData>. Any
            // other runtime type throws ClassCastException.
            val filterList = it as ArrayList<CustomerExtraData>
            // Fixed stock entry appended after the fetched attributes
            filterList.add(CustomerExtraData(999, "Stock", "", "", "", ""))
            filterAdapter!!.getFilterList(filterList)
            progress!!.visibility = View.GONE
            // The saved list is the same object given to the adapter, and it includes the appended
            // Stock entry.
            NewSharedPreference.getInstance().customerFiltersArrayList = filterList
        }
    }

    /**
     * This also runs right after onCreate, so FILTERSELECTED is rebuilt from the stored selections
     * each time the screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        filterAdapter!!.notifyDataSetChanged()
        getValueFromSelectedFilter()
    }


}

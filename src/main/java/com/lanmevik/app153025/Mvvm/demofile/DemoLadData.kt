/*
 * Shows products in a two-column grid, loading page 1 at start and requesting later pages when the
 * nested scroll view reaches its bottom. Scroll loads are gated by the shared-preference flag
 * under Constants.isLoadStatus(): onCreate sets it to "0", a scroll request is made only while it
 * reads "1", and the scroll observer sets it back to "0". Both fetch paths feed the same
 * ViewModel, so every registered observer sees every response, and each load call adds more
 * observers.
 */
package com.lanmevik.app153025.Mvvm.demofile

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main.ProductViewModel
import com.lanmevik.app153025.R

import java.util.ArrayList

class DemoLadData : AppCompatActivity() {
    var customerProductListAdapter: CustomerProductListAdapter? = null
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var viewModel: ProductViewModel
    private lateinit var viewModelScroll: ProductViewModel
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0
    /**
     * Starts at 2 because page 1 is loaded in onCreate; each scroll-triggered request uses the
     * current value and then increments it, giving pages 2, 3, 4 and so on.
     */
    private var nextPage = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo_lad_data)
        // ViewModelProvider returns the same instance for the same owner and class, so viewModel
        // and viewModelScroll are one object with shared LiveData.
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        viewModelScroll = ViewModelProvider(this).get(ProductViewModel::class.java)
        val list: ArrayList<ProductResonseModel> = arrayListOf()
        // The adapter starts with an empty list; the view style comes from the theme, and the !!
        // chain throws if the store's product settings are absent.
        customerProductListAdapter = CustomerProductListAdapter(
            list, this, NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
        )
        // GridLayoutManager extends LinearLayoutManager, which is why the casts in the scroll
        // listener succeed.
        mLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id._recyclerProductDemo)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id._recyclerProductDemo)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id._recyclerProductDemo)!!.adapter = customerProductListAdapter
        // Resetting the flag to "0" blocks scroll-triggered loads until something sets it to "1".
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "0")
        findViewById<NestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> // on scroll change we are checking when users scroll as bottom.
            if (v.getChildAt(v.childCount - 1) != null && scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) && scrollY > oldScrollY) { // making progress bar visible and loading the next page.

                // childCount counts the attached child views, itemCount counts the adapter's
                // items, and findFirstVisibleItemPosition gives the adapter index of the first
                // visible item.
                currentItems =
                    (findViewById<RecyclerView>(R.id._recyclerProductDemo).layoutManager as LinearLayoutManager?)!!.childCount
                totalItems =
                    (findViewById<RecyclerView>(R.id._recyclerProductDemo).layoutManager as LinearLayoutManager?)!!.itemCount
                scrollOutItems =
                    (findViewById<RecyclerView>(R.id._recyclerProductDemo).layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                Toast.makeText(this, currentItems.toString(), Toast.LENGTH_SHORT).show()
                Log.e("currentItems", currentItems.toString())
                // The load-more bar is shown on every bottom-scroll trigger, even when the flag
                // stops a request; only the scroll observer hides it again.
                findViewById<ProgressBar>(R.id._progressBarLoadMore2)!!.visibility = View.VISIBLE
                if (NewSharedPreference.getInstance().getString(Constants.isLoadStatus()) == "1") {
                    // The page number advances on each trigger, so each trigger requests the
                    // following page.
                    observNewProductList1("?order=desc&orderby=date&page=${nextPage++}&per_page=20")

                }
            }
        })
        // The first request asks for page 1, 20 items, newest first by date; the whole query
        // string is passed as pageNumber.
        observNewProductList("?order=desc&orderby=date&page=${1}&per_page=20")

    }

    /**
     * Starts the fetch and then registers observers; because LiveData delivers its latest value to
     * a newly active observer, the order of fetch and observe does not lose the response.
     */
    private fun observNewProductList(pageNumber: String) {
        viewModel.fetchNewProductAppList(pageNumber)
        viewModel.portalAppListResponseModel.observe(this@DemoLadData,androidx.lifecycle.Observer {

        })
        viewModel.defaultLoadError.observe(this@DemoLadData, androidx.lifecycle.Observer {
            val loadError=it ?: return@Observer
        })
        viewModel.loading.observe(this@DemoLadData, androidx.lifecycle.Observer {
            val loading=it ?: return@Observer
        })

        // Appends every emitted list unconditionally, and because the LiveData is shared, this
        // also appends the responses of scroll fetches. Exceptions are logged under "Testaw" and
        // swallowed.
        viewModel.portalAppListResponseModel.observe(this@DemoLadData, Observer {
            try {
                if (findViewById<RecyclerView>(R.id._recyclerProductDemo) != null) {
                    customerProductListAdapter!!.updateAppList(it, 0)
                    customerProductListAdapter!!.notifyDataSetChanged()
                    // Turning off nested scrolling lets the RecyclerView scroll with the
                    // NestedScrollView, whose listener then detects the bottom.
                    findViewById<RecyclerView>(R.id._recyclerProductDemo).isNestedScrollingEnabled = false
                }
            } catch (e: java.lang.Exception) {
                Log.e("Testaw", e.toString())

            }

        })

    }


    /**
     * Each call registers four more observers on the shared LiveData, so they pile up with every
     * scroll-triggered load.
     */
    private fun observNewProductList1(pageNumber: String) {
        viewModelScroll.fetchNewScrollProductAppList(pageNumber)
        viewModelScroll.portalAppListResponseModel.observe(this@DemoLadData,androidx.lifecycle.Observer {

        })
        viewModelScroll.defaultLoadError.observe(this@DemoLadData, androidx.lifecycle.Observer {
            val loadError=it ?: return@Observer
        })
        viewModelScroll.loading.observe(this@DemoLadData, androidx.lifecycle.Observer {
            val loading=it ?: return@Observer
        })

        viewModelScroll.portalAppListResponseModel.observe(this@DemoLadData, Observer {
            try {
                // The checks below look up _progressBarLoadMore and _recyclerProduct, which are
                // other IDs than the _progressBarLoadMore2 and _recyclerProductDemo used in onCreate.
                findViewById<ProgressBar>(R.id._progressBarLoadMore2).visibility = View.GONE
                if (findViewById<RecyclerView>(R.id._recyclerProduct) != null) {
                    // Setting the flag back to "0" means that, within one dispatch, only the first
                    // of the accumulated scroll observers appends the response, and the next
                    // scroll load waits until the flag reads "1" again.
                    if (NewSharedPreference.getInstance().getString(Constants.isLoadStatus()) == "1") {
                        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "0")
                        findViewById<ImageView>(R.id._progressBarLoadMore).visibility = View.GONE
                        customerProductListAdapter!!.updateAppList(it, 0)
                        customerProductListAdapter!!.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id._recyclerProduct).isNestedScrollingEnabled = false
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.e("Testaw", e.toString())
            }
        })

    }

}

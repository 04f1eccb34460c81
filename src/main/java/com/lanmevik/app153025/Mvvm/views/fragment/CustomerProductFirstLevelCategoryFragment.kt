/*
 * Shows one level of a cached category tree. It parses the JSON saved under
 * "productCategoryResponse" into a list of categories, finds the entry whose term_id matches the
 * "value" extra, and shows that entry's children in a vertical list. Taps come back through
 * _categoryClickMethod, which opens either the product list or this category screen again one
 * level deeper, passing the tapped id and name as extras. All setup happens in onCreateView, so
 * the cached data is read each time the view is created.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.ProductCategory.CustomeProductListCategoryFirstAdapter
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCategoryViewModel
import com.lanmevik.app153025.Mvvm.adapter.ProductCategory.CustomeProductListSecondFirstAdapter
import com.lanmevik.app153025.Mvvm.adapter.ProductCategory.CustomeProductListThirdFirstAdapter
import com.lanmevik.app153025.Mvvm.presenter.CategoryClickMethod
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.Mvvm.views.activity.ProductCategory.NewCustomerProductCategoryFirstLevel
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.FragmentCustomerProductCategoryBinding

class CustomerProductFirstLevelCategoryFragment : Fragment(), CategoryClickMethod {

    private var viewModel: CustomerCategoryViewModel? = null
    private var bindingCustomerCategory: FragmentCustomerProductCategoryBinding? = null
    var customerProductListCategoryFirstAdapter: CustomeProductListCategoryFirstAdapter? =
        null
    var mFragment: Fragment? = null
    /**
     * Filled from the cache in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var customerCategoryResponseModel: List<CustomerCategoryResponseModel>
    companion object {
        fun newInstance(): Fragment {
            return CustomerProductFirstLevelCategoryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingCustomerCategory = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_customer_product_category,
            container,
            false
        )


        val data= NewSharedPreference.getInstance().getString("productCategoryResponse")

        // The JSON is parsed as an array and then turned into a read-only list.
        customerCategoryResponseModel=Gson().fromJson(
            data,
            Array<CustomerCategoryResponseModel>::class.java
        ).toList()
        // Shows the children of the category whose term_id came in the "value" extra; a second
        // level category's id shows its own children. A category with a null term_id throws here.
        val categoryId = requireActivity().intent.getStringExtra("value")?.toIntOrNull()
        // The list stays empty if no category matches categoryId, because no adapter is ever set.
        val recycler = bindingCustomerCategory!!.root.findViewById<RecyclerView>(R.id._recyclerProductCategory)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // Checks every top-level entry and each of its direct children, and each match replaces
        // the adapter, so the last match wins. For example, value "12" matching a top-level
        // term_id 12 lists that entry's children with the second-level adapter. If 12 is instead a
        // child's id, that child's children go to the third-level adapter.
        for (i in customerCategoryResponseModel.indices) {
            if (customerCategoryResponseModel.get(i).term_id!! == categoryId) {
                Log.e("childeresn", "${customerCategoryResponseModel.get(i).children}")
                // orEmpty turns null children into an empty list, and the ArrayList copy is what
                // the adapter receives.
                recycler.adapter = CustomeProductListSecondFirstAdapter(ArrayList(customerCategoryResponseModel.get(i).children.orEmpty()), requireContext(), this)
            }
            for (child in customerCategoryResponseModel.get(i).children.orEmpty()) {
                if (child.term_id == categoryId) {
                    recycler.adapter = CustomeProductListThirdFirstAdapter(ArrayList(child.children.orEmpty()), requireContext(), this)
                }
            }
        }
        // The title comes from the "name" extra and is blank when that extra is missing.
        bindingCustomerCategory!!.root.findViewById<TextView>(R.id._tootlbarHeading).text = requireActivity().intent.getStringExtra("name")
        bindingCustomerCategory!!.root.findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { requireActivity().finish() }
        return bindingCustomerCategory!!.root

    }

    // Same routing as the category browser: a leaf (position 5) opens its products, any other
    // entry opens its own children.
    override fun _categoryClickMethod(value: Int, name: String, type: Int, position: Int) {
        if (position == 5) {
            // The product list receives the title and the id in a bundle under "extra", keyed by
            // Constants.TITLE and Constants.CATEGORY_ID.
            val b = Bundle()
            b.putString(Constants.TITLE, name)
            b.putInt(Constants.CATEGORY_ID, value)
            startActivity(Intent(requireContext(), ProductListScreen::class.java).putExtra("extra", b))
        } else {
            // The id is sent as a String because onCreateView reads it back with toIntOrNull.
            startActivity(Intent(requireContext(), NewCustomerProductCategoryFirstLevel::class.java)
                .putExtra("value", value.toString()).putExtra("name", name))
        }
    }
}

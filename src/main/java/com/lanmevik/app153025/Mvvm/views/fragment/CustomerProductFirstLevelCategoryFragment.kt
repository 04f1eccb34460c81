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
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.FragmentCustomerProductCategoryBinding

/**
 * Builds the first-level category screen from a category list cached as JSON in shared
 * preferences, not from the view model.
 */
class CustomerProductFirstLevelCategoryFragment : Fragment() {

    private var viewModel: CustomerCategoryViewModel? = null
    private var bindingCustomerCategory: FragmentCustomerProductCategoryBinding? = null
    var customerProductListCategoryFirstAdapter: CustomeProductListCategoryFirstAdapter? =
        null
    var mFragment: Fragment? = null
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


        // Reads the raw JSON array saved earlier under "productCategoryResponse". This only works
        // if that key was written before this view is created.
        val data= NewSharedPreference.getInstance().getString("productCategoryResponse")

        // Gson parses the text as an array first, then converts it to a read-only list. The JSON
        // must be a top-level array of category objects.
        customerCategoryResponseModel=Gson().fromJson(
            data,
            Array<CustomerCategoryResponseModel>::class.java
        ).toList()
        // Logs the children of each category whose term_id is 18. A category with a null term_id
        // throws here.
        for (i in customerCategoryResponseModel.indices) {
            if (customerCategoryResponseModel.get(i).term_id!! == 18) {
                Log.e("childeresn", "${customerCategoryResponseModel.get(i).children}")

            }
        }
        // The binding is created above and is non-null at this point, so the !! cannot fail.
        return bindingCustomerCategory!!.root

    }
}

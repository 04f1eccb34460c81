/*
 * Shows the store's blog categories in a themed list and opens a category's posts on tap.
 * onViewCreated colours the toolbar from the selected store's theme and sets up an adapter that
 * reads this fragment's own categories list. It then registers observers and only after that
 * starts the load; each response replaces the list and redraws it. The toolbar title and the back
 * button come from the host activity's optional "categories" bundle.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerBlogCategoryViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Lists the store's blog categories; a tap opens the blog list of that category. Hosted by
 * CustomerBlogCategoryActivity (intent bundle "categories") and by the main screen's bottom menu.
 */
class CustomerBlogCategoryFragment : Fragment() {
    private lateinit var viewModel: CustomerBlogCategoryViewModel
    /**
     * Shared by the observer and CategoryAdapter. The adapter keeps no copy, so
     * notifyDataSetChanged must follow every change.
     */
    private val categories = ArrayList<CustomerCategoryResponseModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_blog_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireActivity().intent.getBundleExtra("categories")
        val heading = view.findViewById<TextView>(R.id._tootlbarHeading)
        // Without the bundle or its label, the heading falls back to the Blogs string.
        heading.text = bundle?.getString(Constants.SECTION_NAME_LABEL) ?: getString(R.string.Blogs)
        val relateBack = view.findViewById<RelativeLayout>(R.id.relateBack)
        // Back is shown only when the bundle sets "iv_back" to "yes".
        relateBack.visibility = if (bundle?.getString("iv_back") == "yes") View.VISIBLE else View.GONE
        // Finishes whichever activity hosts the fragment.
        relateBack.setOnClickListener { (context as Activity).finish() }

        // Needs a selected store with a theme; each colour goes through Helper.colorcodeverify
        // before parsing.
        val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        view.findViewById<RelativeLayout>(R.id._relativeToolbar)
            .setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        heading.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        // Tints the back arrow's drawable so the arrow matches the heading colour.
        view.findViewById<ImageView>(R.id._imageBack).drawable
            .setTint(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))

        val recycler = view.findViewById<RecyclerView>(R.id._recyclerBlogCategory)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = CategoryAdapter()
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        viewModel = ViewModelProvider(this)[CustomerBlogCategoryViewModel::class.java]
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and are not
        // doubled when the view is recreated.
        viewModel.customerCategoryRespnse.observe(viewLifecycleOwner) {
            progressBar.visibility = View.GONE
            categories.clear()
            categories.addAll(it)
            recycler.adapter!!.notifyDataSetChanged()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == false) progressBar.visibility = View.GONE
        }
        // The load starts only after both observers are in place.
        viewModel.categoryLoadData()
    }

    /** Opens the blog list filtered by the category, as the home screen's category tiles do. */
    private fun openCategory(category: CustomerCategoryResponseModel) {
        // Category names may contain HTML entities; the plain text is used as both the title and
        // the section label.
        val name = Html.fromHtml(category.name.toString(), Html.FROM_HTML_MODE_LEGACY).toString()
        NewSharedPreference.getInstance().putString("Image_src", "0")
        val bundle = Bundle()
        bundle.putString(Constants.SECTION_NAME, name)
        bundle.putString(Constants.SECTION_NAME_LABEL, name)
        // The category is passed to the blog list by its term_id.
        bundle.putString(Constants.CATEGORIES_ID, category.term_id.toString())
        bundle.putBoolean(Constants.STICKY, false)
        startActivity(Intent(requireContext(), CustomerBlogListActivity::class.java).putExtra("blogs", bundle))
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows use an anonymous holder and look up their one text view on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.infulate_blog_category_item, parent, false)
            ) {}

        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            holder.itemView.findViewById<TextView>(R.id._blogCategoryName).text =
                Html.fromHtml(category.name.toString(), Html.FROM_HTML_MODE_LEGACY).toString()
            // The click captures this row's category, so rebinding a recycled row replaces the
            // listener.
            holder.itemView.setOnClickListener { openCategory(category) }
        }
    }

    companion object {
        fun newInstance(): Fragment = CustomerBlogCategoryFragment()
    }
}

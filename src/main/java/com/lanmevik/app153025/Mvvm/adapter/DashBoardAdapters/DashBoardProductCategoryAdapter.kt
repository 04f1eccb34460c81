/*
 * Shows dashboard sections of product categories, each as a styled header with a "view all" button
 * above a grid of categories. The caller replaces the section list through updateAppList, which
 * stores a single model and a heading; updateAppList does not call any notify method itself. For
 * each bound row, onBindViewHolder colours the header and button from the model's style and builds
 * a new nested grid adapter for the model's values. It then calls the holder's bind, which makes
 * the button open the category screen.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.views.activity.ProductCategory.CustomerProductCategory
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class DashBoardProductCategoryAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context
) :
    RecyclerView.Adapter<DashBoardProductCategoryAdapter.AppListViewHolder>() {
    /**
     * A new nested adapter is created on every bind, so this field holds only the one for the row
     * bound most recently.
     */
    var dashBoardProductCategoryListAdapter: DashBoardProductCategoryListAdapter? = null
    var pageTitle: String? = null
    var _typeHeading: String? = null
    lateinit var settingResponse: List<SettingResponse?>
    /**
     * Replaces the whole list with exactly one model, so getItemCount becomes 1. The heading is
     * stored and used as the title of every bound row.
     */
    fun updateAppList(newAppList: DashboardResponseModel, typeHeading: String) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        _typeHeading = typeHeading
        Log.e("checksize", listCities.toString())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AppListViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.new_infulate_dashboard_category_products,
            parent,
            false
        )
        return AppListViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // A section whose value list is empty is hidden instead of styled.
        if (listCities[position].value!!.size != 0) {
            listCities[position].value!!.size
            // The button styling has its own try block, so a missing style or an unparsable colour
            // (parseColor throws IllegalArgumentException) skips only the button and the heading
            // styling below still runs.
            try {

                val shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                shape.cornerRadius = 10f
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB".
                shape.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()));
                holder._relativeProductAllCategory.background = shape
                holder._viewAllIcon.drawable.setTint(
                    Color.parseColor(
                        listCities[position].style!!.section_button_text_color.toString()
                    )
                )
            } catch (e: java.lang.Exception) {
            }
            // The heading and section colours pass through Helper.colorcodeverify before they are
            // parsed.
            try {
                holder._textCategoryHeading.text = _typeHeading
                holder._textCategoryHeading.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            listCities[position].style!!.section_heading_color.toString()
                        )
                    )
                )

                holder._relativeSectionCategory.setBackgroundColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            listCities[position].style!!.section_bg_color.toString()
                        )
                    )
                )
                val product_categories_columns =
                    listCities[position].style!!.product_categories_columns
                val categoriesTextFontColor =
                    listCities[position].style!!.categories_text_font_color.toString()
                val solidTextColor =
                    listCities[position].style!!.categories_solid_text_color.toString()
                val solidBgColor =
                    listCities[position].style!!.categories_solid_bg_color.toString()
                val shape = listCities[position].style!!.product_categories_shape.toString()
                val showProductCategoryName =
                    listCities[position].style!!.show_product_category_name!!
                val productCategoriesType =
                    listCities[position].style!!.product_categories_type
                // The nested adapter starts with an empty list and receives its values at the
                // updateAppList call below. The column count and type are forced non-null, so a
                // null value throws into the catch block and the nested list is left unset.
                dashBoardProductCategoryListAdapter = DashBoardProductCategoryListAdapter(
                    ArrayList<DashboardResponseModel.Values>(),
                    context,
                    categoriesTextFontColor, solidBgColor,
                    shape, product_categories_columns!!,
                    productCategoriesType!!,
                    showProductCategoryName, solidTextColor
                )
                // The layout manager is assigned three times and only the last one, the grid,
                // takes effect.
                holder.pagesdata.layoutManager = LinearLayoutManager(holder.pagesdata.context)
                holder.pagesdata.layoutManager = LinearLayoutManager(
                    holder.pagesdata.context,
                    LinearLayoutManager.VERTICAL, false
                )
                holder.pagesdata.isNestedScrollingEnabled = true
                // The span count is the style's column count; for example, 3 puts three categories
                // on each grid row. A count below 1 makes GridLayoutManager throw, and that lands
                // in the catch block.
                holder.pagesdata.layoutManager = GridLayoutManager(
                    holder.pagesdata.context,
                    product_categories_columns
                )
                holder.pagesdata.adapter = dashBoardProductCategoryListAdapter
                dashBoardProductCategoryListAdapter!!.updateAppList(listCities[position].value!!)
                holder.bind(listCities[position], context)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            holder._relativeSectionCategory.visibility = View.GONE
        }
        try {
            // When the only section's first category is named "Uncategorized", the whole section
            // is hidden. An empty value list makes [0] throw, and that is swallowed here.
            if (listCities.size == 1) {
                if (listCities[position].value!![0]!!.name == "Uncategorized") {
                    holder._relativeSectionCategory.visibility = View.GONE
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Looks up the row's views by id once, when the row is inflated, and reuses them on every
     * bind.
     */
    class AppListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pagesdata: RecyclerView = itemView.findViewById(R.id.pagesdata)
        var _textCategoryHeading: TextView = itemView.findViewById(R.id._textCategoryHeading)
        var _relativeSectionCategory: RelativeLayout =
            itemView.findViewById(R.id._relativeSectionCategory)
        var _relativeProductAllCategory: RelativeLayout =
            itemView.findViewById(R.id._relativeProductAllCategory)
        var _viewAllIcon: ImageView = itemView.findViewById(R.id._viewAllIconN)

        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context
        ) {
            // The click opens CustomerProductCategory with a Bundle stored under "dashboard" that
            // carries iv_back = "yes". It starts the activity from the adapter's context, not from
            // the view's context.
            _relativeProductAllCategory.setOnClickListener {
                val i = Intent(context, CustomerProductCategory::class.java)
                val b = Bundle()
                b.putString("iv_back", "yes")
                i.putExtra("dashboard", b)
                context.startActivity(i)
            }

        }
    }
}

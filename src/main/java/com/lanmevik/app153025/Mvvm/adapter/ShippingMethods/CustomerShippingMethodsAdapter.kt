/*
 * Lists shipping methods as rows with a formatted price and reports the chosen method to a
 * ShippingMethodsClick callback. At construction it reads the stored settings JSON to set the
 * currency position and the number of decimals used by the shared NumberFormat. Each bind builds
 * the "title (price)" text and reports a row through methodclick: row 0 while pos is -1, otherwise
 * the row at pos. Tapping a row's layout sets pos, rebinds every row with notifyDataSetChanged and
 * records the index on CustomerShippingMethodsActivity. The fields pos and lastCheckedRB hold
 * selection state shared by all rows.
 */
package com.lanmevik.app153025.Mvvm.adapter.ShippingMethods

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.ShippingMethodsClick
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ShippingMethods.CustomerShippingMethodsActivity
import com.lanmevik.app153025.R

import java.text.NumberFormat
import java.util.Locale

class CustomerShippingMethodsAdapter(
    val shippingArrayList: ArrayList<ShippingMethodsResponse>,
    var con: Context,
    var clickShipingMethod: ShippingMethodsClick
) : RecyclerView.Adapter<CustomerShippingMethodsAdapter.ViewHolder>() {

    /**
     * ENGLISH locale with grouping turned off in init, so the later replace(",", ".") leaves
     * 1234.5 with 2 decimals as "1234.50".
     */
    private val f = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Replaced by the lowercased woocommerce_currency_pos setting when that value is a String.
     * Values other than left, right, right_space and left_space fall through to the same layout as
     * left.
     */
    internal var currencyposition = "left"
    /**
     * Replaced by the woocommerce_price_num_decimals setting. A value that is not a whole number
     * makes toInt throw, and the exception escapes the constructor.
     */
    internal var decimal: Int? = 2

    init {

        // The stored preference is parsed as a JSON array of SettingResponse entries.
        val responseSetting =
            NewSharedPreference.getInstance().getString("responseSettingData")
        val list = Gson().fromJson<Array<SettingResponse>>(
            responseSetting,
            Array<SettingResponse>::class.java
        ).toList()


        // Only String values are taken. If the id appears more than once, the last entry wins.
        for (store_data in list) {


            if (store_data.id == "woocommerce_currency_pos") {
                if (store_data.value is String) {
                    val currencyPos = store_data.value as String? ?: ""
                    currencyposition = currencyPos.lowercase(Locale.ROOT)
                }
            }


        }

        // A second pass over the same list, for example "3" gives 3 fraction digits.
        for (store_data in list) {


            if (store_data.id == "woocommerce_price_num_decimals") {
                if (store_data.value is String) {
                    var dec = store_data.value as String? ?: ""
                    decimal = dec.lowercase(Locale.ROOT).toInt()

                }
            }


        }

        // Minimum and maximum are equal, so 5 prints as "5.00" and 1.239 as "1.24" when decimal is
        // 2.
        f.minimumFractionDigits = this.decimal!!
        f.maximumFractionDigits = this.decimal!!
        f.isGroupingUsed = false
    }


    /**
     * Caches the views of one shipping_option_item row so each bind avoids repeated lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rv_group: RadioGroup
        var constraintLayout2: RelativeLayout
        var shippingType: TextView
        var price: TextView
        var radio: RadioButton
        var checkbox: CheckBox

        init {
            rv_group = itemView.findViewById(R.id.rv_group)
            constraintLayout2 = itemView.findViewById(R.id.constraintLayout2)
            shippingType = itemView.findViewById(R.id.shippingType)
            price = itemView.findViewById(R.id.price)
            radio = itemView.findViewById(R.id.radio)
            checkbox = itemView.findViewById(R.id.checkbox)
        }
    }

    /**
     * Shared across all rows. The radio listener unchecks the previous button through it, so at
     * most one radio stays checked even though each row has its own RadioGroup.
     */
    private var lastCheckedRB: RadioButton? = null

    /**
     * -1 means no row has been tapped yet. Otherwise it holds the adapter position of the tapped
     * row.
     */
    var pos: Int = -1;


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.shipping_option_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ans = shippingArrayList[position]
        // Row 0 is checked and reported as the chosen method on each bind until a row is chosen.
        // With pos still -1 this makes the first method the default. A row with a null id,
        // method_id or cost throws, and the catch silently skips the report.
        if (position == 0 && pos == -1) {

            try {
                holder.checkbox.isChecked = true

                val shipping_name = ans.title ?: ""
                clickShipingMethod.methodclick(
                    ans.id!!,
                    ans.method_id!!,
                    ans.cost!!,
                    shipping_name
                )


            } catch (e: Exception) {

            }

        }

        val symbol: String

        // The store symbol may hold HTML entities, so it is decoded before use. A trailing space
        // is always appended.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val currencySymbol =
                NewSharedPreference.getInstance().selectedNewStore!!.currency_symbol
            val data = Html.fromHtml(currencySymbol, Html.FROM_HTML_MODE_LEGACY);
            symbol = "$data "
        } else {
            val currencySymbol =
                NewSharedPreference.getInstance().selectedNewStore!!.currency_symbol
            val data = Html.fromHtml(currencySymbol);
            symbol = "$data "
        }

        // Cost is normalised to a dot decimal before parsing, so "5,5" becomes 5.5. A missing
        // cost is shown as 0.
        val priceV = (ans.cost ?: 0).toString().replace(",", ".").toDouble()
        // With symbol "€" and price 5 at 2 decimals: left gives "(€ 5.00)", right gives "(5.00€
        // )", right_space gives "(5.00 € )" and left_space gives "(€  5.00)".
        if (currencyposition.equals("left")) {
            holder.shippingType.text =
                "${Html.fromHtml(ans.title ?: "", Html.FROM_HTML_MODE_LEGACY)} ($symbol${f.format(priceV).replace(",", ".")})"

        } else if (currencyposition.equals("right")) {

            holder.shippingType.text =
                "${Html.fromHtml(ans.title ?: "", Html.FROM_HTML_MODE_LEGACY)} (${f.format(priceV).replace(",", ".")}$symbol)"


        } else if (currencyposition.equals("right_space")) {

            holder.shippingType.text =
                "${Html.fromHtml(ans.title ?: "", Html.FROM_HTML_MODE_LEGACY)} (${f.format(priceV).replace(",", ".")} $symbol)"


        } else if (currencyposition.equals("left_space")) {

            holder.shippingType.text =
                "${Html.fromHtml(ans.title ?: "", Html.FROM_HTML_MODE_LEGACY)} ($symbol ${f.format(priceV).replace(",", ".")})"


        } else {

            holder.shippingType.text =
                "${Html.fromHtml(ans.title ?: "", Html.FROM_HTML_MODE_LEGACY)} ($symbol${f.format(priceV).replace(",", ".")})"
        }


        // Set again on each bind, so the lambda reports the item currently bound to this holder.
        // Here a missing cost is sent as 0f instead of throwing.
        holder.rv_group.setOnCheckedChangeListener { group, checkedId ->
            val isChecked = group.findViewById<View>(checkedId) as RadioButton

            // Uncheck the previously checked radio button
            if (lastCheckedRB != null) {
                lastCheckedRB!!.setChecked(false)
            }

            //store the clicked radiobutton
            lastCheckedRB = isChecked

            val shipping_name = ans.title ?: ""
            clickShipingMethod.methodclick(ans.id!!, ans.method_id!!, ans.cost ?: 0f, shipping_name)

        }

        // pos comes from adapterPosition at tap time, while setSelectedIndex below uses the
        // position captured at bind.
        holder.constraintLayout2.setOnClickListener {
            pos = holder.adapterPosition
            // This triggers a rebind in which the pos row reports itself again, so methodclick
            // runs once from the rebind and once more below.
            notifyDataSetChanged()

            val shipping_name = ans.title ?: ""

            try {
                CustomerShippingMethodsActivity.setSelectedIndex(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            clickShipingMethod.methodclick(ans.id!!, ans.method_id!!, ans.cost ?: 0f, shipping_name)
        }
        // Recycled holders keep their old checkbox state. Every bind therefore sets it explicitly:
        // checked for the pos row and cleared for all others.
        if (pos == position) {

            try {
                holder.checkbox.isChecked = true

                val shipping_name =
                    if (ans.title != null) {
                        ans.title!!
                    } else {
                        ""
                    }


                try {
                    CustomerShippingMethodsActivity.setSelectedIndex(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A null id, method_id or cost throws here, and the outer catch silently skips
                // both the report and the rest of this block.
                clickShipingMethod.methodclick(
                    ans.id!!,
                    ans.method_id!!,
                    ans.cost!!,
                    shipping_name
                )

            } catch (e: Exception) {

            }


        } else {
            holder.checkbox.isChecked = false

        }


    }

    /**
     * One row per shipping method, and an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return shippingArrayList.size
    }
}

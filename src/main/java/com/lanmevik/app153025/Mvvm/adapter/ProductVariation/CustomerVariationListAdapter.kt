/*
 * Fills a RecyclerView with one row per product attribute. Only attributes flagged as variations
 * are shown, each with its name and a value. Depending on the branch, the value comes from the
 * user's pick in hashMap, from defaultAttributes, or from the choose-option string. Whatever value
 * is displayed is also passed to VariationCondition.selectVariation with the row position and
 * attribute name. Tapping a visible value sends the attribute name, position and options to
 * OpenVariationItem.valueAddVariation.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductVariation

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.Attributes
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.default_attributes
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.R
import java.util.regex.Pattern

/**
 * hashMap is keyed by adapter position, the same index used into attributes, not by the index
 * among variation rows only.
 */
class CustomerVariationListAdapter(
    var attributes: List<Attributes>?, var defaultAttributes: List<default_attributes>?, var addVariationItem: OpenVariationItem,
    var context: Context,
    var hashMap: HashMap<Int, String>,
    var variationCondition: VariationCondition
) : RecyclerView.Adapter<CustomerVariationListAdapter.AppListViewHolder>() {
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var variation_key = view.findViewById<TextView>(R.id.variation_key)
        var variation_value = view.findViewById<TextView>(R.id.variation_value)
    }

    /**
     * Create view holder with the variation row layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val infulater = LayoutInflater.from(parent.context)
        return AppListViewHolder(
            infulater.inflate(
                R.layout.infulatevariationlist,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // attributes must be non-null here, and every attribute gets a row, including
        // non-variation ones that bind hides.
        return attributes!!.size
    }

    /**
     * Show the attribute name and its selected or default option
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        //When user change then recycler view item update with the help of hashmap.
        var att1 = ArrayList<String>()
        // att1 only counts the variation attributes across the whole list; every string it holds
        // is "true", and only its size is read later.
        for (i in this.attributes!!.indices) {
            if (attributes!![i].variation == true) {
                att1?.add(attributes!![i].variation.toString())
            }
        }
        // Non-variation rows are collapsed with GONE in the else branch, so they take no space in
        // the list.
        if ((this.attributes?.get(position)?.variation) == true) {
            holder.variation_value.visibility = View.VISIBLE
            holder.variation_key.visibility = View.VISIBLE
            holder.variation_key.text =
                (this.attributes?.get(position)?.name).toString()
            var namekey = (this.attributes?.get(position)?.name).toString()
            var namevalue = (this.attributes?.get(position)?.option).toString()
            try {
                // A null defaultAttributes throws here and lands in the outer catch, which shows
                // the choose-option text and reports it for position 0 with an empty name.
                if (defaultAttributes!!.isEmpty()) {
                    if (this.hashMap.keys.contains(position)) {
                        // Only the key equal to position does anything, so the loop acts as a
                        // single lookup; the pick is shown with just its first letter upper-cased
                        // and its dashes kept.
                        for (i in this.hashMap.keys) {
                            if (i == position) {
                                val myValue: String = this.hashMap.getValue(i)
                                myValue.let {
                                    holder.variation_value.text = it.capitalize()
                                    variationCondition.selectVariation(it.toString(), position,namekey)
                                }
                            } else {
                                Log.e("true", "true")
                            }
                        }
                    } else {
                        try {
                            // defaultAttributes is empty in this branch, so indexing it throws,
                            // and the catch below shows and reports the choose-option text
                            // instead.
                            variationCondition.selectVariation(
                                defaultAttributes!![position]?.option.toString(), position,
                                namekey
                            )
                            try {
                                // Dashes become spaces before the word capitalizer runs, so
                                // "extra-large" is shown as "Extra Large"; the catch keeps the
                                // same text with only the first letter upper-cased.
                                holder.variation_value.text =
                                    capitalize(
                                        defaultAttributes!![position]?.option.toString()
                                            .capitalize().replace("-", " ")
                                    )
                            } catch (ext: Exception) {
                                holder.variation_value.text =
                                    defaultAttributes!![position]?.option.toString()
                                        .replace("-", " ").capitalize()
                            }
                        }catch (ext1 : Exception)
                        {
                            variationCondition.selectVariation(
                                context?.resources!!.getString(R.string.choose_option_),
                                position,
                                namekey
                            )
                            holder.variation_value.text =
                                context.resources!!.getString(R.string.choose_option_)
                        }
                    }
                } else {
                    var defaultOption: String? = null
                    try {
                        Log.e("first", defaultAttributes!![0].option.toString())
                        Log.e("first1", att1.size.toString())
                        Log.e("first5", defaultAttributes!!.size.toString())
                        // Defaults line up with the variation rows only when there is one default per
                        // variation attribute, for example 3 defaults for 3 variations. Otherwise
                        // the first default is used for every row.
                        if (defaultAttributes!!.size == att1.size) {
                            // Counting variation attributes before this row maps defaults onto
                            // variation rows only. Example: attributes Color (variation), Brand
                            // (not), Size (variation) with 2 defaults; at position 2, take(2)
                            // holds one variation, giving index 1, the Size default.
                            val variationIndex = attributes!!.take(position).count { it.variation == true }
                            Log.e("first2", defaultAttributes!![variationIndex].option.toString())
                            defaultOption = defaultAttributes?.get(variationIndex)?.option.toString()
                            defaultOption?.let {
                                variationCondition.selectVariation(it.toString(), position,namekey)
                            }
                        } else {
                            try {
                                defaultOption = defaultAttributes?.get(index = 0)?.option.toString()
                                Log.e("first4", defaultAttributes!![0].option.toString())
                                defaultOption?.toString()?.let {
                                    variationCondition.selectVariation(
                                        it,
                                        position,
                                                namekey
                                    )
                                }
                            }catch(ext : Exception)
                            {

                                // Reached when the first default cannot be read; the choose-option
                                // text is reported with an empty attribute name.
                                defaultOption = context.resources.getString(R.string.choose_option_)
                                defaultOption?.let {
                                    variationCondition.selectVariation(
                                        context?.resources!!.getString(R.string.choose_option_),
                                        position,""
                                    )
                                }
                            }
                        }
                    } catch (ext: Exception) {
                        // Falls back to the first default; if that read throws too, the outer
                        // catch takes over.
                        defaultOption = defaultAttributes?.get(index = 0)?.option.toString()
                    }
                    // With no picks at all, defaultOption is reported a second time and shown with
                    // dashes replaced and only its first letter upper-cased.
                    if (hashMap.isNullOrEmpty()) {
                        variationCondition.selectVariation(
                            defaultOption.toString(),
                            position,
                                    namekey
                        )
                        holder.variation_value.text = defaultOption.toString().replace("-", " ").capitalize()
                    } else {

                        // Once any pick exists, a row without its own entry shows the
                        // choose-option text rather than its default.
                        if (this.hashMap.keys.contains(position)) {
                            for (i in this.hashMap.keys) {
                                if (i == position) {
                                    val myValue: String = this.hashMap.getValue(i)
                                    myValue.let {
                                        holder.variation_value.text = it.capitalize()
                                        variationCondition.selectVariation(
                                            it.toString(),
                                            position,namekey
                                        )
                                    }
                                } else {
                                    Log.e("true", "true")
                                }
                            }
                        } else {
                            variationCondition.selectVariation(
                                context?.resources!!.getString(R.string.choose_option_),
                                position,""
                            )
                            holder.variation_value.text =
                                context?.resources!!.getString(R.string.choose_option_)
                        }

                    }

                }
            } catch (ext: Exception) {
                // Any failure in the branches above resets this row's text to choose-option, but
                // the report always uses position 0 and an empty name.
                variationCondition.selectVariation(
                    context?.resources!!.getString(R.string.choose_option_),
                    0,""
                )
                holder.variation_value.text =
                    context?.resources!!.getString(R.string.choose_option_)
            }
        } else {
            holder.variation_value.visibility = View.GONE
            holder.variation_key.visibility = View.GONE
        }
        // A new listener is set on every bind and captures this bind's position. It checks the
        // variation flag again and swallows any exception, so a failing tap does nothing.
        holder.variation_value.setOnClickListener {
            try {

                Log.e(
                    "Vriation Name",
                    (this.attributes?.get(position)?.name).toString()
                )
                if ((this.attributes?.get(position)?.variation) == true) {
                    addVariationItem.valueAddVariation(
                        (this.attributes?.get(position)?.name).toString(),
                        position,
                        (attributes!![position].options)
                    )
                }
            } catch (ext: Exception) {

            }
        }

    }

    /**
     * Upper-cases the first letter of every word and lower-cases the rest
     */
    private fun capitalize(capString: String?): String
    { val capBuffer = StringBuffer()
        // Each run of letters, matched regardless of case, counts as one word. Digits, spaces and
        // punctuation between runs are copied unchanged, so "XL size 2" becomes "Xl Size 2".
        val capMatcher =
            Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).uppercase() + capMatcher.group(2).lowercase()
            )
        }
        // The log is written before appendTail runs, so any non-letter text after the last word is
        // missing from it.
        Log.e("submit", "${capBuffer.toString()}")
        // appendTail adds the text after the last match; an input with no letters is returned
        // unchanged.
        return capMatcher.appendTail(capBuffer).toString()
    }


}

/*
 * Shows a selectable list of languages and keeps the chosen one in NewSharedPreference. Each bind
 * ticks a row's checkbox when the saved language code matches the row's code. A row click stores
 * the code and title, sets "LanguageCheck" to "0", refreshes every row and passes the code to the
 * SelectMultiLanguage listener. The pos field carries the clicked row index into later binds,
 * which read it only while no code is saved.
 */
package com.lanmevik.app153025.Mvvm.adapter.MultiLanguage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.CustomerLanguageModel
import com.lanmevik.app153025.Mvvm.presenter.SelectMultiLanguage
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import java.util.Locale

class CustomerMultiLanguageAdapter( private val mContext: Context,  private val languageList: ArrayList<CustomerLanguageModel>,  var languageClick:SelectMultiLanguage,var lang:String) : RecyclerView.Adapter<CustomerMultiLanguageAdapter.ViewHolder>() {
    /**
     * Index of the last clicked row, or -1 before any click.
     */
    var pos = -1
    /**
     * Appends to the list given to the constructor, so the caller's list grows too; no notify call
     * is made here.
     */
    fun updateLanguageList(languageList_: Array<CustomerLanguageModel>){
        languageList.addAll(languageList_)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerMultiLanguageAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.language_items, parent, false)
        return ViewHolder(view)
    }
    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = languageList[position]
        holder.languageName.text = model.name
        holder.languageTitle.text = model.title
        // The saved code has underscores turned into hyphens and is lower-cased with the root
        // locale, so "pt_BR" becomes "pt-br"; model.code is compared unchanged, so it must already
        // be in that form to match.
        val  currentlang = NewSharedPreference.getInstance().getString(Constants.languageCode).replace("_","-").lowercase(Locale.ROOT)
        if (currentlang == model.code){
            holder.checkbox.setChecked(true)
        }else{
            holder.checkbox.setChecked(false)
        }

            // notifyDataSetChanged only requests a rebind, which runs on a later layout pass after
            // the preference writes below, so every checkbox is then reset against the newly saved
            // code.
            holder.mainLin.setOnClickListener {
                    pos = holder.adapterPosition
                    notifyDataSetChanged()
                    NewSharedPreference.getInstance().putString(
                        Constants.languageCode,
                        model.code
                    )
                    NewSharedPreference.getInstance().putString(
                        Constants.languageTitle,
                        model.title
                    )
                    NewSharedPreference.getInstance()
                        .putString("LanguageCheck", "0")
                    languageClick.languageClick(model.code)

            }
        // No language saved yet: the row picked last becomes the saved selection
        if (currentlang.isEmpty()) {
            // With pos still -1 no row matches, so each row bound while nothing is saved writes an
            // empty code back.
            if (pos == position) {
                holder.checkbox.isChecked = true
                languageClick.languageClick(model.code)
                NewSharedPreference.getInstance()
                    .putString(Constants.languageCode, model.code)
                NewSharedPreference.getInstance()
                    .putString(Constants.languageTitle, model.title)
                NewSharedPreference.getInstance()
                    .putString("LanguageCheck", "0")
            } else {
                holder.checkbox.isChecked = false
                NewSharedPreference.getInstance().putString(
                    Constants.languageCode,
                    ""
                )
            }
        }

    }
    override fun getItemCount(): Int {
        return languageList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var languageName = itemView.findViewById<TextView>(R.id.languageName)
        var languageTitle = itemView.findViewById<TextView>(R.id.langaugeTitle)
        var checkbox = itemView.findViewById<CheckBox>(R.id.languagecheck)
        var mainLin = itemView.findViewById<LinearLayout>(R.id.mainLin)

    }
}

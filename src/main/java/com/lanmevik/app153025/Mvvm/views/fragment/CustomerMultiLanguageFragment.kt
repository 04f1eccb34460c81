/*
 * Shows a fixed list of languages, sorted by name, in a vertical list, and closes the host
 * activity when one is picked or the back area is tapped. onViewCreated makes the fragment its own
 * click listener and reads an optional "lang" value from the activity's "extra" bundle. It then
 * builds the list and applies the theme colours. initViews must run before setUiColor, because
 * setUiColor tints views that initViews looks up. The picked code is kept only in language_code
 * before the activity finishes.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.adapter.MultiLanguage.CustomerMultiLanguageAdapter
import com.lanmevik.app153025.Mvvm.model.CustomerLanguageModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.SelectMultiLanguage
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerMultiLanguageFragment : Fragment(), SelectMultiLanguage {
    internal lateinit var languageItemsRecyclerView : RecyclerView
    /**
     * Set to this fragment in onViewCreated; initViews passes it to the adapter with !!, so it
     * must be assigned before initViews runs.
     */
    var languageClick: SelectMultiLanguage? = null
    var adapterLanguageItems: CustomerMultiLanguageAdapter? = null
    /**
     * Code from the last languageClick call; stays empty until a language is picked.
     */
    internal var language_code: String = ""
    /**
     * Read from the activity's "extra" bundle and handed to the adapter; stays empty when that
     * bundle is absent.
     */
    var lang: String? = ""
    private var baseStyle: BaseStyle? = null
    var relateBack:RelativeLayout? =null
    var _imageBack: ImageView? = null
    var  _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null

    companion object {
        fun newInstance(): Fragment {
            return CustomerMultiLanguageFragment()

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_multi_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageClick = this
        // Only logs the stored code; nothing else here reads it.
        Log.e("LanguageCodeFromSharedPref", NewSharedPreference.getInstance().getString(Constants.languageCode))
try {
    // A missing "extra" bundle throws at !! and the catch swallows it, so lang keeps its initial
    // empty string; a missing or null "lang" key yields the "" default, so lang is never null
    // afterwards.
    lang= requireActivity().intent.getBundleExtra("extra")!!.getString("lang", "")
    Log.e("langur",lang!!)
}catch (e: Exception){}
        // initViews looks up the toolbar views that setUiColor colours, so it must come first.
        initViews(view)
        setUiColor()
    }

    fun initViews(v:View)
    {
        // Starts with an empty list; the real entries arrive through updateLanguageList at the end
        // of this method.
        adapterLanguageItems = CustomerMultiLanguageAdapter(requireActivity(), ArrayList<CustomerLanguageModel>(), languageClick!!,lang!!)

        _imageBack= v.findViewById(R.id.imgBack)
relateBack=v.findViewById(R.id.rlBack)
        _relativeToolbar = v.findViewById(R.id.relateToolbar)
        _tootlbarHeading = v.findViewById(R.id.toolbarTitle)
        _tootlbarHeading!!.text = getString(R.string.language_title)

        // Finishing relies on the fragment being attached to an Activity context, which the cast
        // assumes.
        relateBack!!.setOnClickListener {
            (context as Activity).finish()
        }
        languageItemsRecyclerView = v.findViewById(R.id.recycler)
        // Each entry is built from three strings: an English label, a label written in that
        // language, and a code.
        val items = arrayOf(
            CustomerLanguageModel("English", "English", "en-us"),
            CustomerLanguageModel("English (Australia)", "English (Australia)", "en-au"),
            CustomerLanguageModel("English (Canada)", "English (Canada)", "en-ca"),
            CustomerLanguageModel("English (New Zealand)", "English (New Zealand)", "en-nz"),
            CustomerLanguageModel("English (South Africa)", "English (South Africa)", "en-sa"),
            CustomerLanguageModel("English (UK)", "English (UK)", "en-gb"),
            CustomerLanguageModel("French (Belgium)", "Français de Belgique", "fr-be"),
            CustomerLanguageModel("French (Canada)", "Français du Canada", "fr-ca"),
            CustomerLanguageModel("French (France)", "Français", "fr-fr"),
            CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-ar"),
            CustomerLanguageModel("Spanish (Chile)", "Español de Chile", "es-cl"),
            CustomerLanguageModel("Spanish (Colombia)", "Español de Colombia", "es-co"),
            CustomerLanguageModel("Spanish (Guatemala)", "Español de Guatemala", "es-gt"),
            CustomerLanguageModel("Spanish (Mexico)", "Español de México", "es-mx"),
            CustomerLanguageModel("Spanish (Peru)", "Español de Perú", "es-pe"),
            CustomerLanguageModel("Spanish (Puerto Rico)", "Español de Puerto Rico", "es-pr"),
            CustomerLanguageModel("Spanish (Spain)", "Español", "es"),
            CustomerLanguageModel("Spanish (Venezuela)", "Español de Venezuela", "es-ve"),
            CustomerLanguageModel("Chinese (China)", "简体中文", "zh-cn"),
            CustomerLanguageModel("Chinese (Hong Kong)", "香港中文版", "ab-bc"),
            CustomerLanguageModel("Chinese (Taiwan)", "繁體中文", "ab"),
            CustomerLanguageModel("Dutch", "Nederlands", "nl-nl"),
            CustomerLanguageModel("Dutch (Belgium)", "Nederlands (België)", "nl-be"),
            CustomerLanguageModel("Danish", "Dansk", "da-dk"),
            CustomerLanguageModel("German", "Deutsch", "de-de"),
            CustomerLanguageModel("German (Switzerland)", "Deutsch (Schweiz)", "de-ch"),
            CustomerLanguageModel("Hindi", "हिन्दी", "hi-in"),
            CustomerLanguageModel("Italian", "Italiano", "it-it"),
            CustomerLanguageModel("Japanese", "日本語", "ja"),
            CustomerLanguageModel("Korean", "한국어", "ko-kr"),
            CustomerLanguageModel("Portuguese (Brazil)", "Português do Brasil", "pt-br"),
            CustomerLanguageModel("Portuguese (Portugal)", "Português", "pt-pt"),
            CustomerLanguageModel("Russian", "Русский", "ru-ru"),
            CustomerLanguageModel("Swiss German", "Schwyzerdütsch", "gsw"),
            CustomerLanguageModel("Turkish", "Türkçe", "tr-tr"),
            CustomerLanguageModel("Arabic", "\u0639\u0631\u0628\u064a", "ar-ar"),
            CustomerLanguageModel("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa-ir"),
            CustomerLanguageModel("Persian (Afghanistan)", "\u0641\u0627\u0631\u0633\u06cc (\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646)", "fa-af"),
            CustomerLanguageModel("Hebrew", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "iw-il"),
            CustomerLanguageModel("Polish", "Polskie", "pl-jp"),
            CustomerLanguageModel("Swedish", "Svenska", "sv-se"),
            CustomerLanguageModel("Thai", "ไทย", "th-th"),
            CustomerLanguageModel("Vietnamese", "Tiếng Việt", "vi-vi"))
        // Sorts the array in place by each model's name with a stable, case-sensitive string
        // order, so the adapter receives the entries already ordered.
        items.sortBy { it.name }
        languageItemsRecyclerView.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        languageItemsRecyclerView.adapter = adapterLanguageItems
        // Replaces the adapter's empty starting list with the sorted entries.
        adapterLanguageItems!!.updateLanguageList(items)
    }
    fun setUiColor() {

        // The !! calls throw if no store or theme is saved, so baseStyle can only be null here
        // when base_style itself is null.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        if (baseStyle != null) {

            // Each colour string passes through Helper.colorcodeverify and then Color.parseColor,
            // which throws on text it cannot parse; the primary colour fills the toolbar, and the
            // secondary colour tints the back icon and the title.
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

        }

    }
    /**
     * Listener callback that the adapter receives as languageClick; it records the code and then
     * closes the host activity.
     */
    override fun languageClick(code: String) {
        language_code = code
        Log.e("LanguageCode : ", code)
        (context as Activity).finish()
    }
}

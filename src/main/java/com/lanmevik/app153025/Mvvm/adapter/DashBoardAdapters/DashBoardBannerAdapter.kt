/*
 * Adapter that draws the dashboard banner in a RecyclerView. Each row has a background, which is
 * either an image or a solid colour, and an optional text caption; both are styled from the
 * model's style fields. updateAppList swaps the backing list, and onCreateViewHolder inflates the
 * banner layout. onBindViewHolder first calls bind on the holder to set the background, then shows
 * one of three caption TextViews and applies the colour, size and font to all three.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class DashBoardBannerAdapter (var listCities:ArrayList<DashboardResponseModel>, var context: Context):  RecyclerView.Adapter<DashBoardBannerAdapter.AppListViewHolder>() {
    lateinit var settingResponse:List<SettingResponse>
    /**
     * Replaces the whole list with exactly this one model, so getItemCount becomes 1. It only
     * changes the backing list and does not itself signal the RecyclerView that the data changed.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.new_infulate_dashboard_banner, parent, false)

        return AppListViewHolder(view!!)


    }



    override fun getItemCount(): Int {

        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        holder.bind(listCities[position], context)

        // The alignment value picks which caption view is made visible: "center" shows the centre
        // view, "flex-start" the left one and "flex-end" the right one. Any other value leaves all
        // three at their layout visibility.
        if (listCities[position].style!!.main_banner_text_align== "center") {
            holder._textbannercenter.visibility = View.VISIBLE

        }else if (listCities[position].style!!.main_banner_text_align!! == "flex-start") {
            holder._textbannerleft.visibility = View.VISIBLE
        }else if (listCities[position].style!!.main_banner_text_align!! == "flex-end") {
            holder._textbannerright.visibility = View.VISIBLE
        }
        // The same caption text goes into all three views, so whichever view the alignment made
        // visible shows it.
        if ( listCities[position].style!!.main_banner_text!! != "") {

            holder._textbannercenter.text = listCities[position].style!!.main_banner_text.toString();
            holder._textbannerright.text = listCities[position].style!!.main_banner_text.toString();
            holder._textbannerleft.text = listCities[position].style!!.main_banner_text.toString();
            // Colour and size share one try block. If the colour fails to parse, the size calls
            // are skipped and the views keep their layout defaults.
            try {
                holder._textbannercenter.setTextColor(Color.parseColor(Helper.
                    colorcodeverify(listCities[position].style!!.main_banner_font_color.toString())))
                holder._textbannerleft.setTextColor(Color.parseColor(Helper.
                    colorcodeverify(listCities[position].style!!.main_banner_font_color.toString())))
                holder._textbannerright.setTextColor(Color.parseColor(
                    Helper.colorcodeverify(listCities[position].style!!.main_banner_font_color.toString())))

                // The size string has "px" stripped and is then applied in sp units, so "18px"
                // becomes "18" and then 18.0 sp. A value without a number throws and is ignored by
                // the catch.
                holder._textbannercenter.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    listCities[position].style!!.main_banner_font_size.toString()
                        .replace("px","")
                        .toFloat()
                )
                holder._textbannerleft.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    listCities[position].style!!.main_banner_font_size.toString()
                        .replace("px","")
                        .toFloat()
                )
                holder._textbannerright.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    listCities[position].style!!.main_banner_font_size.toString()
                        .replace("px","")
                        .toFloat()
                )
            }catch (e:Exception){

            }

            // A font name such as "Title" loads the asset fonts/Title.ttf. If that asset is
            // missing, createFromAsset throws, the exception is swallowed, and the views keep
            // their current typeface.
            try {

                if (listCities[position].style!!.main_banner_font_name != "") {
                    val font = listCities[position].style!!.main_banner_font_name + ".ttf"
                    val customFont = Typeface.createFromAsset(context.assets, "fonts/$font")
                    holder._textbannercenter.setTypeface(customFont)
                    holder._textbannerleft.setTypeface(customFont)
                    holder._textbannerright.setTypeface(customFont)
                }
            } catch (e: Exception) {

            }
        }else{
            // An empty caption hides all three text views, including any view made visible earlier
            // in this bind.
            holder._textbannercenter.visibility = View.GONE

            holder._textbannerleft.visibility = View.GONE

            holder._textbannerright.visibility = View.GONE
        }

       
    }



    /**
     * Looks up the banner's views once per holder, so rebinding does not repeat findViewById.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         var _textbannercenter = view.findViewById<TextView>(R.id._textbannercenter)
         var _textbannerleft = view.findViewById<TextView>(R.id._textbannerleft)
        var _textbannerright = view.findViewById<TextView>(R.id._textbannerright)

         var _linearBanner = view.findViewById<RelativeLayout>(R.id._linearBanner)
        var _imageBanner = view.findViewById<ImageView>(R.id._imageBanner)
        var progressdrawable: CircularProgressDrawable
        init {
            progressdrawable = getProgressDrawable(view.context)

        }

        /**
         * Uses only the first entry of value. If its image_src is non-empty, the image is loaded.
         * Otherwise the container is painted with main_banner_solid_color. Any exception, such as
         * an empty or null value list or a bad colour string, falls through to the same colour
         * fill in the catch. If that colour also fails to parse, the exception leaves bind.
         */
        fun bind(portaldashboardModel: DashboardResponseModel, context: Context) {
            _linearBanner.visibility=View.VISIBLE
            try {
                if ( portaldashboardModel.value?.get(0)!!.image_src.toString()!= "") {
                    _imageBanner.loadImage(portaldashboardModel.value?.get(0)!!.image_src.toString())
                }else{
                    _linearBanner.setBackgroundColor(Color.parseColor(
                        Helper.colorcodeverify(portaldashboardModel.style!!.main_banner_solid_color.toString())))
                }
            } catch (e: Exception) {
                // No usable image: fall back to the solid banner colour
                _linearBanner.setBackgroundColor(Color.parseColor(
                    Helper.colorcodeverify(portaldashboardModel.style!!.main_banner_solid_color.toString())))
            }



        }
    }
}

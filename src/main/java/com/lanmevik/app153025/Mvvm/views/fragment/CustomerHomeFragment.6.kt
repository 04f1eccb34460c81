package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.wacApp
import com.lanmevik.app153025.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.lanmevik.app153025.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

// Binds the toolbar and navigation views, sets their visibility from the selected
// store's theme settings, and attaches their click handlers.
class CustomerHomeFragment : Fragment(),  PageClickInterface, BlogClickInterface  {
 
    private var _relativeToolbar: RelativeLayout? = null
    private var relateBack: RelativeLayout?=null
    private var relateHamburger: RelativeLayout?=null
    private var relativeSearch: RelativeLayout?=null
    private var relateCart: RelativeLayout?=null

    private var _searchIcon: ImageView?=null
    private var imageCartIcon: ImageView?=null
    private var _imageHamburger: ImageView?=null

    private var _tootlbarHeading: TextView? = null

    companion object {
        fun newInstance(): Fragment {
            return CustomerHomeFragment()
        }
    }

    private fun initViews(mView: View) {
        _relativeToolbar = mView.findViewById(R.id.rl_toolbar)
        relateBack = mView.findViewById(R.id.relate_back);
        relateHamburger = mView.findViewById(R.id.relate_hamburger);
        relativeSearch = mView.findViewById(R.id.relate_search);
        relateCart = mView.findViewById(R.id.relate_cart)

        _searchIcon = mView.findViewById(R.id._searchIcon)
        imageCartIcon = mView.findViewById(R.id.imageCartIcon)
        _imageHamburger = mView.findViewById(R.id._imageHamburger)

        _tootlbarHeading = mView.findViewById(R.id.tv_title)
        // The heading is not clickable by default. Demo builds turn it on below.
        _tootlbarHeading!!.isClickable = false

        try {
            // A null anywhere in the theme chain is caught here, and the toolbar keeps the
            // visibility it has in the layout.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_header!=0) {
                _relativeToolbar!!.visibility = View.VISIBLE
            } else {
                _relativeToolbar!!.visibility = View.GONE
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        // The back button is always hidden on this home screen.
        relateBack!!.visibility = View.GONE

        // This check is outside any try, so a null anywhere in this chain throws out of initViews
        // and leaves the later listeners unset.
        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type==""){
            val params = _tootlbarHeading!!.layoutParams as? ViewGroup.MarginLayoutParams
            // The margins are raw pixels, so the offset looks different across screen densities.
            // The heading moves into the space the hamburger would take.
            params?.setMargins(40, 40, 0, 0)
            _tootlbarHeading!!.layoutParams = params
        } else {
            relateHamburger!!.visibility = View.VISIBLE
        }

        try {
            // Search shows only when one of the two flags is exactly 1. Any other values,
            // including both 0, hide it, and a null in the chain is silently ignored.
            if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search==1
                || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search==1){
                relativeSearch!!.visibility = View.VISIBLE
            } else  if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search==0
                && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search==0){
                relativeSearch!!.visibility = View.GONE
            } else {
                relativeSearch!!.visibility = View.GONE
            }
        }catch (e:Exception){
        }

        // The order matters: a disabled cart badge hides the cart whatever the later settings say.
        // After that, web view mode, disabled login or service type "1" to "3" each shows it.
        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge!=1){
            relateCart!!.visibility = View.GONE
        } else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool!=0){
            relateCart!!.visibility = View.VISIBLE
        } else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!=0){
            relateCart!!.visibility = View.VISIBLE
        } else if((NewSharedPreference.getInstance().selectedNewStore!!.service_type).toString() >= "1" &&
            (NewSharedPreference.getInstance().selectedNewStore!!.service_type) .toString() <= "3") {
            relateCart!!.visibility = View.VISIBLE
        } else {
            relateCart!!.visibility = View.GONE
        }

        relateHamburger!!.setOnClickListener(View.OnClickListener {
            val mIntent = Intent(requireActivity(), CustomerSideMenuActivity::class.java)
            startActivity(mIntent)
        })
        relativeSearch!!.setOnClickListener(View.OnClickListener {
            // When both flags are 1, product search wins and blog search is never reached.
            if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search == 1){
                val mIntent = Intent(requireActivity(), CustomerProductSearchActivity::class.java)
                val bundle = Bundle()
                // Cart and search screens read the "iv_back" flag from the "extra" bundle.
                bundle.putString("iv_back", "yes")
                mIntent.putExtra("extra", bundle)
                startActivity(mIntent)
                // The keyboard is closed after the search screen is launched.
                Helper.closeKeyboard(requireActivity() as Activity)
            } else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search == 1){
                val mIntent = Intent(requireActivity(), CustomerBlogSearchActivity::class.java)
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                mIntent.putExtra("extra", bundle)
                startActivity(mIntent)
                Helper.closeKeyboard(requireActivity() as Activity)
            }
        })
        relateCart!!.setOnClickListener(View.OnClickListener {
            // Any failure to start the cart screen is swallowed, so the tap does nothing.
            try {
                val intent = Intent(context, CustomerCartActivity::class.java)
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                intent.putExtra("extra", bundle)
                startActivity(intent)
            } catch (e: Exception) {
            }
        })
        if (wacApp.IS_DEMO) {
            _tootlbarHeading!!.isClickable=true
        }
        // setOnClickListener also makes the view clickable, so this click handling applies
        // whatever isClickable was set to above.
        _tootlbarHeading!!.setOnClickListener { //vibrate mobile when clicked
            val vibe = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibrates for 80 milliseconds as tap feedback.
            vibe.vibrate(80)
            // An open portal session goes to the app list. Otherwise the user is sent to portal
            // login.
            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                val mIntent = Intent(requireActivity(), Portal_MyApps_Activity::class.java)
                startActivity(mIntent)
            } else {
                val mIntent = Intent(requireActivity(), Portal_Login_Activity::class.java)
                startActivity(mIntent)
                (context as Activity).finish()
            }
        }
    }
 
}

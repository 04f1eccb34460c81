/*
 * Shows the shopping cart: it reads cart rows from a local Room table off the main thread, lists
 * them through CustomerCartListAdapter, and sums prices, tax, coupon and reward deductions into
 * formatted labels. Store settings cached in NewSharedPreference decide the currency position,
 * decimal digits, tax display mode, which reward and sign-in rows appear, and which checkout
 * activity opens. Each onResume re-applies the language, rereads the coupon and reward sums,
 * reloads the rows and sends them to a verify request; checkout stays disabled until a response to
 * that request arrives. The fragment passes itself to the adapter as all five listener interfaces.
 * Item deletion and the cancel sheet clear the stored discounts and recompute the totals.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.adapter.Cart.CustomerCartListAdapter
import com.lanmevik.app153025.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.Active_plugins
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.Rewards.RewardRedeem
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartPresenter
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartSetTotalFunction
import com.lanmevik.app153025.Mvvm.presenter.DeleteCouponAndReward
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerVerifyCartItemViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerNormalCheckout
import com.lanmevik.app153025.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.lanmevik.app153025.Mvvm.views.activity.CouponAndReward.CustomerRewardActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Implements the five callback interfaces itself. Only CartItemDelete and cancelClick do work;
 * Cart, cartSetTotal and setCartTax have empty bodies, so those callbacks change nothing here.
 */
class CustomerCartFragment : Fragment(), View.OnClickListener,CustomerCartPresenter,CustomerCartItemDeletePresenter,CustomerCartSetTotalFunction, CustomerCartSetTaxPresenter,    DeleteCouponAndReward {
    var _rewardBorderDisplay: LinearLayout? = null
    var removeRewards: TextView? = null
    var _couponDiscount: LinearLayout? = null
    var textSubTotal: TextView? = null
    var textCartText: TextView? = null
    var _cartItemsRecyclerView: RecyclerView? = null
    var adapterCartListing: CustomerCartListAdapter? = null
    var _linearEmptyCart: LinearLayout? = null
    var _relativeCartLIst: RelativeLayout? = null
    var _btnCheckOut: Button? = null
    /**
     * Bundle stored under "extra" in the host activity's intent, read in onCreateView.
     */
    internal var bundle: Bundle? = null
    /**
     * "yes" shows the back button with the fixed cart heading. Any other value, including null,
     * takes the bottom-menu heading path in onCreateView.
     */
    private var bundleValue: String? = ""
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    private lateinit var verifyCartItemViewModel: CustomerVerifyCartItemViewModel
    var _textRewardPoint: TextView? = null
    var baseStyle: BaseStyle? = null
    var _pointsAndReward = false
    var _relativeRedeemReward: RelativeLayout? = null
    var _discountAmount: TextView? = null
    var cartRewardText: TextView? = null
    var cartApplyCoupon: TextView? = null
    var rewards_text: TextView? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    /**
     * Copies of the Room cart rows. They feed the adapter, every total in _setCartTotal and the
     * line items of the verify request, and are cleared and refilled on each table read.
     */
    var arrCartData = ArrayList<CartTableEntity>()
    var cartproductverify = ArrayList<VerifyCartItem>()
    var _relativeToolbar: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _imageHamburger:ImageView? = null
    var _tootlbarHeading: TextView? = null
    /**
     * These reward settings are filled by _checkCondition from the stored
     * "CustomerRewardRedeemModel" JSON through toString, so a missing field becomes the text
     * "null".
     */
    var redeemPointsRedemption: String? = null
    var maxPointsDiscount: String? = null
    var productMaxDiscount: String? = null
    var wcRewardPointRounding: String? = null
    var wcRewardEarnPointMessage: String? = null
    var minPointsDiscount: String? = null
    lateinit var rewardResponse: RewardRedeem
    var _applyCoupon: RelativeLayout? = null
    var _removeDiscount: TextView? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * The two halves of the earn-points ratio split on ":". For example "1:10" gives first "1" and
     * second "10".
     */
    var second: String? = null
    var first: String? = null

    var progressbar: ProgressBar? = null
    var _couponDiscountText: TextView? = null
    /**
     * Language code halves split on "-". For example "en-US" gives first_ "en" and second_ "US".
     * Only first_ is passed to applyLanguage.
     */
    var first_: String? = null
    var second_: String? = null
    var poweredLin: RelativeLayout? = null
    /**
     * Reward points for the whole cart, the sum of reward × quantity over every row. _setCartTotal
     * recomputes it and passes it to _setRewards.
     */
    var _totalReward: Double = 0.0
    var rewardsAmount: TextView? = null
    /**
     * Set in onResume to total minus coupon when a coupon is stored.
     */
    var _minusAmmount: Double? = null
    /**
     * These five fields all hold this fragment, assigned in onCreateView, so the adapter receives
     * the fragment as each listener.
     */
    var customerCartPresenter: CustomerCartPresenter? = null
    var deleteCouponAndReward: DeleteCouponAndReward? = null
    var customerCartItemDeletePresenter: CustomerCartItemDeletePresenter? = null
    var customerCartSetTotalFunction: CustomerCartSetTotalFunction? = null
    var customerCartSetTaxPresenter: CustomerCartSetTaxPresenter? = null

    /**
     * Sum of price × quantity over the rows, using the sale price when the price is blank or
     * exactly "0.0".
     */
    var _totalAmount: Double? = 0.0
    /**
     * Only computed in "excl" mode, as _totalAmount minus _amsPriceDisplay.
     */
    var _cartTax: Double? = 0.0
    /**
     * Sum of amsPriceToDisplay × quantity, accumulated only when priceIncludeOrExclude is "excl".
     */
    var _amsPriceDisplay: Double? = 0.0
    var _relativeFinalAmmountLayout: LinearLayout? = null
    var lan: String? = null
    /**
     * Taken from the woocommerce_currency_pos setting. "left", "right", "right_space" and
     * "left_space" each get their own layout; any other value is formatted like "left".
     */
    var currencyPostion: String = "left"
    /**
     * Taken from woocommerce_tax_display_cart. Only "excl" turns on the subtotal and tax rows. The
     * adapter receives the value at construction, which happens after _checkCondition has set it.
     */
    var priceIncludeOrExclude: String = "0"
    /**
     * English locale, so grouping uses commas and the decimal point is ".". With 2 digits, 1234.5
     * formats as "1,234.50".
     */
    private val format: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Taken from woocommerce_price_num_decimals. If parsing fails it keeps its previous value,
     * which starts at 0.
     */
    var priceDecimalDigit = 0
    /**
     * Coupon and reward deductions. onResume parses them from COUPON_SUM and rewardDiscountAmount;
     * blank or missing text becomes 0.0. They are reset to 0.0 when a discount is removed.
     */
    var _couponSum: Double? = 0.0
    var _rewardSum: Double? = 0.0
    /**
     * Set to true when the checkout field editor plugin is active. It makes checkout open
     * CustomerCustomCheckout instead of CustomerNormalCheckout.
     */
    var wooCheckout: Boolean? = false
    var mFragment: Fragment? = null
    /**
     * Holds the cart-table read. onDestroyView clears it; clear, unlike dispose, leaves the
     * container usable for the next view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Guards the verify observer so that only a response arriving after the latest request enables
     * checkout.
     */
    private var verifyPending = false

    companion object {
        /**
         * Creates the fragment with no arguments; settings come from preferences and the host
         * intent instead.
         */
        fun newIntance(): Fragment {
            return CustomerCartFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Cancels a pending table read before the view goes away. The posted runnable also checks that
     * the view exists.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Binds views and reads settings through _iniytViews, wires the click handlers, themes the
     * toolbar and button, and attaches an empty adapter. Rows arrive later from onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        val mView = inflater.inflate(R.layout.fragment_customer_cart, container, false)
        // Both ViewModels are scoped to this fragment, so they survive configuration changes along
        // with it.
        viewModelUserDetails = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        verifyCartItemViewModel = ViewModelProvider(this).get(CustomerVerifyCartItemViewModel::class.java)

        // The bundle comes from the host activity's intent, not from fragment arguments.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
        }
        // Logging only; a failure to read the client id is ignored.
        try {
            Log.e("_clientId", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        }catch (e: java.lang.Exception){

        }


        // Must run first. Every view field is null until it runs, and its _checkCondition call
        // sets priceIncludeOrExclude before the adapter below is built.
        _iniytViews(mView)

        // The total is read when the tap happens, so the coupon screen gets the latest computed
        // value as text, for example "28.0".
        _applyCoupon!!.setOnClickListener {
            val i = Intent(requireContext(), CustomerCouponActivity::class.java)
            i.putExtra("_totalAmmount",_totalAmount.toString())
            startActivity(i)
        }
        _relativeRedeemReward!!.setOnClickListener {
            val intent = Intent(requireContext(), CustomerRewardActivity::class.java)
            startActivity(intent)
        }
        // With a null bundleValue this comparison is false, so the else branch runs.
        if (bundleValue.equals("yes",ignoreCase = false)) {
            relateBack!!.setVisibility(View.VISIBLE)
            _tootlbarHeading!!.setText(R.string.cart)

        } else {
            try {
                // Scans the bottom menu items. The heading comes from the last item whose type
                // contains "cart" and whose status is 1. Any null in this chain throws into the
                // empty catch, which also skips the back and hamburger visibility lines below.
                for (i in 0 until NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.size) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                            i
                        ).item_type!!.contains("cart")
                    ) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                i
                            ).status == 1
                        ) {
                            _tootlbarHeading!!.setText(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.get(
                                    i
                                ).item_name.toString()
                            )
                        }
                    }
                }
                // Outside the "yes" case the fragment is a main tab, so the back button is hidden.
                relateBack!!.setVisibility(View.GONE)
                // The hamburger is shown only when menu_type is neither null nor empty. A null
                // value fails equals("") and then fails the null check, so it is hidden.
                if (!NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type.equals("")) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                        relateHamburger!!.setVisibility(View.VISIBLE)
                    } else {
                        relateHamburger!!.setVisibility(View.GONE)
                    }
                } else {
                    relateHamburger!!.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
            }
        }
        // Back closes the host activity, which must be the fragment's context.
        relateBack!!.setOnClickListener {
            val ac =
                (context as Activity)
            ac.finish()
        }
        // Removal works only when stored coupons exist; with an empty list the tap does nothing.
        // On "yes" it clears the stored coupons and COUPON_SUM, zeroes _couponSum and recomputes
        // the totals.
        _removeDiscount!!.setOnClickListener {
            if (NewSharedPreference.getInstance().multiCouponArrayList.size > 0) {
                Log.e("CheckSize", "1")
                AlertDialog.Builder(activity)
                    .setMessage(requireActivity().resources.getString(R.string.applied_coupon_remove))
                    .setPositiveButton(
                        requireActivity().resources.getString(R.string.yes)
                    ) { dialogInterface, i ->
                        NewSharedPreference.getInstance().removeCoupon()
                        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM,"")
                        _couponDiscount!!.visibility = View.GONE
                        _couponSum= 0.0
                        _setCartTotal()

                    }
                    .setNegativeButton(requireActivity().resources.getString(R.string.no), null)
                    .show()

            }
        }
        // Opens the side menu screen.
        relateHamburger!!.setOnClickListener {
            val intent = Intent(requireActivity(), CustomerSideMenuActivity::class.java)
            startActivity(intent)
        }
        // Runs after _iniytViews because it tints the views bound there.
        _setButtonColor()

        // Bound here rather than in _iniytViews, so the language re-bind in onResume does not
        // touch it.
        _relativeFinalAmmountLayout = mView.findViewById<View>(R.id._relativeFinalAmmountLayout) as LinearLayout
        this.customerCartPresenter = this
        this.deleteCouponAndReward = this
        this.customerCartItemDeletePresenter = this
        this.customerCartSetTotalFunction = this
        this.customerCartSetTaxPresenter =this
        // Starts with an empty list. getDataFromCartTable fills it through updateData.
        adapterCartListing = CustomerCartListAdapter(
            ArrayList(), requireActivity(), customerCartPresenter!!,customerCartItemDeletePresenter!! ,customerCartSetTotalFunction!!,   customerCartSetTaxPresenter!!,priceIncludeOrExclude, deleteCouponAndReward!!
        )

        // The second setLayoutManager replaces the first, so the list is vertical and not
        // reversed.
        if (_cartItemsRecyclerView != null) {
            _cartItemsRecyclerView!!.setLayoutManager(LinearLayoutManager(requireActivity()))
            _cartItemsRecyclerView!!.setLayoutManager(
                LinearLayoutManager(
                    requireActivity(),
                    RecyclerView.VERTICAL,
                    false
                )
            )
            _cartItemsRecyclerView!!.setNestedScrollingEnabled(true)
            _cartItemsRecyclerView!!.setAdapter(adapterCartListing)
        }

        // The rows are loaded in onResume, which always follows; the load is asynchronous, and
        // checkout stays disabled until observeVerifyCartItem gets a non-null response.
        _btnCheckOut!!.setOnClickListener {
            // When all three account settings are false and the IS_GUEST flag is false, a toast
            // asks for login and nothing opens. In every other case wooCheckout picks the custom
            // or the normal checkout activity.
            if (woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == false) {
                if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                    Toast.makeText(
                        context,
                        getString(R.string.must_be_login),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (wooCheckout == true) {
                        val intent = Intent(requireActivity(), CustomerCustomCheckout::class.java)
                        startActivity(intent)
                    } else {
                        val i = Intent(requireActivity(), CustomerNormalCheckout::class.java)
                        startActivity(i)
                    }
                }
            } else if (wooCheckout == true) {
                val intent = Intent(requireActivity(), CustomerCustomCheckout::class.java)
                startActivity(intent)
            } else {
                var i = Intent(requireActivity(), CustomerNormalCheckout::class.java)
                startActivity(i)
            }
        }
        return mView
    }



    /**
     * Binds every view by id; the layout must contain each id, or the cast throws. It sets the
     * localized labels, disables checkout and wires the remove-rewards and sign-in clicks.
     * applyLanguage calls it again on every resume, which repeats all of this, including
     * _checkCondition.
     */
    private fun _iniytViews(mView: View?) {
        removeRewards=mView!!.findViewById<View>(R.id.removeRewards) as TextView
        _rewardBorderDisplay=mView.findViewById<View>(R.id._rewardBorderDisplay) as LinearLayout
        rewardsAmount = mView.findViewById<View>(R.id.rewardsAmount) as TextView
        removeRewards!!.text = getString(R.string.remove)
        _cartItemsRecyclerView =
            mView.findViewById<View>(R.id._cartItemsRecyclerView) as RecyclerView?
        progressbar =
            mView.findViewById<View>(R.id.progress) as ProgressBar
        rewards_text = mView.findViewById<View>(R.id.rewards_text) as TextView
        rewards_text!!.text =getString(R.string.rewards)
        _discountAmount = mView.findViewById<View>(R.id._discountAmount) as TextView
        _couponDiscountText = mView.findViewById<View>(R.id._couponDiscountText) as TextView
        _couponDiscount = mView.findViewById<View>(R.id._couponDiscount) as LinearLayout
        _couponDiscountText!!.text = getString(R.string.coupon_discount)
        _removeDiscount = mView.findViewById<View>(R.id._removeDiscount) as TextView
        cartRewardText = mView.findViewById<View>(R.id.cartRewardText) as TextView
        cartApplyCoupon = mView.findViewById<View>(R.id.cartApplyCoupon) as TextView
        textCartText = mView.findViewById<View>(R.id.textCartText) as TextView
        textSubTotal = mView.findViewById<View>(R.id.textSubTotal) as TextView
        cartRewardText!!.text = getString(R.string.redeem_rewards)
        cartApplyCoupon!!.text = getString(R.string.apply_coupon)
        textSubTotal!!.text = getString(R.string.subtotal)
        textCartText!!.text = "Cart Tax"
        _removeDiscount!!.text = getString(R.string.remove)
        _linearEmptyCart = mView.findViewById<View>(R.id._linearEmptyCart) as LinearLayout
        _relativeCartLIst = mView.findViewById<View>(R.id._relativeCartLIst) as RelativeLayout
        _btnCheckOut =
            mView.findViewById<View>(R.id._btnCheckOut) as Button
        // Disabled until a verify response arrives. Because this method runs again on each resume,
        // every resume disables checkout until its own verify request completes.
        _btnCheckOut!!.setEnabled(false)
        _btnCheckOut!!.setClickable(false)
        _textRewardPoint = mView.findViewById<View>(R.id._textRewardPoint) as TextView?
        poweredLin = mView.findViewById<View>(R.id.poweredLin) as RelativeLayout?
        _relativeRedeemReward = mView.findViewById<View>(R.id._relativeRedeemReward) as RelativeLayout
        _relativeToolbar = mView.findViewById<View>(R.id._relativeToolbar) as RelativeLayout
        relateBack = mView.findViewById<View>(R.id.relateBack) as RelativeLayout
        relateHamburger = mView.findViewById<View>(R.id.relateHamburger) as RelativeLayout
        _imageBack = mView.findViewById<View>(R.id._imageBack) as ImageView
        _imageHamburger = mView.findViewById<View>(R.id._imageHamburger) as ImageView
        _tootlbarHeading = mView.findViewById<View>(R.id._tootlbarHeading) as TextView
        _applyCoupon = mView.findViewById<View>(R.id._applyCoupon) as RelativeLayout
        // Sign-in row, handled by this fragment's onClick.
        signInRelate = mView.findViewById<View>(R.id.relateText) as RelativeLayout
        signInText = mView.findViewById<View>(R.id.text) as TextView
        signInText!!.setText(R.string._signin)
        signInRelate!!.setOnClickListener(this)
        // On confirmation it clears the stored reward amount and points, hides the reward row,
        // zeroes _rewardSum and recomputes the totals.
        removeRewards!!.setOnClickListener {
            AlertDialog.Builder(context)
                .setMessage(resources.getString(R.string.want_remove_points))
                .setPositiveButton(
                    resources.getString(R.string.yes)
                ) { dialogInterface, i ->
                    NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount,"")
                    NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate,"")
                    _rewardBorderDisplay!!.visibility = View.GONE
                    _rewardSum = 0.0
                    _setCartTotal()
                }
                .setNegativeButton(resources.getString(R.string.no), null)
                .show()


        }
        // Runs last, because it sets the visibility of views bound above.
        _checkCondition()
    }

    /**
     * Colours come from the selected store's base style and pass through Color.parseColor. That
     * method throws on a string it cannot parse, and nothing here catches it.
     */
    private fun _setButtonColor() {
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
        _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        signInText!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        val shape = GradientDrawable()
        // 0 is GradientDrawable.RECTANGLE. With the 10px radius the checkout button gets rounded
        // corners.
        shape.shape = 0
        shape.cornerRadius = 10f
        // This colour goes through colorcodeverify like the others in this method.
        shape.setColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.button_color)))
        _btnCheckOut!!.setBackground(shape)
        _btnCheckOut!!.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.button_text_color)))
        _btnCheckOut!!.setText(R.string.checkout)
    }

    /**
     * These three settings are set from the store's account_settings in _checkCondition. "yes"
     * gives true, any other string gives false, and a value that is not a String leaves the
     * default false.
     */
    var woocommerce_enable_myaccount_registration: Boolean? = false
    var woocommerce_enable_guest_checkout: Boolean? = false
    var woocommerce_enable_checkout_login_reminder: Boolean? = false
    var signInText: TextView? = null
    var signInRelate: RelativeLayout? = null
    /**
     * Loads settings from preferences into fields: the general settings array, reward redeem
     * options, active plugins, white-label status, currency format, tax mode, checkout plugin and
     * account flags. It then sets the visibility of the sign-in, reward and powered-by rows.
     */
    private fun _checkCondition() {
        // This parse is outside any try, so the "responseSettingData" preference must hold a JSON
        // array of SettingResponse.
        settingResponse = ArrayList()
        val responseSettingData = NewSharedPreference.getInstance().getString("responseSettingData")
        val gson = Gson()
        val item: Array<SettingResponse> =
            gson.fromJson(responseSettingData, Array<SettingResponse>::class.java)
        settingResponse = listOf(*item)

        // A failure anywhere in this block leaves the remaining reward fields unchanged. A ratio
        // without ":" fails only at values[1], after the earlier fields are already set.
        try {
            val usersString = NewSharedPreference.getInstance().getString("CustomerRewardRedeemModel")
            val rewardRedeem: RewardRedeem = Gson().fromJson(usersString, RewardRedeem::class.java)

            redeemPointsRedemption = rewardRedeem.wc_points_rewards_partial_redemption_enabled.toString()
            maxPointsDiscount = rewardRedeem.wc_points_rewards_cart_max_discount.toString()
            minPointsDiscount = rewardRedeem.wc_points_rewards_cart_min_discount.toString()
            productMaxDiscount = rewardRedeem.wc_points_rewards_max_discount.toString()
            wcRewardPointRounding = rewardRedeem.wc_points_rewards_earn_points_rounding.toString()
            val getPointsExchange: String = rewardRedeem.wc_points_rewards_earn_points_ratio.toString()
            wcRewardEarnPointMessage =  rewardRedeem.wc_points_rewards_earn_points_message.toString()
            val values = getPointsExchange.split(":").toTypedArray()
            first = values[0]
            second = values[1]
        } catch (e: java.lang.Exception) {
        }
        // Only ever sets the flag to true, so reruns of this method never turn it off.
        try {
            for (i in 0 until NewSharedPreference.getInstance().selectedNewStore!!.active_plugins!!.size) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.active_plugins!![i].name == "WooCommerce Points and Rewards") {
                    _pointsAndReward = true
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // A white-label status of 0 shows the powered-by row. A null status, other numbers or
        // non-numeric text hide it; the last case hides it through the catch.
        try {
            val dataString = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.white_label_feature!!.status
            if (dataString?.toInt() == 0) {
                poweredLin!!.visibility = View.VISIBLE
            } else {
                poweredLin!!.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            poweredLin!!.visibility = View.GONE
        }

        // Each settings scan keeps the value of the last entry with a matching id.
        try {
            for (aj in 0 until settingResponse.size) {
                if (settingResponse[aj].id == "woocommerce_currency_pos") {
                    currencyPostion = settingResponse[aj].value.toString()
                }
            }

        } catch (e: java.lang.Exception) {
        }
        try {
            for (aj in 0 until settingResponse.size) {
                if (settingResponse[aj].id == "woocommerce_price_num_decimals") {
                    priceDecimalDigit = Integer.parseInt(settingResponse[aj].value.toString())
                }
            }

        } catch (e: java.lang.Exception) {
        }
        try {

            for (aj in 0 until settingResponse.size) {
                if (settingResponse[aj].id == "woocommerce_tax_display_cart") {
                    priceIncludeOrExclude = settingResponse[aj].value.toString()
                    Log.e("priceIncludeOrExclude", priceIncludeOrExclude)
                }

            }

        } catch (e: java.lang.Exception) {
        }
        // Minimum and maximum are equal, so every amount shows exactly that many decimals. With 2
        // digits, 5 shows as "5.00"; with 0 digits, 12.4 shows as "12".
        format.minimumFractionDigits = priceDecimalDigit
        format.maximumFractionDigits = priceDecimalDigit
        // Outside any try, so active_plugins and every plugin path must be non-null. wooCheckout
        // is set to true on a match and never back to false.
        val active_plugins: List<Active_plugins> =
            NewSharedPreference.getInstance().selectedNewStore?.active_plugins!!
        for (plugins in active_plugins) {
            val _plugin = plugins.plugin!!
            if (_plugin == "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php") {
                wooCheckout = true
            }
        }


        // Three passes over account_settings, one per checkout setting, each mapping "yes" to
        // true.
        try {
            for (aj in NewSharedPreference.getInstance().selectedNewStore!!.account_settings!!) {
                if (aj.id == "woocommerce_enable_signup_and_login_from_checkout" && aj.value is String) {
                    val _value: String? = aj.value as String?
                    if (_value == "yes") {
                        woocommerce_enable_myaccount_registration = true
                    } else {
                        woocommerce_enable_myaccount_registration = false
                    }
                }
            }
            for (aj in NewSharedPreference.getInstance().selectedNewStore!!.account_settings!!) {
                if (aj.id == "woocommerce_enable_guest_checkout" && aj.value is String) {
                    val _value: String? = aj.value as String?
                    if (_value == "yes") {
                        woocommerce_enable_guest_checkout = true
                    } else {
                        woocommerce_enable_guest_checkout = false
                    }
                }
            }
            for (aj in NewSharedPreference.getInstance().selectedNewStore!!.account_settings!!) {
                if (aj.id == "woocommerce_enable_checkout_login_reminder" && aj.value is String) {
                    val _value: String? = aj.value as String?
                    if (_value == "yes") {
                        woocommerce_enable_checkout_login_reminder = true
                    } else {
                        woocommerce_enable_checkout_login_reminder = false
                    }
                }
            }

        } catch (ignored: java.lang.Exception) {
        }

        // The eight branches cover every combination of the three flags. In all of them a true
        // IS_GUEST flag hides the sign-in row and fetches the user profile. With the flag false,
        // the sign-in row shows exactly when the login reminder setting is true.
        if (woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration == true) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.VISIBLE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration == false) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.VISIBLE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration == true) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.GONE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == true && woocommerce_enable_myaccount_registration == false) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.GONE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == true) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.VISIBLE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == true && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == false) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.VISIBLE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == true) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.GONE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        } else if (woocommerce_enable_checkout_login_reminder == false && woocommerce_enable_guest_checkout == false && woocommerce_enable_myaccount_registration == false) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                signInRelate!!.visibility = View.GONE

            } else {
                signInRelate!!.visibility = View.GONE
                getUserDetails()
            }
        }
        // With the points plugin active, the points message always shows and the redeem row shows
        // for a true IS_GUEST flag; with the flag false, the redeem row keeps its current
        // visibility. Without the plugin, both are hidden.
        if (_pointsAndReward) {
            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {


            } else {
                _relativeRedeemReward!!.setVisibility(View.VISIBLE)
            }
            _textRewardPoint!!.setVisibility(View.VISIBLE)
        } else {
            _relativeRedeemReward!!.setVisibility(View.GONE)
            _textRewardPoint!!.setVisibility(View.GONE)
        }
    }

    /**
     * Queries all cart rows on the io scheduler. doOnNext runs on that thread, so the Handler,
     * created on the calling main thread, posts the UI work back to main.
     */
    private fun getDataFromCartTable() {
        val handler = Handler()
        val db = AppDataBase.getAppDatabase(requireActivity())
        disposables.add(Observable.fromCallable<List<CartTableEntity>> {
            if (db != null && db.roomDao() != null) db.roomDao()
                .getProducts() else null
        }.doOnNext(io.reactivex.functions.Consumer<List<CartTableEntity>> { result ->
            handler.post(Runnable {
                // The runnable can run after the view is gone; it then does nothing.
                if (view == null) return@Runnable
                // Cleared first so repeated loads replace the rows rather than append to them.
                arrCartData.clear()
                if (result.isNotEmpty()) {
                    for (item in result) {
                        // Each row is copied field by field into a new entity before it is added
                        // to the list.
                        val data = CartTableEntity(
                            item.id,
                            item.getProductID(),
                            item.getProductVariation(),
                            item.getProductNanme(),
                            item.getProductImage(),
                            item.getProductPrice(),
                            item.getProductSaleprice(),
                            item.getStockQuantity(),
                            item.getProductManageStock(),
                            item.getProductSoldIndividually(),
                            item.getProductStatus(),
                            item.getProductOnsale(),
                            item.getProductQuantity(),
                            item.getProductCategory(),
                            item.getProductParent_id(),
                            item.getProductRewards(),
                            item.getAmsPriceToDisplay(),
                            item.getVariationId(),
                            item.getStatus(),
                            item.getVirtual(),
                            item.get_productType(),
                            item.get_amsDiscountPercentage(),
                            item.getRegular_price(),
                            item.get_productRating(), item.get_productDefault()
                        )
                        Integer.parseInt(item.getProductQuantity())
                        arrCartData!!.add(data)
                        Log.e("string", arrCartData.toString())
                        // The adapter receives the growing list after each row, so it holds every
                        // row once the loop ends.
                        adapterCartListing!!.updateData(arrCartData)

                        if (arrCartData.isEmpty()) {
                            _linearEmptyCart!!.setVisibility(View.VISIBLE)
                            _textRewardPoint!!.setVisibility(View.GONE)
                            _relativeCartLIst!!.setVisibility(View.GONE)
                            _relativeRedeemReward!!.setVisibility(View.GONE)
                            _relativeFinalAmmountLayout!!.setVisibility(View.GONE)
                            _btnCheckOut!!.setVisibility(View.GONE)
                        } else {
                            // In a non-empty cart the redeem row is shown whenever the IS_GUEST
                            // flag is true.
                            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {


                            } else {
                                _relativeRedeemReward!!.setVisibility(View.VISIBLE)
                            }
                            _linearEmptyCart!!.setVisibility(View.GONE)
                            _relativeCartLIst!!.setVisibility(View.VISIBLE)
                            _relativeFinalAmmountLayout!!.setVisibility(View.VISIBLE)
                            _btnCheckOut!!.setVisibility(View.VISIBLE)
                        }

                        // Runs once per row over the rows added so far. With three rows the third
                        // call totals all three, so the last call gives the final figures.
                        _setCartTotal()
                    }
                    // The spinner shows and a single verify request goes out after all rows are
                    // in. An empty cart never sends one, so checkout stays disabled and hidden.
                    progressbar!!.visibility = View.VISIBLE
                    observeVerifyCartItem()
                } else {
                    // An empty table shows the empty-cart layout and hides the list, reward rows,
                    // totals and checkout.
                    _linearEmptyCart!!.setVisibility(View.VISIBLE)
                    _textRewardPoint!!.setVisibility(View.GONE)
                    _relativeCartLIst!!.setVisibility(View.GONE)
                    _relativeRedeemReward!!.setVisibility(View.GONE)
                    _relativeFinalAmmountLayout!!.setVisibility(View.GONE)
                    _btnCheckOut!!.setVisibility(View.GONE)
                }
            })
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe())

    }

    /**
     * Empty; calls through CustomerCartPresenter have no effect here.
     */
    override fun Cart(cartItemData: String) {

    }

    /**
     * Empty; totals come from _setCartTotal instead.
     */
    override fun cartSetTotal(productRewards: Double, quantity: Double) {

    }

    /**
     * Empty; the tax is derived in _setCartTotal instead.
     */
    override fun setCartTax(productPrice: Double, quantity: Double) {

    }

    /**
     * Recomputes every total from arrCartData. For example, row A has price "10", quantity "2",
     * reward "5" and ams price 9; row B has price "0.0", sale price "8", quantity "1", reward "0"
     * and ams price 7. The total is 20 + 8 = 28 and the points are 10. In "excl" mode the subtotal
     * is 18 + 7 = 25 and the tax is 3. With a coupon of 4 and a reward of 2, the payable total
     * shown is 28 − 2 − 4 = 22.
     */
    private fun _setCartTotal() {
        _totalAmount = 0.0
        _cartTax = 0.0
        _amsPriceDisplay = 0.0
        _totalReward = 0.0
        for (i in arrCartData.indices) {
            _totalReward += arrCartData.get(i).getProductRewards().toDouble() * arrCartData.get(i)
                .getProductQuantity().toDouble()
            if (priceIncludeOrExclude == "excl") {
                _amsPriceDisplay =
                    _amsPriceDisplay?.plus(arrCartData.get(i).amsPriceToDisplay.toDouble() * arrCartData.get(i).getProductQuantity().toDouble())
            }
            // Only a blank or exactly "0.0" price falls back to the sale price. A price such as
            // "0" adds zero.
            if (!arrCartData.get(i).getProductPrice()
                    .isNullOrBlank() && !arrCartData.get(i).getProductPrice()
                    .equals("0.0")
            ) {

                _totalAmount =
                    _totalAmount?.plus(arrCartData.get(i).getProductPrice().toDouble() * arrCartData.get(i)
                        .getProductQuantity().toDouble())

            } else {

                _totalAmount =
                    _totalAmount?.plus(arrCartData.get(i).getProductSaleprice().toDouble() * arrCartData.get(i)
                        .getProductQuantity().toDouble())
            }
        }
        // Tax is the difference between the listed prices and the ams display prices, so it is
        // only meaningful in "excl" mode.
        if (priceIncludeOrExclude == "excl") {
            _cartTax = _totalAmount!! - _amsPriceDisplay!!
            Log.e("_cartTax", _cartTax.toString())
            try {
                Log.e("_cartTax", _cartTax.toString())
                if (_cartTax!! == 0.0) {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.GONE
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility = View.GONE

                } else {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.VISIBLE
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility = View.VISIBLE

                }
                try {
                    if (_couponSum!! == 0.0) {
                        requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE


                    } else {
                        requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE


                    }

                } catch (e: java.lang.Exception) {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {
                    if (_rewardSum!! == 0.0) {
                        requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.GONE


                    } else {
                        requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE


                    }

                } catch (e: java.lang.Exception) {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                try {

                    if (_couponSum!! == 0.0) {
                        if (_rewardSum!! != 0.0) {
                            requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                                View.VISIBLE
                        }


                    } else {
                        requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                            View.VISIBLE


                    }

                } catch (e: java.lang.Exception) {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility =
                        View.GONE
                }
                // This last check overrides the subtotal visibility set by the blocks above. In
                // "excl" mode both the subtotal and the tax rows follow whether _cartTax is
                // non-zero.
                if (_cartTax!! == 0.0) {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.GONE
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility = View.GONE

                } else {
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.VISIBLE
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility = View.VISIBLE


                }
                // Subtotal text follows the currency position. For example, "right_space" gives
                // "25.00 $" and "left" gives "$25.00".
                if (currencyPostion == "left") {
                    requireView()!!.findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol + format.format(_amsPriceDisplay)
                    requireView()!!.findViewById<TextView>(R.id._textPriceCartTax).text =
                        Constants.currencySymbol + format.format(_cartTax)
                } else if (currencyPostion == "right") {
                    requireView()!!.findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_amsPriceDisplay) + Constants.currencySymbol
                    requireView()!!.findViewById<TextView>(R.id._textPriceCartTax).text =
                        Constants.currencySymbol + format.format(_cartTax)

                } else if (currencyPostion == "right_space") {
                    requireView()!!.findViewById<TextView>(R.id._textPriceSubTotal).text =
                        format.format(_amsPriceDisplay) + " " + Constants.currencySymbol
                    requireView()!!.findViewById<TextView>(R.id._textPriceCartTax).text =
                        Constants.currencySymbol + format.format(_cartTax)

                } else if (currencyPostion == "left_space") {

                    requireView()!!.findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol + " " + format.format(_amsPriceDisplay)
                    requireView()!!.findViewById<TextView>(R.id._textPriceCartTax).text =
                        Constants.currencySymbol + format.format(_cartTax)

                } else {

                    requireView()!!.findViewById<TextView>(R.id._textPriceSubTotal).text =
                        Constants.currencySymbol + format.format(_amsPriceDisplay)
                    requireView()!!.findViewById<TextView>(R.id._textPriceCartTax).text =
                        Constants.currencySymbol + format.format(_cartTax)

                }


            } catch (e: Exception) {
            }

        } else {
            // In any mode other than "excl", neither the subtotal nor the tax row is shown.
            requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.GONE
            requireView()!!.findViewById<RelativeLayout>(R.id._relativeCartTaxAmt).visibility = View.GONE

        }
        // The reward row is shown exactly when a non-zero reward deduction is held.
        var rewardDiscountAmount = 0.0
        try {
            try {
                if (_rewardSum != 0.0) {
                    rewardDiscountAmount = _totalAmount!! - _rewardSum!!
                    _rewardBorderDisplay!!.visibility = View.VISIBLE
                    Log.e("rewardDiscountAmount", rewardDiscountAmount.toString())
                } else {
                    rewardDiscountAmount = _totalAmount!!
                    _rewardBorderDisplay!!.visibility = View.GONE
                    Log.e("rewardDiscountAmount", rewardDiscountAmount.toString())
                }

            } catch (e: java.lang.Exception) {
                rewardDiscountAmount = _totalAmount!!
                _rewardBorderDisplay!!.visibility = View.GONE
                Log.e("rewardDiscountAmount", rewardDiscountAmount.toString())
            }
            var rewardItem = 0.0
            try {
                if (!_couponSum.toString().isNullOrBlank()) {
                    val rItem = _totalAmount!! - _couponSum!!
                }
            } catch (e: java.lang.Exception) {
            }
            try {

                if (!_couponSum.toString().isNullOrBlank()) {
                    rewardItem = _totalAmount!!.toDouble() - _couponSum!!.toDouble()

                }
            } catch (e: java.lang.Exception) {
            }
            // Shadows the points field inside this try only. Both sums only ever hold non-null
            // values, and a Double's text is never blank, so the payable total is total minus
            // reward minus coupon.
            var _totalReward = 0.0
            if (!_rewardSum.toString().isNullOrBlank()) {
                _totalReward =
                    _totalAmount!! - _rewardSum!! - _couponSum!!

            } else {
                _totalReward = _totalAmount!!
            }

            // Writes the payable total with the same currency position rules as the subtotal.
            if (currencyPostion == "left") {
                requireView()!!.findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol + format.format(_totalReward)

            } else if (currencyPostion == "right") {
                requireView()!!.findViewById<TextView>(R.id._textPrice).text =
                    format.format(_totalReward) + Constants.currencySymbol
            } else if (currencyPostion == "right_space") {
                requireView()!!.findViewById<TextView>(R.id._textPrice).text =
                    format.format(_totalReward) + " " + Constants.currencySymbol
            } else if (currencyPostion == "left_space") {
                requireView()!!.findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol + " " + format.format(_totalReward)

            } else {
                requireView()!!.findViewById<TextView>(R.id._textPrice).text =
                    Constants.currencySymbol + format.format(_totalReward)
            }


        } catch (e: java.lang.Exception) {

        }
        // Outside the try, so this passes the points field, not the local payable total, to the
        // rewards message.
        _setRewards(_totalReward, first, second)

    }


    /**
     * After a row is deleted, it drops all stored and in-memory coupon and reward deductions,
     * hides both rows and reloads the table. The reload also sends a fresh verify request. The
     * status argument is not read.
     */
    override fun CartItemDelete(status: String) {
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount,"")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate,"")
        NewSharedPreference.getInstance().removeCoupon()
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM,"")
        _couponSum = 0.0
        _rewardSum = 0.0
        _couponDiscount!!.visibility = View.GONE
        _rewardBorderDisplay!!.visibility = View.GONE

        getDataFromCartTable()
    }


    /**
     * Parses the earn-points message from HTML to text. It puts the points count in bold black
     * with ".0" removed, so 10.0 shows as "10", and fills the label with bold "points", then
     * renders the result as HTML. Any exception leaves the previous text.
     */
    private fun _setRewards(rewardItem: Double, first: String?, second: String?) {
        try {
            val replacedPoints = Html.fromHtml(wcRewardEarnPointMessage, Html.FROM_HTML_MODE_LEGACY).toString().replace("{points}", "<font color=\"#000000\"><b>"+rewardItem.toString().replace(".0","")+"</b> </font>").replace("{points_label}","<font color=\"#000000\"><b>points</b> </font>")
            Log.e("replacedPoints_label", replacedPoints.toString())
            _textRewardPoint!!.setText(replacedPoints)
            val mHtml = Html.fromHtml(replacedPoints)
            _textRewardPoint!!.setText(mHtml)
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Only the sign-in row is handled. It opens login, records "cart" as the location in
     * preferences and closes the keyboard.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.relateText) {
            val intent = Intent(context, NewCustomerLoginActivity::class.java)
            startActivity(intent)
            NewSharedPreference.getInstance().putString(Constants.location,"cart")
            Helper.closeKeyboard(context as Activity)
        }
    }

    /**
     * Requests the "profile" details and stores the email, id, names and reward balance in
     * preferences; null values are stored as the text "null". The observer follows the activity's
     * lifecycle. A new one is registered on each call, and _checkCondition makes this call on
     * every resume.
     */
    fun getUserDetails() {
        viewModelUserDetails.fetchUserDetails("profile")
        viewModelUserDetails.userDetails.observe(requireActivity(), Observer { userDetails ->
            try {

                NewSharedPreference.getInstance()
                    .putString(Constants.email, userDetails.email.toString())
                NewSharedPreference.getInstance()
                    .putString(Constants.customerId, userDetails.id.toString())
                NewSharedPreference.getInstance()
                    .putString(Constants.name, userDetails.first_name.toString())
                NewSharedPreference.getInstance()
                    .putString(Constants.lname, userDetails.last_name.toString())
                try {

                    NewSharedPreference.getInstance().putString(Constants.rewardPoints,userDetails.ams_rewards_points_balance.toString())
                    Log.e("reward",userDetails.ams_rewards_points_balance.toString())
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })

    }

    /**
     * Re-applies the language, which re-binds views and reruns _checkCondition. It then rereads
     * the coupon and reward deductions, shows their rows, recomputes the totals and reloads the
     * table.
     */
    override fun onResume() {
        super.onResume()
        try {
        lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
        // A code without "-" fails at separated[1], and the catch uses the whole code. For
        // example, "en" gives first_ "en".
        val separated: List<String> = lan!!.split("-")
        val _nationality: String = separated[0]
        first_ = _nationality
        val _religion_id: String =separated[1]
        second_ = _religion_id
        }catch (e: java.lang.Exception){
            first_ = lan
        }

        // Runs before the amounts below are written, so labels reset by the re-bind are filled
        // afterwards.
        applyLanguage(context as Activity, first_ as String)

        run coupon@{
            try {
                // Missing or blank text fails to parse and becomes 0.0. For example, "5" gives
                // 5.0.
                _couponSum = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).toDouble()
            } catch (e: java.lang.Exception) {

                try {
                    _couponSum = 0.0
                } catch (e: Exception) {
                    return@coupon
                }
            }
            try {
                try {
                    // Same rule for the reward deduction: unparsable text becomes 0.0.
                    _rewardSum = NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount).toDouble()
                } catch (e: java.lang.Exception) {
                    _rewardSum = 0.0
                }


                // A zero coupon hides the coupon row and the subtotal, then recomputes.
                if (_couponSum == 0.0) {
                    _couponDiscount!!.visibility = View.GONE
                    requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.GONE
                    _setCartTotal()
                } else {
                    try {
                        Log.e("_couponSum", _couponSum.toString())

                        // _totalAmount is still from the previous computation, or 0.0 on first
                        // load, because the rows are reloaded only at the end of onResume.
                        _minusAmmount = _totalAmount!! - _couponSum!!
                        _discountAmount!!.text = _minusAmmount.toString()
                        // The coupon shows as a negative amount in the store's currency position.
                        // For example, "left" gives "-$4.00" and "right" gives "-4.00$".
                        if (currencyPostion == "left") {
                            _discountAmount!!.text =
                                "-" + Constants.currencySymbol + format.format(_couponSum)
                        } else if (currencyPostion == "right") {
                            _discountAmount!!.text =
                                "-" + format.format(_couponSum) + Constants.currencySymbol
                        } else if (currencyPostion == "right_space") {
                            _discountAmount!!.text =
                                "-" + format.format(_couponSum) + " " + Constants.currencySymbol
                        } else if (currencyPostion == "left_space") {
                            _discountAmount!!.text =
                                "-" + Constants.currencySymbol + " " + format.format(_couponSum)
                        } else {
                            _discountAmount!!.text =
                                "-" + Constants.currencySymbol + format.format(_couponSum)
                        }


                        _couponDiscount!!.visibility = View.VISIBLE
                        requireView()!!.findViewById<RelativeLayout>(R.id._relativeSubTotalAmt).visibility = View.VISIBLE
                        // Recomputes so the payable total subtracts the coupon just shown.
                        _setCartTotal()
                    } catch (e: java.lang.Exception) {
                    }
                }

            } catch (e: java.lang.Exception) {
                return@coupon
            }
            try {
                // The reward deduction row is formatted with the same rules as the coupon row and
                // is shown only when it is non-zero.
                if (_rewardSum != 0.0) {
                    Log.e("_couponSum", _couponSum.toString())


                    if (currencyPostion == "left") {
                        rewardsAmount!!.text =
                            "-" + Constants.currencySymbol + format.format(_rewardSum)
                    } else if (currencyPostion == "right") {
                        rewardsAmount!!.text =
                            "-" + format.format(_rewardSum) + Constants.currencySymbol
                    } else if (currencyPostion == "right_space") {
                        rewardsAmount!!.text =
                            "-" + format.format(_rewardSum) + " " + Constants.currencySymbol
                    } else if (currencyPostion == "left_space") {
                        rewardsAmount!!.text =
                            "-" + Constants.currencySymbol + " " + format.format(_rewardSum)
                    } else {
                        rewardsAmount!!.text =
                            "-" + Constants.currencySymbol + format.format(_rewardSum)
                    }
                    rewardsAmount!!.visibility = View.VISIBLE
                    _rewardBorderDisplay!!.visibility = View.VISIBLE
                } else {
                    rewardsAmount!!.visibility = View.GONE
                    _rewardBorderDisplay!!.visibility = View.GONE
                }

            } catch (e: java.lang.Exception) {
            }
        }
        // The rows are read again from the table on every resume (an order placed or a product added
        // meanwhile has changed it) and re-verified there.
        getDataFromCartTable()
    }

    /**
     * Builds the verify body from arrCartData and sends it. A row with a parent id other than "0"
     * or "null" is sent as a variation, for example
     * {"product_id":"12","variation_id":"57","quantity":"2"}. Any other row sends only product_id
     * and quantity. The body is {"line_items":[...]}.
     */
    public fun observeVerifyCartItem() {
        val lineItems = JsonArray()
        var lineItem = JsonObject()
        val data = JsonObject()
        for (i in arrCartData.indices) {
            if (arrCartData.get(i).getProductParent_id() !=
                "0" && arrCartData.get(i).getProductParent_id() != "null"
            ) {
                lineItem.addProperty(
                    "product_id", arrCartData.get(i).getProductParent_id()
                )
                lineItem.addProperty(
                    "variation_id", arrCartData.get(i).getProductID()
                )
            } else {
                lineItem.addProperty(
                    "product_id", arrCartData.get(i).getProductID()
                )
            }
            lineItem.addProperty(
                "quantity", arrCartData.get(i).getProductQuantity()
            )
            lineItems.add(lineItem)
            // A fresh object for each row, so rows do not share one JsonObject.
            lineItem = JsonObject()
        }
        data.add("line_items", lineItems)
        Log.e("final objcet ", data.toString())
        // These observers use the view lifecycle and replace the ones from earlier calls, so
        // repeated calls do not stack observers.
        verifyCartItemViewModel.loading.removeObservers(viewLifecycleOwner)
        verifyCartItemViewModel.error.removeObservers(viewLifecycleOwner)
        verifyCartItemViewModel.verifyCartResponse.removeObservers(viewLifecycleOwner)
        // Cleared before observing. LiveData delivers the value it already holds when observing
        // starts, and that stale response must not enable checkout.
        verifyPending = false
        // The loading and error states are observed but not acted on.
        verifyCartItemViewModel.loading.observe(
            viewLifecycleOwner, Observer<Boolean?> { isLoading ->
            })
        verifyCartItemViewModel.error.observe(
            viewLifecycleOwner, Observer<Boolean?> { error ->
            })
        verifyCartItemViewModel.verifyCartResponse.observe(
            viewLifecycleOwner,
            Observer<VerifyCartItem?> { item ->
                if (item != null && verifyPending) {
                    verifyPending = false
                    // Any non-null response to the current request counts as verified. The
                    // spinner is hidden and checkout is enabled without inspecting the item.
                    progressbar!!.visibility = View.GONE
                    _btnCheckOut!!.setEnabled(true)
                    _btnCheckOut!!.setClickable(true)
                }
            })
        // Set only after the observers are in place, so the next response to this request passes
        // the guard.
        verifyPending = true
        verifyCartItemViewModel.verifyCartItem(data)
    }
    /**
     * Sets the process default locale and updates this fragment's resources to languageCode. It
     * then re-binds the views, which requires a live view and so is valid from onResume.
     */
    private fun applyLanguage(activity: Activity, languageCode: String) {
        val locale = Locale(languageCode)

        // Update the configuration and resources based on the selected language
        val resources = resources
        val displayMetrics = resources.displayMetrics

        // Set the default locale and update the configuration
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)

        // Re-bind the views so their texts pick up the new locale
        val i = requireView()
        _iniytViews(i)

    }
    /**
     * Shows a bottom sheet warning that applied discounts will be removed. The message depends on
     * which deductions are stored.
     */
    override fun cancelClick() {

        // "1": rewards applied, "2": coupon applied, "3": both applied
        var status = ""
        try {
            val rewardsData = NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount)
            if (!rewardsData.isNullOrBlank()){
                status = "1"
            }
            val couponSum = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM)
            if (!couponSum.isNullOrBlank()){
                status = "2"
            }

            // This block decides the final status from the stored values. The result is "3" when
            // both are non-blank, "1" when only the reward is set, and "2" in every other case.
            val couponSums = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM)
            if (!couponSums.isNullOrBlank()){
                val rewardsDatas = NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount)
                if (!rewardsDatas.isNullOrBlank()){
                    status = "3"
                }
                else{
                    status = "2"
                }
            }
            else{
                if (status != "1") status = "2"
            }
        }catch (e: java.lang.Exception){

        }

                // The sheet layout must contain iv_cross, gotIt and alert_text, or the casts
                // throw.
                val bottomSheetDialog = BottomSheetDialog(requireContext())
                bottomSheetDialog.setContentView(R.layout.cart_bottom_dialog)

                val cross = bottomSheetDialog.findViewById<View>(R.id.iv_cross) as ImageView
                val gotItButton = bottomSheetDialog.findViewById<View>(R.id.gotIt) as Button
                val alertText = bottomSheetDialog.findViewById<View>(R.id.alert_text) as TextView
                if (status == "1"){
                    alertText.text = getString(R.string.applied_rewards_remove)
                }
                else if (status == "2"){
                    alertText.text = getString(R.string.applied_coupon_remove)

                }
                else if (status == "3"){
                    alertText.text = getString(R.string.applied_coupon_rewards_remove)
                }
        // Uses the style stored by _setButtonColor; a null style passes null to colorcodeverify.
        gotItButton.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
        gotItButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                // Clears every stored reward and coupon value whatever the status. Only the
                // in-memory sum and row matching the status are reset before recomputing. For
                // example, status "1" zeroes _rewardSum and leaves _couponSum as it was.
                gotItButton.setOnClickListener {

                    NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount,"")
                    NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate,"")
                    NewSharedPreference.getInstance().removeCoupon()
                    NewSharedPreference.getInstance().putString(Constants.COUPON_SUM,"")
                    if (status == "1"){
                        _rewardBorderDisplay!!.visibility = View.GONE
                        _rewardSum = 0.0
                    }
                    else if (status == "2"){
                        _couponDiscount!!.visibility = View.GONE
                        _couponSum= 0.0
                    }
                    else if (status == "3"){
                        _couponDiscount!!.visibility = View.GONE
                        _couponSum= 0.0
                        _rewardBorderDisplay!!.visibility = View.GONE
                        _rewardSum = 0.0
                    }
                    _setCartTotal()

                    bottomSheetDialog.dismiss()

                }

                // The cross closes the sheet without removing anything.
                cross.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetDialog.show()

    }

}

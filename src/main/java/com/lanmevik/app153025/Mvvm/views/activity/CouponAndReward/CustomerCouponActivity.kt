/*
 * Lets a shopper enter coupon codes, checks each returned coupon against the cart and the
 * customer, works out its discount and keeps a list of applied coupons. onCreate restores the
 * applied list from NewSharedPreference, reads the cart total from the intent, loads cart rows
 * from Room in the background, themes the screen and wires the listeners. Applying a code asks
 * CouponViewModel for the coupon, and an observer runs the range, usage, item, per-user and email
 * checks before it derives the discount by type and adds the coupon to multiCoupons. Leaving the
 * screen writes the list and the sum of discounts back to NewSharedPreference.
 */
package com.lanmevik.app153025.Mvvm.views.activity.CouponAndReward

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.ModelClasses.MultipleCoupons
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.viewmodel.CouponViewModel
import com.lanmevik.app153025.NewScreens.MultiCouponAdapter
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_customer_coupon.*

class CustomerCouponActivity : AppCompatActivity() {
    // Discount of the coupon being applied, as a string; set by the discount-type branch and
    // stored as that coupon's discount in multiCoupons.
    var _finalPrice: String? = ""
    private lateinit var viewModel: CouponViewModel
    // Applied coupons shown by MultiCouponAdapter; seeded from NewSharedPreference and saved back
    // there when the screen closes.
    internal lateinit var multiCoupons:ArrayList<MultipleCoupons>
    internal lateinit var adapterCouponItems: RecyclerView.Adapter<*>
    var mprogress: Progress? = null
    var baseStyle: BaseStyle? = null
    // Cart total from the intent extra; the range check and the fixed-cart and default discount
    // branches parse it, so a missing or non-numeric value throws into the observer's catch.
    var _totalAmmount: String? = null
    // Cart rows copied from Room; its size drives the item-limit check, and its prices and
    // quantities drive the product and percent discounts.
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    var _firtDemo: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_coupon)
        viewModel = ViewModelProviders.of(this).get(CouponViewModel::class.java)
        // Must exist before _getValueForIntent, which appends the saved coupons to it.
        multiCoupons= ArrayList();
        _getValueForIntent()
        // Starts the background cart load, which finishes later, so a coupon applied before then
        // sees an empty or partial arrCartData.
        getDataFromCartTable()
        // _initView, called next, creates mprogress, which the apply flow shows and the observers
        // hide.
        _setUiColor()
        _initView()
    }

    private fun _getValueForIntent() {

        // Copies each saved coupon into a new MultipleCoupons; an item that fails to build is
        // skipped by the empty catch.
        if(NewSharedPreference.getInstance().multiCouponArrayList.size>0){
           for (data in NewSharedPreference.getInstance().multiCouponArrayList){
               try {
                   val Value1 = MultipleCoupons(
                           data.code,
                           data.amount,
                           data.id,
                           data.discount,
                           data.description
                   )
                   multiCoupons.add(Value1)
                   // The layout manager and adapter are rebuilt after each added coupon, so the
                   // list shows every restored coupon once the loop ends.
                   val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                   _multiCouponList.layoutManager = layoutManager
                   adapterCouponItems = MultiCouponAdapter(this, multiCoupons)
                   _multiCouponList.adapter = adapterCouponItems
               }catch (e:Exception){

               }
           }
        }
        // Stays null if the caller passed no such extra.
        _totalAmmount = intent.getStringExtra("_totalAmmount")
    }
    private fun _initView() {
        mprogress = Progress(this)
        mprogress!!.setCancelable(false)
        _couponEditext.hint = getString(R.string.entercouponHint)
        _tootlbarHeading.setText(R.string.add_coupon)
        relateBack.setOnClickListener {
            // Saves the same list and sum as onBackPressed, so both ways out leave the same state.
            NewSharedPreference.getInstance().multiCouponArrayList=multiCoupons
            // COUPON_SUM is the total of each coupon's discount: discounts 3.0 and 20.0 give
            // "23.0", and an empty list stores an empty string.
            NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, if (multiCoupons.isEmpty()) "" else multiCoupons.sumOf { it.discount.toString().toDouble() }.toString())
            finish()
        }

        _applyCouponButton.setOnClickListener {
            // A blank code sends no request.
            if (!_couponEditext.text.toString().equals("")) {
                mprogress!!.show()
                _couponEditext.clearFocus()
                // Keeps the soft keyboard hidden while the request runs.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                // ViewModelProviders returns the same activity-scoped instance, so the observers
                // from an earlier attempt are removed before observeLoadMenuData adds new ones;
                // otherwise each tap would add another set.
                viewModel = ViewModelProviders.of(this).get(CouponViewModel::class.java)
                viewModel._couponDataModel.removeObservers(this)
                viewModel._couponMessageDataModel.removeObservers(this)
                viewModel.defaultLoadError.removeObservers(this)
                viewModel.loading.removeObservers(this)
                observeLoadMenuData(_couponEditext.text.toString())
            }
        }

        _couponEditext.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The clear button shows only while the field holds text.
                if(s!!.length > 0)
                {
                    clearSerachRelate.setVisibility(View.VISIBLE)
                }
                else
                {
                    clearSerachRelate.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


        })

        // Clearing the field also hides an earlier error message.
        clearSerachRelate.setOnClickListener {
            _couponEditext.setText("")
            if(invalid.getVisibility()==View.VISIBLE){
                invalid.setVisibility(View.GONE)
            }
        }
    }

    private fun _setUiColor() {
        // Needs a selected store with a theme and base style; otherwise the !! calls throw.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
        // colour read here must be valid after Helper.colorcodeverify.
        _relativeToolbar.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        _imageBack.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        imageCartIcon.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        _imageSearch.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        _tootlbarHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        val window: Window = this@CustomerCouponActivity.window
        // The status bar colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // the translucent status flag cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))



        // A rounded rectangle filled with the theme's button colour replaces the button
        // background; the corner radius is in pixels.
        val gd = GradientDrawable() // create new object


        gd.shape = GradientDrawable.RECTANGLE // set shape
        gd.cornerRadius = 10f // set corner radius
        gd.setColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.button_color))) // set color
        _applyCouponButton.background = gd

        _applyCouponButton.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.button_text_color)))
        _applyCouponButton.setText(R.string.checkout)

        // Replaces the text set just above, so the button shows the apply wording.
        _applyCouponButton.setText(getString(R.string.onlyApplyCoupon))
        _couponMainText.setText(R.string.once_applied)
    }


    //For Get Data in ViewModel
    private fun observeLoadMenuData(string: String) {
        // Requests the coupon; the observers below react when the view model's LiveData change.
        viewModel.couponData(string)
        viewModel._couponDataModel.observe(this, Observer { coupondata ->
            if (coupondata != null) {
                try {
                    Log.e("_firtDemo",_firtDemo.toString())
                } catch (e: Exception) {

                }

            }
        })

        viewModel.defaultLoadError.observe(this, Observer { isError ->
            isError?.let {
            }
        })
        // When loading reports false, a second request asks for a message about the same code,
        // which observeFailCouponDataMessage handles.
        viewModel.loading.observe(this, Observer { isLoading ->
            isLoading?.let {
                if (it.equals(false)) {
                    Log.e("Fails", it.toString())
                    observeFailCouponDataMessage(_couponEditext.text.toString())
                } else {
                    Log.e("Sucesss", it.toString())
                }

            }
        })
        // Main validation observer; it reads only the first coupon in the returned list.
        viewModel._couponDataModel.observe(this, Observer {
            try {


                var scouponApply: Boolean = true
                var usage_limit: Boolean = true
                var limit_usage_to_x_items: Boolean = true
                var used_by: Boolean = true
                var email_restrictions: Boolean = true
                var productTotalPrice: Double = 0.0
                var minimalAmount: Double = 0.0
                var productSubTotal: Double = 0.0
                var maximumAmount: Double = 0.0
                var finlPrice: Double = 0.0
                mprogress!!.hide()
                // An empty amount counts as 0.0, which the range test below treats as no limit on
                // that side.
                minimalAmount=if (it[0].minimum_amount.toString().isNullOrEmpty()) 0.0 else it[0].minimum_amount.toString().toDouble()
                maximumAmount=if (it[0].maximum_amount.toString().isNullOrEmpty()) 0.0 else it[0].maximum_amount.toString().toDouble()
                // The total must fall in the range, with 0.0 meaning open: min 10, max 0, total 25
                // passes by the fourth clause, while min 10, max 20, total 25 fails every clause,
                // shows the range message and returns before the other checks.
                if((minimalAmount <= _totalAmmount!!.toDouble() && maximumAmount >= _totalAmmount!!.toDouble()) ||
                        (minimalAmount==0.0 && maximumAmount==0.0)||
                        (minimalAmount==0.0 && maximumAmount >= _totalAmmount!!.toDouble()) ||
                        (minimalAmount <= _totalAmmount!!.toDouble() && maximumAmount==0.0)){
                    scouponApply=true
                }else{
                    scouponApply=false
                    invalid.setVisibility(View.VISIBLE)
                    invalid.setText(getString(R.string.subtotal_lower_higher))
                    return@Observer
                }

                // A check whose data cannot be parsed is treated as passed
                try {
                    // Passes while uses stay below the limit, or when the limit is 0 or less:
                    // count 3 with limit 5 passes, and count 5 with limit 5 fails.
                    if (it[0].usage_count.toString().toInt() < it[0].usage_limit.toString().toInt() || it[0].usage_limit.toString().toInt() <= 0) {
                        usage_limit = true
                    } else {
                        usage_limit = false
                        // This failure and those in the next three checks only set the flag and
                        // the message, with no return, so every later check still runs before the
                        // combined test.
                        invalid.setVisibility(View.VISIBLE)
                        invalid.setText(getString(R.string.cannot_applied))
                    }
                } catch (e: Exception) {

                }

                try {
                    // Compares the limit with the number of cart rows, not with quantities: limit
                    // 2 with three rows fails, and 0 or less means no limit.
                    if (it[0].limit_usage_to_x_items.toString().toInt() >= arrCartData.size || it[0].limit_usage_to_x_items.toString().toInt() <= 0) {
                        limit_usage_to_x_items = true
                    } else {
                        limit_usage_to_x_items = false
                        invalid.setVisibility(View.VISIBLE)
                        invalid.setText(getString(R.string.cannot_applied))
                    }
                } catch (e: Exception) {

                }

                try {
                    // used_by lists each use by customer id, or by email for a guest; only this customer's count
                    val usedByCustomer = it[0].used_by.count { user -> user == NewSharedPreference.getInstance().getString(Constants.customerId)
                            || user.equals(NewSharedPreference.getInstance().getString(Constants.email), true) }
                    // A per-user limit of 1 with one matching use fails; 0 or less means no limit.
                    if (it[0].usage_limit_per_user.toString().toInt() > usedByCustomer || it[0].usage_limit_per_user.toString().toInt() <= 0) {
                        used_by = true
                    } else {
                        used_by = false
                        invalid.setVisibility(View.VISIBLE)
                        invalid.setText(getString(R.string.cannot_applied))
                    }
                } catch (e: Exception) {

                }

                try {
                    // IS_GUEST true means signed in: the customer's email must be on the list
                    if (it[0].email_restrictions.isEmpty() || NewSharedPreference.getInstance()
                                    .getBoolean(Constants.IS_GUEST) && it[0].email_restrictions.any { email ->
                                email.equals(NewSharedPreference.getInstance().getString(Constants.email), true) }

                    ) {
                        email_restrictions = true
                    } else {
                        email_restrictions = false
                        invalid.setVisibility(View.VISIBLE)
                        invalid.setText(getString(R.string.cannot_applied))
                    }
                } catch (e: Exception) {

                }

                // Only when every check passed are the code cleared, the error hidden and the
                // discount computed.
                if (scouponApply==true && usage_limit == true && limit_usage_to_x_items == true && used_by == true && email_restrictions == true ) {
                    Log.e("minimumNotDone", "2")
                    _couponEditext.setText("")
                    invalid.visibility = View.GONE
                    Log.e("isloading", it.size.toString())
                    Log.e("isLoading", it[0].id.toString())
                    // Types are matched against string resources, so the branch taken depends on
                    // those resource texts equalling the type the server sends.
                    if (it[0].discount_type.equals(getString(R.string.fixed_product))) {
                        for (productData in arrCartData) {
                            // Sums quantities, not prices: quantities 2 and 3 with amount 4 give
                            // _finalPrice "20.0".
                            productTotalPrice = productTotalPrice + productData.productQuantity.toInt()
                        }
                        _finalPrice = (productTotalPrice.toString().toDouble() * it[0].amount.toString()
                                .toDouble()).toString()
                    } else if (it[0].discount_type.equals(getString(R.string.fixed_cart))) {

                        // An amount of exactly "0.00" is kept as is; otherwise the discount is
                        // capped at the cart total, so total 30 with amount 50 gives "30".
                        if (it[0].amount == "0.00") {
                            _finalPrice = it[0].amount.toString()
                        } else {
                            if (_totalAmmount!!.toFloat() < it[0].amount.toString().toFloat()) {
                                _finalPrice = _totalAmmount
                            } else {
                                _finalPrice = it[0].amount.toString()
                            }
                        }

                    } else if (it[0].discount_type.equals(getString(R.string.percent))) {
                        for (productData in arrCartData) {
                            // Price times quantity for each row, then the percentage: price 10,
                            // quantity 2 and amount 15 add 3.0.
                            productSubTotal = productData.productPrice.toDouble() * productData.productQuantity!!.toDouble()
                            finlPrice = finlPrice + ((productSubTotal * it[0].amount.toString()
                                    .toDouble()) / 100)
                        }
                        _finalPrice = finlPrice.toString()
                        Log.e("finlPrice", _finalPrice.toString())
                    } else {
                        // Any other type stores the total minus the amount, so total 30 with
                        // amount 5 gives "25.0".
                        _finalPrice = (_totalAmmount!!.toFloat().minus(it[0].amount.toString().toFloat())).toString()
                    }

                    _appliedCoupon.visibility = View.VISIBLE
                    _appliedCoupon.setText(R.string.applicable)

                    // An empty list takes the coupon directly; in a non-empty list a code that is
                    // already listed is not added again.
                    if(!multiCoupons.isEmpty()){
                        val code = it[0].code
                        try{
                            // A coupon not yet in the list makes multip null and lands in the catch below
                            val multip: MultipleCoupons? = multiCoupons.find { coupon -> coupon.code == code }
                            if(multip!!.code.toString()!=code.toString()){
                                val listItem = MultipleCoupons(
                                        it[0].code.toString(),
                                        it[0].amount.toString(),
                                        it[0].id,
                                        _finalPrice.toString(),
                                        it[0].description.toString()
                                )
                                multiCoupons.add(listItem)
                                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                                _multiCouponList.layoutManager = layoutManager
                                adapterCouponItems = MultiCouponAdapter(this, multiCoupons)
                                _multiCouponList.adapter = adapterCouponItems
                            }

                        }catch (e:Exception){
                            val listItem = MultipleCoupons(
                                    it[0].code.toString(),
                                    it[0].amount.toString(),
                                    it[0].id,
                                    _finalPrice.toString(),
                                    it[0].description.toString()
                            )
                            multiCoupons.add(listItem)
                            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                            _multiCouponList.layoutManager = layoutManager
                            adapterCouponItems = MultiCouponAdapter(this, multiCoupons)
                            _multiCouponList.adapter = adapterCouponItems
                        }

                    }else{
                        // The stored discount is _finalPrice, which COUPON_SUM later adds up.
                        val listItem = MultipleCoupons(
                                it[0].code.toString(),
                                it[0].amount.toString(),
                                it[0].id,
                                _finalPrice.toString(),
                                it[0].description.toString()
                        )


                        multiCoupons.add(listItem)
                        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        _multiCouponList.layoutManager = layoutManager
                        adapterCouponItems = MultiCouponAdapter(this, multiCoupons)
                        _multiCouponList.adapter = adapterCouponItems
                    }
                }

            } catch (e: Exception) {
                // A parse error or a missing first element ends here, with the progress dialog
                // already hidden and any message already set left showing.
                Log.e("Testaw", e.toString())
            }
        })
    }




    //For Get Data in ViewModel
    private fun observeFailCouponDataMessage(string: String) {
        // Requests the message for the same code; the observers here hide the progress dialog and
        // show that message.
        viewModel.validCouponMessage(string)
        viewModel._couponMessageDataModel.observe(this, Observer { })

        viewModel.defaultLoadError.observe(this, Observer { isError ->
            isError?.let {
            }
        })
        // These observers add to those from observeLoadMenuData and are removed only by the next
        // apply tap.
        viewModel.loading.observe(this, Observer { isLoading ->
            isLoading?.let {
                if (it.equals(false)) {
                    Log.e("Fails", it.toString())
                    mprogress!!.hide()
                } else {
                    Log.e("Sucesss", it.toString())
                }

            }
        })
        // Shows the returned message in place of the applicable label.
        viewModel._couponMessageDataModel.observe(this, Observer {
            try {

                mprogress!!.hide()
                _appliedCoupon.visibility = View.GONE
                invalid.visibility = View.VISIBLE
                invalid.setText(it.message.toString())



            } catch (e: Exception) {
                Log.e("Testaw", e.toString())
            }
        })
    }
    // Reads the cart rows on an IO thread and copies them into arrCartData on the main thread.
    private fun getDataFromCartTable() {
        // Created on the main thread in onCreate, so posted work runs there; doOnNext itself runs
        // on the IO thread because it comes before observeOn.
        val mHandler = Handler()
        val db: AppDataBase? = AppDataBase.getAppDatabase(this)
        Observable.fromCallable { db?.roomDao()?.getProducts() }
                .doOnNext { cartTableData: List<CartTableEntity>? ->
                    mHandler.post {
                        // Cleared first so that a reload replaces the rows rather than appending;
                        // an empty result leaves the list empty.
                        arrCartData.clear()
                        if (!cartTableData!!.isEmpty()) {
                            for (pro in cartTableData) {
                                val map = CartTableEntity(
                                        pro.id,
                                        pro.productID,
                                        pro.productVariation,
                                        pro.productNanme,
                                        pro.productImage,
                                        pro.productPrice,
                                        pro.productSaleprice,
                                        pro.stockQuantity,
                                        pro.productManageStock,
                                        pro.productSoldIndividually,
                                        pro.productStatus,
                                        pro.productOnsale,
                                        pro.productQuantity,
                                        pro.productCategory,
                                        pro.productParent_id,
                                        pro.productRewards,
                                        pro.amsPriceToDisplay,
                                        pro.variationId,
                                        pro.status,
                                        pro.virtual,
                                        pro._productType,
                                        pro._amsDiscountPercentage,pro.regular_price,pro._productRating,pro._productDefault
                                )
                                arrCartData.add(map)
                            }

                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }


    // super finishes the activity first; the same list and sum as the back arrow are then saved.
    override fun onBackPressed() {
        super.onBackPressed()
        NewSharedPreference.getInstance().multiCouponArrayList=multiCoupons
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, if (multiCoupons.isEmpty()) "" else multiCoupons.sumOf { it.discount.toString().toDouble() }.toString())
    }
}

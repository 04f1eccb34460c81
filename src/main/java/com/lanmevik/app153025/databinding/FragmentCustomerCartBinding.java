/*
 * Declares the typed binding for the customer cart fragment layout. It exposes 33 views as public
 * final fields, among them a RecyclerView, a ProgressBar, two Buttons and a set of TextViews,
 * LinearLayouts and RelativeLayouts. A subclass supplies every view through the protected
 * constructor, which stores them once. The static inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.fragment_customer_cart, and the bind overloads
 * route to the superclass bind with the same id. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used, so most callers only need inflate(inflater,
 * parent, attachToRoot) or bind(view).
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevik.app153025.R;

public abstract class FragmentCustomerCartBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ApplyCoupon;

  @NonNull
  public final Button BtnCheckOut;

  /**
   * Only the view reference is held here; its adapter and layout manager are not set anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView CartItemsRecyclerView;

  @NonNull
  public final LinearLayout CouponDiscount;

  @NonNull
  public final TextView CouponDiscountText;

  @NonNull
  public final TextView DiscountAmount;

  @NonNull
  public final LinearLayout LinearEmptyCart;

  @NonNull
  public final RelativeLayout RelativeCartLIst;

  @NonNull
  public final RelativeLayout RelativeCartTaxAmt;

  @NonNull
  public final LinearLayout RelativeFinalAmmountLayout;

  @NonNull
  public final RelativeLayout RelativeFinalAmt;

  @NonNull
  public final RelativeLayout RelativeRedeemReward;

  @NonNull
  public final RelativeLayout RelativeSubTotalAmt;

  @NonNull
  public final TextView RemoveDiscount;

  @NonNull
  public final LinearLayout RewardBorderDisplay;

  @NonNull
  public final TextView TextPrice;

  @NonNull
  public final TextView TextPriceCartTax;

  @NonNull
  public final TextView TextPriceSubTotal;

  @NonNull
  public final TextView TextRewardPoint;

  @NonNull
  public final RelativeLayout adViewBottom;

  @NonNull
  public final TextView cartApplyCoupon;

  @NonNull
  public final TextView cartContent;

  @NonNull
  public final TextView cartIsEmpty;

  @NonNull
  public final TextView cartRewardText;

  @NonNull
  public final ImageView emptyCartImage;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView removeRewards;

  @NonNull
  public final TextView rewardsAmount;

  @NonNull
  public final TextView rewardsText;

  @NonNull
  public final Button shopNow;

  @NonNull
  public final TextView textCartText;

  @NonNull
  public final TextView textSubTotal;

  /**
   * Parameters must be passed in this exact order, because several neighbours share a type;
   * swapping two TextView or RelativeLayout arguments compiles but wires the wrong view to a
   * field. _localFieldCount goes to the superclass and sizes its observed-field tracking.
   */
  protected FragmentCustomerCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ApplyCoupon, Button BtnCheckOut,
      RecyclerView CartItemsRecyclerView, LinearLayout CouponDiscount, TextView CouponDiscountText,
      TextView DiscountAmount, LinearLayout LinearEmptyCart, RelativeLayout RelativeCartLIst,
      RelativeLayout RelativeCartTaxAmt, LinearLayout RelativeFinalAmmountLayout,
      RelativeLayout RelativeFinalAmt, RelativeLayout RelativeRedeemReward,
      RelativeLayout RelativeSubTotalAmt, TextView RemoveDiscount, LinearLayout RewardBorderDisplay,
      TextView TextPrice, TextView TextPriceCartTax, TextView TextPriceSubTotal,
      TextView TextRewardPoint, RelativeLayout adViewBottom, TextView cartApplyCoupon,
      TextView cartContent, TextView cartIsEmpty, TextView cartRewardText, ImageView emptyCartImage,
      LinearLayout linBottom, ProgressBar progressbar, TextView removeRewards,
      TextView rewardsAmount, TextView rewardsText, Button shopNow, TextView textCartText,
      TextView textSubTotal) {
    // The superclass must be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given with no null check, so the @NonNull on the fields holds
    // only if the subclass passes non-null views.
    this.ApplyCoupon = ApplyCoupon;
    this.BtnCheckOut = BtnCheckOut;
    this.CartItemsRecyclerView = CartItemsRecyclerView;
    this.CouponDiscount = CouponDiscount;
    this.CouponDiscountText = CouponDiscountText;
    this.DiscountAmount = DiscountAmount;
    this.LinearEmptyCart = LinearEmptyCart;
    this.RelativeCartLIst = RelativeCartLIst;
    this.RelativeCartTaxAmt = RelativeCartTaxAmt;
    this.RelativeFinalAmmountLayout = RelativeFinalAmmountLayout;
    this.RelativeFinalAmt = RelativeFinalAmt;
    this.RelativeRedeemReward = RelativeRedeemReward;
    this.RelativeSubTotalAmt = RelativeSubTotalAmt;
    this.RemoveDiscount = RemoveDiscount;
    this.RewardBorderDisplay = RewardBorderDisplay;
    this.TextPrice = TextPrice;
    this.TextPriceCartTax = TextPriceCartTax;
    this.TextPriceSubTotal = TextPriceSubTotal;
    this.TextRewardPoint = TextRewardPoint;
    this.adViewBottom = adViewBottom;
    this.cartApplyCoupon = cartApplyCoupon;
    this.cartContent = cartContent;
    this.cartIsEmpty = cartIsEmpty;
    this.cartRewardText = cartRewardText;
    this.emptyCartImage = emptyCartImage;
    this.linBottom = linBottom;
    this.progressbar = progressbar;
    this.removeRewards = removeRewards;
    this.rewardsAmount = rewardsAmount;
    this.rewardsText = rewardsText;
    this.shopNow = shopNow;
    this.textCartText = textCartText;
    this.textSubTotal = textSubTotal;
  }

  @NonNull
  public static FragmentCustomerCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root, so root must not be null then.
    // With attachToRoot false, root may supply layout params while the view stays detached.
    return ViewDataBinding.<FragmentCustomerCartBinding>inflateInternal(inflater, R.layout.fragment_customer_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and takes no layout params
    // from a parent.
    return ViewDataBinding.<FragmentCustomerCartBinding>inflateInternal(inflater, R.layout.fragment_customer_cart, null, false, component);
  }

  @NonNull
  public static FragmentCustomerCartBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to FragmentCustomerCartBinding holds only when the binding created for this layout
    // id is of this type; view should be the root inflated from this layout.
    return (FragmentCustomerCartBinding)bind(component, view, R.layout.fragment_customer_cart);
  }
}

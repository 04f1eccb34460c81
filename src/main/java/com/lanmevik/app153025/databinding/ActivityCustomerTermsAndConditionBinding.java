/*
 * Declares the typed binding for the customer terms-and-conditions layout, exposing three views as
 * public final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_customer_terms_and_condition. Both bind overloads end in the superclass bind
 * with the same layout id. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class ActivityCustomerTermsAndConditionBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar ProgressBarCustomerWebView;

  @NonNull
  public final RelativeLayout RelativeHeader;

  @NonNull
  public final WebView WebViewCustomerTermsAndCondition;

  /**
   * Called only by a subclass, which passes the views it pulled from its bindings array; they are
   * stored as given, without null checks.
   */
  protected ActivityCustomerTermsAndConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar ProgressBarCustomerWebView,
      RelativeLayout RelativeHeader, WebView WebViewCustomerTermsAndCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressBarCustomerWebView = ProgressBarCustomerWebView;
    this.RelativeHeader = RelativeHeader;
    this.WebViewCustomerTermsAndCondition = WebViewCustomerTermsAndCondition;
  }

  @NonNull
  public static ActivityCustomerTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped to inflateInternal, which inflates this layout id
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityCustomerTermsAndConditionBinding>inflateInternal(inflater, R.layout.activity_customer_terms_and_condition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ActivityCustomerTermsAndConditionBinding>inflateInternal(inflater, R.layout.activity_customer_terms_and_condition, null, false, component);
  }

  @NonNull
  public static ActivityCustomerTermsAndConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerTermsAndConditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding that bind produces for this layout id is of this
    // type; view is expected to be a root inflated from this layout.
    return (ActivityCustomerTermsAndConditionBinding)bind(component, view, R.layout.activity_customer_terms_and_condition);
  }
}

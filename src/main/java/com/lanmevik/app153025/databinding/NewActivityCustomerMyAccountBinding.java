/*
 * Gives typed access to the single container RelativeLayout of new_activity_customer_my_account,
 * with the same inflate and bind entry points as the other layout bindings. Overloads without a
 * component use DataBindingUtil's default one, and the deprecated ones take a component
 * explicitly.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class NewActivityCustomerMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  protected NewActivityCustomerMyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static NewActivityCustomerMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityCustomerMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root when one is given, attaching only if attachToRoot is true.
    return ViewDataBinding.<NewActivityCustomerMyAccountBinding>inflateInternal(inflater, R.layout.new_activity_customer_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityCustomerMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityCustomerMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<NewActivityCustomerMyAccountBinding>inflateInternal(inflater, R.layout.new_activity_customer_my_account, null, false, component);
  }

  public static NewActivityCustomerMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityCustomerMyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of new_activity_customer_my_account; the cast assumes the binding
    // found for it is of this type.
    return (NewActivityCustomerMyAccountBinding)bind(component, view, R.layout.new_activity_customer_my_account);
  }
}

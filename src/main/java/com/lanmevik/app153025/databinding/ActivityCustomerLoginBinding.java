/*
 * Binding for the login layout, which exposes one view, the RelativeLayout container; its inflate
 * and bind overloads forward DataBindingUtil.getDefaultComponent() to the component-taking
 * overloads, which name R.layout.activity_customer_login.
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

public abstract class ActivityCustomerLoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  /**
   * container is the only view reference, so a concrete subclass passes exactly one view after the
   * binding component, root and local field count.
   */
  protected ActivityCustomerLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerLoginBinding>inflateInternal(inflater, R.layout.activity_customer_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument overload passes root null and attachToRoot false, so
   * the caller must attach the returned root, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerLoginBinding>inflateInternal(inflater, R.layout.activity_customer_login, null, false, component);
  }

  public static ActivityCustomerLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this view and the login layout id is of this
    // class.
    return (ActivityCustomerLoginBinding)bind(component, view, R.layout.activity_customer_login);
  }
}

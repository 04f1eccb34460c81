/*
 * Declares a binding for the splash layout that exposes no view fields, so callers reach its views
 * only through the root from ViewDataBinding. The inflate overloads pass
 * R.layout.activity_splash_mvvm to inflateInternal, and the bind overloads pass the same id to the
 * superclass bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class ActivitySplashMvvmBinding extends ViewDataBinding {
  /**
   * Has only the base arguments because the layout contributes no typed view fields.
   */
  protected ActivitySplashMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySplashMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashMvvmBinding>inflateInternal(inflater, R.layout.activity_splash_mvvm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, returning a detached root.
    return ViewDataBinding.<ActivitySplashMvvmBinding>inflateInternal(inflater, R.layout.activity_splash_mvvm, null, false, component);
  }

  @NonNull
  public static ActivitySplashMvvmBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding produced for this layout id is this type.
    return (ActivitySplashMvvmBinding)bind(component, view, R.layout.activity_splash_mvvm);
  }
}

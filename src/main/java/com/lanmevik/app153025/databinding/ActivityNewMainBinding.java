/*
 * Declares the typed binding for R.layout.activity_new_main, with six public final view fields,
 * one of them a Material BottomNavigationView. The static inflate overloads route to
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads route to the superclass
 * bind with the same id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so callers normally use the one- or three-argument
 * inflate or the one-argument bind.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmevik.app153025.R;

public abstract class ActivityNewMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLin;

  @NonNull
  public final RelativeLayout adViewBottom;

  @NonNull
  public final RelativeLayout adViewTop;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TextView navigationLine;

  /**
   * Takes the views in a fixed parameter order that a subclass must follow when casting its slots,
   * and stores each one once as a final field without checking for null.
   */
  protected ActivityNewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLin, RelativeLayout adViewBottom, RelativeLayout adViewTop,
      FrameLayout homeContainer, BottomNavigationView navigation, TextView navigationLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLin = adLin;
    this.adViewBottom = adViewBottom;
    this.adViewTop = adViewTop;
    this.homeContainer = homeContainer;
    this.navigation = navigation;
    this.navigationLine = navigationLine;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; root must not be null in that
    // case.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and defers to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the root view is returned unattached.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, null, false, component);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout for the cast to this type to succeed.
    return (ActivityNewMainBinding)bind(component, view, R.layout.activity_new_main);
  }
}

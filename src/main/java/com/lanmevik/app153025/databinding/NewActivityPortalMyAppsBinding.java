/*
 * Binding for the layout new_activity_portal_my_apps that holds eight of its views as non-null
 * final fields and offers static ways to create it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view that is already inflated.
 * The class is abstract, so a subclass such as NewActivityPortalMyAppsBindingImpl must find the
 * views and hand them to the protected constructor.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class NewActivityPortalMyAppsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Logout;

  @NonNull
  public final EditText PortalAppsSearch;

  @NonNull
  public final ImageView clearSerach;

  @NonNull
  public final ImageView createApp;

  @NonNull
  public final RecyclerView portalappsList;

  @NonNull
  public final RecyclerView portalappssearchList;

  @NonNull
  public final ProgressBar progressBarportal;

  @NonNull
  public final TextView textviewskip;


  protected NewActivityPortalMyAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Logout,
      EditText PortalAppsSearch,
      ImageView clearSerach,
      ImageView createApp,
      RecyclerView portalappsList,
      RecyclerView portalappssearchList,
      ProgressBar progressBarportal,
      TextView textviewskip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Logout = Logout;
    this.PortalAppsSearch = PortalAppsSearch;
    this.clearSerach = clearSerach;
    this.createApp = createApp;
    this.portalappsList = portalappsList;
    this.portalappssearchList = portalappssearchList;
    this.progressBarportal = progressBarportal;
    this.textviewskip = textviewskip;
  }

  @NonNull
  public static NewActivityPortalMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityPortalMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root. With
    // attachToRoot false, root only supplies layout parameters for the layout's top view.
    return ViewDataBinding.<NewActivityPortalMyAppsBinding>inflateInternal(inflater, R.layout.new_activity_portal_my_apps, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityPortalMyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityPortalMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller must add the returned root view to
    // a parent.
    return ViewDataBinding.<NewActivityPortalMyAppsBinding>inflateInternal(inflater, R.layout.new_activity_portal_my_apps, null, false, component);
  }

  public static NewActivityPortalMyAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityPortalMyAppsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on this layout id and the result is cast, so the view passed in has to
    // be the top view of new_activity_portal_my_apps.
    return (NewActivityPortalMyAppsBinding)bind(component, view, R.layout.new_activity_portal_my_apps);
  }
}

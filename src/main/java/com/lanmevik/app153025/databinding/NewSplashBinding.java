/*
 * Binding for the layout new_splash that holds its ProgressBar and ImageView as non-null final
 * fields. The static inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * supplying DataBindingUtil.getDefaultComponent() when no component is given. The bind overloads
 * wrap an already inflated view. NewSplashBindingImpl provides the two views through the protected
 * constructor.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class NewSplashBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView splashImage;


  protected NewSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      ImageView splashImage) {
    // The subclass passes 0 for _localFieldCount because nothing observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.splashImage = splashImage;
  }

  @NonNull
  public static NewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: true with a non-null root adds the views to it.
    return ViewDataBinding.<NewSplashBinding>inflateInternal(inflater, R.layout.new_splash, root, attachToRoot, component);
  }

  @NonNull
  public static NewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's top view has no parent layout parameters.
    return ViewDataBinding.<NewSplashBinding>inflateInternal(inflater, R.layout.new_splash, null, false, component);
  }

  public static NewSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to a new_splash binding, matching the layout id passed.
    return (NewSplashBinding)bind(component, view, R.layout.new_splash);
  }
}

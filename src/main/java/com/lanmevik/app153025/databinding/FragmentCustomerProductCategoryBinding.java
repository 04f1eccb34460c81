/*
 * Declares the binding type for the product-category fragment layout: its recycler, two ad
 * containers and progress bar, held as final fields. A concrete subclass supplies those views
 * through the protected constructor. Callers get an instance in one of two ways: inflating the
 * layout with an inflate overload, or wrapping an already inflated view with bind. The
 * non-deprecated overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which do the work.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCustomerProductCategoryBinding extends ViewDataBinding {

    public final RecyclerView RecyclerProductCategory;
    public final RelativeLayout adViewBottom;
    public final RelativeLayout adViewTop;
    public final ProgressBar progress;

    /**
     * The subclass passes the views in this fixed order. _localFieldCount goes to ViewDataBinding
     * and tells it how many observable fields to track.
     */
    protected FragmentCustomerProductCategoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView RecyclerProductCategory,
            RelativeLayout adViewBottom, RelativeLayout adViewTop, ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RecyclerProductCategory = RecyclerProductCategory;
        this.adViewBottom = adViewBottom;
        this.adViewTop = adViewTop;
        this.progress = progress;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentCustomerProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated use
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentCustomerProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_customer_product_category and returns the binding
        // built for it, cast here to this type.
        return (FragmentCustomerProductCategoryBinding)ViewDataBinding.<FragmentCustomerProductCategoryBinding>inflateInternal(inflater, com.lanmevik.app153025.R.layout.fragment_customer_product_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCustomerProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentCustomerProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the returned root view unattached, so the
        // caller must add it to a parent.
        return (FragmentCustomerProductCategoryBinding)ViewDataBinding.<FragmentCustomerProductCategoryBinding>inflateInternal(inflater, com.lanmevik.app153025.R.layout.fragment_customer_product_category, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentCustomerProductCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentCustomerProductCategoryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build for the view; the cast
        // assumes that class is a subtype of this one.
        return (FragmentCustomerProductCategoryBinding)bind(bindingComponent, view, com.lanmevik.app153025.R.layout.fragment_customer_product_category);
    }
}

/*
 * Holds typed references to the views of the side-menu layout
 * (R.layout.new_activity_new_side_menu) and provides the static factories that produce a binding
 * for it. The inflate overloads inflate the layout by resource id through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Either way the concrete subclass's constructor receives the located views and passes them to
 * this class's constructor, which stores each one in a final public field. Callers then read views
 * straight from those fields instead of searching the view tree.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Abstract because the work of locating each view belongs to the concrete subclass. Every field is
 * final and assigned exactly once in the constructor, so a field keeps referring to the same view
 * instance for the whole life of the binding.
 */
public abstract class NewActivityNewSideMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ImageCall;

    @NonNull
    public final ImageView ImageCross;

    @NonNull
    public final ImageView ImageEmail;

    @NonNull
    public final ImageView ImageShare;

    @NonNull
    public final LinearLayout Linearblog;

    @NonNull
    public final LinearLayout LinearmyAccount;

    @NonNull
    public final TextView MenuItemCall;

    @NonNull
    public final TextView MenuItemName;

    @NonNull
    public final TextView MenuItemNameBlog;

    @NonNull
    public final TextView MenuItemNameMyAccont;

    @NonNull
    public final TextView MenuItemNameMyApps;

    @NonNull
    public final TextView MenuItemNamesetting;

    @NonNull
    public final TextView MenuItemShare;

    /**
     * This field has the same name as its type. Inside this class a bare ProgressBar in an
     * expression therefore resolves to the field, and a static member of the widget class has to
     * be reached through its fully qualified name.
     */
    @NonNull
    public final ProgressBar ProgressBar;

    @NonNull
    public final RecyclerView RecyclerMenu;

    @NonNull
    public final RecyclerView RecyclerMenuCategory;

    @NonNull
    public final RecyclerView RecyclerMenuData;

    @NonNull
    public final RelativeLayout RelateSkip;

    @NonNull
    public final RelativeLayout RelativeCall;

    @NonNull
    public final RelativeLayout RelativeEmail;

    /**
     * The concrete subclass fills this field from slot 0 of its mapped array, which holds the
     * layout's root view. The other fields get descendants of that root.
     */
    @NonNull
    public final RelativeLayout RelativeMenuBackground;

    @NonNull
    public final RelativeLayout RelativeShare;

    @NonNull
    public final TextView TextVersionName;

    @NonNull
    public final ImageView dataItemblog;

    @NonNull
    public final LinearLayout llSidelineblog;

    @NonNull
    public final RelativeLayout mainLay;

    @NonNull
    public final RelativeLayout mainLay1;

    @NonNull
    public final RelativeLayout mainLay2;

    @NonNull
    public final LinearLayout mainLayMyApps;

    @NonNull
    public final LinearLayout mainLaymyaccount;

    @NonNull
    public final RelativeLayout mainLaymyblog;

    @NonNull
    public final LinearLayout mainLaysetting;

    @NonNull
    public final LinearLayout qqq;

    @NonNull
    public final LinearLayout qqq1;

    @NonNull
    public final LinearLayout qqq2;

    @NonNull
    public final LinearLayout qqqmyblog;

    @NonNull
    public final View viewSeperator;

    /**
     * Parameters come in the same order as the fields. The subclass passes its view array in this
     * exact order, and many neighbouring parameters share a type (for example ImageCall and
     * ImageCross are both ImageView). Swapping two of them would still compile but would bind the
     * wrong view.
     */
    protected NewActivityNewSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ImageCall, ImageView ImageCross, ImageView ImageEmail, ImageView ImageShare,
            LinearLayout Linearblog, LinearLayout LinearmyAccount, TextView MenuItemCall, TextView MenuItemName,
            TextView MenuItemNameBlog, TextView MenuItemNameMyAccont, TextView MenuItemNameMyApps,
            TextView MenuItemNamesetting, TextView MenuItemShare, ProgressBar ProgressBar,
            RecyclerView RecyclerMenu, RecyclerView RecyclerMenuCategory, RecyclerView RecyclerMenuData,
            RelativeLayout RelateSkip, RelativeLayout RelativeCall, RelativeLayout RelativeEmail,
            RelativeLayout RelativeMenuBackground, RelativeLayout RelativeShare, TextView TextVersionName,
            ImageView dataItemblog, LinearLayout llSidelineblog, RelativeLayout mainLay, RelativeLayout mainLay1,
            RelativeLayout mainLay2, LinearLayout mainLayMyApps, LinearLayout mainLaymyaccount,
            RelativeLayout mainLaymyblog, LinearLayout mainLaysetting, LinearLayout qqq, LinearLayout qqq1,
            LinearLayout qqq2, LinearLayout qqqmyblog, View viewSeperator) {
        // _localFieldCount tells the base class how many observable fields to track. The concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ImageCall = ImageCall;
        this.ImageCross = ImageCross;
        this.ImageEmail = ImageEmail;
        this.ImageShare = ImageShare;
        this.Linearblog = Linearblog;
        this.LinearmyAccount = LinearmyAccount;
        this.MenuItemCall = MenuItemCall;
        this.MenuItemName = MenuItemName;
        this.MenuItemNameBlog = MenuItemNameBlog;
        this.MenuItemNameMyAccont = MenuItemNameMyAccont;
        this.MenuItemNameMyApps = MenuItemNameMyApps;
        this.MenuItemNamesetting = MenuItemNamesetting;
        this.MenuItemShare = MenuItemShare;
        this.ProgressBar = ProgressBar;
        this.RecyclerMenu = RecyclerMenu;
        this.RecyclerMenuCategory = RecyclerMenuCategory;
        this.RecyclerMenuData = RecyclerMenuData;
        this.RelateSkip = RelateSkip;
        this.RelativeCall = RelativeCall;
        this.RelativeEmail = RelativeEmail;
        this.RelativeMenuBackground = RelativeMenuBackground;
        this.RelativeShare = RelativeShare;
        this.TextVersionName = TextVersionName;
        this.dataItemblog = dataItemblog;
        this.llSidelineblog = llSidelineblog;
        this.mainLay = mainLay;
        this.mainLay1 = mainLay1;
        this.mainLay2 = mainLay2;
        this.mainLayMyApps = mainLayMyApps;
        this.mainLaymyaccount = mainLaymyaccount;
        this.mainLaymyblog = mainLaymyblog;
        this.mainLaysetting = mainLaysetting;
        this.qqq = qqq;
        this.qqq1 = qqq1;
        this.qqq2 = qqq2;
        this.qqqmyblog = qqqmyblog;
        this.viewSeperator = viewSeperator;
    }

    /**
     * Supplies the process-wide default component from DataBindingUtil and leaves the actual
     * inflation to the four-argument overload.
     */
    @NonNull
    public static NewActivityNewSideMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The only three-argument path that inflates the layout. When attachToRoot is true the new
     * view is added to root; when it is false, root serves only to supply layout parameters for
     * the inflated root.
     */
    @NonNull
    @Deprecated
    public static NewActivityNewSideMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewActivityNewSideMenuBinding>inflateInternal(inflater, R.layout.new_activity_new_side_menu, root, attachToRoot, component);
    }

    /**
     * Takes the default component and goes through the two-argument overload, which inflates with
     * no parent.
     */
    @NonNull
    public static NewActivityNewSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewActivityNewSideMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot set to false leaves the view detached. As LayoutInflater
        // documents, the root element's layout_ attributes then get no parent to apply to, so the
        // caller must attach the view and give it layout parameters.
        return ViewDataBinding.<NewActivityNewSideMenuBinding>inflateInternal(inflater, R.layout.new_activity_new_side_menu, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated, using the default component.
     */
    public static NewActivityNewSideMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityNewSideMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this type. The
        // layout id tells the base class which layout the view is expected to come from.
        return (NewActivityNewSideMenuBinding)bind(component, view, R.layout.new_activity_new_side_menu);
    }
}

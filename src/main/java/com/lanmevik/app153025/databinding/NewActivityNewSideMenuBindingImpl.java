/*
 * Concrete binding for the side-menu layout. At construction it walks the inflated tree once,
 * placing views into a 37-slot array according to a static id-to-slot table, and passes the slots
 * to the abstract parent so they become its public fields. The layout declares no expressions, so
 * the binding cycle reduces to a dirty-flag word. invalidateAll sets the word and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it. Access to the word is
 * synchronized on the instance.
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmevik.app153025.R;

public class NewActivityNewSideMenuBindingImpl extends NewActivityNewSideMenuBinding {

    /**
     * Null because the layout includes no nested binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root. For example, R.id._imageCall maps to 29, so bindings[29] becomes the first
        // constructor argument and ends up in ImageCall. Slots 1–36 are all used, which gives the
        // 37 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._progressBar, 1);
        sViewsWithIds.put(R.id._linearmyAccount, 2);
        sViewsWithIds.put(R.id.mainLaymyaccount, 3);
        sViewsWithIds.put(R.id._menuItemNameMyAccont, 4);
        sViewsWithIds.put(R.id.mainLaysetting, 5);
        sViewsWithIds.put(R.id._menuItemNamesetting, 6);
        sViewsWithIds.put(R.id.mainLayMyApps, 7);
        sViewsWithIds.put(R.id._menuItemNameMyApps, 8);
        sViewsWithIds.put(R.id._relateSkip, 9);
        sViewsWithIds.put(R.id._imageCross, 10);
        sViewsWithIds.put(R.id.viewSeperator, 11);
        sViewsWithIds.put(R.id._recyclerMenu, 12);
        sViewsWithIds.put(R.id._recyclerMenuCategory, 13);
        sViewsWithIds.put(R.id._recyclerMenuData, 14);
        sViewsWithIds.put(R.id._linearblog, 15);
        sViewsWithIds.put(R.id.mainLaymyblog, 16);
        sViewsWithIds.put(R.id.ll_sidelineblog, 17);
        sViewsWithIds.put(R.id.qqqmyblog, 18);
        sViewsWithIds.put(R.id.dataItemblog, 19);
        sViewsWithIds.put(R.id._menuItemNameBlog, 20);
        sViewsWithIds.put(R.id._relativeEmail, 21);
        sViewsWithIds.put(R.id.mainLay, 22);
        sViewsWithIds.put(R.id.qqq, 23);
        sViewsWithIds.put(R.id._imageEmail, 24);
        sViewsWithIds.put(R.id._menuItemName, 25);
        sViewsWithIds.put(R.id._relativeCall, 26);
        sViewsWithIds.put(R.id.mainLay1, 27);
        sViewsWithIds.put(R.id.qqq1, 28);
        sViewsWithIds.put(R.id._imageCall, 29);
        sViewsWithIds.put(R.id._menuItemCall, 30);
        sViewsWithIds.put(R.id._relativeShare, 31);
        sViewsWithIds.put(R.id.mainLay2, 32);
        sViewsWithIds.put(R.id.qqq2, 33);
        sViewsWithIds.put(R.id._imageShare, 34);
        sViewsWithIds.put(R.id._menuItemShare, 35);
        sViewsWithIds.put(R.id._textVersionName, 36);
    }

    /**
     * mapBindings walks root and places each view found in sViewsWithIds at its slot, with the
     * root at slot 0. The resulting array goes to the private constructor.
     */
    public NewActivityNewSideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks the slot that sViewsWithIds assigned to the matching parent parameter. A
     * view whose real type differs from its cast fails here with a ClassCastException.
     */
    private NewActivityNewSideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[11]
            );
        // Clears the root's tag once mapBindings has walked the tree, so app code finds no tag
        // left on the root.
        this.RelativeMenuBackground.setTag(null);
        // Records this binding on the root view, so a later lookup from that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty right away, so the first pass runs and hasPendingBindings
        // reports true until it does.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and then schedules a pass through requestRebind. The write is
     * synchronized so that it does not race with executeBindings clearing the word on another
     * thread.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, which lasts from invalidateAll until
     * executeBindings next runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false means a change notification never marks this binding dirty. That matches the
     * 0 local field count passed to the parent.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to evaluate, so a pass only resets the dirty word, which makes
     * hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Because field initializers run before the constructor body,
     * invalidateAll then replaces this with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the concrete binding for the terms-and-conditions layout. mapBindings fills a four-slot
 * array, placing two of the views through the id table. The constructor assigns slots 1 to 3 to
 * the superclass fields and keeps slot 0 in a private root field. No variables are bound, so the
 * dirty flag only records whether a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmevik.app153025.R;

public class ActivityCustomerTermsAndConditionBindingImpl extends ActivityCustomerTermsAndConditionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Uses a raw integer id; the view in slot 2 is the one the constructor casts to WebView.
        sViewsWithIds.put(2131362111, 2);
        sViewsWithIds.put(R.id.ProgressBar_CustomerTermsAndCondition, 3);
    }
    /**
     * Holds the root from slot 0 privately; it is used here only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts as -1 so a rebind counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustomerTermsAndConditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 gives slots 0 to 3; slots 0 and 1 have no entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerTermsAndConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the progress bar, slot 1 the header and slot 2 the web view; this order
        // must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // Clears the tags on the views that had no id entry, once mapping is done.
        this.RelativeHeader.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

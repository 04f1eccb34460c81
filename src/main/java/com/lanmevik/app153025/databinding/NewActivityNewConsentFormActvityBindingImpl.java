/*
 * Connects the consent-form layout's views to the fields of
 * NewActivityNewConsentFormActvityBinding through one mapBindings pass over a nine-slot array. It
 * also keeps the dirty flag that ViewDataBinding checks. With no variables or observed fields, a
 * rebind only clears that flag.
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public class NewActivityNewConsentFormActvityBindingImpl extends NewActivityNewConsentFormActvityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 through 8 each go to exactly one id; slot 0 is left for the root view.
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.child_sign_in, 2);
        sViewsWithIds.put(R.id.text_content, 3);
        sViewsWithIds.put(R.id._textagecontent, 4);
        sViewsWithIds.put(R.id._textagedesc, 5);
        sViewsWithIds.put(R.id._btnacceptage, 6);
        sViewsWithIds.put(R.id._relateCloseApp, 7);
        sViewsWithIds.put(R.id.textcloseapp, 8);
    }

    public NewActivityNewConsentFormActvityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slot 0 for the root plus the eight table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewActivityNewConsentFormActvityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the parent constructor's parameters: Btnacceptage gets slot 6,
        // and parentLayout gets slot 0, the root. A view of a different type under one of these
        // ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root tag that mapBindings used, then setRootTag stores this binding on the
        // root. invalidateAll then replaces the all-ones initial flags with 1 and requests a
        // rebind.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable or field needs a flag of its own.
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
        // Accepts every id and keeps nothing, as the class has no variable field.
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
            // Only resets the flag; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

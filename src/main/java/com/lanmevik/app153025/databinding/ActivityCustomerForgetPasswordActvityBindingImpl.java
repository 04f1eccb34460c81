/*
 * Concrete binding for the forgot-password layout. mapBindings walks the root view and fills a
 * 30-slot array, using sViewsWithIds to place each view at its slot, and the private constructor
 * casts the slots into the parent's typed fields. Nothing observable is bound, so the dirty flags
 * only record that one pass is pending. The constructor calls invalidateAll, which sets a flag and
 * requests a rebind, and executeBindings later just clears it. Every method that touches
 * mDirtyFlags does so inside synchronized(this).
 */
package com.lanmevik.app153025.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lanmevik.app153025.R;

public class ActivityCustomerForgetPasswordActvityBindingImpl extends ActivityCustomerForgetPasswordActvityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes 1 to 29. For example, R.id.iv_logo maps to
        // 13, and the private constructor reads bindings[13] as ivLogo. Slot 0 has no entry; it is
        // cast to RelativeColorBackGround.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361864, 1);
        sViewsWithIds.put(2131362012, 2);
        sViewsWithIds.put(2131362084, 3);
        sViewsWithIds.put(R.id._relativeMainLayout, 4);
        sViewsWithIds.put(2131362027, 5);
        sViewsWithIds.put(R.id.rv_headinglogo, 6);
        sViewsWithIds.put(2131363059, 7);
        sViewsWithIds.put(2131362063, 8);
        sViewsWithIds.put(2131362057, 9);
        sViewsWithIds.put(2131362059, 10);
        sViewsWithIds.put(2131362029, 11);
        sViewsWithIds.put(R.id.rv_logo, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.text_createAnAccountHeading, 14);
        sViewsWithIds.put(R.id.text_createAnAccount, 15);
        sViewsWithIds.put(2131362605, 16);
        sViewsWithIds.put(R.id._hintTestEmail, 17);
        sViewsWithIds.put(2131361857, 18);
        sViewsWithIds.put(2131361860, 19);
        sViewsWithIds.put(R.id.relative_password, 20);
        sViewsWithIds.put(R.id.passIcon, 21);
        sViewsWithIds.put(2131362872, 22);
        sViewsWithIds.put(R.id.inputPassword, 23);
        sViewsWithIds.put(R.id.checkboxPassword, 24);
        sViewsWithIds.put(2131361836, 25);
        sViewsWithIds.put(2131361962, 26);
        sViewsWithIds.put(2131361886, 27);
        sViewsWithIds.put(2131361851, 28);
        sViewsWithIds.put(2131361853, 29);
    }

    public ActivityCustomerForgetPasswordActvityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length: indexes 0 to 29 each appear exactly once in the cast list below,
        // one per field, so adding a view means raising this count and extending the table
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerForgetPasswordActvityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count passed up is 0 because no observable fields are bound; each cast
        // must match the real type of the view in that slot, otherwise construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[25]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (EditText) bindings[18]
            , (View) bindings[19]
            , (TextView) bindings[17]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[27]
            , (ProgressBar) bindings[26]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (CheckBox) bindings[24]
            , (LinearLayout) bindings[16]
            , (EditText) bindings[23]
            , (TextInputLayout) bindings[22]
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (ImageView) bindings[21]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            );
        // Clears the plain tag of the slot-0 layout before setRootTag associates this binding with
        // root.
        this.RelativeColorBackGround.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so the first executeBindings pass gets
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables that would need bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads true from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change can require a rebind, so the result is
        // false for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so resetting the flags is the whole pass, and
        // hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

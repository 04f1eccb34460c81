/*
 * Connects the cart fragment's layout to the fields of FragmentCustomerCartBinding; the layout has
 * no data variables or expressions. A static table maps view ids to slots in a 34-slot array,
 * which mapBindings fills from the inflated root. The constructor casts each slot to its view type
 * and passes them to the superclass in its parameter order. One dirty-flag word tracks whether a
 * rebind is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each inside synchronized(this).
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmevik.app153025.R;

public class FragmentCustomerCartBindingImpl extends FragmentCustomerCartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include entries for mapBindings to resolve.
        sIncludes = null;
        // Keys are R.id values and values are slot indexes into the bindings array. Indexes run
        // from 2 to 33, so slot 0 (the root) and slot 1 are not found through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._linearEmptyCart, 2);
        sViewsWithIds.put(R.id.emptyCartImage, 3);
        sViewsWithIds.put(R.id.cartIsEmpty, 4);
        sViewsWithIds.put(R.id.cartContent, 5);
        sViewsWithIds.put(R.id.shopNow, 6);
        sViewsWithIds.put(R.id._relativeCartLIst, 7);
        sViewsWithIds.put(R.id._cartItemsRecyclerView, 8);
        sViewsWithIds.put(R.id.relativeSuptotal, 9);
        sViewsWithIds.put(R.id.linSubTotal, 10);
        sViewsWithIds.put(R.id._relativeRedeemReward, 11);
        sViewsWithIds.put(R.id.cartRewardText, 12);
        sViewsWithIds.put(R.id._relativeFinalAmmountLayout, 13);
        sViewsWithIds.put(R.id._applyCoupon, 14);
        sViewsWithIds.put(R.id.cartApplyCoupon, 15);
        sViewsWithIds.put(R.id.ayCoupon, 16);
        sViewsWithIds.put(R.id.textSubTotal, 17);
        sViewsWithIds.put(R.id.redeem, 18);
        sViewsWithIds.put(R.id._rewardBorderDisplay, 19);
        sViewsWithIds.put(R.id.rewards_text, 20);
        sViewsWithIds.put(R.id.removeRewards, 21);
        sViewsWithIds.put(R.id.rewardsAmount, 22);
        sViewsWithIds.put(R.id._couponDiscount, 23);
        sViewsWithIds.put(R.id._couponDiscountText, 24);
        sViewsWithIds.put(R.id._removeDiscount, 25);
        sViewsWithIds.put(R.id._discountAmount, 26);
        sViewsWithIds.put(R.id.linMakeDiscount, 27);
        sViewsWithIds.put(R.id.textCartText, 28);
        sViewsWithIds.put(R.id.total_amt, 29);
        sViewsWithIds.put(R.id._relativeFinalAmt, 30);
        sViewsWithIds.put(R.id.linFinalAmt, 31);
        sViewsWithIds.put(R.id._btnCheckOut, 32);
        // The highest index is 33, which is why mapBindings is asked for 34 slots; a view added
        // with a higher index needs that count raised.
        sViewsWithIds.put(R.id.adViewBottom, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root view and returns the slot array that the private constructor
     * unpacks.
     */
    public FragmentCustomerCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the local field count, since this binding observes nothing. Each cast lands in the
     * superclass field at the same position, so the argument order must match its parameter order,
     * and a cast to the wrong view type throws ClassCastException.
     */
    private FragmentCustomerCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Button) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            );
        // Slots 1 and 0 are not matched by id, so mapBindings matched them by their view tags;
        // those tags are cleared now that the fields hold the views.
        this.linBottom.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        // After super returned, the field initializer already set mDirtyFlags to all ones; this
        // narrows it to bit 0 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set from another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored and the
        // result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flag. After that,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

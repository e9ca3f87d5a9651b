/*
 * Handles a click on the locked slot's buy button. It compares the player's gems with the slot
 * price. With too few gems it shows the not-enough-gems confirm dialog. Otherwise it shows the
 * server dialog and sends the buy request, and BuyServantCallback completes the purchase.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class BuyServantListener extends ClickListener
{
    /**
     * The slot view that BuyServantCallback reaches through this listener for a Context.
     */
    final
        LockedServantView lockedView;

    BuyServantListener(final LockedServantView view)
    {
        super();
        this.lockedView = view;
    }

    @Override
    public final void onClick(final View source)
    {
        // Having exactly lockedSlotPrice gems is enough to buy.
        if (GlobalState.playerData.gems < GlobalState.lockedSlotPrice)
        {
            // No request is sent on this path, so no server dialog is shown.
            new ConfirmDialog(R.string.confirm_gemless, lockedView.getContext());
            // consumed is true only when the request was actually sent.
            consumed = false;
        }
        else
        {
            consumed = true;
            // Shown before the request is sent; BuyServantCallback hides it when the reply
            // arrives.
            MainActivity.instance.showServerDialog();
            ServerApi.getInstance().buyServant(new BuyServantCallback( this));
        }
    }
}

/*
 * Completes a servant-slot purchase that BuyServantListener sends to the server. A non-200 status
 * only shows the common error. On success it takes the slot price from the player's gems, adds one
 * servant slot, resets the locked slot level and refreshes both stats dialog views. The server
 * dialog is hidden first on both paths.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class BuyServantCallback extends HttpCallback
{
    final
        BuyServantListener listener;

    BuyServantCallback(final BuyServantListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void onResponse()
    {
        // Hidden before the status check, so the waiting dialog also closes when the request
        // fails.
        MainActivity.instance.hideServerDialog();
        // Only the HTTP status decides success; the response body is not read here.
        if (statusCode != 200)
        {
            // The listener's locked view is used only as a Context for the message.
            DialogUtil.showMessage(R.string.common_error, listener.lockedView.getContext());
            return;
        }
        // For example, 50 gems with lockedSlotPrice 20 leaves 30. The player gains one slot and
        // lockedSlotLevel returns to 0.
        GlobalState.playerData.gems -= GlobalState.lockedSlotPrice;
        GlobalState.playerData.servantSlots++;
        GlobalState.lockedSlotLevel = 0;
        // Both refreshes run after GlobalState has changed, so they read the new gem count, slot
        // count and lock level.
        MainActivity.instance.statsDialog.refresh();
        MainActivity.instance.statsDialog.refreshServantView();
        DialogUtil.showMessage(R.string.tip_success, listener.lockedView.getContext());
    }
}

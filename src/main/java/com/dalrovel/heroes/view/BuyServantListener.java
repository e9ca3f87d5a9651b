package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.BaseClickListener;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

/**
 * Checks the gem balance before buying a slot.
 */
final class BuyServantListener extends BaseClickListener
{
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
        // Having exactly maxStage gems is enough to buy.
        if (GlobalState.playerData.gems < GlobalState.maxStage)
        {
            new ConfirmDialog(R.string.confirm_gemless, lockedView.getContext());
            // accepted is true only when the request was actually sent.
            accepted = false;
        }
        else
        {
            accepted = true;
            MainActivity.instance.showServerDialog();
            ServerApi.instance().buyServant(new BuyServantCallback( this));
        }
    }
}

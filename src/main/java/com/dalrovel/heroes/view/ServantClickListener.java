package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.herofight.MainActivity;

/**
 * Closes the stats dialog if it is open, then opens the fight dialog for this servant.
 */
final class ServantClickListener extends ClickListener
{
    final
        ServantItemView itemView;

    ServantClickListener( final ServantItemView view)
    {
        super();
        this.itemView = view;
    }

    @Override
    public final void onClick(final View source)
    {
        if (MainActivity.instance.statsDialog != null)
        {
            MainActivity.instance.statsDialog.close();
        }

        // The servant is non-null here, because empty slots are not clickable.
        MainActivity.instance.showServantFightDialog(itemView.servant.name, itemView.servant.id, 1);
    }
}

package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.herofight.MainActivity;

/**
 * Always selects tab 3 of the social dialog, whichever view was clicked.
 */
final class TabSwitchListener extends ClickListener
{
    final
        TabOwner owner;

    TabSwitchListener(final TabOwner tabOwner)
    {
        super();
        this.owner = tabOwner;
    }

    @Override
    public final void onClick(final View source)
    {
    	MainActivity.instance.socialDialog.onSelected(3);
    }
}

/*
 * Handles the quest row's free button. It sends no server request; it opens MainActivity's offer
 * wall.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.dalrovel.base.ClickListener;
import com.dalrovel.herofight.MainActivity;

final class SkipListener extends ClickListener
{
    final
        QuestItemView questView;

    SkipListener(final QuestItemView item)
    {
        super();
        this.questView = item;
    }

    @Override
    public final void onClick(final View source)
    {
    	MainActivity.instance.showOfferWall();
    	// SkipGemCallback logs the same event name after a paid skip.
    	FlurryAgent.logEvent("SKIP_QUEST");
    }
}

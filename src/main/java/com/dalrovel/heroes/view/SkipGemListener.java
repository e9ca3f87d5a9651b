/*
 * Handles a click on a quest's quick-finish button. A player with fewer gems than skipGemCost gets
 * the not-enough-gems confirm dialog. Otherwise the server dialog opens and a skip request for the
 * quest id goes out, and SkipGemCallback completes it.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class SkipGemListener extends ClickListener
{
    final
        QuestItemView questView;

    SkipGemListener(final QuestItemView item)
    {
        super();
        this.questView = item;
    }

    @Override
    public final void onClick(final View source)
    {
        // Exactly enough gems passes: 10 gems with a cost of 10 sends the request, while 9 shows
        // the dialog.
        if (GlobalState.playerData.gems < questView.quest.skipGemCost)
        {
            new ConfirmDialog(R.string.confirm_gemless, questView.getContext());
            return;
        }

        MainActivity.instance.showServerDialog();
        // The callback receives this listener and reaches the quest row through it.
        ServerApi.getInstance().skipQuest(questView.quest.id, new SkipGemCallback( this));
    }
}

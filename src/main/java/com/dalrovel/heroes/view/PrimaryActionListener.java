/*
 * Handles the quest row's main button according to the quest state. State 1 sends an accept
 * request and state 3 sends a finish request; both show the server dialog and pass a
 * QuestActionCallback. State 2 runs the row's own action locally, and any other state does
 * nothing.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.MainActivity;

final class PrimaryActionListener extends ClickListener
{
    final
        QuestItemView questView;

    PrimaryActionListener(final QuestItemView item)
    {
        super();
        this.questView = item;
    }

    @Override
    public final void onClick(final View source)
    {
        // The callback reads the quest's state only when the reply arrives, so that state must not
        // change while the request is pending.
        QuestActionCallback listener = new QuestActionCallback(questView);

        switch (questView.quest.state)
        {
            case 1:
                MainActivity.instance.showServerDialog();
                ServerApi.getInstance().acceptQuest(questView.quest.id, listener);
                break;

            case 2:
                // No request is sent here, so no server dialog is shown.
                questView.performAction();
                break;

            case 3:
                MainActivity.instance.showServerDialog();
                ServerApi.getInstance().finishQuest(questView.quest.id, listener);
                break;

            default:
                break;
        }
    }
}

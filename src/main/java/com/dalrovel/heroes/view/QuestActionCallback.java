/*
 * Completes accept and finish requests for a quest row, choosing the branch by the state the row
 * still holds. In state 1 it moves the quest to state 2, stores it in QuestData.missionMap when
 * that map exists, redraws the buttons and confirms. In state 3 it parses the rewards, shows them,
 * counts the quest for achievements and reloads the quest dialog. A non-200 status shows the error
 * and leaves the quest unchanged.
 */
package com.dalrovel.heroes.view;

import android.util.Log;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.model.Rewards;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.AchievementTracker;
import com.dalrovel.herofight.openfeint.R;

final class QuestActionCallback extends HttpCallback
{
    final
        QuestItemView questView;

    QuestActionCallback(final QuestItemView item)
    {
        super();
        this.questView = item;
    }

    @Override
    public final void onResponse()
    {
        if (statusCode != 200)
        {
            DialogUtil.showMessage(R.string.common_error, questView.getContext());
            // Hidden here because the return skips the hides in the branches below.
            MainActivity.instance.hideServerDialog();
            return;
        }

        // The state here is still the one from before the request; only case 1 changes it.
        switch (questView.quest.state)
        {
            case 1:
                // Changed before the missionMap update and updateButtons, so both see the quest as
                // in progress.
                questView.quest.state = 2;
                if (QuestData.missionMap != null)
                {
                    // When the map is null the update is skipped, and only the row and its Mission
                    // object change.
                    QuestData.missionMap.put(questView.quest.id, questView.quest);
                }
                // Redraws the row by quest type, the same layout setQuest gives a quest already in
                // state 2.
                questView.updateButtons();
                MainActivity.instance.hideServerDialog();
                DialogUtil.showMessage(R.string.stip_apt_quest_suc, questView.getContext());
                break;

            case 3:
                Rewards rewardsInfo = JsonParser.parseRewards(response);
                MainActivity.instance.hideServerDialog();

                // A 200 response without parsable rewards only logs, but the quest dialog is
                // still reloaded below.
                if (rewardsInfo == null)
                {
                    Log.e(QuestItemView.logTag, " rewardsInfo is null ");
                }
                else
                {
                    // The package is dropped only when gold or gems were actually gained.
                    if (rewardsInfo.gold > 0 || rewardsInfo.gems > 0)
                    {
                        // Runs only when the parsed rewards hold gold or gems above zero.
                        MainActivity.instance.clearPackageDialog();
                    }

                    // The rewards dialog opens before the achievement counters change.
                    DialogUtil.showDialog(new RewardDialogView(questView.getContext(), rewardsInfo, null));

                    // Kind 1 adds to randomQuestCount and posts task 5. Every other kind adds to
                    // dailyQuestCount and posts task 4.
                    if (questView.quest.kind == 1)
                    {
                        AchievementTracker.randomQuestCount++;
                        MainActivity.instance.handler.post(MainActivity.instance.createTask(5));
                    }
                    else
                    {
                        AchievementTracker.dailyQuestCount++;
                        MainActivity.instance.handler.post(MainActivity.instance.createTask(4));
                    }
                }

                MainActivity.instance.questDialog.loadQuests();
                break;

            default:
                break;
        }
    }
}

/*
 * Completes a gem-paid quest skip sent by SkipGemListener. On a 200 status it parses the rewards.
 * When parsing works, it takes the skip cost from the local gems, logs the event and shows the
 * rewards. Every 200 reply then counts the quest for achievements and reloads the quest dialog. A
 * non-200 status only shows the error and hides the server dialog.
 */
package com.dalrovel.heroes.view;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.model.Rewards;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.util.JsonParser;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.AchievementTracker;
import com.dalrovel.herofight.openfeint.R;

final class SkipGemCallback extends HttpCallback
{

	final SkipGemListener listener;

    SkipGemCallback(final SkipGemListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void onResponse()
    {
        if (statusCode != 200)
        {
            DialogUtil.showMessage(R.string.common_error, listener.questView.getContext());
            MainActivity.instance.hideServerDialog();
            return;
        }

        Rewards rewards = JsonParser.parseRewards(response);
        // Hidden before the rewards dialog opens.
        MainActivity.instance.hideServerDialog();

        // With null rewards no gems are taken and no rewards dialog opens, but the counters and
        // the reload below still run.
        if (rewards == null)
        {
            Log.e(QuestItemView.logTag, " rewardsInfo is null ");
        }
        else
        {
            if (rewards.gold > 0 || rewards.gems > 0)
            {
                MainActivity.instance.clearPackageDialog();
            }

            // The cost is read from the row's quest when the reply arrives. For example, 40 gems
            // with a cost of 15 leaves 25.
            GlobalState.playerData.gems -= this.listener.questView.quest.skipGemCost;
            FlurryAgent.logEvent("SKIP_QUEST");
            DialogUtil.showDialog(new RewardDialogView(listener.questView.getContext(), rewards, null));
        }

        // The same kind split as QuestActionCallback: kind 1 is counted as random with task 5, and
        // every other kind as daily with task 4.
        if (this.listener.questView.quest.kind == 1)
        {
            AchievementTracker.randomQuestCount++;
            MainActivity.instance.handler.post(MainActivity.instance.createTask(5));
        }
        else
        {
            AchievementTracker.dailyQuestCount++;
            MainActivity.instance.handler.post(MainActivity.instance.createTask(4));
        }

        MainActivity.instance.questDialog.loadQuests();
    }
}

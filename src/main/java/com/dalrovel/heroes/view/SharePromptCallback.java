/*
 * QuestItemView.performAction creates this for a type-119 quest and passes it to
 * ServerApi.rateGame. The context goes to the ContextCallback superclass.
 */
package com.dalrovel.heroes.view;

import android.content.Context;

import com.dalrovel.base.callback.ContextCallback;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;

/**
 * Runs when the rating request completes and refreshes the quest dialog.
 */
final class SharePromptCallback extends ContextCallback
{
    final
        QuestItemView questView;

    SharePromptCallback(final QuestItemView item, Context context)
    {
        super(context);
        this.questView = item;
    }

    @Override
    public final void onComplete()
    {
        // Refreshes the quest dialog MainActivity holds when the request completes, not one
        // captured at creation.
        DialogUtil.refreshDialog(MainActivity.instance.questDialog);
    }
}

/*
 * QuestItemView posts this with a 100 ms delay to start the shine animation of its row.
 */
package com.dalrovel.heroes.view;

final class ShineStarter implements Runnable
{
    final
        QuestItemView questView;

    ShineStarter(final QuestItemView item)
    {
        super();
        this.questView = item;
    }

    @Override
    public final void run()
    {
        questView.shineAnimation.start();
    }
}

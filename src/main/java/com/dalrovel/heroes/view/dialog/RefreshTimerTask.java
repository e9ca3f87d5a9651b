package com.dalrovel.heroes.view.dialog;

import com.dalrovel.herofight.MainActivity;

import java.util.TimerTask;

/**
 * Posts the battle dialog's refresh runnable to the main handler.
 */
final class RefreshTimerTask extends TimerTask {
    final BattleDialog refresher;
 
    RefreshTimerTask(BattleDialog dialog) {
      super();
      refresher = dialog;
    }
 
    @Override
    public final void run() {
      // Runs on the Timer's thread. Posting hands the refresh to the handler, so it runs on the
      // handler's thread.
      MainActivity.instance.handler.post(refresher.refreshRunnable);
    }
}

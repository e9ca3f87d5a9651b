/*
 * Next-button handler wired by StatsDialogView.showServantView; each click calls showNext on the
 * dialog's servant view.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

final class ServantNextClickListener implements View.OnClickListener {
    final StatsDialogView statsDialog;
 
    ServantNextClickListener(StatsDialogView dialog) {
      statsDialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
      statsDialog.servantView.showNext();
    }
}

/*
 * Previous-button handler wired by StatsDialogView.showServantView; each click calls showPrevious
 * on the dialog's servant view.
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

final class ServantPrevClickListener implements View.OnClickListener {
    final StatsDialogView statsDialog;
 
    ServantPrevClickListener(StatsDialogView dialog) {
      statsDialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
      statsDialog.servantView.showPrevious();
    }
}

/*
 * Pages the store's current tab list: the arrow buttons, told apart by view id, call showPrevious
 * or showNext on the list for tab 1 (all), 2 (weapons) or 3 (consumables).
 */
package com.dalrovel.heroes.view.dialog;

import android.view.View;

import com.dalrovel.herofight.openfeint.R;

final class StorePagerClickListener implements View.OnClickListener {
    final StoreDialogView dialog;
 
    StorePagerClickListener(StoreDialogView storedialogview) {
      dialog = storedialogview;
    }

    @Override
    public final void onClick(View view) {
      if (view.getId() == R.id.move_previous) {
	  // Other tab ids fall through without action.
	  switch (dialog.tabController.currentTab) {
	  case 1:
	      dialog.allList.showPrevious();
	      break;
	  case 2:
	      dialog.weaponList.showPrevious();
	      break;
	  case 3:
	      dialog.consumableList.showPrevious();
	      break;
	  }
      } else if (view.getId() == R.id.move_next) {
	  switch (dialog.tabController.currentTab) {
	  case 1:
	      dialog.allList.showNext();
	      break;
	  case 2:
	      dialog.weaponList.showNext();
	      break;
	  case 3:
	      dialog.consumableList.showNext();
	      break;
	  }
      }
    }
}

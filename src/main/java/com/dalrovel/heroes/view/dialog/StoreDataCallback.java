/*
 * Forwards a store reply's status and body to StoreDialogView.loadItems, which does all parsing
 * and error display.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;

final class StoreDataCallback extends HttpCallback {
    final StoreDialogView dialog;
 
    StoreDataCallback(StoreDialogView storedialogview) {
      super();
      dialog = storedialogview;
    }
 
    @Override
    public final void onResponse() {
        dialog.loadItems(statusCode, response);
    }
}

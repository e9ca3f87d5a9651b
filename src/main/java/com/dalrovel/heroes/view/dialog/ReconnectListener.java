/*
 * Button action for the connection error dialog: on confirm it asks MainActivity to request server
 * data again.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.heroes.view.ConfirmCallback;
import com.dalrovel.herofight.MainActivity;

final class ReconnectListener implements ConfirmCallback {
    final ConnectCheckCallback owner;
 
    ReconnectListener(ConnectCheckCallback callback) {
      owner = callback;
    }
 
    @Override
    public final void onConfirm() {
      MainActivity.instance.requestServerData();
    }
}

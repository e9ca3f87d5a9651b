/*
 * Handles the server's answer to a friend invite sent from InviteFormView. Success needs a 200
 * status and a response status of 0. Success shows a tip and clears the friend-id input. Any other
 * status code or body status shows the common error. The server dialog is hidden on every path,
 * after the message.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class InviteCallback extends HttpCallback
{
    final
        InviteFormView formView;

    InviteCallback(final InviteFormView view)
    {
        super();
        this.formView = view;
    }

    @Override
    public final void onResponse()
    {
        if (statusCode != 200)
        {
            DialogUtil.showMessage(R.string.common_error, formView.getContext());
        }
        else if (response.optInt("status") == 0)
        {
            DialogUtil.showMessage(R.string.tip_invite_suc, formView.getContext());
            // The input is cleared only on success, so after an error the typed id stays for
            // another try.
            formView.friendIdInput.setText("");
        }
        else
        {
            DialogUtil.showMessage(R.string.common_error, formView.getContext());
        }
        // Runs after whichever message branch was taken, so the waiting dialog never outlives the
        // reply.
        MainActivity.instance.hideServerDialog();
    }
}

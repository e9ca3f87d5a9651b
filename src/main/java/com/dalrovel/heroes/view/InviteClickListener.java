/*
 * One click handler serves all six buttons of InviteFormView and chooses the action by the clicked
 * view's id. The invite button checks the typed friend id and sends it to the server, and
 * InviteCallback reports the result. Three share buttons open a web share page built with
 * GameConfig.shareUrl. The email and text buttons start send intents with prefilled text. Any
 * other id does nothing.
 */
package com.dalrovel.heroes.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovel.base.ClickListener;
import com.dalrovel.base.GameConfig;
import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

final class InviteClickListener extends ClickListener
{
    final
        InviteFormView formView;

    InviteClickListener(final InviteFormView view)
    {
        super();
        this.formView = view;
    }

    @Override
    public final void onClick(final View source)
    {
    	// Reused by the three share-page cases, each of which assigns it before use.
    	Uri uri;
        switch (source.getId())
        {
            case R.id.invite_btn:
                // A null text shows the same no-content tip as an empty id or the player's own id.
                if (formView.friendIdInput.getText() == null)
                {
                    DialogUtil.showMessage(R.string.tip_invite_nocontent, formView.getContext());
                }
                else
                {
                    // Trimmed, so blank input counts as empty: "  " becomes "" and fails the
                    // length check below, and " 123 " is sent as "123".
                    String friendIdStr = formView.friendIdInput.getText().toString().trim();

                    // inviting yourself is rejected like an empty id
                    if (friendIdStr.equals(GlobalState.playerData.userId))
                    {
                        DialogUtil.showMessage(R.string.tip_invite_nocontent, formView.getContext());
                    }
                    else if (friendIdStr.length() == 0)
                    {
                        // All three rejections show the same tip, so the player cannot tell an
                        // empty id from their own id.
                        DialogUtil.showMessage(R.string.tip_invite_nocontent, formView.getContext());
                    }
                    else
                    {
                        // Shown before sending; InviteCallback hides it when the reply arrives.
                        MainActivity.instance.showServerDialog();
                        // The callback gets the form view so it can show messages and clear the
                        // input after a successful invite.
                        ServerApi.getInstance().sendInvite(friendIdStr, new InviteCallback( this.formView));
                    }
                }
                break;
            case R.id.invite_facebook_btn:
            	// ACTION_VIEW on an http URI lets the system choose a browser or app to open the
            	// share page.
            	uri = Uri.parse("http://www.facebook.com/sharer.php?u=" + GameConfig.shareUrl + "&t=DutyOfHeroes");
                MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.invite_twitter_btn:
            	uri = Uri.parse("http://twitter.com/home?status=" + GameConfig.shareUrl + " " + "DutyOfHeroes");
                MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.invite_sina_btn:
            	uri = Uri.parse("http://v.t.sina.com.cn/share/share.php?title=DutyOfHeroes&url=" + GameConfig.shareUrl);
                MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.invite_email_btn:
            	// setType clears data set earlier on an Intent, so the mailto URI given here is
            	// dropped. The intent is matched by type text/plain only.
            	Intent email = new Intent(Intent.ACTION_SEND,Uri.parse("mailto:"));
            	email.setType("text/plain");
            	email.putExtra(Intent.EXTRA_SUBJECT, " DutyOfHeroes Examplesoft");
            	// The body joins three string resources with the share URL twice and a fixed
            	// trailing text.
            	String emailStr = this.formView.getResources().getString(R.string.share_email_1)+ GameConfig.shareUrl +this.formView.getResources().getString(R.string.share_email_2)+this.formView.getResources().getString(R.string.share_email_download_url)+ " " + GameConfig.shareUrl + " Twitter: @examplesoft";
            	email.putExtra(Intent.EXTRA_TEXT, emailStr);
            	// Started from the form's context, while the share cases start from
            	// MainActivity.instance.
            	formView.getContext().startActivity(email);
                break;
            case R.id.invite_text_btn:
            	// As with email, setType drops the smsto data. The message travels in the
            	// "sms_body" extra.
            	Intent i = new Intent(Intent.ACTION_SEND, Uri.parse("smsto:"));
            	i.setType("text/plain"); 
            	String text = "DutyOfHeroes The very first avatar fight social game is now out on the Android! " + GameConfig.shareUrl;
            	i.putExtra("sms_body", text); 
            	formView.getContext().startActivity(i);
                break;
            // Ids other than the six buttons are ignored.
            default:
                break;
        }
    }
}

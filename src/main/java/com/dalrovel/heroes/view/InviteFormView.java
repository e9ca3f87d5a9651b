/*
 * Builds the invite panel. It inflates its layout into itself, looks up the host-id label, the
 * friend-id input and six buttons, and attaches one shared InviteClickListener to every button.
 * The label shows the player's own user id, which InviteClickListener rejects as a friend id. The
 * listener and InviteCallback read friendIdInput directly from this view, so every field lookup
 * must run before any click arrives.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

public final class InviteFormView extends RelativeLayout
{
    //*****************************************************************************************************************************
    //* VARIABLES
    //*****************************************************************************************************************************

    TextView hostIdText;
    /**
     * Read by InviteClickListener for the id to invite, and cleared by InviteCallback after a
     * successful invite.
     */
    EditText friendIdInput;
    Button inviteButton;
    ImageView facebookButton;
    ImageView twitterButton;
    ImageView sinaButton;
    ImageView emailButton;
    ImageView textButton;









    //*****************************************************************************************************************************
    //* CONSTRUCTORS
    //*****************************************************************************************************************************

    public InviteFormView( Context context)
    {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so this view becomes the parent and findViewById below finds the
        // inflated children.
        layoutInflater.inflate(R.layout.social_invite_form_view, this, true);

        hostIdText = (TextView) findViewById(R.id.invite_host_uponid);
        friendIdInput = (EditText) findViewById(R.id.invite_friend_uponid);
        inviteButton = (Button) findViewById(R.id.invite_btn);
        facebookButton = (ImageView)findViewById(R.id.invite_facebook_btn);
        twitterButton = (ImageView)findViewById(R.id.invite_twitter_btn);
        sinaButton = (ImageView)findViewById(R.id.invite_sina_btn);
        emailButton = (ImageView)findViewById(R.id.invite_email_btn);
        textButton = (ImageView)findViewById(R.id.invite_text_btn);

        // One instance serves every button, and it tells them apart by view id.
        InviteClickListener clickListener = new InviteClickListener( this);
        inviteButton.setOnClickListener(clickListener);
        facebookButton.setOnClickListener(clickListener);
        twitterButton.setOnClickListener(clickListener);
        sinaButton.setOnClickListener(clickListener);
        emailButton.setOnClickListener(clickListener);
        textButton.setOnClickListener(clickListener);

        // Set once at construction, so a later change to userId only shows in a newly built view.
        hostIdText.setText(GlobalState.playerData.userId);
    }
}

/*
 * Shows one servant slot in the servant list. The constructor inflates the layout, finds the name,
 * level and background views, attaches a ServantClickListener to the background and calls
 * updateViews. setServant replaces the servant and redraws. A null servant is an empty slot: a
 * placeholder image, no texts, and a background that does not respond to clicks.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.data.ServantResources;
import com.dalrovel.heroes.model.Servant;
import com.dalrovel.herofight.openfeint.R;

public final class ServantItemView extends RelativeLayout
{
    //*****************************************************************************************************************************
    //* VARIABLES
    //*****************************************************************************************************************************

    public Servant servant;
    public ImageView backgroundButton;
    public TextView userLevelText;
    public TextView userNameText;








    //*****************************************************************************************************************************
    //* CONSTRUCTORS
    //*****************************************************************************************************************************

    public ServantItemView( Context context, Servant servantData)
    {
        super(context);

        // Stored before the layout is built, because updateViews at the end of the constructor
        // reads it.
        servant = servantData;

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.servants_item_view, this, true);

        userNameText = (TextView) findViewById(R.id.user_name);
        userLevelText = (TextView) findViewById(R.id.user_lv);
        backgroundButton = (ImageView) findViewById(R.id.btn_bkg);
        // setOnClickListener makes the view clickable. updateViews runs after it and turns that
        // off for an empty slot, so this order matters.
        backgroundButton.setOnClickListener(new ServantClickListener( this));

        updateViews();
    }








    //*****************************************************************************************************************************
    //* INTERNAL METHODS
    //*****************************************************************************************************************************

    private void updateViews()
    {
        // an empty slot shows a placeholder and is not clickable
        if (servant == null)
        {
            backgroundButton.setImageResource(R.drawable.bkg_servant_nobody);
            // ServantClickListener reads servant.name and servant.id, so an empty slot must not
            // pass clicks on.
            backgroundButton.setClickable(false);
            userNameText.setVisibility(View.GONE);
            userLevelText.setVisibility(View.GONE);
        }
        else
        {
            // The background image comes from ServantResources, chosen by the servant's iconType.
            backgroundButton.setImageResource(ServantResources.getBackgroundRes(servant.iconType));
            // Turned back on, because a reused view may have been an empty slot before.
            backgroundButton.setClickable(true);
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(servant.name);
            userLevelText.setVisibility(View.VISIBLE);
            // For example, level 7 shows "LV.7".
            userLevelText.setText("LV." + servant.level);
        }
    }








    //*****************************************************************************************************************************
    //* EXTERNAL METHODS
    //*****************************************************************************************************************************

    public final void setServant( Servant newServant)
    {
        // Passing null turns the slot into an empty one.
        servant = newServant;
        updateViews();
    }
}

/*
 * Shows one locked servant slot. It inflates the slot layout, wires the buy button to
 * BuyServantListener, and writes the current slot price on the button and the current lock level
 * in the label. Both texts come from GlobalState once, in the constructor. A price or level
 * changed later, as BuyServantCallback does, appears only in a view built after the change.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.openfeint.R;

/**
 * Offer to unlock another servant slot. lockedSlotPrice is the gem price: it is shown on the
 * button, checked against gems, and deducted on success.
 */
public final class LockedServantView extends RelativeLayout
{
    //*****************************************************************************************************************************
    //* VARIABLES
    //*****************************************************************************************************************************

    Button buyButton;
    TextView lockLevelText;








    //*****************************************************************************************************************************
    //* CONSTRUCTORS
    //*****************************************************************************************************************************

    public LockedServantView( Context context)
    {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view, so the findViewById calls below search the inflated children.
        layoutInflater.inflate(R.layout.servants_item_locked_view, this, true);

        buyButton = (Button) findViewById(R.id.buy_btn);
        lockLevelText = (TextView) findViewById(R.id.servant_item_locklevel);
        // The listener keeps this view so BuyServantCallback can reach a Context for its messages.
        buyButton.setOnClickListener(new BuyServantListener( this));
        // Converted to a String because TextView.setText(int) would treat a number as a resource
        // id.
        buyButton.setText(String.valueOf(GlobalState.lockedSlotPrice));
        // The lock level is converted to a String in the same way before it is shown.
        lockLevelText.setText(String.valueOf(GlobalState.lockedSlotLevel));
    }
}

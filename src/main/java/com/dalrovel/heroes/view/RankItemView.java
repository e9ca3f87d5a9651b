/*
 * Shows one leaderboard row for a RankEntry. The constructor inflates the layout, finds the number
 * icon and the text fields, and calls updateViews. setRank replaces the entry and calls
 * updateViews again, so one row can show another entry. updateViews shows a medal image for
 * positions 1 to 3 and the plain number for any other position, then fills the name, level, wins,
 * attack, defense and win streak.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.heroes.model.RankEntry;
import com.dalrovel.herofight.openfeint.R;

public final class RankItemView extends LinearLayout
{
    //*****************************************************************************************************************************
    //* VARIABLES
    //*****************************************************************************************************************************

    RankEntry rank;
    ImageView numberIcon;
    TextView numberText;
    TextView nameText;
    TextView levelText;
    TextView winText;
    TextView attackText;
    TextView defenseText;
    TextView winStreakText;








    //*****************************************************************************************************************************
    //* CONSTRUCTORS
    //*****************************************************************************************************************************

    public RankItemView( Context context, RankEntry entry)
    {
        super(context);
        // Stored before the layout is built, because updateViews at the end of the constructor
        // reads it.
        rank = entry;

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view, so the findViewById calls below search the inflated children.
        layoutInflater.inflate(R.layout.rank_item_view, this, true);

        numberText = (TextView) findViewById(R.id.rank_item_no);
        numberIcon = (ImageView) findViewById(R.id.rank_item_no_icn);
        nameText = (TextView) findViewById(R.id.rank_item_name);
        levelText = (TextView) findViewById(R.id.rank_item_level);
        winText = (TextView) findViewById(R.id.rank_item_win);
        attackText = (TextView) findViewById(R.id.rank_item_attack);
        defenseText = (TextView) findViewById(R.id.rank_item_defense);
        winStreakText = (TextView) findViewById(R.id.rank_item_winStreak);
        // Fills the row at creation; later changes go through setRank.
        updateViews();
    }








    //*****************************************************************************************************************************
    //* INTERNAL METHODS
    //*****************************************************************************************************************************

    private void updateViews()
    {
        // the top three positions show a medal icon instead of the number
        if (rank.position == 1)
        {
            numberIcon.setVisibility(View.VISIBLE);
            numberIcon.setImageResource(R.drawable.icn_no1);
            // Each branch sets both the icon and the text visibility, so a reused row never shows
            // both.
            numberText.setVisibility(View.GONE);
        }
        else if(rank.position == 2)
        {
            numberIcon.setVisibility(View.VISIBLE);
            numberIcon.setImageResource(R.drawable.icn_no2);
            numberText.setVisibility(View.GONE);
        }
        else if(rank.position == 3)
        {
            numberIcon.setVisibility(View.VISIBLE);
            numberIcon.setImageResource(R.drawable.icn_no3);
            numberText.setVisibility(View.GONE);
        }
        else
        {
            // For example, a row reused from position 2 for position 15 hides the medal and shows
            // "15".
            numberText.setText("" + rank.position);
            numberText.setVisibility(View.VISIBLE);
            numberIcon.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null name into the text "null".
        nameText.setText(rank.name + "");
        // For example, level 12 shows "LV.12".
        levelText.setText("LV." + rank.level);
        // The "" concatenation gives setText a String, so numbers are not taken as resource ids.
        attackText.setText(rank.attack + "");
        defenseText.setText(rank.defense + "");
        winStreakText.setText(rank.winStreak + "");
        // Converted with String.valueOf, to the same effect as the concatenations above.
        winText.setText(String.valueOf(rank.wins));
    }








    //*****************************************************************************************************************************
    //* EXTERNAL METHODS
    //*****************************************************************************************************************************

    public final void setRank(RankEntry entry)
    {
        // Replaces the entry and redraws all fields from it.
        rank = entry;
        updateViews();
    }
}

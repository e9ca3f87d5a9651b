/*
 * One row of the quest dialog, bound to a Mission. The constructor inflates the layout and wires
 * three buttons: the action button to PrimaryActionListener, quick finish to SkipGemListener and
 * the free button to SkipListener. setQuest picks the icon by kind, shows a gem reward only for
 * type 131, and lays out the buttons by state. For state 2 it hands over to updateButtons, which
 * lays out by type; QuestActionCallback also calls updateButtons after an accept. performAction
 * runs the type-specific action of an in-progress quest, and a shine highlight runs only for
 * players below level 3.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.GameConfig;
import com.dalrovel.base.ServerApi;
import com.dalrovel.heroes.model.Mission;
import com.dalrovel.heroes.view.dialog.QuestDialog;
import com.dalrovel.heroes.view.dialog.StatsDialogView;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;

public final class QuestItemView extends RelativeLayout
{
    /**
     * Shared log tag, also used by QuestActionCallback and SkipGemCallback.
     */
    static String logTag = "QuestItemView";
    //*****************************************************************************************************************************
    //* VARIABLES
    //*****************************************************************************************************************************

    ImageView typeImage;
    TextView titleText;
    TextView descText;
    TextView expText;
    TextView progressText;
    Button actionButton;
    Button quickFinishButton;
    ImageView freeButton;
    ImageView shineView;
    AnimationDrawable shineAnimation;
    ImageView gemImage;
    TextView gemCountText;

    /**
     * Set only by setQuest. Every listener and callback of this row reads it, so setQuest must run
     * before any button is clicked.
     */
    public Mission quest;








    //*****************************************************************************************************************************
    //* CONSTRUCTORS
    //*****************************************************************************************************************************

    public QuestItemView ( Context context)
    {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.quests_item_view, this, true);

        typeImage = (ImageView) findViewById(R.id.quest_type_img);
        titleText = (TextView) findViewById(R.id.quest_title);
        descText = (TextView) findViewById(R.id.quest_desc);
        expText = (TextView) findViewById(R.id.quest_exp_value);
        progressText = (TextView) findViewById(R.id.quest_progress_info);
        actionButton = (Button) findViewById(R.id.quest_btn);
        quickFinishButton = (Button)findViewById(R.id.quick_finish);
        freeButton = (ImageView) findViewById(R.id.free_btn);
        freeButton.setOnClickListener(new SkipListener( this));
        // the shine highlight is only set up for low-level players
        if(GlobalState.playerData.level < 3){
            shineView = (ImageView) findViewById(R.id.shanguang_quest);
            // The cast needs an AnimationDrawable background. At level 3 and above both shine
            // fields stay null, and startShineAnimation and hideShine check for that.
            shineAnimation = (AnimationDrawable) shineView.getBackground();
        }

        // The row itself takes no clicks; only its buttons respond.
        setClickable(false);
        actionButton.setOnClickListener(new PrimaryActionListener( this));
        quickFinishButton.setOnClickListener(new SkipGemListener( this));

        gemImage = (ImageView) findViewById(R.id.quest_gem_img);
        gemCountText = (TextView) findViewById(R.id.quest_gem_count);
    }








    //*****************************************************************************************************************************
    //* INTERNAL METHODS
    //*****************************************************************************************************************************

    private void startShineAnimation()
    {
        // The level is checked again because it can rise after construction. A level-2 player gets
        // a visible, started shine. If the player has since reached level 3, the shine is made
        // INVISIBLE.
        if ((GlobalState.playerData.level < 3) && (shineAnimation != null) && (shineView != null))
        {
            shineView.setVisibility(View.VISIBLE);
            if (!shineAnimation.isRunning())
            {
                // Only one start is scheduled while the animation is idle. ShineStarter starts it
                // 100 ms later on the main handler.
                MainActivity.instance.handler.postDelayed(new ShineStarter( this),100);
            }
        }
        else if (shineView != null)
        {
            shineView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideShine()
    {
        if (shineView != null)
        {
            // GONE frees the layout space, while startShineAnimation uses INVISIBLE and keeps the
            // space.
            shineView.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out an in-progress quest by its type. Types 7, 119 and 4 show the action button with
     * their own label. Type 131 shows the free button and progress. Every other type shows
     * progress, plus a gem skip button when skipGemCost is non-zero.
     */
    final void updateButtons()
    {
        // change-name quest
        if (quest.type == 7)
        {
            actionButton.setText(R.string.btn_changename);
            actionButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            quickFinishButton.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            startShineAnimation();
        }
        // comment-the-game quest
        else if (quest.type == 119)
        {
            actionButton.setText(R.string.btn_commentgame);
            actionButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            quickFinishButton.setVisibility(View.GONE);
            // Unlike types 7 and 4, this branch neither starts nor hides the shine.
            freeButton.setVisibility(View.GONE);
        }
        // quest completed through the free button
        else if (quest.type == 131)
        {
            freeButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            quickFinishButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            hideShine();

            if (quest.targetCount > 0)
            {
                // For example, 3 of 10 done shows "3/10". A target of 0 or below shows "N/A".
                progressText.setText(quest.currentCount + "/" + quest.targetCount);
            }
            else
            {
                progressText.setText("N/A");
            }
        }
        // add-point quest
        else if (quest.type == 4)
        {
            actionButton.setText(R.string.btn_addpoint);
            actionButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            quickFinishButton.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            startShineAnimation();
        }
        else
        {
        	freeButton.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            // A cost of 0 hides the quick-finish button. A cost of 5 shows the skip label followed
            // by " 5".
            if(quest.skipGemCost == 0) {
            	quickFinishButton.setVisibility(View.GONE);
            } else {
            	quickFinishButton.setVisibility(View.VISIBLE);
                quickFinishButton.setText(getContext().getResources().getString(R.string.skip) + " " + quest.skipGemCost);
            }
            actionButton.setVisibility(View.GONE);
            // No action button is shown here, so the shine is removed as well.
            hideShine();

            if (quest.targetCount > 0)
            {
                progressText.setText(quest.currentCount + "/" + quest.targetCount);
            }
            else
            {
                progressText.setText("N/A");
            }

            // Types 1, 2 and 3 set a QuestDialog flag and start the quest dialog's glow on
            // every call, including calls from setQuest and after accepting.
            if(quest.type == 1){
            	QuestDialog.needsHudRefresh = true;
            	MainActivity.instance.questDialog.startGlowAnimation();
            }

            if(quest.type == 2){
            	QuestDialog.needsQuestRefresh = true;
            	MainActivity.instance.questDialog.startGlowAnimation();
            }

            if(quest.type == 3){
            	QuestDialog.needsPanelRefresh = true;
            	MainActivity.instance.questDialog.startGlowAnimation();
            }

        }
    }








    //*****************************************************************************************************************************
    //* EXTERNAL METHODS
    //*****************************************************************************************************************************

    public final void performAction()
    {
        // Called by PrimaryActionListener for a quest in state 2. Type 7 opens the name dialog,
        // 119 opens the comment page and reports the rating, and 4 opens the stats dialog. Every
        // other type only closes the quest dialog.
        if (quest.type == 7)
        {
            MainActivity.instance.showNameDialog();
        }
        else if (quest.type == 119)
        {

            Uri uri = Uri.parse(GameConfig.commentGameUrl);
            MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // The store page is opened first, then the rating is reported. The callback refreshes
            // the quest dialog.
            ServerApi.getInstance().rateGame(new SharePromptCallback( this, getContext()));
        }
        else if (quest.type == 4)
        {
            // Set before showStatsDialog(1) runs, so the flag is already true while that dialog
            // opens.
            StatsDialogView.guideEnabled = true;
            MainActivity.instance.showStatsDialog(1);
        }
        // Runs for every type, after the type's own action.
        MainActivity.instance.questDialog.close();
    }

    public final void setQuest(Mission itemData)
    {
        // Stored first because every later step of this method and all button handlers read this
        // field.
        quest = itemData;

        // Kind 2 gets the random icon and kind 3 the daily icon. Kind 1 and every other kind get
        // the common icon.
        switch (quest.kind)
        {
            case 2:
                typeImage.setImageResource(R.drawable.icn_quests_rand);
                break;
            case 3:
                typeImage.setImageResource(R.drawable.icn_quests_daily);
                break;
            default:
                typeImage.setImageResource(R.drawable.icn_quests_common);
                break;
        }

        // For example, a type-131 quest with gemReward 5 shows "×5". Any other quest hides both
        // views.
        if (quest.type == 131 && quest.gemReward > 0)
        {
            gemImage.setVisibility(View.VISIBLE);
            gemCountText.setVisibility(View.VISIBLE);
            gemCountText.setText("×" + String.valueOf(quest.gemReward));
        }
        else
        {
            gemImage.setVisibility(View.GONE);
            gemCountText.setVisibility(View.GONE);
        }

        // A state outside 1 to 3 matches no case, and the buttons keep their previous visibility.
        switch (quest.state)
        {
            // not yet accepted
            case 1:
                actionButton.setText(R.string.btn_accept);
                actionButton.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
                quickFinishButton.setVisibility(View.GONE);
                freeButton.setVisibility(View.GONE);
                startShineAnimation();
                break;

            // in progress
            case 2:
                updateButtons();
                break;

            // ready to finish
            case 3:
                // From here the action button sends the finish request in PrimaryActionListener.
                actionButton.setText(R.string.btn_finish);
                progressText.setVisibility(View.GONE);
                quickFinishButton.setVisibility(View.GONE);
                freeButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                startShineAnimation();
                break;
        }

        // The texts are filled for every state, after the button layout.
        titleText.setText(quest.title);
        descText.setText(quest.description);
        expText.setText(String.valueOf(quest.expValue));
    }
}

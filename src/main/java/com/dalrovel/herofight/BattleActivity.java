package com.dalrovel.herofight;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.herofight.openfeint.R;

/**
 * Replays the fight of GlobalState.motionList: MotionHandler plays one motion per message 0 and
 * logs it, message 1 shows the reward of GlobalState.battleReward. The player is the left side.
 */
public class BattleActivity extends Activity {
	RelativeLayout battleLayout;
	View leftBg, rightBg, leftPanel, rightPanel, leftPhoto, rightPhoto, skipButton;
	ImageView leftHeroView, rightHeroView;
	ArrayList<BattleLogEntry> logEntries = new ArrayList<BattleLogEntry>();
	BattleLogAdapter logAdapter;
	Handler handler;
	BattleAnimationFactory animationFactory;
	int motionIndex = 2;
	boolean stopped;
	Bitmap currentBitmap, blankBitmap;
	String leftName, rightName;
	// The log texts of each motion type; secondLineIds gives each first line its second line.
	int[] dartPool = {R.string.battle_dart1, R.string.battle_dart2};
	int[] swordPool = {R.string.battle_sword1, R.string.battle_sword2};
	int[] magicPool = {R.string.battle_magic1, R.string.battle_magic2};
	int[] arrowPool = {R.string.battle_rest1, R.string.battle_rest2};
	int[] boltPool = {R.string.battle_bolt1, R.string.battle_bolt2};
	int[] shieldPool = {R.string.battle_shield1, R.string.battle_shield2};
	HashMap<Integer, Integer> secondLineIds = new HashMap<Integer, Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.battle_view);
		battleLayout = (RelativeLayout) findViewById(R.id.battle_layout);
		leftPanel = findViewById(R.id.battle_left_panel);
		rightPanel = findViewById(R.id.battle_right_panel);
		leftBg = findViewById(R.id.battle_left_bg);
		rightBg = findViewById(R.id.battle_right_bg);
		leftPhoto = findViewById(R.id.battle_left_photo);
		rightPhoto = findViewById(R.id.battle_right_photo);
		leftHeroView = (ImageView) findViewById(R.id.battle_left_hero);
		rightHeroView = (ImageView) findViewById(R.id.battle_right_hero);
		leftName = GlobalState.playerData.name;
		rightName = GlobalState.opponentName != null ? GlobalState.opponentName : getString(R.string.battle_enemy);
		((TextView) findViewById(R.id.battle_left_name)).setText(leftName);
		((TextView) findViewById(R.id.battle_right_name)).setText(rightName);
		int[] lines = {R.string.battle_dart1, R.string.battle_dart_2nd, R.string.battle_dart2, R.string.battle_dart_2nd,
				R.string.battle_sword1, R.string.battle_sword_2nd, R.string.battle_sword2, R.string.battle_sword_2nd,
				R.string.battle_magic1, R.string.battle_magic_2nd, R.string.battle_magic2, R.string.battle_magic_2nd,
				R.string.battle_bolt1, R.string.battle_bolt_2nd, R.string.battle_bolt2, R.string.battle_bolt_2nd,
				R.string.battle_shield1, R.string.battle_shield_2nd, R.string.battle_shield2, R.string.battle_shield_2nd,
				R.string.battle_hit, R.string.battle_hit_2nd, R.string.battle_miss, R.string.battle_miss_2nd};
		for (int i = 0; i < lines.length; i += 2) {
			secondLineIds.put(lines[i], lines[i + 1]);
		}
		logAdapter = new BattleLogAdapter(this);
		((ListView) findViewById(R.id.battle_log)).setAdapter(logAdapter);
		skipButton = findViewById(R.id.battle_skip);
		skipButton.setOnClickListener(new ClearAnimationsClickListener(this));
		animationFactory = new BattleAnimationFactory(getResources());
		blankBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		handler = new Handler(new MotionHandler(this));
		// The first motion waits a moment, so the screen is laid out and shown.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * While stopped, message 0 is dropped and the replay halts. Leaving the game from the fight (not
	 * finishing it) stops the music and saves, as leaving from the HUD does.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
		if (!isFinishing()) {
			MainActivity.instance.onBackground();
		}
	}

	/**
	 * Back on screen, the music plays again when its setting is on, and a halted replay ends as the
	 * skip button ends it: with the reward panel.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		MainActivity.instance.onReturn();
		if (skipButton.isEnabled()) {
			skipButton.performClick();
		}
	}

	/** Ends the replay: no further motion, message or runnable; the skip button is spent. */
	void stopAllMotion() {
		stopped = true;
		skipButton.setEnabled(false);
		handler.removeCallbacksAndMessages(null);
	}

	/** The result text of entry i: a hit when it did damage, else a miss. */
	int getActorId(int entryIndex) {
		return GlobalState.motionList.get(entryIndex).damage > 0 ? R.string.battle_hit : R.string.battle_miss;
	}

	/** The text with the acting side's name as %1$s, the other's as %2$s and the damage as %3$d. */
	String getLogText(int textId, int entryIndex) {
		boolean leftActs = entryIndex % 2 == 0;
		return getString(textId, leftActs ? leftName : rightName, leftActs ? rightName : leftName,
				GlobalState.motionList.get(entryIndex).damage);
	}

	/** A bitmap showing the damage number. */
	Bitmap loadBitmap(int damage) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		paint.setTextSize(24);
		paint.setFakeBoldText(true);
		String text = "-" + damage;
		Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(text) + 4, 30, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 2, 24, paint);
		return bitmap;
	}

	/** Shakes the photo of the side that took the damage. */
	void showDamage(int damage, boolean targetLeft) {
		TranslateAnimation shake = new TranslateAnimation(-4, 4, 0, 0);
		shake.setDuration(60);
		shake.setRepeatCount(4);
		shake.setRepeatMode(Animation.REVERSE);
		(targetLeft ? leftPhoto : rightPhoto).startAnimation(shake);
	}

	/**
	 * Top-left in the layout of an effect of design size w x h (drawn for an 800 px wide screen),
	 * centred on the photo whose top-left is x, y.
	 */
	int[] computePosition(int x, int y, int w, int h) {
		float scale = battleLayout.getWidth() / 800f;
		return new int[] {x + (int) (leftPhoto.getWidth() - w * scale) / 2, y + (int) (leftPhoto.getHeight() - h * scale) / 2};
	}

	/** x, y as fractions of the parent's size, moved in so that an image of design size w x h stays inside. */
	float[] computeRelativePosition(int x, int y, int w, int h, int parentW, int parentH) {
		float scale = parentW / 800f;
		return new float[] {Math.min(x, parentW - w * scale) / parentW, Math.min(y, parentH - h * scale) / parentH};
	}
}

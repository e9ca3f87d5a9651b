/*
 * Drives the battle replay of BattleActivity as a Handler callback. Message 0 plays one entry of
 * GlobalState.motionList: it marks the acting side, adds a line to the battle log and posts a
 * delayed runnable for that action's animation, and entries with no animation send message 0 again
 * at once. Once the activity's motionIndex passes the end of the list, message 1 credits the
 * battle reward and shows the matching reward panel. motionIndex is the cursor shared by all
 * steps. showMotion floats an image over battleLayout, and recycleView frees a view's background
 * bitmaps and removes it from that layout.
 */
package com.dalrovel.herofight;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrovel.herofight.openfeint.AchievementTracker;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.motion.FrameDelayAnimation;
import com.dalrovel.heroes.motion.MotionResult;
import com.dalrovel.heroes.data.RewardItem;
import com.dalrovel.heroes.util.RandomPicker;
import com.dalrovel.heroes.view.CoinRewardView;
import com.dalrovel.heroes.view.RewardView;
import com.dalrovel.heroes.view.SimpleRewardView;

final class MotionHandler implements Handler.Callback {
	final BattleActivity activity;
	/**
	 * The three animations are built once in the constructor and reused by every showMotion call,
	 * which resets their timing each time.
	 */
	TranslateAnimation leftTranslate;
	TranslateAnimation rightTranslate;
	AlphaAnimation fadeOut;

	MotionHandler(BattleActivity activity) {
		this.activity = activity;
		// Arguments are fromX, toX, fromY, toY as fractions of the parent: x stays at 0.08 of the
		// width while y goes from 0.6 to 0.1, so the image rises straight up on the left; the
		// right path does the same at x 0.75.
		this.leftTranslate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.08f,
				Animation.RELATIVE_TO_PARENT, 0.08f,
				Animation.RELATIVE_TO_PARENT, 0.6f,
				Animation.RELATIVE_TO_PARENT, 0.1f);
		this.rightTranslate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.75f,
				Animation.RELATIVE_TO_PARENT, 0.75f,
				Animation.RELATIVE_TO_PARENT, 0.6f,
				Animation.RELATIVE_TO_PARENT, 0.1f);
		// Fades from fully opaque to transparent over the same 1200 ms as the slides.
		this.fadeOut = new AlphaAnimation(1.0f, 0.0f);
	}

	/**
	 * A positive motionId loads a bitmap into activity.currentBitmap and shows it; zero or less
	 * shows blankBitmap and leaves currentBitmap as it was. toLeft picks which side's upward path
	 * joins the fade.
	 */
	final void showMotion(int motionId, boolean toLeft) {
		if (motionId > 0) {
			this.activity.currentBitmap = this.activity.loadBitmap(motionId);
		}
		// AnimationSet(true) makes the fade and the slide share one interpolator, so both run in
		// step.
		AnimationSet animSet = new AnimationSet(true);
		ImageView view = new ImageView(activity);
		view.setImageBitmap(motionId <= 0 ? this.activity.blankBitmap
				: this.activity.currentBitmap);
		// fillAfter false on all three means no end state is kept once the 1200 ms are over.
		fadeOut.setDuration(1200L);
		fadeOut.setFillAfter(false);
		rightTranslate.setDuration(1200L);
		rightTranslate.setFillAfter(false);
		leftTranslate.setDuration(1200L);
		leftTranslate.setFillAfter(false);
		fadeOut.setAnimationListener(new ViewRemoveListener(this, view));
		animSet.addAnimation(fadeOut);
		if (toLeft) {
			animSet.addAnimation(leftTranslate);
		} else {
			animSet.addAnimation(rightTranslate);
		}
		// When the activity is stopped the view is built but never added or started.
		if (!this.activity.stopped) {
			this.activity.battleLayout.addView(view);
			view.startAnimation(animSet);
		}
	}

	/**
	 * A null view is ignored. A BitmapDrawable background has its bitmap recycled; for an
	 * AnimationDrawable, each frame that is a BitmapDrawable with a live bitmap is recycled, and
	 * null frames, other drawables and already recycled bitmaps are skipped.
	 */
	final void recycleView(ImageView view) {
		if (view != null) {
			view.clearAnimation();
			// Only the background is handled; an image set with setImageBitmap, as showMotion
			// does, is not recycled here.
			Drawable bg = view.getBackground();
			if (bg != null) {
				Bitmap curr;
				if (bg instanceof BitmapDrawable) {
					curr = ((BitmapDrawable) bg).getBitmap();
					if (curr != null && !curr.isRecycled()) {
						curr.recycle();
					}
				} else if (bg instanceof AnimationDrawable) {
					AnimationDrawable anim = (AnimationDrawable) bg;
					int frameCount = anim.getNumberOfFrames();
					for(int i = 0; i < frameCount; i++) {
						Drawable frame = anim.getFrame(i);
						if (frame == null || !(frame instanceof BitmapDrawable)) {
							continue;
						}
						curr = ((BitmapDrawable)frame).getBitmap();
						if (curr == null || curr.isRecycled()) {
							continue;
						}
						curr.recycle();
					}
				}
			}
			// The background is cleared after recycling so the view no longer refers to the freed
			// bitmaps; it is then hidden and removed from battleLayout.
			view.setBackgroundDrawable(null);
			view.setVisibility(View.GONE);
			this.activity.battleLayout.removeView(view);
		}
	}

	/**
	 * Always returns true, so the Handler treats every what value, known or not, as handled.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// swap is set from the index parity (even gives true) for types 10 and 11 and passed to
		// their runnables.
		boolean swap = false;
		switch (msg.what) {
		case 0:
			// While the activity is stopped, message 0 posts and sends nothing, so the chain of
			// steps halts.
			if (!this.activity.stopped) {
				if (this.activity.motionIndex - 2 >= GlobalState.motionList.size()) {
					// Every motion is played: the replay ends with the reward panel.
					this.activity.stopAllMotion();
					this.activity.handler.sendEmptyMessage(1);
					break;
				}
				// motionIndex runs 2 ahead of motionList, so index 2 reads entry 0. Even indexes
				// act with primaryType on the left, odd ones with altType on the right.
				MotionResult entry = GlobalState.motionList.get(this.activity.motionIndex - 2);
				int actionType = this.activity.motionIndex % 2 == 0 ? entry.primaryType
						: entry.altType;
				// The acting side gets the kuan background unless this is the last entry, which
				// clears both. With 3 entries, index 3 (entry 1) marks the right side, index 4
				// (entry 2) clears both, and index 5 hits the end check above.
				if (this.activity.motionIndex % 2 == 0) {
					if (this.activity.motionIndex - 2 < GlobalState.motionList
							.size() - 1) {
						this.activity.leftBg
								.setBackgroundResource(R.drawable.kuan);
						this.activity.rightBg.setBackgroundDrawable(null);
					} else {
						this.activity.leftBg.setBackgroundDrawable(null);
						this.activity.rightBg.setBackgroundDrawable(null);
					}
				} else if (this.activity.motionIndex - 2 < GlobalState.motionList
						.size() - 1) {
					this.activity.rightBg
							.setBackgroundResource(R.drawable.kuan);
					this.activity.leftBg.setBackgroundDrawable(null);
				} else {
					this.activity.leftBg.setBackgroundDrawable(null);
					this.activity.rightBg.setBackgroundDrawable(null);
				}
				// result picks a variant for types 3 and 11: 0 gives the first branch, any other
				// value the second; other types ignore it.
				int result = RandomPicker.next();
				// Each animated type follows the same steps. It picks an image id from that type's
				// pool and builds the log's two lines from it and from its secondLineIds entry. It
				// inserts the entry at position 0 so the newest is on top, refreshes the adapter,
				// and posts the animation runnable, mostly after 200 ms.
				switch (actionType) {
				case 2:
					// thisIndex keeps this step's index because motionIndex is advanced right
					// after the switch, well before the posted runnable runs.
					int thisIndex = this.activity.motionIndex;
					int img = RandomPicker.pick(this.activity.dartPool);
					String name = this.activity.getLogText(img, thisIndex - 2);
					String desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
					this.activity.logEntries
							.add(0, new BattleLogEntry(this.activity,
									thisIndex, name, desc));
					this.activity.logAdapter.notifyDataSetChanged();
					entry = GlobalState.motionList.get(thisIndex - 2);
					int[] arrows = new int[] {R.drawable.biao1, R.drawable.biao2};
					this.activity.handler.postDelayed(
							new ScaleRotateRunnable(this, arrows, thisIndex % 2 == 0, entry, thisIndex),
							200L);
					break;
				case 3:
					if (result == 0) {
						thisIndex = this.activity.motionIndex;
						img = RandomPicker.pick(this.activity.swordPool);
						name = this.activity.getLogText(img, thisIndex - 2);
						desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
						this.activity.logEntries.add(0, new BattleLogEntry(this.activity, thisIndex, name, desc));
						this.activity.logAdapter.notifyDataSetChanged();
						entry = GlobalState.motionList.get(thisIndex - 2);
						this.activity.handler.postDelayed(
								thisIndex % 2 == 0 ? new PopInRunnable(this,
										entry, thisIndex) : new PopOutRunnable(
										this, entry, thisIndex),
								200L);
					} else {
						thisIndex = this.activity.motionIndex;
						img = RandomPicker.pick(this.activity.swordPool);
						name = this.activity.getLogText(img, thisIndex - 2);
						desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
						this.activity.logEntries
								.add(0, new BattleLogEntry(this.activity,
										thisIndex, name, desc));
						this.activity.logAdapter.notifyDataSetChanged();
						entry = GlobalState.motionList.get(thisIndex - 2);
						// The second sword variant always uses AttackAnimRunner and passes it the
						// even-index flag, where the first variant picks PopIn or PopOut by
						// parity.
						this.activity.handler.postDelayed(
								new AttackAnimRunner(this,
										thisIndex % 2 == 0 ? true : false,
										entry, thisIndex),
								200L);
					}	
					break;
				case 4:
					thisIndex = this.activity.motionIndex;
					img = RandomPicker.pick(this.activity.magicPool);
					name = this.activity.getLogText(img, thisIndex - 2);
					desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
					this.activity.logEntries.add(0, new BattleLogEntry(
							this.activity, thisIndex, name, desc));
					this.activity.logAdapter.notifyDataSetChanged();
					entry = GlobalState.motionList.get(thisIndex - 2);
					this.activity.handler.postDelayed(
							new FlyInRunnable(this,
									thisIndex % 2 == 0 ? true : false, entry,
									thisIndex), 200L);
					break;
				case 9:
					thisIndex = this.activity.motionIndex;
					// Type 9 logs a single line (desc is null) and posts only
					// DelayedRemoveRunnable, after 2500 ms rather than 200 ms.
					img = RandomPicker.pick(this.activity.arrowPool);
					name = this.activity.getLogText(img, thisIndex - 2);
					this.activity.logEntries.add(0, new BattleLogEntry(
							this.activity, thisIndex, name, null));
					this.activity.logAdapter.notifyDataSetChanged();
					this.activity.handler.postDelayed(
							new DelayedRemoveRunnable(this, thisIndex), 2500L);
					break;
				case 10:
					thisIndex = this.activity.motionIndex;
					img = RandomPicker.pick(this.activity.boltPool);
					name = this.activity.getLogText(img, thisIndex - 2);
					desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
					this.activity.logEntries
							.add(0, new BattleLogEntry(this.activity,
									thisIndex, name, desc));
					this.activity.logAdapter.notifyDataSetChanged();
					entry = GlobalState.motionList.get(thisIndex - 2);
					swap = thisIndex % 2 == 0;
					// A hero's position is its container's offset plus the image's offset inside
					// it. The size passed to computePosition differs by motion type.
					int left = this.activity.rightPanel.getLeft() + this.activity.rightPhoto.getLeft();
					int top = this.activity.rightPanel.getTop() + this.activity.rightPhoto.getTop();
					int[] boundsA = this.activity.computePosition(left, top, 220, 310);
					left = this.activity.leftPanel.getLeft() + this.activity.leftPhoto.getLeft();
					top = this.activity.leftPanel.getTop() + this.activity.leftPhoto.getTop();
					int[] boundsB = this.activity.computePosition(left, top, 220, 310);
					this.activity.handler.postDelayed(
							new ArcRunnable(this,
									swap, boundsA, boundsB,
									entry, thisIndex), 200L);
					break;
				case 11:
					if (result == 0) {
						thisIndex = this.activity.motionIndex;
						img = RandomPicker.pick(this.activity.shieldPool);
						name = this.activity.getLogText(img, thisIndex - 2);
						desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
						this.activity.logEntries
								.add(0, new BattleLogEntry(this.activity,
										thisIndex, name, desc));
						this.activity.logAdapter.notifyDataSetChanged();
						entry = GlobalState.motionList.get(thisIndex - 2);
						left = this.activity.rightPanel.getLeft() + this.activity.rightPhoto.getLeft();
						top = this.activity.rightPanel.getTop() + this.activity.rightPhoto.getTop();
						boundsA = this.activity.computePosition(left, top, 250, 340);
						left = this.activity.leftPanel.getLeft() + this.activity.leftPhoto.getLeft();
						top = this.activity.leftPanel.getTop() + this.activity.leftPhoto.getTop();
						boundsB = this.activity.computePosition(left, top, 250, 340);
						swap = thisIndex % 2 == 0 ? true : false;
						// Three separate ImageViews are made, one for each staged runnable posted
						// at 100, 400 and 700 ms; SlideRunnable also receives the other two.
						ImageView cutoutA = new ImageView(this.activity);
						ImageView cutoutB = new ImageView(this.activity);
						ImageView cutoutC = new ImageView(this.activity);
						this.activity.handler.postDelayed(
								new SlideRunnable(this,
										cutoutA, swap, boundsA, boundsB,
										entry, thisIndex, cutoutB, cutoutC),
								100L);
						this.activity.handler.postDelayed(
								new ScaleRunnable(this,
										cutoutB, swap, boundsA, boundsB),
										400L);
						this.activity.handler.postDelayed(
								new FadeRunnable(this,
										cutoutC, swap, boundsA, boundsB),
										700L);
					} else {
						thisIndex = this.activity.motionIndex;
						img = RandomPicker.pick(this.activity.shieldPool);
						name = this.activity.getLogText(img, thisIndex - 2);
						desc = this.activity.getLogText(this.activity.secondLineIds.get(img), thisIndex - 2);
						this.activity.logEntries
								.add(0, new BattleLogEntry(this.activity,
										thisIndex, name, desc));
						this.activity.logAdapter.notifyDataSetChanged();
						entry = GlobalState.motionList.get(thisIndex - 2);
						swap = thisIndex % 2 == 0 ? true : false;
						left = this.activity.rightPanel.getLeft() + this.activity.rightPhoto.getLeft();
						top = this.activity.rightPanel.getTop() + this.activity.rightPhoto.getTop();
						// The second shield variant measures 220 by 300 and posts a single
						// SwingRunnable instead of the three staged ones.
						boundsA = this.activity.computePosition(left, top, 220, 300);
						left = this.activity.leftPanel.getLeft() + this.activity.leftPhoto.getLeft();
						top = this.activity.leftPanel.getTop() + this.activity.leftPhoto.getTop();
						boundsB = this.activity.computePosition(left, top, 220, 300);
						this.activity.handler.postDelayed(
								new SwingRunnable(this,
										swap, boundsA, boundsB,
										entry, thisIndex), 200L);
					}
					break;
				default:
					System.out.println("default motion id is : "
							+ this.activity.motionIndex);
					// A motion with no animation (such as 8 on a result entry) goes on to the next one.
					this.activity.handler.sendEmptyMessage(0);
					break;
				}
				// Requests a garbage collection after every step, animated or not.
				Runtime.getRuntime().gc();
				// The comparison uses the value before the increment. The end of the list is caught
				// at the top of message 0.
				if (this.activity.motionIndex++ > GlobalState.motionList
						.size() + 1) {
					System.out.println("Array index out");
				}
			}
			break;
		// Message 1 builds the end-of-battle panel. A primaryType of 8 on the last entry selects a
		// panel by battleReward.type; any other last entry credits the amount directly and shows
		// SimpleRewardView.
		case 1:
			// This local animation is separate from the fadeOut field: it lasts 500 ms, and
			// fillAfter true keeps the panel at its final frame.
			FrameDelayAnimation fadeOut = new FrameDelayAnimation();
			fadeOut.setDuration(500L);
			fadeOut.setFillAfter(true);
			MotionResult entry = GlobalState.motionList.get(GlobalState.motionList.size() - 1);
			if (entry.primaryType == 8) {
				View rewardView = null;
				// Types 2 and 4 share one RewardView built from battleReward's fields, with
				// category 1 and rewardType 4. Type 2 then adds one to inventory.count and type 4
				// adds one to AchievementTracker.itemRewardCount.
				if (GlobalState.battleReward.type == 2
						|| GlobalState.battleReward.type == 4) {
					RewardItem item = new RewardItem();
					item.category = 1;
					item.detail = GlobalState.battleReward.detail;
					item.title = GlobalState.battleReward.title;
					item.subtitle = GlobalState.battleReward.subtitle;
					item.imageRes = GlobalState.battleReward.imageRes;
					item.amount = GlobalState.battleReward.amount;
					item.rewardType = 4;
					rewardView = new RewardView(this.activity, item,
							new ItemClaimListener(this));
					if (GlobalState.battleReward.type == 2) {
						GlobalState.playerData.inventory.count++;
					} else if (GlobalState.battleReward.type == 4) {
						AchievementTracker.itemRewardCount++;
					}
				} else if (GlobalState.battleReward.type == 1) {
					rewardView = new CoinRewardView(this.activity,
							new CoinClaimListener(this));
				} else if (GlobalState.battleReward.type == 3) {
					// Type 3 shows a fixed image with amount 1 and credits nothing here.
					RewardItem coinItem = new RewardItem();
					coinItem.title = GlobalState.battleReward.title;
					coinItem.imageRes = R.drawable.consum18_slave;
					coinItem.amount = 1;
					rewardView = new RewardView(this.activity, coinItem,
							new ShardClaimListener(this));
				} else if (GlobalState.battleReward.type == 5) {
					// Type 5 credits the amount to gems for currency 2 or to coins for currency 1,
					// so amount 30 with currency 1 adds 30 coins. It also counts one more in
					// AchievementTracker.rewardCount.
					RewardItem coinItem = new RewardItem();
					coinItem.title = GlobalState.battleReward.title;
					if (GlobalState.battleReward.currency == 2) {
						coinItem.imageRes = R.drawable.consum19_gem;
						GlobalState.playerData.gems += GlobalState.battleReward.amount;	
					} else if (GlobalState.battleReward.currency == 1) {
						coinItem.imageRes = R.drawable.consum20_coin;
						GlobalState.playerData.coins += GlobalState.battleReward.amount;
					}
					coinItem.amount = GlobalState.battleReward.amount;
					coinItem.rewardType = 6;
					rewardView = new RewardView(this.activity, coinItem,
							new GemClaimListener(this));
					AchievementTracker.rewardCount++;
				}
				this.activity.battleLayout.addView(rewardView);
				rewardView.setFocusable(true);
				rewardView.startAnimation(fadeOut);
			} else {
				// Other endings credit gems for currency 2 and coins for currency 1; any other
				// currency adds nothing.
				if (GlobalState.battleReward.currency == 2) {
					GlobalState.playerData.gems += GlobalState.battleReward.amount;
				} else if (GlobalState.battleReward.currency == 1) {
					GlobalState.playerData.coins += GlobalState.battleReward.amount;
				}
				SimpleRewardView simpleRewardView = new SimpleRewardView(
						this.activity,
						new SimpleClaimListener(this));
				this.activity.battleLayout.addView(simpleRewardView);
				simpleRewardView.setFocusable(true);
				simpleRewardView.startAnimation(fadeOut);

			}
			// Both side highlights are cleared whichever panel is shown.
			this.activity.leftBg.setBackgroundDrawable(null);
			this.activity.rightBg.setBackgroundDrawable(null);
			break;
		default:
			break;
		}
		return true;
	}
}

/*
 * Routes taps on the main screen's buttons and icons, by view id, to the MainActivity dialog each
 * one opens. Some taps also stop that control's attention animation or log a Flurry event. Several
 * ids share a target: the battle, stats and store dialogs each have more than one entry point.
 */
package com.dalrovel.herofight;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.dalrovel.base.ClickListener;
import com.dalrovel.herofight.openfeint.R;

final class MainMenuClickListener extends ClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// The news tap opens the dialog first, then stops the new-message animation through a
		// static helper on MainActivity.
		case R.id.main_news_btn: // 公告
			this.activity.showNewsDialog();
			MainActivity.stopNewMsgAnim(this.activity);
			break;
		case R.id.main_mission_btn: // 任务
			// The first-time animation stops only when needsRefresh is set or the player is below
			// level 3; the new-mission animation stops on every tap.
			if(this.activity.needsRefresh || GlobalState.playerData.level < 3) {
				this.activity.stopFirstTimeAnim();
			}
			MainActivity.stopNewMissionAnim(this.activity);
			this.activity.showQuestDialog();
			break;
		case R.id.main_status_btn: // 状态
			// The status button and the avatar both open showStatsDialog(1); the servant icon
			// passes 2.
			this.activity.showStatsDialog(1);
			MainActivity.stopNewStatusAnim(this.activity);
			FlurryAgent.logEvent("CLICK_MAIN_STATUS_BTN");
			break;
		case R.id.main_rank_btn: // 排行榜
			this.activity.showRankDialog();
			FlurryAgent.logEvent("CLICK_MAIN_RANK");
			break;
		case R.id.main_social_btn: // 社交
			this.activity.showSocialDialog();
			break;
		case R.id.main_package_btn: // 背包
			this.activity.stopShanPackAnim();
			this.activity.showPackageDialog();
			break;
		case R.id.main_setting_img: // 设置
			this.activity.showSettingsDialog();
			break;
		case R.id.main_avatar_img: // 头像
			this.activity.showStatsDialog(1);
			FlurryAgent.logEvent("CLICK_MAIN_AVATAR_IMG");
			break;
		case R.id.main_servant_img: // 伙伴
			this.activity.showStatsDialog(2);
			FlurryAgent.logEvent("CLICK_MAIN_SERVANT_ICN");
			break;
		case R.id.main_coin_img: // 金币
			// The coin icon and the store both call showStoreDialog(1); the store also stops its
			// animation first.
			this.activity.showStoreDialog(1);
			break;
		// The gold icon shows offers, while the free-gems button opens the offer wall and also
		// logs a Flurry event.
		case R.id.main_gold_img:
			this.activity.showOffers();
			break;
		case R.id.main_freegems:  //Tapjoy
			this.activity.showOfferWall();
			FlurryAgent.logEvent("TAPJOY_main_view");
			break;
		case R.id.main_castle_btn:  // 城堡
			this.activity.showCastleDialog();
			break;
		case R.id.main_store_btn: // 商店
			this.activity.stopShanStoreAnim();
			this.activity.showStoreDialog(1);
			break;
		case R.id.main_harbor_btn: // 港口
			this.activity.showHarborDialog();
			break;
		case R.id.main_bossfight_btn: // BOSS战
			this.activity.showBossDialog();
			break;
		case R.id.main_field_btn: // 战斗
			this.activity.showBattleDialog();
			// The arena animation is only stopped for players under level 3; the attack figure
			// opens the same battle dialog and leaves that animation alone.
			if(GlobalState.playerData.level < 3) {
				this.activity.stopShanArenaAnim();
			}
			break;
		case R.id.main_attack_img: // 攻击小人
			this.activity.showBattleDialog();
			break;
		// Ids not listed above are ignored.
		default:
			break;
		}
	}
}

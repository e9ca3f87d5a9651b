/*
 * Drives the game's main hub screen: it builds the HUD from one of two layouts, routes every
 * button to a single click listener, and opens the game's dialogs on demand, reusing each one once
 * created. Player state lives in static GlobalState fields shared with the dialogs and server
 * callbacks. When player data is already present, loadGameState rebuilds stamina from the saved
 * clock, draws the HUD and starts a one-second Timer; otherwise it asks the server to connect, and
 * the ServerApi callbacks continue the flow. onActivityResult handles child screens by request
 * code, and the background, return and exit hooks stop or restart music and save progress.
 */
package com.dalrovel.herofight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.openfeint.api.resource.Achievement;
import com.tapjoy.TapjoyConnect;
import com.dalrovel.base.GameConfig;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.timer.ConsumeTimer;
import com.dalrovel.heroes.data.PlayerPackage;
import com.dalrovel.heroes.core.SaveManager;
import com.dalrovel.heroes.util.DeviceUtil;
import com.dalrovel.heroes.util.DialogUtil;
import com.dalrovel.heroes.util.StaminaCalculator;
import com.dalrovel.heroes.view.IntroDialog;
import com.dalrovel.heroes.view.LevelUpDialog;
import com.dalrovel.heroes.view.dialog.BattleDialog;
import com.dalrovel.heroes.view.dialog.BossDialog;
import com.dalrovel.heroes.view.dialog.CastleDialog;
import com.dalrovel.heroes.view.dialog.CreditsDialog;
import com.dalrovel.heroes.view.dialog.HarborDialog;
import com.dalrovel.heroes.view.dialog.HelpDialog;
import com.dalrovel.heroes.view.dialog.NameDialog;
import com.dalrovel.heroes.view.dialog.NewsDialog;
import com.dalrovel.heroes.view.dialog.PackageDialog;
import com.dalrovel.heroes.view.dialog.PaymentDialog;
import com.dalrovel.heroes.view.dialog.ProcessingOverlay;
import com.dalrovel.heroes.view.dialog.QuestDialog;
import com.dalrovel.heroes.view.dialog.RankDialog;
import com.dalrovel.heroes.view.dialog.ServantFightDialog;
import com.dalrovel.heroes.view.dialog.SettingsDialog;
import com.dalrovel.heroes.view.dialog.SocialDialogView;
import com.dalrovel.heroes.view.dialog.StatsDialogView;
import com.dalrovel.heroes.view.dialog.StoreDialogView;

import dalvik.system.VMRuntime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity{
	
	public static boolean enabled = true;
	/**
	 * One-shot request flag: when it equals 1 and loadGameState has started the update timer, the
	 * news dialog opens and the flag is reset to 0.
	 */
	public static int pendingRequest = 0;
	
	ImageButton newsButton;
	ImageButton statusButton;
	ImageButton rankButton;
	ImageButton packageButton;
	ImageButton socialButton;
	ImageButton missionButton;
	ImageButton bossFightButton;
	ImageButton storeButton;
	ImageButton fieldButton;
	ImageButton castleButton;
	ImageButton harborButton;
	
	ImageView avatarView;
	ImageView servantView;
	ImageView attackView;
	ImageView coinView;
	ImageView goldView;
	ImageView settingView;
	ImageView newMsgView;
	ImageView newMissionView;
	
	ImageView shanArenaView;
	AnimationDrawable shanArenaAnim;
	
	AnimationDrawable newMsgAnim;
	AnimationDrawable newMissionAnim;
	
	ImageView firstTimeView;
	AnimationDrawable firstTimeAnim;
	
	ImageView freeGemsView;
	AnimationDrawable freeGemsAnim;
	
	/**
	 * Chosen in onCreate from DeviceUtil.isWapsEnabled; it decides whether the offer wall and the
	 * return hook use the com.waps classes or the Tapjoy path.
	 */
	public static boolean wapsEnabled = false;
	
	ImageView newStatusView;
	AnimationDrawable newStatusAnim;
	
	ImageView shanPackView;
	AnimationDrawable shanPackAnim;
	
	ImageView shanStoreView;
	AnimationDrawable shanStoreAnim;
	
	/**
	 * Read only in onCreate for players at level 3 or above; when true, message 8 is posted to the
	 * handler there.
	 */
	public static boolean showFreeGemsHint = true;
	
	TextView levelText;
	TextView nameText;
	TextView servantCountText;
	TextView attackCountText;
	TextView attackRegainTimeText;
	TextView coinCountText;
	TextView goldCountText;
	TextView hpText;
	TextView epText;
	
	ProgressBar epProgressBar;
	
	ConsumeTimer consumeTimer;
	
	AssetFileDescriptor bgmFileDescriptor;
	
	LinearLayout consumeTimeLayout;
	/**
	 * Set in onCreate before loadGameState runs, because requestServerData reads the user id
	 * through this static reference rather than through this.
	 */
	public static MainActivity instance;
	
	
	public SaveManager saveManager;
	
	public RankDialog rankDialog;
	public NewsDialog newsDialog;
	public SocialDialogView socialDialog;
	public PackageDialog packageDialog;
	public QuestDialog questDialog;
	public SettingsDialog settingsDialog;
	public CastleDialog castleDialog;
	public BattleDialog battleDialog;
	public BossDialog bossDialog;
	public HarborDialog harborDialog;
	public ServantFightDialog servantFightDialog;
	public PaymentDialog paymentDialog;
	public StoreDialogView storeDialog;
	public StatsDialogView statsDialog;
	public NameDialog nameDialog;
	public HelpDialog helpDialog;
	public CreditsDialog creditsDialog;
	
	public ProcessingOverlay processingOverlay;
	
	private MediaPlayer bgmPlayer;
	
	/**
	 * Receives the numbered messages from sendDelayedMessage and also runs the delayed runnables
	 * posted by refreshHud, loadGameState and onActivityResult.
	 */
	public Handler handler = new MainMessageHandler(this);
	LinkedList messageQueue = new LinkedList();
	
	/**
	 * True only for a level-1 player on a first launch; it selects the intro dialog in
	 * loadGameState, keeps refreshHud from posting the new-mission message, and is cleared by
	 * stopFirstTimeAnim.
	 */
	boolean needsRefresh = false;
	
	/**
	 * Static, so a timer left by an earlier instance is still reachable; loadGameState cancels it
	 * before scheduling a new one.
	 */
	public static Timer updateTimer;
	
	/**
	 * Set only after loadGameState has scheduled updateTask; the news request in pendingRequest is
	 * honoured only while this is true.
	 */
	public boolean timerRunning = false;
	
	/**
	 * A single TimerTask instance that loadGameState schedules every 1000 ms, starting after 1000
	 * ms.
	 */
	final TimerTask updateTask = new CountdownTask(this);
	final TimerTask tickTask = new RefreshTask(this);
	
	Runnable refreshTask = new LoaderRunnable(this);
	
	int tickCount = 0;
	
	Runnable deferredTask = new ActivityRefreshRunnable(this);
	
	boolean notifyPending = false;
	
	/**
	 * Posted 5000 ms after every loadGameState call, whether or not player data was present.
	 */
	final Runnable periodicRefresh = new AchievementListRunnable(this);
	
	
	/**
	 * Each show method below builds its dialog on first use and keeps it in a field, so later
	 * calls reshow the same instance with whatever state it kept.
	 */
	public final void showNewsDialog()
	{
		if (newsDialog == null)
		{
			newsDialog = new NewsDialog(this);
		}
		newsDialog.show();
	}
	
	public final void showQuestDialog()
	{
		if (questDialog == null)
		{
			questDialog = new QuestDialog(this);
		}
		questDialog.show();
	}
	
	public final void showSettingsDialog()
	{
		if (settingsDialog == null)
		{
			settingsDialog = new SettingsDialog(this);
		}
		settingsDialog.show();
	}
	
	public final void showSocialDialog()
	{
		if (socialDialog == null)
		{
			socialDialog = new SocialDialogView(this);
		}
		socialDialog.show();
	}
	
	public final void showCastleDialog()
	{
		if (castleDialog == null)
		{
			castleDialog = new CastleDialog(this);
		}
		castleDialog.show();
	}
	
	public final void showOffers()
	{
		showOfferWall();
	}
	
	public final void showNameDialog()
	{
		if (nameDialog == null)
		{
			nameDialog = new NameDialog(this);
		}
		nameDialog.show();
	}
	
	public final void showHelpDialog()
	{
		if (helpDialog == null)
		{
			helpDialog = new HelpDialog(this);
		}
		helpDialog.show();
	}
	
	public final void showCreditsDialog()
	{
		if (creditsDialog == null)
		{
			creditsDialog = new CreditsDialog(this);
		}
		creditsDialog.show();
	}

	/**
	 * The device id is sent only while no user id is known (getUserId returns 0); otherwise null
	 * goes to connect, and ServerConnectCallback handles the reply.
	 */
	public final void requestServerData()
	{
		String deviceId = null;
		
		if (instance.getUserId() == 0)
		{
			deviceId = DeviceUtil.getDeviceId(this);
		}
		
		ServerApi.getInstance().connect(deviceId, new ServerConnectCallback(this));
	}
	
	/**
	 * The consumable load, save and refresh calls are all asynchronous; their results reach this
	 * activity only through the callback objects passed here.
	 */
	public final void loadConsumables()
	{
		ServerApi.getInstance().loadConsumables(new ConsumableLoadCallback(this, this));
	}
	
	public final void saveConsumables()
	{
		ServerApi.getInstance().saveConsumables(new ConsumableSaveCallback(this, this));
	}
	
	public final void refreshConsumables()
	{
		ServerApi.getInstance().refreshConsumables(new ConsumableRefreshCallback(this, this));
	}
	
	
	
	/**
	 * Creates a new looping MediaPlayer on every call. The asset descriptor is opened once and
	 * kept in bgmFileDescriptor, and onDestroy closes it.
	 */
	public final void playBackgroundMusic()
	{
	    bgmPlayer = new MediaPlayer();
	    bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    bgmPlayer.setVolume(8, 8);
	    bgmPlayer.setLooping(true);
	    
	    try 
	    {
	    	if (bgmFileDescriptor == null)
	    	{
	    		// Opening the descriptor once means later calls only re-point a fresh player at
	    		// the same offset and length inside the asset file.
	    		bgmFileDescriptor = getAssets().openFd("sound/mainview.mp3");
	    	}
	    	
	    	bgmPlayer.setDataSource(bgmFileDescriptor.getFileDescriptor(), 
	    			bgmFileDescriptor.getStartOffset(), 
	    			bgmFileDescriptor.getLength()); 
	        
	    	bgmPlayer.prepare();
	    } 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 

	    bgmPlayer.start();
	}
  
	public final void requestUpdate()
	{   
		ServerApi.getInstance().updateMessageStatus(new MessageStatusUpdater(this, this));
	}
	
	
	
	
	/**
	 * Releases the player and clears the field, so the next playBackgroundMusic call starts from a
	 * new player.
	 */
	public final void stopBackgroundMusic()
	{
		if (bgmPlayer != null)
		{
			if (bgmPlayer.isPlaying())
			{
				bgmPlayer.stop();
			}
			
			bgmPlayer.release();
			bgmPlayer = null;
		}
	}
	
	/**
	 * With wapsEnabled the com.waps helper is used; otherwise a Tapjoy connection is requested
	 * only when com.tapjoy.e.a() returns null, and the current user id is passed in as a string
	 * before the later calls.
	 */
	public final void showOfferWall()
	{
		if (wapsEnabled)
		{
			com.waps.a.a(this).c(this);
		}
		else
		{
	    	if (com.tapjoy.e.a() == null)
	    	{	
	    		TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");			
	    	}  
	    	
	    	com.tapjoy.e.a();
			com.tapjoy.e.a(String.valueOf(instance.getUserId()));
			com.tapjoy.e.a();
			com.tapjoy.e.b();
		}
	}
	
	public final void requestOpenFeint()
	{
		ServerApi.getInstance().loadOpenFeint(new OpenFeintLoader(this, this));
	}
	
	/**
	 * Caches the id in GlobalState.userId. Any value of 0 or less is treated as unknown and
	 * reloaded from saveManager on every call, so an unsaved user keeps returning 0 and stays on
	 * the device-id path.
	 */
	public final int getUserId()
	{
		if (GlobalState.userId <= 0)
		{
			GlobalState.userId = saveManager.loadUserId();
		}
		
		return GlobalState.userId;
	}
	
	public final void showPaymentDialog()
	{
		if (paymentDialog == null)
		{
			paymentDialog = new PaymentDialog(this);
		}
		
		paymentDialog.show();
	}
	
	public final void showHarborDialog()
	{
		if (harborDialog == null)
		{
			harborDialog = new HarborDialog(this);
		}
		
		harborDialog.show();
	}
	
	
	
	/**
	 * The version check is sent on every call, ahead of the branch on whether player data is
	 * already loaded.
	 */
	final void loadGameState()
	{
		ServerApi.getInstance().checkVersion(new VersionCheckCallback(this, this));
		
		if (GlobalState.playerData != null)
		{
			if (GlobalState.playerData == null || 
					GlobalState.playerData.level <= 1)
			{
				// Only players at level 1 or below can trigger the first-launch intro; for them
				// needsRefresh takes the SaveManager first-launch answer.
				needsRefresh = saveManager.isFirstLaunch();
			}
			
			if (needsRefresh)
			{
				DialogUtil.showDialog(new IntroDialog(this));
			}
			else 
			{
				// Players below level 3 get message 7 posted before the continue request.
				if (GlobalState.playerData.level < 3)
				{
					sendDelayedMessage(7);
				}

				ServerApi.getInstance().requestContinue(new ContinueDialogHandler(this));
			}
			
			GlobalState.staminaRegainTime = StaminaCalculator.formatTime(GlobalState.playerData.staminaRegenInterval);
			
			long savedTime = 0;
			int savedStamina = 0;
			
			// Stamina is rebuilt from the saved clock only when it is below the cap; at or above
			// the cap, the sync time simply restarts at now.
			if (GlobalState.stamina < GlobalState.playerData.maxStamina)
			{
				savedTime = saveManager.loadStaminaTime();
				savedStamina = saveManager.loadStamina();
				
				if (savedTime > 0)
				{
					GlobalState.lastSyncTime = savedTime;
					
					// restoring stamina on client side
					int diff = (int) ((System.currentTimeMillis() - savedTime) / 1000);		
					int newStamina = diff / GlobalState.playerData.staminaRegenInterval;
					
					if (newStamina > 0)
					{
						int totalStamina = savedStamina + newStamina;
												
						// Stamina is raised only when the rebuilt total beats the current value; a
						// higher current value is kept, and the sync time is left at savedTime.
						if (GlobalState.stamina < totalStamina)
						{
							GlobalState.stamina = savedStamina + newStamina;
							
							if (GlobalState.stamina >= GlobalState.playerData.maxStamina)
							{
								// At or over the cap the value is clamped, and the leftover
								// seconds are ignored.
								GlobalState.stamina = GlobalState.playerData.maxStamina;
								GlobalState.staminaRegainTime = 
									StaminaCalculator.formatTime(GlobalState.playerData.staminaRegenInterval);
							}
							else
							{
								GlobalState.lastSyncTime = System.currentTimeMillis() - (diff % GlobalState.playerData.staminaRegenInterval) * 1000;
							}
						}
					}
					else 
					{
						// Less than one full interval has passed (for example 20 s of a 30 s
						// interval), so only the sync time is backdated by those 20 s.
						GlobalState.lastSyncTime = System.currentTimeMillis() - (diff % GlobalState.playerData.staminaRegenInterval) * 1000;
					}
				}	
				else
				{
					GlobalState.lastSyncTime = System.currentTimeMillis();
				}
			}
			else
			{
				GlobalState.lastSyncTime = System.currentTimeMillis();
			}
			
			// Refreshing HUD
			refreshHud();
				
			requestUpdate();
			
			// Only one update timer is kept; it is cancelled before a new Timer takes over.
			if (updateTimer != null)
			{
				updateTimer.cancel();
			}
			
			updateTimer = new Timer();
			updateTimer.schedule(updateTask, 1000, 1000);
			timerRunning = true;
			
			loadConsumables();
		}	
		else
		{
			// Without player data the HUD, timer and consumables are skipped; the server connect
			// callback has to carry the startup forward from here.
			requestServerData();
			timerRunning = false;
		}
		
		if (pendingRequest == 1 && timerRunning)
		{
			showNewsDialog();
			
			pendingRequest = 0;
		}
		
		handler.postDelayed(periodicRefresh, 5000);	
	}
	
	// Starts the new-status animation once the player is above level 2.
	static void startNewStatusAnim(MainActivity activity)
	{
		// Also needs GlobalState.playerData to be loaded, because the level is read here.
		if (!activity.newStatusAnim.isRunning() && GlobalState.playerData.level > 2)
		{
			activity.newStatusAnim.start();
		}
	}
	
	static void startNewMsgAnim(MainActivity activity)
	{
		if (!activity.newMsgAnim.isRunning())
		{
			activity.newMsgAnim.start();
			activity.newMsgView.setVisibility(View.VISIBLE);
		}
	}
	
	static void startNewMissionAnim(MainActivity activity)
	{
		if (!activity.newMissionAnim.isRunning())
		{
			activity.newMissionAnim.start();
			activity.newMissionView.setVisibility(View.VISIBLE);
		}
	}
	
	static void startFreeGemsAnim(MainActivity activity)
	{
		if (!activity.freeGemsAnim.isRunning())
		{
			activity.freeGemsAnim.start();
		}
	}
	
	static void stopNewStatusAnim(MainActivity activity)
	{
		if (activity.newStatusAnim.isRunning())
		{
			activity.newStatusAnim.stop();
			// Replacing the background swaps the running AnimationDrawable for the static
			// status-button image.
			activity.newStatusView.setBackgroundResource(R.drawable.btn_main_status);
		}
	}
	
	static void stopNewMsgAnim(MainActivity activity)
	{
		if (activity.newMsgAnim.isRunning())
		{
			activity.newMsgAnim.stop();
			activity.newMsgView.setVisibility(View.INVISIBLE);
		}
		
		// The flag is cleared even when no animation was running, so refreshHud stops posting
		// message 5 until something sets it again.
		GlobalState.hasNewMessage = false;
	}
	
	static void stopNewMissionAnim(MainActivity activity)
	{
		// Unlike the other static helpers, this one tolerates a null animation.
		if (activity.newMissionAnim != null && activity.newMissionAnim.isRunning())
		{
			activity.newMissionAnim.stop();
			activity.newMissionView.setVisibility(View.INVISIBLE);
		}
		
		GlobalState.hasNewMission = false;
	}
	
	/**
	 * Every element is cast to String and used as an achievement id; each unlock is an
	 * asynchronous call reporting to its own AchievementUnlockCallback. A null or empty list does
	 * nothing.
	 */
	public final void unlockAchievements(ArrayList achievementList)
	{
		if (achievementList != null && achievementList.size() != 0)
		{
			Iterator it = achievementList.iterator();
			
			while (it.hasNext()) 
			{
		    	String value = (String)it.next();
		    	
		    	Achievement ach = new Achievement(value);
			
		    	ach.unlock(new AchievementUnlockCallback(this));
			}
		}
	}
	
	@Override
	protected final void onBackground()
	{
		// Music is stopped and released before saving, so onReturn always starts a fresh player.
		stopBackgroundMusic();
		
		saveManager.save();
	}
	
	/*
	 * 回到游戏界面
	 */
	@Override
	protected final void onReturn()
	{
		// If player data is still missing, the server connection is retried; otherwise, on the
		// waps path, a GemCountListener is registered with com.waps.a.
		if (GlobalState.playerData == null)
		{
			requestServerData();
		}
		else
		{
			if (wapsEnabled)
			{
				com.waps.a.a(this);
				com.waps.a.a(new GemCountListener(this));
			}
		}
		
		// onCreate also calls this method directly, so music starts on the first launch as well as
		// on each return.
		if (GlobalState.player.bgMusicEnabled)
		{
			playBackgroundMusic();
		}
	}
	
	@Override
	public final void onExit()
	{	
		// The processing overlay stays up while the save runs and the exit request is sent;
		// MainExitCallback receives the server reply.
		showServerDialog(); 
		
		saveManager.save();
		
		ServerApi.getInstance().requestExit(new MainExitCallback(this));
	}
	
	/**
	 * Every numbered message reaches the handler 500 ms after posting, and repeated calls queue
	 * separate messages.
	 */
	public final void sendDelayedMessage(int messageId)
	{
		Message message = new Message();  
		message.what = messageId;  
		
		handler.sendMessageDelayed(message, 500);
	}
	
	/**
	 * The name and price are used only when the dialog is first built; a reused dialog only gets
	 * the new unit.
	 */
	public final void showServantFightDialog(String name, int price, int unit)
	{
		if (servantFightDialog == null)
		{
			servantFightDialog = new ServantFightDialog(name, price, this, unit);
		}
		else
		{
			servantFightDialog.setUnit(unit);
		}
		
		servantFightDialog.show();
	}
	
	/**
	 * A reused stats dialog switches to the requested tab; a new one opens on it.
	 */
	public final void showStatsDialog(int tab)
	{
		if (statsDialog == null)
		{
			statsDialog = new StatsDialogView(this, tab);
		}
		else
		{
			statsDialog.onSelected(tab);
		}
		
		statsDialog.show();
	}
	
	/**
	 * A reused store dialog changes tab through its tabController.
	 */
	public final void showStoreDialog(int tab)
	{
		if (storeDialog == null)
		{
			storeDialog = new StoreDialogView(this, tab);
		}
		else
		{
			storeDialog.tabController.selectTab(tab);
		}
		
		storeDialog.show();
	}
	
	/**
	 * The first-time, pack, store and arena animations are assigned only in onCreate for players
	 * below level 3, so their start and stop methods check for null first.
	 */
	public final void startFirstTimeAnim()
	{
		if (firstTimeAnim != null && !firstTimeAnim.isRunning())
		{
			firstTimeAnim.start();
			firstTimeView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void stopFirstTimeAnim()
	{
		if (firstTimeAnim != null && firstTimeAnim.isRunning())
		{
			firstTimeAnim.stop();
			firstTimeView.setVisibility(View.GONE);
			
			// Clearing this flag lets refreshHud post the new-mission message again.
			needsRefresh = false;
		}
	}
	
	public final OpenFeintMessageRunnable createTask(int messageId)
	{
		return new OpenFeintMessageRunnable(this, messageId);
	}
	
	public final void startShanPackAnim()
	{
		if (shanPackAnim != null && !shanPackAnim.isRunning())
		{
			shanPackAnim.start();
			shanPackView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void stopShanPackAnim()
	{
		if (shanPackAnim != null && shanPackAnim.isRunning())
		{
			shanPackAnim.stop();
			shanPackView.setVisibility(View.GONE);
			
			// Tells PackageDialog, through its static pendingRefresh flag, that it has a refresh
			// to pick up.
			PackageDialog.pendingRefresh = true;
		}
	}
	
	public final void startShanStoreAnim()
	{
		if (shanStoreAnim != null && !shanStoreAnim.isRunning())
		{
			shanStoreAnim.start();
			shanStoreView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void stopShanStoreAnim()
	{
		if (shanStoreAnim != null && shanStoreAnim.isRunning())
		{
			shanStoreView.setVisibility(View.GONE);
			// Stopping the store hint turns on StoreDialogView's static guide flag.
			StoreDialogView.guideEnabled = true;
			
			shanStoreAnim.stop();
		}
	}
	
	public final void startShanArenaAnim()
	{
		if (shanArenaAnim != null && !shanArenaAnim.isRunning())
		{
			shanArenaAnim.start();
			shanArenaView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void stopShanArenaAnim()
	{
		if (shanArenaAnim != null && shanArenaAnim.isRunning())
		{
			shanArenaView.setVisibility(View.GONE);
			shanArenaAnim.stop();
		}
	}
	
	
	/**
	 * The notification reopens MainActivity with the extra "from"="notificationIntent", and
	 * SINGLE_TOP reuses the instance already on top instead of stacking a new one. Because it is
	 * posted under a fixed id, a new post replaces the earlier one.
	 */
	public final void showStaminaNotification()
	{
		NotificationManager notificationManager = 
			(NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("from", "notificationIntent");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent pendingIntent=PendingIntent.getActivity(this, 0, intent, 0);
		
		Resources resource = getResources();
		String text = resource.getString(R.string.stip_stamina_have_full_refill);
		
		Notification notification = new Notification(R.drawable.icon,
                text, System.currentTimeMillis());
		
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Android reads this array as a pattern: wait 1000 ms, then vibrate for 1000 ms.
		notification.vibrate = new long[]{1000, 1000};
		notification.setLatestEventInfo(this, resource.getString(R.string.app_name), 
				text, pendingIntent );
		
		notificationManager.notify(666, notification);
	}
	
	public final void onStaminaFull()
	{
		sendDelayedMessage(7);
		
		// Posts message 7, then clears the saved stamina timestamp so the next loadGameState does
		// not rebuild stamina from an old time.
		saveManager.resetStaminaTime();
	}
	
	public final void requestLoginReward()
	{
		ServerApi.getInstance().requestLoginReward(new LoginRewardHandler(this));
	}
	
	/**
	 * The overlay is created once and reused; hideServerDialog closes it only if it exists.
	 */
	public final void showServerDialog()
	{
		if (processingOverlay == null)
		{
			processingOverlay = new ProcessingOverlay(this);
		}
		
		DialogUtil.showDialog(processingOverlay);
	}
	
	public final void hideServerDialog()
	{
		if (processingOverlay != null)
		{
			DialogUtil.closeView(processingOverlay);
		}
	}
	
	/**
	 * Requires GlobalState.playerData to be non-null and maxExp to be non-zero, because both are
	 * read directly below.
	 */
	public final void refreshHud()
	{
		if (GlobalState.hasNewMessage)
		{
			sendDelayedMessage(5);
		}
		
		if (GlobalState.hasNewMission && !needsRefresh)
		{
			sendDelayedMessage(6); 
		}
		
		// A level-up needs a positive GameConfig.maxLevel, a level below it, and exp at or above
		// maxExp. It then opens LevelUpDialog for level + 1, posts message 4, and asks the server
		// for fresh player data and message status.
		if (GameConfig.maxLevel > 0 && 
				GlobalState.playerData.level < GameConfig.maxLevel && 
				GlobalState.playerData.exp >= GlobalState.playerData.maxExp)
		{
			new LevelUpDialog(this, GlobalState.playerData.level + 1);
			
			sendDelayedMessage(4);
			
			requestServerData();
		    requestUpdate();
		}
		
		levelText.setText(String.valueOf(GlobalState.playerData.level));
		
		// A player without a name is shown by numeric id instead.
		nameText.setText(GlobalState.playerData.name == null ? 
				(GlobalState.playerData.id + "") : GlobalState.playerData.name);
		
		servantCountText.setText(String.valueOf(GlobalState.playerData.servantCount));
		
		refreshCoinGold();
		
		// Integer percentage: exp 45 of maxExp 60 gives 4500 / 60 = 75, and any fraction is
		// dropped.
		epProgressBar.setProgress(GlobalState.playerData.exp * 100 / GlobalState.playerData.maxExp);
		
		hpText.setText("HP:" + GlobalState.playerData.hp);
		epText.setText("EXP:" + GlobalState.playerData.exp + "/" + GlobalState.playerData.maxExp);
		
		avatarView.setImageResource(GlobalState.playerData.avatarResId);
		
		refreshAttackInfo();
		
		// OpenFeintMessageRunnable tasks 6 and 7 are posted on every HUD refresh, 1 s and 3 s
		// later.
		handler.postDelayed(new OpenFeintMessageRunnable(this, 6), 1000);
		handler.postDelayed(new OpenFeintMessageRunnable(this, 7), 3000);
	}
	
	public final void refreshCoinGold()
	{
		coinCountText.setText(String.valueOf(GlobalState.playerData.coins));
		goldCountText.setText(String.valueOf(GlobalState.playerData.gems));
	}
	
	public final void refreshAttackInfo()
	{
		attackCountText.setText(GlobalState.stamina + "/" + GlobalState.playerData.maxStamina);
		attackRegainTimeText.setText(GlobalState.staminaRegainTime);
	}
	
	/**
	 * The timer is built once on consumeTimeLayout and restarted on every call.
	 */
	public final void showConsumeTimer()
	{
		if (consumeTimer == null)
		{
			consumeTimer = new ConsumeTimer(consumeTimeLayout);
		}
		
		consumeTimer.start();
	}
	
	public final void clearStatsDialog()
	{
		if (statsDialog != null)
		{
			statsDialog.clearState();
		}
	}
	
	
	public final void showBattleDialog()
	{
		if (battleDialog == null)
		{
			battleDialog = new BattleDialog(this);
		}
		
		battleDialog.show();
	}
	
	public final void showBossDialog()
	{
		if (bossDialog == null)
		{
			bossDialog = new BossDialog(this);
		}
		
		bossDialog.show();
	}
	
	public final void showPackageDialog()
	{
		if (packageDialog == null)
		{
			packageDialog = new PackageDialog(this);
		}
		
		packageDialog.show();
	}
	
	public final void showRankDialog()
	{
		if (rankDialog == null)
		{
			rankDialog = new RankDialog(this);
		}
		
		rankDialog.show();
	}
	
	/**
	 * Dropping the dialog makes the next showPackageDialog build a fresh one, after PlayerPackage
	 * has been cleared.
	 */
	public final void clearPackageDialog()
	{
		packageDialog = null;
		
		PlayerPackage.clear();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 1 is the payment flow; codes 10 to 15 come back from other screens.
		// Whatever the code, requestUpdate runs afterward.
		switch (requestCode) 
		{
			case 1:
				// RESULT_OK credits GlobalState.gameConfig.amount in gems, so gameConfig must have
				// been set before the payment screen started. Result 1 counts as failure, and any
				// other result, including RESULT_CANCELED, counts as a cancel.
				if (resultCode == RESULT_OK)
				{
					DialogUtil.showToast(R.string.stip_payment_succeeded, this);
					
					GlobalState.playerData.gems += GlobalState.gameConfig.amount;
					
					refreshHud();
					
					FlurryAgent.onEvent("PaySucc");
				}
				else if (resultCode == 1)
				{
					DialogUtil.showToast(R.string.stip_payment_failed, this);
				}
				else
				{
					DialogUtil.showToast(R.string.stip_payment_cancel, this);
				}

				if (paymentDialog != null)
				{
					paymentDialog.refresh();
					paymentDialog.close();
				}
						
				// Both values are cleared whatever the outcome, so every payment has to set them
				// again before it starts.
				GlobalState.gameConfig = null;
				GlobalState.serverAddress = null;
				
				break;
				
			case 10:
			{
				// Codes 10 to 15 each turn music back on; most also refresh the matching dialog if
				// it exists and post follow-up OpenFeintMessageRunnable tasks.
				GlobalState.musicEnabled = true;
				
				if (battleDialog != null)
				{
					battleDialog.refresh();
				}
				
				handler.post(new OpenFeintMessageRunnable(this, 1));
	    		handler.postDelayed(new OpenFeintMessageRunnable(this, 2), 1000);
			}
			break;
			
			case 11:
			{
				GlobalState.musicEnabled = true;
				
				if (bossDialog != null)
				{
					bossDialog.refresh();
				}
				
				handler.post(new OpenFeintMessageRunnable(this, 8));
				
			}
			break;
			
			case 12:
			{
				GlobalState.musicEnabled = true;
				
				if (castleDialog != null)
				{
					castleDialog.refresh();
				}
				else
				{
					// Unlike the other codes, a missing castle dialog is created and shown here
					// instead of skipped.
					showCastleDialog();
				}
				
				handler.post(new OpenFeintMessageRunnable(this, 3));
			}
			break;
			
			case 13:
			{
				GlobalState.musicEnabled = true;
				
				if (servantFightDialog != null)
				{
					servantFightDialog.refresh();
				}
			}
			break;
			
			case 14:
			{
				GlobalState.musicEnabled = true;
			}
			break;
			
			case 15:
			{
				GlobalState.musicEnabled = true;
				
				if (harborDialog != null)
				{
					// The coin text and stamina line are redrawn only when the harbor dialog
					// exists.
					harborDialog.refresh(false);
					coinCountText.setText(String.valueOf(GlobalState.playerData.coins));
					refreshAttackInfo();
				}
			}
			break;
		}
		
		requestUpdate();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{    		
        super.onCreate(savedInstanceState);
        
        GlobalState.musicEnabled = true;
        
        saveManager = new SaveManager(this);
        
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        final float mainResolution = 1.0f;
        
		// Screens with density 1.0 or lower get the 480x320 layout; every higher density uses
		// main_view.
		if (getResources().getDisplayMetrics().density <= mainResolution)
		{
			setContentView(R.layout.main_view_480_320);
		}
		else
		{
			setContentView(R.layout.main_view);
		}
		
		MainActivity.instance = this;
        
        wapsEnabled = DeviceUtil.isWapsEnabled(this);
        // Initialize TapJoy
        if (!wapsEnabled)
        {
	        // The Tapjoy setup on creation runs only when waps is off and a loaded player is above
	        // level 2.
	        if (GlobalState.playerData != null && GlobalState.playerData.level > 2)
			{
	        	com.tapjoy.e.a();
				com.tapjoy.e.c();
	    	 	com.tapjoy.e.a();
	    	 	com.tapjoy.e.a(new TapjoyCallback(this));
			}	
        }
        
        MainMenuClickListener clickListener = new MainMenuClickListener(this);
		
		newsButton = (ImageButton) findViewById(R.id.main_news_btn);
		statusButton = (ImageButton) findViewById(R.id.main_status_btn);
		rankButton = (ImageButton) findViewById(R.id.main_rank_btn);
		packageButton = (ImageButton) findViewById(R.id.main_package_btn);
		socialButton = (ImageButton) findViewById(R.id.main_social_btn);
		missionButton = (ImageButton) findViewById(R.id.main_mission_btn);
		
		
		newMsgView = (ImageView) findViewById(R.id.main_newmsg);
		newMissionView = (ImageView) findViewById(R.id.main_newmission);
		
		newMsgAnim = (AnimationDrawable) newMsgView.getBackground();
		newMissionAnim = (AnimationDrawable) newMissionView.getBackground();
		
		newStatusView = (ImageView) findViewById(R.id.anmi_new_status);
		newStatusAnim = (AnimationDrawable) newStatusView.getBackground();
		
		
		freeGemsView = (ImageView) findViewById(R.id.main_freegems);
		
		
		// At level 3 or above only the free-gems hint is wired; below that, the hint is hidden and
		// the pack, store, first-time and arena animations are bound instead. That split decides
		// which animation fields stay null.
		if (GlobalState.playerData != null && GlobalState.playerData.level >= 3)
		{
			freeGemsAnim = (AnimationDrawable) freeGemsView.getBackground();
			
			if (showFreeGemsHint)
			{
				sendDelayedMessage(8);
			}
			
			freeGemsView.setOnClickListener(clickListener);
		}
		else
		{
			freeGemsView.setVisibility(View.INVISIBLE);
			
			
			shanPackView = (ImageView) findViewById(R.id.main_shanpack);
			shanPackAnim = (AnimationDrawable) shanPackView.getBackground();
			
			shanStoreView = (ImageView) findViewById(R.id.main_shanstore);
			shanStoreAnim = (AnimationDrawable) shanStoreView.getBackground();
			
			firstTimeView = (ImageView) findViewById(R.id.main_firsttime);
			firstTimeAnim = (AnimationDrawable) firstTimeView.getBackground();
			
			shanArenaView = (ImageView) findViewById(R.id.main_shanarena);
			shanArenaAnim = (AnimationDrawable) shanArenaView.getBackground();
		}
		
		
		bossFightButton = (ImageButton) findViewById(R.id.main_bossfight_btn);
		storeButton = (ImageButton) findViewById(R.id.main_store_btn);
		
		fieldButton = (ImageButton) findViewById(R.id.main_field_btn);
		castleButton = (ImageButton) findViewById(R.id.main_castle_btn);
		
		harborButton = (ImageButton) findViewById(R.id.main_harbor_btn);
		
		avatarView = (ImageView) findViewById(R.id.main_avatar_img);
		servantView = (ImageView) findViewById(R.id.main_servant_img);
		attackView = (ImageView) findViewById(R.id.main_attack_img);
		coinView = (ImageView) findViewById(R.id.main_coin_img);
		goldView = (ImageView) findViewById(R.id.main_gold_img);
		settingView = (ImageView) findViewById(R.id.main_setting_img);
	
		levelText = (TextView) findViewById(R.id.main_level);
		nameText = (TextView) findViewById(R.id.main_name);
		
		servantCountText = (TextView) findViewById(R.id.main_servant_count);
		
		attackCountText = (TextView) findViewById(R.id.main_attack_count);
		attackRegainTimeText = (TextView) findViewById(R.id.main_attack_regaintime);
		
		coinCountText = (TextView) findViewById(R.id.main_coin_count);
		goldCountText = (TextView) findViewById(R.id.main_gold_count);
		
		hpText = (TextView) findViewById(R.id.main_hp_value);
		epText = (TextView) findViewById(R.id.main_ep_value);
		
		newsButton.setOnClickListener(clickListener);
		statusButton.setOnClickListener(clickListener);
		packageButton.setOnClickListener(clickListener);
		socialButton.setOnClickListener(clickListener);
		missionButton.setOnClickListener(clickListener);
		
		rankButton.setOnClickListener(clickListener);
		bossFightButton.setOnClickListener(clickListener);
		storeButton.setOnClickListener(clickListener);
		fieldButton.setOnClickListener(clickListener);
		castleButton.setOnClickListener(clickListener);
		
		avatarView.setOnClickListener(clickListener);
		servantView.setOnClickListener(clickListener);
		attackView.setOnClickListener(clickListener);
		coinView.setOnClickListener(clickListener);
		goldView.setOnClickListener(clickListener);
		settingView.setOnClickListener(clickListener);
		
		harborButton.setOnClickListener(clickListener);
		
		consumeTimeLayout = (LinearLayout) findViewById(R.id.consum_time_llayout);
		epProgressBar = (ProgressBar) findViewById(R.id.main_ep_pbar);
		
		// Runs once every view field above is bound, because refreshHud writes to them.
		loadGameState();
		
		// Called directly so music and the waps listener are set up on first creation too, not
		// only after a return.
		onReturn();
		
		VMRuntime.getRuntime().setTargetHeapUtilization(0.6f);

    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// The player is released but the field is not cleared; the asset descriptor is closed
		// next, and an IOException from that close is only printed.
		if (bgmPlayer != null)
		{
			bgmPlayer.release();
		}
		
		try
		{
			if (bgmFileDescriptor != null)
			{
				bgmFileDescriptor.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
        
		if (GlobalState.playerData == null)
		{
			requestServerData();
		}
		
		// loadLocale is expected to fill GlobalState.language, so the field is checked a second
		// time; when it is set, the default Locale and this activity's resources switch to the
		// saved language and country.
		if (GlobalState.language == null)
		{
			saveManager.loadLocale();	
		}
		
		if (GlobalState.language != null)
    	{
    		Locale locale = new Locale(GlobalState.language, GlobalState.country);
    		
    		Locale.setDefault(locale);
    		
    		Configuration localeConfig = new Configuration();
    		localeConfig.locale = locale;
    		
    		getResources().updateConfiguration(localeConfig, null);
    	}
    	
    	// The Flurry session opened here is closed in onStop, so the two calls stay paired over
    	// each visible period.
    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		
		FlurryAgent.onEndSession(this); 
	}
}

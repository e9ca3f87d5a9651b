package com.dalrovel.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.dalrovel.base.GameConfig;
import com.dalrovel.base.ServerApi;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.LogoActivity;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.stub.GameServer;

/**
 * Plays the phone's part for tests and the start runner: it starts the game-server stand-in, creates every
 * activity that the game starts, hands results back to the activity that asked for them, lets time pass, and
 * finds shown views top layer first.
 */
public final class GameTestSupport {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();

	public GameTestSupport() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		if (MainActivity.updateTimer != null) {
			// the stamina timer of an earlier game in this JVM
			MainActivity.updateTimer.cancel();
		}
		try {
			// replies still on their way to an earlier game in this JVM reach it while its player is still set
			Field executor = ServerApi.class.getDeclaredField("executor");
			executor.setAccessible(true);
			((ExecutorService) executor.get(ServerApi.getInstance())).submit(() -> { }).get();
		} catch (ReflectiveOperationException | InterruptedException | ExecutionException e) {
			throw new AssertionError(e);
		}
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}

	/** Starts the game-server stand-in on a free loopback port and points the game at it. */
	public static GameServer startServer() {
		GameServer server = GameServer.start(0);
		GameConfig.serverUrl = "http://127.0.0.1:" + server.port();
		return server;
	}

	/** Starts the game as the launcher does and touches the splash. */
	public Activity launch() {
		Activity logo = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LogoActivity.class), -1);
		logo.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		logo.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		settle();
		return top();
	}

	/** Starts the game afresh (no player left by an earlier game in this JVM) and runs it up to the HUD. */
	public MainActivity startToHud() {
		com.dalrovel.herofight.GlobalState.playerData = null;
		launch();
		if (!runUntil(() -> top() instanceof MainActivity, 10000)) {
			StringBuilder shown = new StringBuilder("the HUD did not open; on screen: " + top());
			for (View v : shownViews()) {
				if (v instanceof android.widget.TextView) {
					shown.append(" | ").append(((android.widget.TextView) v).getText());
				}
			}
			throw new AssertionError(shown.toString());
		}
		return (MainActivity) top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Lets the looper, timers and server replies run for about ms milliseconds. */
	public void run(long ms) {
		for (long t = 0; t < ms; t += 50) {
			sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			settle();
		}
		ShadowLooper.idleMainLooper();
		settle();
	}

	/** Runs until the condition holds or ms pass; returns the condition. */
	public boolean runUntil(BooleanSupplier condition, long ms) {
		for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50) {
			run(50);
		}
		return condition.getAsBoolean();
	}

	/** Creates the activities started since the last call and ends the finished ones, handing on results. */
	public void settle() {
		ShadowLooper.idleMainLooper();
		Activity top = top();
		ShadowActivity.IntentForResult next;
		while (top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null) {
			ComponentName c = next.intent.getComponent();
			if (c == null || !c.getPackageName().equals(top.getPackageName())) {
				System.out.println("(outside the game) " + next.intent);
				continue;
			}
			stack.get(stack.size() - 1).pause().stop();
			top = start(next.intent, next.requestCode);
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			Activity activity = controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			int code = requestCodes.remove(i);
			if (wasTop) {
				controller.pause();
			}
			if (wasTop && !stack.isEmpty()) {
				ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
				below.restart().start();
				if (code >= 0) {
					ShadowActivity shadow = shadowOf(activity);
					shadowOf(below.get()).callOnActivityResult(code, shadow.getResultCode(), shadow.getResultIntent());
				}
				below.resume();
			}
			controller.stop().destroy();
			ShadowLooper.idleMainLooper();
			settle();
			return;
		}
	}

	private Activity start(Intent intent, int requestCode) {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = classOf(intent);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
		stack.add(controller);
		requestCodes.add(requestCode);
		controller.setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	@SuppressWarnings("rawtypes")
	private static Class classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The windows on screen, top-most first: a showing dialog, then the activity. */
	public List<View> layers() {
		List<View> layers = new ArrayList<>();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			layers.add(dialog.getWindow().getDecorView());
		}
		if (top() != null) {
			layers.add(top().getWindow().getDecorView());
		}
		return layers;
	}

	/** Every shown view, top layer first (later children first, as they are drawn above). */
	public List<View> shownViews() {
		List<View> views = new ArrayList<>();
		for (View layer : layers()) {
			collect(layer, views);
		}
		return views;
	}

	private static void collect(View view, List<View> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				collect(group.getChildAt(i), out);
			}
		}
		out.add(view);
	}

	/** The nth (from 1) shown view with this id, top-most first, or null. */
	public View find(int id, int nth) {
		for (View v : shownViews()) {
			if (v.getId() == id && --nth == 0) {
				return v;
			}
		}
		return null;
	}

	/** Resolves an id name of R.id, or a number. */
	public static int idOf(String name) {
		try {
			return Integer.parseInt(name);
		} catch (NumberFormatException e) {
			try {
				return R.id.class.getField(name).getInt(null);
			} catch (ReflectiveOperationException ex) {
				throw new IllegalArgumentException("no id " + name);
			}
		}
	}

	/** Clicks the nth shown view with this id name; fails when there is none. */
	public void tap(String name, int nth) {
		View v = find(idOf(name), nth);
		if (v == null) {
			throw new AssertionError("not shown: " + name);
		}
		if (v.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		} else {
			v.performClick();
		}
		settle();
	}

	/** Presses and releases the back key on the top window. */
	public void back() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		Window.Callback target = dialog != null && dialog.isShowing() ? dialog : top();
		target.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		target.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		settle();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

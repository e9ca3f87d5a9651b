/*
 * Launches the game against the local GameServer and carries out a script of commands, one per
 * line, through GameTestSupport, echoing each line before it runs. The texts and screen commands
 * print the visible text and which activity and overlay are on top. The shot command draws every
 * window layer into one bitmap and saves it as a PNG under target/play. Native graphics mode makes
 * drawing produce real pixels for those images.
 */
package com.dalrovel.play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

/**
 * The start runner (not a test; the plain test command does not pick it up): starts the game-server stand-in,
 * launches the game from LogoActivity, touches the splash and plays the commands of the file named by the
 * property play.file, one a line: tap NAME [N], type NAME TEXT, back, wait MS, shot NAME, texts, screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PlayRunner {

	@Test
	public void play() throws Exception {
		GameServer server = GameTestSupport.startServer();
		GameTestSupport phone = new GameTestSupport();
		try {
			phone.launch();
			String file = System.getProperty("play.file");
			// With no property set the script is empty, so the run only launches the game and
			// stops the server.
			List<String> lines = file == null ? Collections.emptyList() : Files.readAllLines(new File(file).toPath());
			for (String line : lines) {
				line = line.trim();
				// Blank lines and lines starting with # are skipped.
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("> " + line);
				// At most three words, so the TEXT of a type command keeps its inner spaces; for
				// tap the third word is the count.
				String[] words = line.split("\\s+", 3);
				switch (words[0]) {
				case "tap":
					// For example "tap main_news_btn 2" clicks the second shown view with that id,
					// top-most first.
					phone.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
					break;
				case "type":
					((TextView) phone.find(GameTestSupport.idOf(words[1]), 1)).setText(words.length > 2 ? words[2] : "");
					break;
				case "back":
					phone.back();
					break;
				case "wait":
					// The wait runs through phone.run in 50 ms steps, so real time passes for the
					// server's replies as well.
					phone.run(Long.parseLong(words[1]));
					break;
				case "shot":
					shot(phone, words[1]);
					break;
				case "texts":
					texts(phone);
					break;
				case "screen":
					screen(phone);
					break;
				default:
					// An unknown command stops the whole run and names the line.
					throw new IllegalArgumentException("unknown command: " + line);
				}
			}
		} finally {
			server.stop();
		}
	}

	private static void texts(GameTestSupport phone) {
		for (View v : phone.shownViews()) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				System.out.println("  " + ((TextView) v).getText());
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void screen(GameTestSupport phone) {
		Activity top = phone.top();
		System.out.println("  activity: " + (top == null ? "none" : top.getClass().getName()));
		List<View> layers = phone.layers();
		String overlay = "none";
		// More than one layer means a dialog is showing; otherwise the content view's last child
		// is reported when there are several, as it is drawn on top.
		if (layers.size() > 1) {
			overlay = "dialog";
		} else if (top != null) {
			ViewGroup content = top.findViewById(android.R.id.content);
			if (content.getChildCount() > 1) {
				overlay = content.getChildAt(content.getChildCount() - 1).getClass().getName();
			}
		}
		System.out.println("  overlay: " + overlay);
	}

	private static void shot(GameTestSupport phone, String name) throws Exception {
		List<View> layers = phone.layers();
		// The last layer is the activity's window, which sets the image size; each side is at
		// least 1 so the bitmap can be created while the window has no size.
		View bottom = layers.get(layers.size() - 1);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bottom.getWidth()), Math.max(1, bottom.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Drawn from the last layer to the first, so the dialog lands on top, each moved to its
		// place on screen.
		for (int i = layers.size() - 1; i >= 0; i--) {
			View layer = layers.get(i);
			int[] at = new int[2];
			layer.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			layer.draw(canvas);
			canvas.restore();
		}
		// The path is relative to the working directory, and missing folders are created first.
		File out = new File("target/play/" + name + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument of 100 does not change the image.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("  saved " + out);
	}
}

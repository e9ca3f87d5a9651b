package com.dalrovel.base;

/**
 * Versions and addresses. The server announces the latest version, the download and comment
 * addresses and the level cap; serverUrl (system property herofight.server) is the game server.
 */
public final class GameConfig {
	public static int latestVersion, currentVersion = 1, maxLevel;
	public static String downloadUrl, commentGameUrl;
	public static String serverUrl = System.getProperty("herofight.server", "http://127.0.0.1:8765");
	public static String shareUrl = serverUrl;
}

package com.dalrovel.heroes.data;

/**
 * The server's offer to continue a session; ContinueDialog is shown only when one exists.
 */
public final class ContinueInfo {
}

package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for OpenFeint's Achievement: the unlocked ids are kept in memory for the process,
 * and every callback comes at once.
 */
public class Achievement {

	public static final Set<String> unlocked = new LinkedHashSet<String>();

	private final String resourceID;

	public Achievement(String id) {
		resourceID = id;
	}

	/** Records the unlock; newUnlock is false when it was unlocked before. */
	public void unlock(UnlockCB cb) {
		cb.onSuccess(unlocked.add(resourceID));
	}

	/** Hands back the achievements unlocked so far. */
	public static void list(ListCB cb) {
		List<Achievement> list = new ArrayList<Achievement>();
		for (String id : unlocked) {
			list.add(new Achievement(id));
		}
		cb.onSuccess(list);
	}

	public abstract static class ListCB {
		public abstract void onSuccess(List<Achievement> achievements);
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);
	}
}

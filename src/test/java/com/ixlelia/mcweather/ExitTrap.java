package com.ixlelia.mcweather;

import java.security.Permission;

/**
 * Test helper: the app ends its process with System.exit(0); this catches the call instead, so
 * that a test can see it without ending the test run.
 */
@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager {

	public static class Exit extends SecurityException {
		public final int status;

		Exit(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	/** Runs the action and gives the status it exited with, or null when it did not exit. */
	public static Integer exitStatus(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			action.run();
			return null;
		} catch (Exit e) {
			return e.status;
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Override
	public void checkExit(int status) {
		throw new Exit(status);
	}

	@Override
	public void checkPermission(Permission perm) {
	}
}

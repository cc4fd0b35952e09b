/*
 * A BackgroundExecutor task, built with a caller-given id and serial and zero delay, whose execute
 * runs the help activity's base markTutorialSeen and hands any Throwable to the default
 * uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class HelpReloadTask
	extends org.androidannotations.api.BackgroundExecutor.Task {
	final Menu_HelpActivity_ helpActivity;
	HelpReloadTask(Menu_HelpActivity_ activity, java.lang.String id, java.lang.String serial) {
		super(id, 0, serial);
		helpActivity = activity;
	}
	@Override
	public final void execute() {
		// Background errors are passed on to the default handler.
		try {
			Menu_HelpActivity_.callSuperMarkTutorialSeen(helpActivity);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
		}
	}
}

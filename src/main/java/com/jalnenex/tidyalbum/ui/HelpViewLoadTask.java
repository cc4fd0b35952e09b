/*
 * A BackgroundExecutor task, built with a caller-given id and serial and zero delay, whose execute
 * runs the help view activity's base resumeAlbums and passes any Throwable to the default
 * uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class HelpViewLoadTask
	extends org.androidannotations.api.BackgroundExecutor.Task {
	final Menu_HelpViewActivity_ helpViewActivity;
	HelpViewLoadTask(Menu_HelpViewActivity_ activity, java.lang.String id, java.lang.String serial) {
		super(id, 0, serial);
		helpViewActivity = activity;
	}
	@Override
	public final void execute() {
		// Background errors are passed on to the default handler.
		try {
			Menu_HelpViewActivity_.callSuperResumeAlbums(helpViewActivity);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
		}
	}
}

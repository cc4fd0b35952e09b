package com.jalnenex.tidyalbum.ui;

/**
 * Runs the base loadAlbumsIfSignedIn; id and serial are passed unchanged to the superclass.
 */
final class GoodiesLoadTask
	extends org.androidannotations.api.BackgroundExecutor.Task {
	final Menu_GoodiesActivity_ goodiesActivity;
	GoodiesLoadTask(Menu_GoodiesActivity_ activity, java.lang.String id, java.lang.String serial) {
		super(id, 0, serial);
		goodiesActivity = activity;
	}
	@Override
	public final void execute() {
		// Background errors are passed on to the default handler.
		try {
			Menu_GoodiesActivity_.callLoadAlbumsIfSignedIn(goodiesActivity);
		} catch (Throwable exception) {
			// Catching Throwable sends even Errors to the default handler instead of out of
			// execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
		}
	}
}

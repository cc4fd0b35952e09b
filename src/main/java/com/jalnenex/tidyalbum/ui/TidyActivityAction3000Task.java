/*
 * Background executor task that runs superShowShareLayer on the stored activity. Any Throwable
 * goes to the default uncaught exception handler instead of propagating from execute.
 */
package com.jalnenex.tidyalbum.ui;

final class TidyActivityAction3000Task extends org.androidannotations.api.BackgroundExecutor.Task {

	final RollTidyActivity_ activity;

	TidyActivityAction3000Task(RollTidyActivity_ activity, String str0, String str1) {
		super(str0, 0, str1);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			activity.superShowShareLayer();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}

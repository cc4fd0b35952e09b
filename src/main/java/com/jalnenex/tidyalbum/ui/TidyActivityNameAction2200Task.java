/*
 * Background executor task that runs superAddSendHistory with the stored name. Any Throwable goes
 * to the default uncaught exception handler instead of propagating from execute.
 */
package com.jalnenex.tidyalbum.ui;

final class TidyActivityNameAction2200Task extends org.androidannotations.api.BackgroundExecutor.Task {

	final RollTidyActivity_ activity;

	final String name;

	TidyActivityNameAction2200Task(RollTidyActivity_ activity, String str0, String str1, String name) {
		super(str0, 0, str1);
		this.activity = activity;
		this.name = name;
	}

	@Override
	public final void execute() {
		try {
			activity.superAddSendHistory(name);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}

/*
 * Background executor task that runs superSaveAndShare with the stored item. Any Throwable is
 * handed to the default uncaught exception handler instead of propagating out of execute.
 */
package com.jalnenex.tidyalbum.ui;

final class TidyActivityAction2600Task extends org.androidannotations.api.BackgroundExecutor.Task {

	final RollTidyActivity_ activity;
	final IconAndText text;

	TidyActivityAction2600Task(RollTidyActivity_ activity, String str0, String str1, IconAndText text) {
		super(str0, 0, str1);
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void execute() {
		try {
			activity.superSaveAndShare(text);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}

}

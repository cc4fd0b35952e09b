/*
 * Launches TutorialActivity_ through an explicit Intent that the constructor builds once. Chained
 * calls write extras into that same Intent, so they must come before start sends it.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class TutorialActivityBuilder {
    private Context context;
    private final Intent intent;

    public TutorialActivityBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, TutorialActivity_.class);
    }

    public final void start() {
        context.startActivity(intent);
    }

    public final TutorialActivityBuilder withDataSync(boolean withDataSync) {
        intent.putExtra("withDataSync", withDataSync);
        return this;
    }
}

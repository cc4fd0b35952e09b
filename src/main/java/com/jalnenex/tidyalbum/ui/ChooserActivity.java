/*
 * Activity that lists the targets for an intent, launches the target at a chosen position, and
 * records it in send history. setupList reads the incoming intent and its optional initial intents
 * and builds a ChooserAdapter. With exactly one entry it launches that entry and finishes;
 * otherwise it binds listView and a click listener. onItemChosen turns a position into a launch.
 * listView must be bound before setupList runs, and each exit goes through finishWithTransition.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.os.PatternMatcher;
import android.view.KeyEvent;
import android.widget.ListView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;

import java.util.Iterator;
import java.util.Set;

public class ChooserActivity extends Activity
{

    ChooserAdapter adapter;
    PackageManager packageManager;
    ListView listView;

    /**
     * Builds an IntentFilter from the chosen intent's action, its categories plus DEFAULT, and
     * either the resolved MIME type or the scheme, first matching authority and first matching
     * path. It then records the choice, starts the intent and finishes.
     */
    void onItemChosen(int position)
    {
        ResolveInfo resolveInfo = adapter.getResolveInfo(position);
        Intent intent = adapter.intentForPosition(position);
        // Build a filter describing the chosen intent
        IntentFilter filter = new IntentFilter();
        if(intent.getAction() != null)
        {
            filter.addAction(intent.getAction());
        }
        Set<String> categories = intent.getCategories();
        if(categories != null)
        {
            for(String name : categories)
            {
                filter.addCategory(name);
            }
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Masking keeps only the category bits of the match result, telling whether the target
        // matched by MIME type or by something else.
        int matchCategory = resolveInfo.match & IntentFilter.MATCH_CATEGORY_MASK;
        Uri data = intent.getData();
        if(matchCategory == IntentFilter.MATCH_CATEGORY_TYPE)
        {
            String type = intent.resolveType(this);
            if(type != null)
            {
                try
                {
                    // A malformed type is skipped, and the filter simply has no data type.
                    filter.addDataType(type);
                }
                catch(IntentFilter.MalformedMimeTypeException e)
                {
                }
            }
        } else if(data != null && data.getScheme() != null)
        {
            filter.addDataScheme(data.getScheme());
            // Only the first authority in the target's filter that matches the data URI is copied.
            // A port of -1 from getPort is passed as null.
            Iterator<IntentFilter.AuthorityEntry> authorities = resolveInfo.filter.authoritiesIterator();
            if(authorities != null)
            {
                while(authorities.hasNext())
                {
                    IntentFilter.AuthorityEntry entry = authorities.next();
                    if(entry.match(data) >= 0)
                    {
                        int port = entry.getPort();
                        filter.addDataAuthority(entry.getHost(), port >= 0 ? Integer.toString(port) : null);
                        break;
                    }
                }
            }
            Iterator<PatternMatcher> paths = resolveInfo.filter.pathsIterator();
            if(paths != null)
            {
                String path = data.getPath();
                // Stops at the first path pattern that matches. A URI with no path adds none.
                while(path != null && paths.hasNext())
                {
                    PatternMatcher matcher = paths.next();
                    if(matcher.match(path))
                    {
                        filter.addDataPath(matcher.getPath(), matcher.getType());
                        break;
                    }
                }
            }
        }
        if(intent != null)
        {
            // The choice is recorded before the launch.
            recordChoice(resolveInfo);
            startActivity(intent);
        }
        finishWithTransition();
    }

    final void setupList()
    {
        Intent intent = getIntent();
        // The key is the standard Intent.EXTRA_INITIAL_INTENTS extra, an optional array of extra
        // entries.
        Parcelable initialExtras[] = intent.getParcelableArrayExtra("android.intent.extra.INITIAL_INTENTS");
        Intent initialIntents[] = null;
        if(initialExtras != null)
        {
            initialIntents = new Intent[initialExtras.length];
            for(int i = 0; i < initialExtras.length; i++)
            {
                // A single non-Intent element makes the activity finish without building the list.
                if(!(initialExtras[i] instanceof Intent))
                {
                    String s = (new StringBuilder()).append("Initial intent #").append(i).append(" not an Intent: ").append(initialExtras[i]).toString();
                    finishWithTransition();
                    return;
                }
                initialIntents[i] = (Intent)initialExtras[i];
            }

        }
        packageManager = getPackageManager();
        adapter = new ChooserAdapter(this, this, intent, initialIntents);
        // With only one target, it is launched at once and the list is never shown.
        if(adapter.getCount() == 1)
        {
            startActivity(adapter.intentForPosition(0));
            finishWithTransition();
        } else
        {
            adapter.getCount();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ChooserItemClickListener(this));
        }
    }

    void recordChoice(ResolveInfo resolveInfo)
    {
        String s = (new StringBuilder()).append("SAVE HISTORY:").append(resolveInfo.activityInfo.name).toString();
        // Stores the chosen activity's class name in the repository's send history.
        PhotoDataRepository.getInstance().addSendHistory(resolveInfo.activityInfo.name);
    }

    public final void finishWithTransition()
    {
        finish();
        // Called after finish() so the fade-in and slide-out animations replace the default
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_right);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event)
    {
        boolean handled;
        // Back closes with the same transition and consumes the key; other keys go to the default
        // handling.
        if(i == KeyEvent.KEYCODE_BACK)
        {
            finishWithTransition();
            handled = true;
        } else
        {
            handled = super.onKeyDown(i, event);
        }
        return handled;
    }

}

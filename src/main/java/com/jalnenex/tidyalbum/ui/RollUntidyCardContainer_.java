/*
 * Binds the card container's two icon views once its layout is inflated. Each constructor
 * registers this instance with its own notifier, swapping that notifier in only for the
 * registration. The first onFinishInflate then triggers onViewChanged. That method stores the
 * archive and album icon views and sets their images from the resource ids init already read.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RollUntidyCardContainer_
  extends RollUntidyCardContainer
  implements OnViewChangedListener
{
  /**
   * Ensures the views are bound only on the first onFinishInflate call.
   */
  private boolean finishInflateDone = false;
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  
  public RollUntidyCardContainer_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initAnnotations();
  }
  
  public RollUntidyCardContainer_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initAnnotations();
  }
  
  @Override
  public final void onFinishInflate()
  {
    if (!this.finishInflateDone)
    {
      this.finishInflateDone = true;
      this.annotationHelper.notifyViewChanged(new HasViews() {
        // View.findViewById is final and generic; this finder stands in for the view.
        public android.view.View findViewById(int id) {
          return RollUntidyCardContainer_.this.findViewById(id);
        }
      });
    }
    super.onFinishInflate();
  }
  
  private void initAnnotations()
  {
    // Swaps in this view's notifier so the registration goes to it, then restores the previous one
    // so other objects are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.archiveIcon = ((ImageView)hasViews.findViewById(R.id.rollCardArchivedIcon));
    this.albumIcon = ((ImageView)hasViews.findViewById(R.id.rollCardAlbumIcon));
    // The base constructor has already run init, so both resource ids are set. An icon id missing
    // from the layout leaves the field null and throws NullPointerException here.
    this.archiveIcon.setImageResource(this.archiveIconRes);
    this.albumIcon.setImageResource(this.albumIconRes);
  }
}

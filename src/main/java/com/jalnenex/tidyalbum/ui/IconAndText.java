/*
 * Vertical compound view with a 50 dp icon above a label of up to two lines. The text and drawable
 * can come from the IconAndText styleable attributes and can be changed later through setText and
 * setImageDrawable.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.DimenUtils;

public class IconAndText extends LinearLayout
{
    private ImageView iconView;
    private TextView labelView;


    public IconAndText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }


    public IconAndText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context, attrs);
    }


    public IconAndText(Context context)
    {
        super(context);
        initViews(context, null);
    }


    /**
     * Builds both children in code rather than inflating them. The item width is fixed at 70 dp
     * and its height wraps the content.
     */
    private void initViews(Context context, AttributeSet attrs)
    {
        setOrientation(VERTICAL);

        final int iconSize = DimenUtils.dpToPx(50);
        LayoutParams lp = new LayoutParams(iconSize, iconSize);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        iconView = new ImageView(context);
        // The icon gets the R.id.icon id so it can be found by id from outside.
        iconView.setId(R.id.icon);
        addView(iconView, lp);

        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setMaxLines(2);
        // The label is capped at 62 dp wide and two lines, in white 12 dp text, centred under the
        // icon.
        labelView.setMaxWidth(DimenUtils.dpToPx(62));
        labelView.setTextColor(getResources().getColor(R.color.White));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(labelView, lp);

        final int maxItemWidth = DimenUtils.dpToPx(70);
        lp = new LayoutParams(maxItemWidth, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconAndText);

            // Indexes 0 and 1 follow the attribute order in the IconAndText styleable: text first,
            // then drawable. Each is applied only when present.
            CharSequence iconText = a.getText(0);
            Drawable iconSrc = a.getDrawable(1);
            if (iconSrc != null)
            {
            	setImageDrawable(iconSrc);
            }

            if (iconText != null)
            {
                setText(iconText);
            }

            // Returns the typed array once both values are read.
            a.recycle();
        }
    }
    
    public final void setText(int id)
    {
        // Resolves a string resource through the context's resources and shows it in the label.
        labelView.setText(getContext().getResources().getText(id));
    }


    public final void setText(CharSequence text)
    {
        labelView.setText(text);
    }
    
    
    public void setImageDrawable(Drawable icon)
    {
        iconView.setImageDrawable(icon);
    }
}

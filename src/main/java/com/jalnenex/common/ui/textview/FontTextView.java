package com.jalnenex.common.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

/**
 * TextView that takes its typeface from an asset path given in its FontTextView styleable
 * attribute.
 */
public class FontTextView extends TextView {

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
		applyAttributes(context, attrs);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}	
	
	/**
	 * TypedArray 객체를 얻어서, 폰트 이름을 설정시켜준다.
	 * @param context 상황정보
	 * @param attrs 속성집합
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
		// Index 0 is the first attribute of R.styleable.FontTextView; if loading throws, the
		// default typeface stays.
		setFontFromAsset(context, array.getString(0));
		// The TypedArray must not be read after recycle, so the font is applied first.
		array.recycle();
	}
	
	/**
	 * TypedArray에서 얻은 정보를 기반으로 폰트의 이름을 결정짓고, Typeface를 적용시킨다.
	 * @param context 상황정보
	 * @param fontPath 폰트 경로
	 * @return 폰트 적용 성공 여부 
	 */
	private boolean setFontFromAsset(Context context, String fontPath) {
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		} catch(Exception e) {
			return false;
		}
		setTypeface(typeface);
		return true;
	}

}

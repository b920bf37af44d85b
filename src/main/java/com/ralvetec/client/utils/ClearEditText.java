/*
 * Text field that uses its right compound-drawable slot as a clear icon. The constructor captures
 * the icon and hides it. The focus and text-change callbacks then show or hide the icon through
 * setClearIconVisible, depending on whether there is text. onTouchEvent treats a finger release
 * over the icon's horizontal span as a tap and empties the field.
 */
package com.ralvetec.client.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralvetec.client.R;

/**
 * 关键字搜索拼音的输入框，带有删除键
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	/**
     * 删除按钮的引用
     */
    private Drawable deleteDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
    	this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 2 is the right drawable. An icon set there in XML is reused; otherwise the bundled
        // delete drawable is loaded.
        deleteDrawable = getCompoundDrawables()[2];

        if(null == deleteDrawable){
            deleteDrawable = getResources().getDrawable(R.drawable.moxie_client_search_city_edittext_delete);
        }

        // The bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // existing bounds, unlike the WithIntrinsicBounds variant.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(),  deleteDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }
    
    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑 
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

    	Drawable[] drawables = getCompoundDrawables();

    	// Only a release counts, and only while the icon slot is filled. For example, width 300,
    	// right padding 10 and an icon width of 40 give a hit for any x strictly between 250 and
    	// 290.
    	if (drawables[2] != null  &&  event.getAction() == MotionEvent.ACTION_UP )	{
			boolean touchable = event.getX() > (getWidth() - getPaddingRight() - deleteDrawable.getIntrinsicWidth()) 
						  && (event.getX() < (getWidth() - getPaddingRight()));
        
			if (touchable) {
				this.setText("");
			}
		}
        
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，输入长度为零，隐藏删除按钮，反之则显示
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
        	setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置删除按钮的显示与隐藏
     */
    private void setClearIconVisible(boolean visible) {
    	Drawable right = visible? deleteDrawable: null;
    	this.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This does not check focus, so setting text on an unfocused field also shows the icon.
		this.setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

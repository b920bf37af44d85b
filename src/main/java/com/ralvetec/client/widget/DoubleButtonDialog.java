/*
 * Builds a two-button prompt dialog from a fixed layout. The constructor applies the custom style,
 * stops outside touches from cancelling the dialog, sets the window to 90% opacity and caches the
 * title, message, hint and button views. Callers then fill in the text through the setters and
 * attach a listener to each button before showing the dialog.
 */
package com.ralvetec.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvetec.client.R;
import com.ralvetec.client.utils.CommonMethod;
import com.proguard.annotation.NotProguard;

@NotProguard
public class DoubleButtonDialog extends Dialog {
	
	/**
	 * This equals the left button view's id, so a listener shared by both buttons can tell them
	 * apart by comparing it with the clicked view's getId.
	 */
	public static final int LEFT_BUTTON = R.id.TextView_Left_Button;
	
	public static final int RIGHT_BUTTON = R.id.TextView_Right_Button;
	
	private TextView mTextTitle;
	
	private TextView mTextMessage;
	
	private TextView mTextMessageHint;
	
	private TextView mTextLeftButton;
	
	private TextView mTextRightButton;

	public DoubleButtonDialog(Context context) {
		super(context, R.style.MoxieMailImport_Custom_Dialog);
		
		this.setCanceledOnTouchOutside(false);
		// The content view has to be set before initialView, or the lookups would find nothing and
		// every setter would hit a null field.
		this.setContentView(R.layout.moxie_client_dialog_double_button);

		final Window window = this.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		// Alpha 0.9 makes the whole dialog window slightly translucent.
		params.alpha = 0.9f;
		window.setAttributes(params);
		
		this.initialView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private void initialView() {

		this.mTextTitle = (TextView)this.findViewById(R.id.TextView_Title);
		this.mTextMessage = (TextView)this.findViewById(R.id.TextView_Message);
		this.mTextMessageHint = (TextView)this.findViewById(R.id.TextView_Message_Hint);
		this.mTextLeftButton = (TextView)this.findViewById(R.id.TextView_Left_Button);
		this.mTextRightButton = (TextView)this.findViewById(R.id.TextView_Right_Button);
	}

	/**
	 * Makes the title visible. It replaces the title's layout params with full-width, wrap-height
	 * ones that carry a bottom margin from CommonMethod, so any margins from XML are discarded.
	 */
	@Override
	public void setTitle(int titleId){
		this.mTextTitle.setText(titleId);
		this.mTextTitle.setVisibility(View.VISIBLE);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, CommonMethod.getTitleBottomMargin(getContext()));
		mTextTitle.setLayoutParams(params);

		// This repeats the lookups on the already-set layout, which return the same views, so the
		// fields only refresh.
		this.initialView();
	}

	/**
	 * Same steps as the resource-id overload, taking the title as a literal string.
	 */
	public void setTitle(String title){
		this.mTextTitle.setText(title);
		this.mTextTitle.setVisibility(View.VISIBLE);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, CommonMethod.getTitleBottomMargin(getContext()));
		mTextTitle.setLayoutParams(params);

		this.initialView();
	}

	public void setMessage(int messageId){
		this.mTextMessage.setText(messageId);
	}

	public void setMessage(SpannableStringBuilder spannableStringBuilder){
		this.mTextMessage.setText(spannableStringBuilder);
	}
	
	/**
	 * The gravity takes Gravity constants such as Gravity.CENTER and aligns the message text
	 * inside its view.
	 */
	public void setMessage(int messageId, int gravity){
		this.mTextMessage.setText(messageId);
		this.mTextMessage.setGravity(gravity);
	}
	
	public void setMessage(String message){
		this.mTextMessage.setText(message);
	}
	
	public void setMessage(String message, int gravity){
		this.mTextMessage.setText(message);
		this.mTextMessage.setGravity(gravity);
	}
	
	/**
	 * Setting a hint also makes the hint view visible. Nothing in this class hides it again.
	 */
	public void setMessageHint(int hintId){
		this.mTextMessageHint.setText(hintId);
		this.mTextMessageHint.setVisibility(View.VISIBLE);
	}
	
	public void setMessageHint(String hint){
		this.mTextMessageHint.setText(hint);
		this.mTextMessageHint.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The text and the listener are set together. The listener receives the button view itself,
	 * whose id is LEFT_BUTTON.
	 */
	public void setOnLeftButtonListener(View.OnClickListener listener, String text){
		this.mTextLeftButton.setText(text);
		this.mTextLeftButton.setOnClickListener(listener);
	}
	
	public void setOnLeftButtonListener(View.OnClickListener listener, int resid){
		this.mTextLeftButton.setText(resid);
		this.mTextLeftButton.setOnClickListener(listener);
	}
	
	public void setOnRightButtonListener(View.OnClickListener listener, String text){
		this.mTextRightButton.setText(text);
		this.mTextRightButton.setOnClickListener(listener);
	}

	/**
	 * The right button works like the left one. A click passes in the view whose id is
	 * RIGHT_BUTTON.
	 */
	public void setOnRightButtonListener(View.OnClickListener listener, int resid){
		this.mTextRightButton.setText(resid);
		this.mTextRightButton.setOnClickListener(listener);
	}
}

/*
 * Builds a one-button prompt dialog. The constructor applies the custom style, stops outside
 * touches from cancelling the dialog, sets 90% window opacity and caches the title, message,
 * button-label and button-container views. The click listener goes on the container rather than
 * the label. showDialog wraps the whole sequence for a message and a button that simply dismisses
 * the dialog.
 */
package com.ralvetec.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvetec.client.R;
import com.ralvetec.client.utils.CommonMethod;
import com.proguard.annotation.NotProguard;

/**
 * 单按钮提示弹出框
 */
@NotProguard
public class SingleButtonDialog extends Dialog {
	
	/**
	 * Id of the container layout that receives clicks, not of the button's text view.
	 */
	public static final int BUTTON = R.id.LinearLayout_Button;
	
	private TextView mTextTitle;
	
	private TextView mTextMessage;
	
	private TextView mTextButton;
	
	private LinearLayout mLinearButton;

	public SingleButtonDialog(Context context) {
		super(context, R.style.MoxieMailImport_Custom_Dialog);
		
		this.setCanceledOnTouchOutside(false);
		this.setContentView(R.layout.moxie_client_dialog_single_button);
		
		final Window window = this.getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 0.9f;
		window.setAttributes(params);
		
		this.initialView();
	}
	
	public void setTextMessageGravity(int gravity) {
		// After setGravity, invalidate redraws the message with the new alignment.
		if (mTextMessage != null) {
			mTextMessage.setGravity(gravity);
			mTextMessage.invalidate();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private void initialView() {

		this.mTextTitle = (TextView)this.findViewById(R.id.TextView_Title);
		this.mTextMessage = (TextView)this.findViewById(R.id.TextView_Message);
		this.mTextButton = (TextView)this.findViewById(R.id.TextView_Button);
		this.mLinearButton = (LinearLayout)this.findViewById(R.id.LinearLayout_Button);
	}
	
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
	
	public void setMessage(String message){
		this.mTextMessage.setText(message);
	}
	
	public void setOnButtonClickListener(View.OnClickListener listener, String text) {
		mTextButton.setText(text);
		// The listener sits on the surrounding layout, so a tap anywhere in the button area fires
		// it, not only a tap on the label.
		mLinearButton.setOnClickListener(listener);
	}
	
	public void setOnButtonClickListener(View.OnClickListener listener, int resid) {
		mTextButton.setText(resid);
		mLinearButton.setOnClickListener(listener);
	}
	
	/**
	 * Creates, fills and shows the dialog in one call. The button only dismisses the dialog, so
	 * the caller gets no click callback and cannot change the title.
	 */
	public static void showDialog(Context context, String message, String ButtonMessage) {
		final SingleButtonDialog dialog = new SingleButtonDialog(context);
		dialog.setMessage(message);
		dialog.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}, ButtonMessage);
		dialog.show();
	}
}

/*
 * Shows a themed dialog with a title and message and, for types "1" to "3", confirm and cancel
 * buttons whose confirm action calls back into the activity that opened it. Each constructor that
 * takes a type binds at most one host activity, and the confirm listener calls whichever host is
 * non-null before dismissing. Views are looked up and filled in onCreate, so title, content and
 * type must come through a constructor before the dialog is shown.
 */
package com.sytezo.qiantuhao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.BidActivity;
import com.sytezo.qiantuhao.activity.DrawcashActivity;
import com.sytezo.qiantuhao.activity.TransferListActivity;

public class RozoDialog extends Dialog{
	private TextView titleTextView;
	private TextView contentTextView;
	private Button subButton;
	private Button cancleButton;
	Context context;
	private String title;
	private String content;
	private BidActivity bidActivity;
	private DrawcashActivity activity;
	private TransferListActivity transferListActivity;
	/**
	 * Passed to cancel_transfer on confirm; only the transfer-list constructor sets it.
	 */
	private String tid;

	/**
	 * Only types "1", "2" and "3" show the confirm and cancel buttons.
	 */
	private String type = "0";

	/**
	 * Leaves title and content unset and keeps the default type "0", so this dialog shows no
	 * buttons.
	 */
	public RozoDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public RozoDialog(Context context, int theme,String title,String content) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.content = content;
	}

	public RozoDialog(Context context, int theme,String title,String content,String type,BidActivity bidActivity) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.content = content;
		this.type = type;
		this.bidActivity = bidActivity;
	}
	
	public RozoDialog(Context context, int theme,String title,String content,String type,DrawcashActivity activity) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.content = content;
		this.type = type;
		this.activity = activity;
	}

	public RozoDialog(Context context, int theme, String title,
			String content, String type, TransferListActivity transferListActivity,String tid) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.content = content;
		this.type = type;
		this.transferListActivity = transferListActivity;
		this.tid = tid;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		titleTextView = (TextView)findViewById(R.id.dialog_title_text);
		contentTextView = (TextView)findViewById(R.id.dialog_content_text);
		subButton = (Button)findViewById(R.id.dialog_button_ok);
		cancleButton = (Button) findViewById(R.id.dialog_button_cancel);
		titleTextView.setText(title);
		contentTextView.setText(content);
		// type calls equals on itself, so a null type given to a constructor throws
		// NullPointerException here; any value other than "1", "2" or "3" hides both buttons.
		if (type.equals("1")|| type.equals("2")|| type.equals("3")) {
			subButton.setOnClickListener(subListener);
			cancleButton.setOnClickListener(cancalListener);
		}else {
			subButton.setVisibility(View.GONE);
			cancleButton.setVisibility(View.GONE);
		}
	}

	/**确定*/
	private View.OnClickListener subListener = new View.OnClickListener() {
		// Since each constructor sets at most one host, at most one callback runs; the bid host
		// receives the type string as its argument, and dismiss runs only after the callback
		// returns.
		public void onClick(View v) {
			if (bidActivity!=null) {
				bidActivity.sendData(type);
			}
			if (activity!=null) {
				activity.sendData();
			}
			if (transferListActivity!=null) {
				transferListActivity.cancel_transfer(tid);
			}
			dismiss();
		}
	};
	/**取消*/
	private View.OnClickListener cancalListener = new View.OnClickListener() {
		public void onClick(View v) {
			dismiss();
		}
	};
	private void ontouch(){
		dismiss();
	}
}

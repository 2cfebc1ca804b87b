/*
 * Shows a splash layout, then overlays a consent panel whose buttons open two text dialogs, exit
 * the app or accept. Accepting removes the panel, initializes the union SDK and, three seconds
 * later, starts UnityPlayerActivity and closes the splash. The instance is also kept in a static
 * field, so the static launch step and every click handler act on the activity that onCreate
 * stored; onCreate must therefore run before any of them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import util.VivoUnionHelper;

public class loadingActivity extends Activity {
	/**
	 * Set in onCreate; showActivity is static and reaches the splash only through this field.
	 */
	public static loadingActivity activity = null;
	/**
	 * Kept so the accept handler can remove this exact view from the content frame.
	 */
	public static View consentPanel;
	public static int isshowFullVideo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(com.jq.gamedzkljs.vivo.R.layout.splashactivity);
		// The 100 ms delay on the main looper adds the panel after the splash layout is already
		// set.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				showProgressView();
			}
		}, 100);
	}
	/**
	 * The no-argument Handler binds to the calling thread's looper; here that is the main thread,
	 * because the accept click calls this.
	 */
	public static void showActivity() {
		VivoUnionHelper.initSdk(activity.getApplication(),false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
					// Finishing right after the launch keeps the splash out of the back stack.
					Intent in = new Intent(activity, UnityPlayerActivity.class);
					activity.startActivity(in);
				activity.finish();

			}
		},3000);

	}
	public void showProgressView() {

		// A wrap-content, centered frame lets the panel float over the splash instead of filling
		// the screen.
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		fl.gravity = Gravity.CENTER;
		consentPanel = View.inflate(activity, com.jq.gamedzkljs.vivo.R.layout.showlogo, null);
		// addContentView stacks the panel on top of the existing layout rather than replacing it.
		activity.addContentView(consentPanel, fl);
		Button userAgreement = consentPanel.findViewById(com.jq.gamedzkljs.vivo.R.id.tv_yinsi2);
		userAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showyhxy();
			}
		});
		Button privacyPolicy = consentPanel.findViewById(com.jq.gamedzkljs.vivo.R.id.tv_xieyi1);
		privacyPolicy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showyszc();
			}
		});
		Button exit = consentPanel.findViewById(com.jq.gamedzkljs.vivo.R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				activity.finish();
				// finish alone would only close this activity; System.exit then ends the whole
				// process.
				System.exit(0);
			}

		});
		Button agree = consentPanel.findViewById(com.jq.gamedzkljs.vivo.R.id.qued);
		agree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// android.R.id.content is the frame that addContentView attached the panel to.
				final ViewGroup content = activity.findViewById(android.R.id.content);
				content.removeView(consentPanel);
				showActivity();
			}
		});
	}
	public void showyszc() {
		// Returns null when the asset cannot be opened.
		String text = initAssets("yszc.txt");
		View diaView = LayoutInflater.from(activity).inflate(com.jq.gamedzkljs.vivo.R.layout.dialog_xieyi_yinsi_style, null);
		((TextView) diaView.findViewById(com.jq.gamedzkljs.vivo.R.id.tv_title)).setText("隐私政策");
		((TextView) diaView.findViewById(com.jq.gamedzkljs.vivo.R.id.tv_content)).setText(text);
		final Dialog dialog = new AlertDialog.Builder(activity)
				.setView(diaView)
				.show();
		// Size and background are changed only after show(), once the dialog window exists; 600 by
		// 800 are pixels.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = 600;
		params.height = 800;
		dialog.getWindow().setAttributes(params);
		// A transparent window background lets the inflated layout's own background show.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	/**
	 * Same steps as showyszc, with a different asset and title.
	 */
	public void showyhxy() {
		String text = initAssets("yhsyxy.txt");
		View diaView = LayoutInflater.from(activity).inflate(com.jq.gamedzkljs.vivo.R.layout.dialog_xieyi_yinsi_style, null);
		((TextView) diaView.findViewById(com.jq.gamedzkljs.vivo.R.id.tv_title)).setText("用户服务协议");
		((TextView) diaView.findViewById(com.jq.gamedzkljs.vivo.R.id.tv_content)).setText(text);
		final Dialog dialog = new AlertDialog.Builder(activity)
				.setView(diaView)
				.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = 600;
		params.height = 800;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	/**
	 * On IOException the trace is printed and null is returned.
	 */
	public String initAssets(String fileName) {
		String str = null;
		InputStream is = null;
		try {
			is = getAssets().open(fileName);
			str = getString(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;
	}
	public static String getString(InputStream is) {
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(is, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader br = new BufferedReader(isr);
		String line;
		StringBuffer sb = new StringBuffer("");
		try {
			// readLine drops each line terminator and "\n" is added back, so "a\r\nb" becomes
			// "a\nb\n"; an empty asset gives "".
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}

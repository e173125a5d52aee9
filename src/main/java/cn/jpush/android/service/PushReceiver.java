/*
 * Handles broadcast intents for the push service by matching each action against entries of the
 * static table z, which the static initializer fills once when the class loads. Separate branches
 * refresh and restart the push service, handle a finished or clicked download, open a downloaded
 * file, relay an incoming message, show a styled toast or re-broadcast to the app, and follow
 * connectivity changes. Connectivity is shared through the static flag a.b. A pending task in a_3
 * is handed to m.b whenever a connected state arrives.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.a_2;
import cn.jpush.android.util.ae;
import cn.jpush.android.util.ai;
import cn.jpush.android.util.x;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * A task kept across broadcasts. The connected-network branch passes it to m.b whenever it is
	 * non-null, and nothing in this class clears it.
	 */
	public static cn.jpush.android.data.d a_3 = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action;

		if (intent == null) {
			return;
		}

		// Any NullPointerException while reading the action is logged and ends handling.
		try {
			action = intent.getAction();
			new StringBuilder(z[37]).append(action).toString();
			x.c();
		} catch (NullPointerException e) {
			x.c();
			return;
		}

		// When the check on the application context fails, no action is handled at all.
		if (!a_2.a(context.getApplicationContext())) {
			return;
		}
		
		if (action == null) {
			return;
		}

		// ae.a and k.d always run. The service restart with a 500 delay happens only if
		// PushService.a() is true; otherwise the case is just logged.
		if (action.equals(z[10])) {
			ae.a(context);
			cn.jpush.android.util.k.d(context);
			if (PushService.a()) {
				ServiceInterface.c(context, 500);
			} else {
				x.d();
			}
		} else if (action.equals(z[20])) {
			String downloadId = intent.getDataString().replace(z[14],
					"");

			// The stored record for this download id is read as positional fields: message id,
			// then an optional ext, then an optional appKey. Missing fields stay "".
			String result = cn.jpush.android.data.c.a(context, downloadId);

			ServiceInterface.a(context, r.a(downloadId));

			try {
				if (!TextUtils.isEmpty(result)) {
					String[] infos = result.split("");

					if (infos.length > 0) {
						String msgId = infos[0];
						ServiceInterface.a(msgId, 1002,
								context);

						String ext = "";
						if (infos.length >= 2) {
							ext = infos[1];
						}
						String appKey = "";
						if (infos.length >= 3) {
							appKey = infos[2];
						}

						x.f();

						// For an ext other than z[29], a.a is attempted, and a false result is
						// reported as code 1100 against msgId.
						if (!ext.equals(z[29])) {
							if (!cn.jpush.android.util.a.a(context, downloadId, ext)) {
								x.c();
								ServiceInterface.a(msgId,
										1100, context);
							}
						}

						// A blank appKey falls back to msgId before m.a is called.
						if (ai.a(appKey)) {
							appKey = msgId;
						}
						cn.jpush.android.api.m.a(context, appKey);
					}
				}
			} catch (Exception e) {
				// Any failure while parsing or reporting is logged and swallowed, so the receiver
				// returns normally.
				e.getMessage();
				x.f();
			}
		} else if (action.equals(z[26])) {
			String downloadId = intent.getDataString().replace(z[14],
					"");

			ServiceInterface.a(context,
					r.b(downloadId));
		} else if (action.equals(z[38])) {

			// The restart needs both static flags to be true.
			if (PushService.r_2
					&& PushService.a()) {
				ServiceInterface.c(context);
			}

		} else if (action.equals(z[19])) {
			cn.jpush.android.data.d task = (cn.jpush.android.data.d) intent
					.getSerializableExtra(z[46]);

			// A missing task, or one whose a() is false, is dropped. Otherwise 1015 is reported
			// for task.c and the file at t.ah is opened with type z[41]. The new-task flag is
			// required because a receiver context is not an Activity.
			if (task == null || !task.a()) {
				return;
			} else {
				ServiceInterface.a(task.c,
						1015, context);
				cn.jpush.android.data.l t = (cn.jpush.android.data.l) task;
				Intent it = new Intent();
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setAction(z[25]);
				it.setDataAndType(Uri.fromFile(new File(t.ah)),
						z[41]);
				context.startActivity(it);
			}

		} else if (action.startsWith(z[42])) {

			// The type defaults to 0 when absent. Only type 0 passes through the two gates: j
			// returning true blocks it, and n returning false blocks it.
			int receiveType = intent.getIntExtra(z[7],
					0);
			new StringBuilder(z[9]).append(receiveType).toString();
			x.c();

			if (receiveType == 0) {
				if (ServiceInterface.j(context)) {
					x.d();
					return;
				}
				
				if (!cn.jpush.android.util.a.n(context)) {
					x.d();
					return;
				}
			}

			String appKey = intent.getStringExtra(z[39]);
			if (ai.a(appKey)) {
				return;
			}

			String gatewayData = intent.getStringExtra(z[8]);

			// p.a builds the message from appKey and three extras. A null result is logged and the
			// message is dropped.
			cn.jpush.android.data.a msg = cn.jpush.android.data.p.a(context, appKey,
					intent.getStringExtra(z[31]), gatewayData,
					intent.getStringExtra(z[40]));
			if (msg == null) {
				x.e();
				return;
			}
			if (msg.e) {
				msg.h_2 = true;
				cn.jpush.android.data.p.a(context, msg);
			}

			// Reached only for a parsed message, and it stops an ordered broadcast from reaching
			// lower-priority receivers.
			abortBroadcast();
		} else if (action.startsWith(z[45])) {
			// The boolean extra chooses between showing a toast and forwarding a notification
			// broadcast.
			if (intent.getBooleanExtra(z[5], false)) {
				
				String text = intent.getStringExtra(z[4]);			
				int typeFace = intent.getIntExtra(z[15], -1);
					
				// A missing face extra (-1) gives a plain toast, whose text is replaced by the
				// z[13] extra when that extra is non-blank.
				if (typeFace == -1) {
					String spanText=intent.getStringExtra(z[13]);
					Toast tos = Toast.makeText(context, text, Toast.LENGTH_LONG);
					
					View mView = tos.getView();
					
					// Styling applies only when the toast view is a LinearLayout whose first child
					// is a TextView; otherwise the toast shows unchanged.
					if (mView instanceof LinearLayout) {
						mView = (((LinearLayout)mView).getChildAt(0));
						if (mView instanceof TextView) {
							TextView mess = (TextView)mView;
							if (!ai.a(spanText))
								mess.setText(spanText);
							mess.setTextSize(13);
						}
					}
					tos.show();
				} else {
					if (!ai.a(text)) {
						String tempStr = "";
						String prompt1 = z[11];
						String prompt2 = z[34];
						String prompt3 = z[18];
						String prompt4 = z[23];
						// Faces 1 and 2 swap prompt2 and prompt4. Any other value keeps the
						// defaults, and prompt3 is the same in every case.
						switch (typeFace) {
						case 1:
							prompt2 = z[6];
							prompt3 = z[18];
							prompt4 = z[2];
							break;
						case 2:
							prompt2 = z[16];
							prompt3 = z[18];
							prompt4 = z[44];
							break;
						}
						tempStr = new StringBuilder().append(prompt1).append(text).append(prompt2).append(prompt3).append(prompt4).append(z[21]).toString();
						SpannableStringBuilder style=new SpannableStringBuilder(tempStr);
						// Example: with prompt1, text, prompt2, prompt3 and prompt4 of lengths 3,
						// 4, 5, 2 and 6, the coloured ranges are [3,7), [9,12) and [14,20).
						int index = prompt1.length();
						style.setSpan(new ForegroundColorSpan(0xFF3197FF),index,index+text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    
						
						index = index + text.length();
						// the first two characters of prompt2 are left uncoloured
						style.setSpan(new ForegroundColorSpan(0xFF3197FF),index+2,index+prompt2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    
						index = index + prompt2.length() + prompt3.length();
						style.setSpan(new ForegroundColorSpan(0xFF3197FF),index,index+prompt4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
						

						// The toast is created with the plain text, and its TextView then receives
						// the styled string.
						Toast tos = Toast.makeText(context, text, Toast.LENGTH_LONG);
						
						View mView = tos.getView();
						
						if (mView instanceof LinearLayout) {
							mView = (((LinearLayout)mView).getChildAt(0));
							if (mView instanceof TextView) {
								TextView mess = (TextView)mView;
								if (style != null)
									mess.setText(style);
								mess.setTextSize(13);
							}
						}
						tos.show();
					}
				}
			} else {			
				// A report with code 1000 is sent when the URL is non-blank and the custom id is
				// not exactly ""; a missing (null) id still reports.
				String reportUrl = intent
						.getStringExtra(z[32]);
	
				if (!ai.a(reportUrl)) {
					String customMyMsgId = intent
							.getStringExtra(z[30]);
					new StringBuilder(z[43]).append(customMyMsgId).toString();
					x.c();
					if (!("".equals(customMyMsgId))) {
						ServiceInterface.a(reportUrl,
								1000,
								context);
					}
				}
	
				// If the check for z[0] fails, the case is logged and a.f runs. Otherwise the
				// original extras are re-broadcast under action z[0].
				if (!cn.jpush.android.util.a.a(context, z[0], true)) {
					x.b(z[35], z[12]);
					cn.jpush.android.util.a.f(context);
				} else {
					Intent it = new Intent(z[0]);
					it.putExtras(intent.getExtras());
	
					String category = intent
							.getStringExtra(z[33]);
	
					// The category defaults to the package name. It also forms the required
					// permission, category + z[27], so only holders of that permission receive the
					// broadcast.
					if (ai.a(category)) {
						category = context.getPackageName();
					}
					it.addCategory(category);
	
					new StringBuilder(z[1]).append(category).toString();
					x.d();
					context.sendBroadcast(it, category
							+ z[27]);
				}
			}
		} else if (action.equalsIgnoreCase(z[17])) {

			NetworkInfo info = (NetworkInfo) intent
					.getParcelableExtra(z[28]);
			if (info != null) {
				new StringBuilder(z[24]).append(info.toString()).toString();
				x.c();
				// MMS and SUPL network types are only logged and never change a.b or the service
				// state.
				if (ConnectivityManager.TYPE_MOBILE_MMS == info.getType()
						|| ConnectivityManager.TYPE_MOBILE_SUPL == info.getType()) {
					x.c();

				} else if (intent.getBooleanExtra(
						z[3], false)) {
					x.b();
					
					a.b = false;
					ServiceInterface.b(context);
				} else if (NetworkInfo.State.CONNECTED == info.getState()) {
					// On connect, f runs and a.b becomes true. Downloads resume if
					// DownloadService.a() is true, the service restarts after 3000 if
					// PushService.s is true, and any pending a_3 is handed over.
					ServiceInterface.f(context);
					
					x.b();
					a.b = true;
					if (DownloadService.a()) {
						DownloadService.a(context);
					}
					
					if (PushService.s) {
						ServiceInterface.c(context, 3000);
					}
					
					if (a_3 != null)
						cn.jpush.android.api.m.b(context, a_3);
										
				} else if (NetworkInfo.State.DISCONNECTED == info.getState()) {
					x.b();
					a.b = false;
					ServiceInterface.b(context);
				} else {
					// Other states are only logged.
					new StringBuilder(z[36]).append(info.getState()).append(z[22]).toString();
					x.b();
				}
			}

		}

	}

	/**
	 * Filled once by the static initializer, and indexed by every action and extra lookup above.
	 */
	private static final String[] z;
	static {
		String[] encoded = {
				"",	// 0
				"",	// 1
				"",	// 2
				"",	// 3
				"",	// 4
				"",	// 5
				"",	// 6
				"",	// 7
				"",	// 8
				"",	// 9
				"",	// 10
				"",	// 11
				"",	// 12
				"",	// 13
				"",	// 14
				"",	// 15
				"",	// 16
				"",	// 17
				"",	// 18
				"",	// 19
				"",	// 20
				"",	// 21
				"",	// 22
				"",	// 23
				"",	// 24
				"",	// 25
				"",	// 26
				"",	// 27
				"",	// 28
				"",	// 29
				"",	// 30
				"",	// 31
				"",	// 32
				"",	// 33
				"",	// 34
				"",	// 35
				"",	// 36
				"",	// 37
				"",	// 38
				"",	// 39
				"",	// 40
				"",	// 41
				"",	// 42
				"",	// 43
				"",	// 44
				"",	// 45
				""	// 46
		};
		// each character is XORed with a five-value key chosen by its position
		String[] temp=new String[47];
		// Each character is XORed with one of five keys chosen by its position modulo 5, so
		// characters 0, 5, 10 and so on share a key. Applying the same XOR again restores the
		// input.
		for(int i2=0;i2<encoded.length;i2++){
			char[] cStr=encoded[i2].toCharArray();
			for(int i1=0;i1<cStr.length;i1++){
				int c=cStr[i1];
				switch(i1%5){
				    case 0:c=c^123;break;
				    case 1:c=c^24;break;
				    case 2:c=c^22;break;
				    case 3:c=c^102;break;
				    default:c=c^42;
				}
				cStr[i1]=(char)c;
			}
			// Interning makes equal decoded entries share one String instance.
			temp[i2]=new String(cStr).intern();
		}
		z=temp;
	}
}

/*
 * Shows the outcome of one workout and lets the user share it. onCreate tints the status bar and
 * binds the views in init_UI. receiveLastActivityData then picks one of six workout types from the
 * "resultType" extra, fills the count, time and speed views from that type's string extras, and
 * parses the count into a field. The share button captures the screen to a PNG in the app's
 * external pictures directory and builds a message from the same type and count. showShare opens
 * the OnekeyShare dialog with that message, and Baidu statistics are paused and resumed with the
 * activity.
 */
package com.kevin.health.pedometer.publicActivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.kevin.health.pedometer.R;
import com.kevin.health.pedometer.SystemBarTintManager;
import com.kevin.health.pedometer.utils.ScreenShot;
import com.xdad.XDAPI;

import java.io.File;
import java.io.IOException;

public class Activity_ResultShow extends Activity {
	TextView textview_result_count;
	TextView textview_result_count_text;
	TextView textview_result_time;
	TextView textview_result_time_text;
	TextView textview_result_speed;
	TextView textview_result_speed_text;
	TextView textview_result_confirm_button;
	TextView textview_result_shared_button;
	TextView textview_result_title;
	/**
	 * Parsed from the type's "_count" extra. It stays 0 unless receiveLastActivityData matches a
	 * known type, and it is cast to int when shared, dropping any fraction.
	 */
	private float count;
	private float time;
	private float speed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which is why it is called first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_sport_result);
		// 沉侵式状态栏
		setStatusBarTint(this, Color.argb(176, 43, 157, 233));
		// init_UI must run before receiveLastActivityData, which writes into the views it looks
		// up. The tint applied above uses alpha 176 of 255, about 69% opaque.
		init_UI();
		receiveLastActivityData();
	}

	private void init_UI() {
		textview_result_count = (TextView) findViewById(R.id.textview_result_count);
		textview_result_count_text = (TextView) findViewById(R.id.textview_result_count_text);
		textview_result_time = (TextView) findViewById(R.id.textview_result_time);
		textview_result_time_text = (TextView) findViewById(R.id.textview_result_time_text);
		textview_result_speed = (TextView) findViewById(R.id.textview_result_speed);
		textview_result_speed_text = (TextView) findViewById(R.id.textview_result_speed_text);
		textview_result_confirm_button = (TextView) findViewById(R.id.textview_result_confirm_button);
		textview_result_shared_button = (TextView) findViewById(R.id.textview_result_shared_button);
		textview_result_title = (TextView) findViewById(R.id.textview_result_title);
		// 确定按钮的点击事件监听
		textview_result_confirm_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm only closes this screen, returning to whichever activity started it.
				finish();
			}
		});
		// 分享按钮的监听事件
		textview_result_shared_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 截屏功能 */
				ScreenShot screenShot = new ScreenShot();
				// Captures the screen as currently shown, so the filled-in results are part of the
				// image.
				Bitmap bm = screenShot.myShot(Activity_ResultShow.this);
				// A millisecond timestamp gives each share its own file name; the same name is
				// used again below to build the image path passed to showShare.
				String savename = String.valueOf(System.currentTimeMillis())
						+ ".png";
				// A failed save is only logged; showShare then finds no file and shares the text
				// alone.
				try {
					screenShot
							.saveToSD(
									bm,
									getApplicationContext()
											.getExternalFilesDir(
													Environment.DIRECTORY_PICTURES)
											.toString(), savename);
				} catch (IOException e) {
					e.printStackTrace();
				}
				/** 分享功能的设置 */
				switch (getIntent().getExtras().getInt("resultType", 0)) {
				case 1:
					// Only the running case also puts the running_time extra into the message. The
					// count becomes a whole number, e.g. a count of 1250.7 appears as 1250 metres.
					showShare("刚刚花了"
							+ getIntent().getExtras().getString("running_time")
							+ "跑了" + String.valueOf((int) count) + "米,生命在于运动",
							"脂肪走开,全民健身火热进行中-----来自 运动管家\n下载链接:"
									+ Activity_ResultShow.this.getResources()
											.getString(R.string.shared_url),
							Activity_ResultShow.this
									.getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									.toString() + "/" + savename);
					break;
				case 2:
					showShare("刚刚做了" + String.valueOf((int) count)
							+ "个俯卧撑,生命在于运动",
							"脂肪走开,全民健身火热进行中-----来自 运动管家\n下载链接:"
									+ Activity_ResultShow.this.getResources()
											.getString(R.string.shared_url),
							Activity_ResultShow.this
									.getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									.toString() + "/" + savename);
					break;
				case 3:
					showShare("刚刚做了" + String.valueOf((int) count)
							+ "个仰卧起坐,生命在于运动",
							"脂肪走开,全民健身火热进行中-----来自 运动管家\n下载链接:"
									+ Activity_ResultShow.this.getResources()
											.getString(R.string.shared_url),
							Activity_ResultShow.this
									.getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									.toString() + "/" + savename);
					break;
				case 4:
					showShare("刚刚做了" + String.valueOf((int) count)
							+ "个引体向上,生命在于运动",
							"脂肪走开,全民健身火热进行中-----来自 运动管家\n下载链接:"
									+ Activity_ResultShow.this.getResources()
											.getString(R.string.shared_url),
							Activity_ResultShow.this
									.getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									.toString() + "/" + savename);
					break;
				case 5:
					showShare("刚刚做了" + String.valueOf((int) count)
							+ "个蹲起,生命在于运动",
							"脂肪走开,全民健身火热进行中-----来自 运动管家\n下载链接:"
									+ Activity_ResultShow.this.getResources()
											.getString(R.string.shared_url),
							Activity_ResultShow.this
									.getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									.toString() + "/" + savename);
					break;
				case 6:
					showShare("刚刚跳绳" + String.valueOf((int) count) + "个,生命在于运动",
							"脂肪走开,全民健身火热进行中-----来自 运动管家下载链接:"
									+ Activity_ResultShow.this.getResources()
											.getString(R.string.shared_url),
							Activity_ResultShow.this
									.getExternalFilesDir(
											Environment.DIRECTORY_PICTURES)
									.toString() + "/" + savename);
					break;
				default:
					break;
				}
			}
		});
	}

	/** 针对不同的结果类型,在不同的UI控件里展示结果 */
	private void receiveLastActivityData() {
		// Each type reads its own key prefix (running, pushup, situp, pullup, squat, skip) with
		// the suffixes _count, _time and _speed, all as strings.
		Bundle result_data = getIntent().getExtras();
		switch (result_data.getInt("resultType", 0)) {
		case 1:
			textview_result_title.setText(" 运动-跑步/骑行结果");
			textview_result_count.setText(result_data.getString("running_count"));
			textview_result_count_text.setText("运动距离");
			// Float.valueOf throws NumberFormatException for non-numeric text and
			// NullPointerException when the extra is absent, so the sender must supply a numeric
			// string such as "1250.7".
			count = Float.valueOf(result_data.getString("running_count"));
			textview_result_time.setText(result_data.getString("running_time"));
			textview_result_time_text.setText("运动时长");
			textview_result_speed.setText(result_data.getString("running_speed"));
			textview_result_speed_text.setText("平均速度");
			break;
		case 2:
			textview_result_title.setText(" 运动-俯卧撑结果");
			textview_result_count.setText(result_data.getString("pushup_count"));
			textview_result_count_text.setText("俯卧撑数量");
			count = Float.valueOf(result_data.getString("pushup_count"));
			textview_result_time.setText(result_data.getString("pushup_time"));
			textview_result_time_text.setText("运动时长");
			textview_result_speed.setText(result_data.getString("pushup_speed"));
			textview_result_speed_text.setText("平均速度");
			break;
		case 3:
			textview_result_title.setText(" 运动-仰卧起坐结果");
			textview_result_count.setText(result_data.getString("situp_count"));
			textview_result_count_text.setText("仰卧起坐数量");
			count = Float.valueOf(result_data.getString("situp_count"));
			textview_result_time.setText(result_data.getString("situp_time"));
			textview_result_time_text.setText("运动时长");
			textview_result_speed.setText(result_data.getString("situp_speed"));
			textview_result_speed_text.setText("平均速度");
			break;
		case 4:
			textview_result_title.setText(" 运动-引体向上结果");
			textview_result_count.setText(result_data.getString("pullup_count"));
			textview_result_count_text.setText("引体向上数量");
			count = Float.valueOf(result_data.getString("pullup_count"));
			textview_result_time.setText(result_data.getString("pullup_time"));
			textview_result_time_text.setText("运动时长");
			textview_result_speed.setText(result_data.getString("pullup_speed"));
			textview_result_speed_text.setText("平均速度");
			break;
		case 5:
			textview_result_title.setText(" 运动-蹲起运动结果");
			textview_result_count.setText(result_data.getString("squat_count"));
			textview_result_count_text.setText("蹲起数量");
			count = Float.valueOf(result_data.getString("squat_count"));
			textview_result_time.setText(result_data.getString("squat_time"));
			textview_result_time_text.setText("运动时长");
			textview_result_speed.setText(result_data.getString("squat_speed"));
			textview_result_speed_text.setText("平均速度");
			break;
		case 6:
			textview_result_title.setText(" 运动-跳绳运动结果");
			textview_result_count.setText(result_data.getString("skip_count"));
			textview_result_count_text.setText("跳绳数量");
			count = Float.valueOf(result_data.getString("skip_count"));
			textview_result_time.setText(result_data.getString("skip_time"));
			textview_result_time_text.setText("运动时长");
			textview_result_speed.setText(result_data.getString("skip_speed"));
			textview_result_speed_text.setText("平均速度");
			break;
		// An unknown or missing resultType leaves every view with its layout text and count at 0.
		default:
			break;
		}
	}

	/** 分享功能部分的代码 */
	private void showShare(String title, String text, String pngPath) {
		// Runs on every share, so the SDK is initialised before each OnekeyShare is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(Activity_ResultShow.this.getResources().getString(
				R.string.shared_url));
		// text是分享文本
		oks.setText(text);
		// imagePath是图片的本地路径
		// 截屏未能保存时只分享文字
		if (new File(pngPath).exists())
			oks.setImagePath(pngPath);
		// url是分享的链接
		oks.setUrl(Activity_ResultShow.this.getResources().getString(
				R.string.shared_url));
		// comment是我对这条分享的评论
		oks.setComment("还不错哦");
		// site是分享此内容的网站名称
		oks.setSite(" 运动管家");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(Activity_ResultShow.this.getResources().getString(
				R.string.shared_url));
		// 启动分享GUI
		oks.show(this);
	}

	/** 沉浸式顶部状态栏的设置 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setStatusBarTint(Activity activity, int tintColor) {
		// 当前只有KITKAT（4.4级别）提供这种功能
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 提供沉浸式的状态栏
			setTranslucentStatus(activity, true);
		}
		// The tint manager is created and enabled on every API level; below KITKAT only the
		// translucent flag is skipped.
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(tintColor);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// OR and AND-NOT set or clear this single bit and leave the other window flags unchanged.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Writing the params back is what applies the changed flags to the window.
		win.setAttributes(winParams);
	}

	/**
	 * StatService.onPause and onResume are called in matching lifecycle callbacks, each before the
	 * superclass call.
	 */
	@Override
	protected void onPause() {
		// 百度统计
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 百度统计
		StatService.onResume(this);
		super.onResume();
	}

	/**
	 * Same key handling as StartupActivity: while XDAPI.inspect() returns true, key-down events
	 * are consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (XDAPI.inspect()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Under that condition, the key-up result for every key comes from XDAPI.onBackPress.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (XDAPI.inspect()) {
			return XDAPI.onBackPress();
		}
		return super.onKeyUp(keyCode, event);
	}

}

/*
 * Signs a user in through IMCloudManager and then opens the chat screen. onCreate prepares the
 * class loader, starts the SDK and calls init, which wires the login button. The click handler
 * checks the typed name, shows a progress dialog and calls IMCloudManager.login with that name as
 * both arguments. The asynchronous callback then either records the user ID in DataHelper.USER_ID
 * and hands over to IMActivity, or reports the error and closes the dialog.
 */
package com.kevin.health.pedometer.ImTalk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.kevin.health.pedometer.ImTalk.util.DataHelper;
import com.kevin.health.pedometer.ImTalk.util.DemoUtil;
import com.kevin.health.pedometer.R;
import com.tencent.android.talk.IMCloudCallback;
import com.tencent.android.talk.IMCloudManager;
import com.tencent.teg.inject.ClassLoaderInjector;
import com.xdad.XDAPI;

import java.util.HashMap;

/**
 * IMSDK登录Demo
 */
public class StartupActivity extends Activity {

    private EditText login_edit_name;
    private Button login;
    private Context context;
    /**
     * Shared by the click handler, onFail and onDestroy; it stays null until the first login
     * attempt.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and before IMCloudManager.start, so the injection is in place
        // before the layout is inflated and the SDK starts.
        ClassLoaderInjector.injectWithAssets(getApplicationContext());
        setContentView(R.layout.startup);
        context = this;
        // 配置IMSDK
        IMCloudManager.start(getApplicationContext());

        init();
    }

    private void init() {
        // 模拟真实场景，直接在客户端维护一个临时的用户和密码列表
        HashMap<String, String> acount = new HashMap<String, String>();
        acount.put("tomy", "<password>");
        acount.put("lyly", "<password>");
        acount.put("jordan", "<password>");
        acount.put("link", "<password>");
        acount.put("ross", "<password>");
        acount.put("peter", "<password>");
        acount.put("kulin", "<password>");
        acount.put("kaka", "<password>");
        acount.put("chris", "<password>");
        acount.put("youyou", "<password>");
        acount.put("waha", "<password>");
        acount.put("chen", "<password>");
        acount.put("wanghan", "<password>");
        acount.put("hick", "<password>");
        acount.put("bonnie", "<password>");

        login_edit_name = (EditText) findViewById(R.id.login_edit_name);
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces counts as empty and is rejected below.
                final String name = login_edit_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    DemoUtil.showToast("用户名不能为空", getApplicationContext());
                } else {
                    // The last two arguments make the dialog indeterminate and cancelable;
                    // cancelling only closes the dialog, and no code here aborts the login call.
                    pd = ProgressDialog.show(context, "", "Loading. Please wait...", true, true);
                    // 用户名同时作为登录的用户ID

                    IMCloudManager.login(
                            getApplicationContext(),
                            name,
                            name,
                            new IMCloudCallback() {

                                // The dialog is not dismissed here because finish() ends the
                                // activity and onDestroy dismisses it.
                                @Override
                                public void onSuccess(Object data, int flag) {
                                    DemoUtil.showToast("login success with userid = "
                                                    + login_edit_name.getText().toString(),
                                            getApplicationContext());
                                    Intent intent = new Intent();
                                    intent.setClass(context, IMActivity.class);
                                    // The extra and DataHelper.USER_ID are read from the field's
                                    // current text, not from the trimmed name passed to login, so
                                    // surrounding spaces carry through.
                                    intent.putExtra("userID", login_edit_name.getText()
                                            .toString());
                                    DataHelper.USER_ID = login_edit_name.getText().toString();
                                    startActivity(intent);
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from IMActivity does not return here.
                                    StartupActivity.this.finish();
                                }

                                @Override
                                public void onFail(Object data, int errCode,
                                                   String msg) {
                                    DemoUtil.showToast("login failed with userid = "
                                            + login_edit_name.getText().toString() + "error = " + msg,getApplicationContext());
                                    // Only the dialog closes; the activity stays open so the user
                                    // can change the name and retry.
                                    pd.dismiss();
                                }

                            });
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // pd is still null if no login was attempted, so the check avoids a NullPointerException.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While XDAPI.inspect() returns true, every key-down event is consumed and never reaches
        // the default handling.
        if (XDAPI.inspect()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Under the same condition, the key-up result for any key code comes from
        // XDAPI.onBackPress instead of the superclass.
        if (XDAPI.inspect()) {
            return XDAPI.onBackPress();
        }
        return super.onKeyUp(keyCode, event);
    }

}

package com.kevin.health.pedometer.ImTalk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen the login opens; it shows the user ID it was started with.
 */
public class IMActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView userText = new TextView(this);
        userText.setText(getIntent().getStringExtra("userID"));
        setContentView(userText);
    }
}

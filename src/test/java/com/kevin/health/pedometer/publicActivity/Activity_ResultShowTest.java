/*
 * Checks the result screen for a pushup session. The count, time and speed extras must appear
 * unchanged, and the count label must read 俯卧撑数量. Share must open a chooser whose send intent
 * carries the subject 刚刚做了30个俯卧撑,生命在于运动 and a non-empty screenshot in the app's external Pictures
 * folder. Confirm must finish the activity.
 */
package com.kevin.health.pedometer.publicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.kevin.health.pedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Activity_ResultShowTest {

    @Test
    public void pushupResultShowsValuesSharesAndConfirms() {
        // All values are passed as strings and shown exactly as given. resultType 2 selects
        // pushups, as in ActivityCalendarTest.
        Intent intent = new Intent().putExtra("resultType", 2).putExtra("pushup_count", "30")
                .putExtra("pushup_time", "00:01:05").putExtra("pushup_speed", "0.5");
        Activity_ResultShow activity = Robolectric
                .buildActivity(Activity_ResultShow.class, intent).setup().get();

        assertEquals("30", text(activity, R.id.textview_result_count));
        assertEquals("俯卧撑数量", text(activity, R.id.textview_result_count_text));
        assertEquals("00:01:05", text(activity, R.id.textview_result_time));
        assertEquals("0.5", text(activity, R.id.textview_result_speed));

        activity.findViewById(R.id.textview_result_shared_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // OnekeyShare.show wraps the send intent in a chooser, so the subject and image are read
        // from the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("刚刚做了30个俯卧撑,生命在于运动", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(image.getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        assertTrue(file.length() > 0);

        activity.findViewById(R.id.textview_result_confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String text(Activity_ResultShow activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Checks the login screen under Robolectric. Tapping login with an empty name only shows the toast
 * 用户名不能为空 and stays on the screen. With a name, the tap stores the name in DataHelper.USER_ID,
 * starts IMActivity with it as the userID extra and finishes. The captured intent is then used to
 * build IMActivity, whose single content view must show that name.
 */
package com.kevin.health.pedometer.ImTalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kevin.health.pedometer.ImTalk.util.DataHelper;
import com.kevin.health.pedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void emptyNameOnlyToastsAndNameLogsInToIMActivity() {
        StartupActivity activity = Robolectric.setupActivity(StartupActivity.class);

        activity.findViewById(R.id.login).performClick();
        // Idling the main looper runs anything the click posted, so the toast and any started
        // activity are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.login_edit_name)).setText("tomy");
        activity.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tomy", started.getStringExtra("userID"));
        assertEquals("tomy", DataHelper.USER_ID);
        assertTrue(activity.isFinishing());

        // Building IMActivity from the captured intent, not a new one, checks that the userID
        // extra really reaches the next screen.
        IMActivity im = Robolectric.buildActivity(IMActivity.class, started).setup().get();
        ViewGroup content = (ViewGroup) im.findViewById(android.R.id.content);
        assertEquals("tomy", ((TextView) content.getChildAt(0)).getText().toString());
    }
}

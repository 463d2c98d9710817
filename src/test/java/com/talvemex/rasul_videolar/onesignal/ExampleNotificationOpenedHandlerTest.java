/*
 * Simulates opening a OneSignal notification by handing a payload to the SDK's opened receiver. It
 * then checks the Description intent started by the handler that VideoApplication registers at
 * startup. The helper returns that intent, or null, for each test's additional data.
 */
package com.talvemex.rasul_videolar.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.onesignal.NotificationOpenedReceiver;
import com.talvemex.rasul_videolar.Description;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExampleNotificationOpenedHandlerTest {

    private static Intent open(Application app, JSONObject data) throws Exception {
        // putOpt adds nothing for null, so passing null gives a payload with no additional data
        // under "a".
        JSONObject custom = new JSONObject().put("i", "5d2c1e4a-7b1f-4c6e-9a0d-3f8e2b1c6a71").putOpt("a", data);
        Intent open = new Intent(app, NotificationOpenedReceiver.class)
                .putExtra("onesignalData", new JSONObject().put("custom", custom.toString()).toString())
                .putExtra("androidNotificationId", 7);
        new NotificationOpenedReceiver().onReceive(app, open);
        // Runs the work the SDK posted to the main thread, so the handler has started its activity
        // before any intents are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = null;
        // Drains every started intent and keeps the last one aimed at Description, or null if
        // there is none, because other activities may be started too.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Description.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        return started;
    }

    @Test
    public void openingANotificationOpensTheVideoDetails() throws Exception {
        JSONObject data = new JSONObject().put("code", "ccc").put("name", "Evening")
                .put("description", "Evening text").put("id", "v3");

        Intent started = open(RuntimeEnvironment.getApplication(), data);

        assertNotNull(started);
        assertEquals("ccc", started.getStringExtra("Code"));
        assertEquals("Evening", started.getStringExtra("Name"));
        assertEquals("Evening text", started.getStringExtra("Description"));
        assertEquals("v3", started.getStringExtra("Id"));
        // Exactly these two flags; a new task is needed because the start comes from the
        // application context, not from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void aNotificationWithoutDataOpensEmptyDetails() throws Exception {
        Intent started = open(RuntimeEnvironment.getApplication(), null);

        assertNotNull(started);
        // Without data the extras are empty strings, not null.
        assertEquals("", started.getStringExtra("Code"));
    }
}

/*
 * Checks the detail screen and the player screen. The detail screen is started with fixed Id,
 * Code, Name and Description extras. The tests read its header, the data loaded into its WebView,
 * the intent its play button starts and whether back finishes it.
 */
package com.talvemex.rasul_videolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescriptionTest {

    private static Description start() {
        Intent intent = new Intent().putExtra("Id", "v3").putExtra("Code", "ccc")
                .putExtra("Name", "Evening").putExtra("Description", "<b>Dua</b> 1 &lt; 2");
        return Robolectric.buildActivity(Description.class, intent).setup().get();
    }

    @Test
    public void showsTheNameAndTheDescriptionAsText() {
        Description activity = start();

        assertEquals("Evening", ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());
        WebView web = activity.findViewById(R.id.webViewIngredients);
        // The tags are dropped, but the less-than sign stays escaped in the data handed to
        // loadData.
        assertEquals("Dua 1 &lt; 2", shadowOf(web).getLastLoadData().data);
    }

    @Test
    public void playOpensTheVideo() {
        Description activity = start();

        activity.findViewById(R.id.btnPlay).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetail.class.getName(), started.getComponent().getClassName());
        assertEquals("ccc", started.getStringExtra("Code"));
        // The player intent uses the lower-case key "id", unlike the "Id" extra the screen
        // received.
        assertEquals("v3", started.getStringExtra("id"));
    }

    @Test
    public void videoDetailLoadsThePlayerOfTheCode() {
        VideoDetail activity = Robolectric.buildActivity(VideoDetail.class,
                new Intent().putExtra("Code", "abc123")).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // VideoDetail sets its WebView directly as the content view, so it is the only child of
        // the content frame.
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://www.youtube.com/embed/abc123", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backFinishesTheScreen() {
        Description activity = start();

        activity.findViewById(R.id.btnBack).performClick();

        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that the manifest's launcher entry starts the main screen with an action bar and its
 * layout. Also checks that AlertDialogManager shows a title, a message, an optional icon and an OK
 * button that dismisses the dialog.
 */
package com.talvemex.rasul_videolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainnActivityTest {

    @Test
    public void launcherShowsItsLayoutUnderTheActionBar() {
        // Resolves the launcher intent through the package manager, so what is tested is the
        // manifest's launcher declaration.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talvemex.rasul_videolar");
        MainnActivity activity = Robolectric.buildActivity(MainnActivity.class, launch).setup().get();

        assertEquals(MainnActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(activity.getSupportActionBar());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Compares the exact class, so a subclass of RelativeLayout at the root would fail.
        assertEquals(RelativeLayout.class, content.getChildAt(0).getClass());
    }

    @Test
    public void alertDialogShowsTitleMessageAndOkThatCloses() {
        MainnActivity activity = Robolectric.buildActivity(MainnActivity.class).setup().get();

        // The last argument decides the icon: true shows it and null leaves it gone.
        new AlertDialogManager().showAlertDialog(activity, "Title", "Message", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Title", shadow.getTitle().toString());
        assertEquals("Message", shadow.getMessage().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.icon).getVisibility());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismissal is posted to the main looper, so the looper must run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        new AlertDialogManager().showAlertDialog(activity, "Title", "Message", null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(android.R.id.icon).getVisibility());
    }
}

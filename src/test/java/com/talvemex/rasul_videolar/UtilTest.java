/*
 * Checks Util's three helpers: the tint filters it applies and returns, the network check against
 * the active network the connectivity shadow reports, and the stream copy on input larger than one
 * buffer.
 */
package com.talvemex.rasul_videolar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorFiltersPaintTheImageWhiteOrOrange() {
        ImageView image = new ImageView(context);

        // The returned filter must equal a white SRC_IN filter and must also be the one now set on
        // the image.
        ColorFilter white = Util.changeImageColor(image);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), white);
        assertEquals(white, image.getColorFilter());

        ColorFilter orange = Util.changeImageColorYellow(image);
        // changeImageColorYellow is expected to tint with rgb(255, 128, 0) in the same SRC_IN
        // mode.
        assertEquals(new PorterDuffColorFilter(Color.rgb(255, 128, 0), PorterDuff.Mode.SRC_IN), orange);
        assertEquals(orange, image.getColorFilter());
    }

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network means online; setting the active network to null afterwards
        // must read as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Util.isNetworkAvailable(context));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Util.isNetworkAvailable(context));
    }

    @Test
    public void copyStreamCopiesPastOneBuffer() {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps, so i = 300 gives 44; every byte is fixed, and assertArrayEquals also
            // catches a copy that is too short or too long.
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Util.CopyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }
}

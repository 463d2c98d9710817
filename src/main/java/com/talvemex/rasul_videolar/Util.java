/*
 * Static helpers with no shared state. Two tint an ImageView with a solid color using SRC_IN and
 * return the filter they applied. One reports whether an active, connected network exists. One
 * copies an input stream to an output stream in 1 KB chunks.
 */
package com.talvemex.rasul_videolar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class Util {
    public static ColorFilter changeImageColor(ImageView image) {
        ColorFilter filter = new PorterDuffColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);
        image.setColorFilter(filter);
        return filter;
    }

    public static ColorFilter changeImageColorYellow(ImageView image) {
        ColorFilter filter = new PorterDuffColorFilter(
                Color.rgb(255, 128, 0), PorterDuff.Mode.SRC_IN);
        image.setColorFilter(filter);
        return filter;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and the check short-circuits before
        // isConnected is called.
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo()
                .isConnected();
    }

    /**
     * Any exception ends the copy without being reported, and the bytes already written stay in
     * the output. Neither stream is closed here, so the caller owns both.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                // Each read may return fewer bytes than the buffer holds. For example, 2500 bytes
                // usually arrive as 1024, 1024 and 452, then -1 ends the loop.
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }
}

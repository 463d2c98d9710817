/*
 * Builds and shows a dialog with the given title, message and one OK button. The launcher icon is
 * added whenever status is non-null. The OK handler calls an empty local finish(), so tapping it
 * closes only the dialog and never the activity.
 */
package com.talvemex.rasul_videolar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {

    @SuppressWarnings("deprecation")

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Only null suppresses the icon; Boolean.FALSE still gets it.
        if (status != null)
            // Setting alert dialog icon
            alertDialog.setIcon(R.drawable.ic_launcher);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();

            }

            private void finish() {
            }

        });

        // Showing Alert Message
        alertDialog.show();
    }

}

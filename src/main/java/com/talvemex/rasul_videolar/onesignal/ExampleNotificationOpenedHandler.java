package com.talvemex.rasul_videolar.onesignal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvemex.rasul_videolar.Description;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private Context context;
    public ExampleNotificationOpenedHandler(Context context){
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        // A notification sent without additional data is read as one with no keys.
        if (data == null) data = new JSONObject();
        Log.d("NotificationHandler",data.toString());
        // optString returns an empty string for a missing key, so Description always gets non-null
        // extras.
        String code = data.optString("code");
        String name = data.optString("name");
        String description = data.optString("description");
        String id = data.optString("id");
        Intent desc = new Intent(context, Description.class);
        desc.putExtra("Code",code);
        desc.putExtra("Description",description);
        desc.putExtra("Name",name);
        desc.putExtra("Id",id);
        // NEW_TASK lets a non-Activity context start the activity; CLEAR_TOP replaces an existing
        // Description with one built from these extras instead of stacking another.
        desc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(desc);
    }
}

/*
 * Turns an incoming broadcast into a start request for RemindServices, copying the Title and
 * Content extras to TitleNotification and ContentNotification and adding a remind flag.
 */
package vn.galvalix.vtvgo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RemindReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra("Title");
        String content = intent.getStringExtra("Content");
        Intent i = new Intent(context, RemindServices.class);
        Bundle bundle = new Bundle();
        try {
            // A missing type extra throws on trim and is swallowed, so remind is not put and the
            // service reads its default false; a blank type also gives false.
            String type = intent.getStringExtra("type").trim();
            boolean isRemind = !type.isEmpty();
            bundle.putBoolean("remind", isRemind);
        } catch (Exception ignore) {
        }
        bundle.putString("TitleNotification", title);
        bundle.putString("ContentNotification", content);
        i.putExtras(bundle);
        try {
            // If the service cannot be started, the exception is ignored and the broadcast is
            // dropped.
            context.startService(i);
        } catch (Exception ignore) {
        }
    }

}

/*
 * A foreground service that shows an ongoing custom notification with an off button and then
 * starts DTService. Each start builds the notification and wires its button to an "off_screen"
 * broadcast. It posts the notification with id 111 and enters the foreground with the same id.
 * After 100 ms, a StartServiceRunnable starts DTService through the context field set here.
 */
package com.welbevex.doubletaps.allservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welbevex.doubletapscontrol.R;

public class FakeDTService extends Service {

    /**
     * Set in onStartCommand and read by StartServiceRunnable, so it is null until the first start.
     */
    Context context;

    public FakeDTService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only as a started service.
        return null;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        PendingIntent offPendingIntent;
        RemoteViews customView = new RemoteViews(this.getPackageName(), R.layout.custom_notification);
        long when = System.currentTimeMillis();
        NotificationCompat.Builder n = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_hiden_notifycation)
                .setContent(customView)
                .setWhen(when)
                .setPriority(Notification.PRIORITY_MAX);
        Notification notifi = n.build();
        notifi.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        Intent turnOffScreen = new Intent("off_screen");
        turnOffScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        offPendingIntent = PendingIntent.getBroadcast(this, 0, turnOffScreen, 0);

        // Tạo sự kiên bắt click cho notification.
        customView.setOnClickPendingIntent(R.id.button_off, offPendingIntent);

        // Hiển thị notification. 111 là id.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting and startForeground share id 111, so both calls refer to the same notification
        // entry.
        nm.notify(111, n.build());
        startForeground(111, n.build());

        // Khởi động DTService sau 100ms.
        Handler handler = new Handler();
        handler.postDelayed(new StartServiceRunnable(this), 100);

        // Returns the default start mode from Service.onStartCommand.
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Fetches daily app usage statistics for the past year from the system usage stats service.
 */
package com.welbevex.doubletaps.action;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class UsageStatsHelper {


    public static final String TAG = UsageStatsHelper.class.getSimpleName();
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("M-d-yyyy HH:mm:ss");

    public static List getUsageStats(Context context)
    {
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

        Calendar calendar = Calendar.getInstance();
        long end = calendar.getTimeInMillis();
        // end was captured before this step, so the query window runs from one year ago up to now.
        calendar.add(Calendar.YEAR, -1);

        // Entries come back in daily buckets and are returned without merging or filtering.
        List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                calendar.getTimeInMillis(), end);

        return stats;
    }
}

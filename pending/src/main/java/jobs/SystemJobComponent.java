package jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import logging.LogTags;

public final class SystemJobComponent {

    public static final String TAG = LogTags.makeTag("SystemJobInfoConverter");

    public final ComponentName componentName;

    public SystemJobComponent(Context context) {
        context = context.getApplicationContext();
        // Names WorkManager's SystemJobService within this app's package, resolved through the
        // application context.
        componentName = new ComponentName(context, SystemJobService.class);
    }

}

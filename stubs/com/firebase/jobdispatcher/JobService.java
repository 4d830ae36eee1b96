// Stand-in for JobDispatcher's job service: started by the driver, it runs onStartJob with the
// job's parameters and stops when the job says its work is done (false).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.tag";

    public abstract boolean onStartJob(JobParameters job);

    /**
     * This stub never calls it. The library calls it when a job is stopped before it finishes.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!onStartJob(new JobParameters(intent != null ? intent.getStringExtra(EXTRA_TAG) : null))) stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Schedules a persisted, periodic JobScheduler job whose only work is to start WakeupService.
 * scheduleJob registers the job, and onStartJob runs each time the system fires it.
 */
package com.renvozo.pushkit.mtpush;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.renvozo.pushkit.PushUtils;

@TargetApi(21)
public class WakeupJobService extends JobService {

    @Override public boolean onStartJob(
            final JobParameters params) {
            PushUtils.getLogger().debug("mtpush.jobService onStartJob() jobId=" + params.getJobId());
            WakeupService.startWakeupService(this.getApplicationContext());
            // False means the job ends here; the service start is not tracked, so jobFinished is
            // not needed.
            return false;
    }

    @Override public boolean onStopJob(JobParameters params) {
        PushUtils.getLogger().debug("mtpush.jobService onStopJob() jobId=" + params.getJobId());
        // False tells the system not to retry this run; the next run comes with the normal period.
        return false;
    }

    /**
     * Uses the fixed job id 0, so scheduling again replaces the earlier job instead of adding one.
     * The period of 900000 ms is 15 minutes.
     */
    public static void scheduleJob(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo.Builder builder =
                    new JobInfo.Builder(0, new ComponentName(context, WakeupJobService.class));
            builder.setPeriodic(900000L);
            // Keeping the job across reboots needs the RECEIVE_BOOT_COMPLETED permission.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            JobScheduler jobScheduler =
                    (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            int result = jobScheduler.schedule(builder.build());
            // The result is JobScheduler's success or failure code; it is only logged.
            PushUtils.getLogger().debug("schedule mtpush.jobService result=" + result);
        }
    }
}

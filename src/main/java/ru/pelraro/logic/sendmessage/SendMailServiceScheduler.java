/*
 * Job entry point that starts a plain SendMailService run.
 */
package ru.pelraro.logic.sendmessage;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SendMailServiceScheduler extends JobService {
	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		SendMailService.startSendService(getApplicationContext());
		// False reports the job finished, with nothing left to reschedule.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		return false;
	}
}

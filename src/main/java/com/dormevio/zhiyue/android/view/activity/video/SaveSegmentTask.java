/*
 * Closes the active recording segment and starts concatenation, but only when a segment was
 * started.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class SaveSegmentTask implements Runnable {

	final VideoRecordStateCallback holder;

	SaveSegmentTask(VideoRecordStateCallback holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		if (holder.started) {
			holder.activity.showToast("保存中...");
			long duration = System.currentTimeMillis() - holder.startTime;
			// Stored durations are cumulative over all recorded segments
			long total = duration;
			// For example, segments of 3000 and 2000 ms push 3000 and then 5000, so the stack top
			// is always the running total.
			if (!holder.activity.clipTimestamps.isEmpty()) {
				total += holder.activity.clipTimestamps.peek();
			}
			holder.activity.clipTimestamps.push(total);

			holder.activity.shortVideoRecorder.endSection();
			// started is cleared before concatSections, so a repeated run skips the whole block.
			holder.started = false;
			holder.activity.shortVideoRecorder.concatSections(holder.activity);
		}
	}
}

/*
 * Serves the alarm screen. The constructor registers the presenter with the view and starts a
 * background HandlerThread whose looper runs image decoding. getAuto reads the auto through
 * RealmAuto by the reminder's auto id. loadImageFromPath decodes a bitmap on that looper and hands
 * it to the view on the main thread. stop has to be called once the view is gone, or the thread
 * keeps running.
 */
package quavinia.vn.autocare.ui.alarm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.observable.ImageObservable;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AlarmPresenter implements AlarmContract.Presenter{

	private final Activity activity;
	private final AlarmContract.View view;
	private final Looper backgroundLooper;

	public AlarmPresenter(Activity activity, AlarmContract.View view) {
		this.activity = activity;
		this.view = view;
		this.view.setPresenter(this);

		final BackgroundThread backgroundThread = new BackgroundThread();
		backgroundThread.start();
		// getLooper blocks until the started thread has prepared its looper, so the thread must be
		// started first.
		backgroundLooper = backgroundThread.getLooper();
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {
		// quitSafely lets messages that are already due run and then ends the loop. Work posted to
		// this looper afterwards is not run.
		backgroundLooper.quitSafely();
	}

	@Override
	public Auto getAuto(Reminder reminder) {
		// The reminder carries only its auto's id, so the auto is looked up by the "id" field.
		return RealmAuto.findBy("id", reminder.getAutoId());
	}

	@Override
	public void loadImageFromPath(final String path) {
		final ImageObservable imageObservable = new ImageObservable();

		// subscribeOn moves the decoding onto the background looper. observeOn brings the
		// callbacks back to the main thread, where the view may be touched.
		imageObservable.getBitmapFromPath(path)
				.subscribeOn(AndroidSchedulers.from(backgroundLooper))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Bitmap>() {

					// Holds the latest emitted bitmap, which is shown only on completion. A stream
					// that completes without emitting passes null, and the fragment ignores null.
					private Bitmap bitmap;

					@Override
					public void onCompleted() {
						view.showImage(bitmap);
					}

					@Override
					public void onError(Throwable e) {
						Timber.e("unexpected error");
						e.printStackTrace();
						ToastUtils.showLong(activity,R.string.error_image_found);
						view.showImage(null);
					}

					@Override
					public void onNext(Bitmap bitmap) {
						this.bitmap = bitmap;
					}
				});
	}

	/**
	 * The thread runs at background priority, below the UI thread, so decoding does not compete
	 * with drawing.
	 */
	static class BackgroundThread extends HandlerThread {
		BackgroundThread() {
			super("AUTO_CARE", Process.THREAD_PRIORITY_BACKGROUND);
		}
	}
}

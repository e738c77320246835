/*
 * Backs the edit-auto form. The constructor registers the presenter with the view and starts a
 * background HandlerThread. update hands the edited Auto to RealmAuto.update. loadImageFromPath
 * decodes the stored image on the background looper and returns it to the view on the main thread.
 * The view calls stop from onDestroy to end the thread.
 */
package quavinia.vn.autocare.ui.auto_crud.edit_auto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.observable.ImageObservable;
import quavinia.vn.autocare.realm.RealmAuto;
import quavinia.vn.autocare.ui.auto_crud.AutoCRUDContract;
import quavinia.vn.autocare.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AutoEditPresenter implements AutoCRUDContract.Presenter.Edit {

	private final Activity activity;
	private final AutoCRUDContract.View.Edit view;
	private final Looper backgroundLooper;


	public AutoEditPresenter(Activity activity, AutoCRUDContract.View.Edit view) {
		this.activity = activity;
		this.view = view;
		this.view.setPresenter(this);

		final BackgroundThread backgroundThread = new BackgroundThread();
		backgroundThread.start();
		// getLooper waits until the started thread has a looper, so the thread must be started
		// first.
		backgroundLooper = backgroundThread.getLooper();
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {
		// quitSafely runs the messages already due and then ends the loop. Work posted afterwards
		// is not run.
		backgroundLooper.quitSafely();
	}

	@Override
	public void update(Auto auto) {
		// Nothing is returned here. The form shows outcomes only from the RealmEventBusResult
		// events it receives.
		RealmAuto.update(auto);
	}

	@Override
	public void loadImageFromPath(final String path) {
		final ImageObservable imageObservable = new ImageObservable();

		// Decoding runs on the background looper, and the callbacks come back on the main thread,
		// where the view is updated.
		imageObservable.getBitmapFromPath(path)
				.subscribeOn(AndroidSchedulers.from(backgroundLooper))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Bitmap>() {

					// Keeps the last emitted bitmap for onCompleted. If nothing was emitted, null
					// reaches showImage and the avatar keeps its image.
					private Bitmap bitmap;

					@Override
					public void onCompleted() {
						view.showImage(bitmap);
					}

					@Override
					public void onError(Throwable e) {
						Timber.e("unexpected error");
						e.printStackTrace();
						// On any error the user sees a toast, and the view gets a null bitmap,
						// which leaves the avatar unchanged.
						ToastUtils.showLong(activity, R.string.error_image_found);
						view.showImage(null);
					}

					@Override
					public void onNext(Bitmap bitmap) {
						this.bitmap = bitmap;
					}
				});
	}

	static class BackgroundThread extends HandlerThread {
		BackgroundThread() {
			super("AUTO_CARE", Process.THREAD_PRIORITY_BACKGROUND);
		}
	}

}

/*
 * Loads auto images and closes the drawer off the main thread for the drawer view. The constructor
 * starts a background HandlerThread and keeps its Looper. Each method builds an ImageObservable or
 * DrawerObservable, subscribes on that looper and observes on the main thread, and the image loads
 * keep the last emitted bitmap and apply it in onCompleted. A failed path load shows a toast and
 * falls back to the bundled avatar drawable. stop quits the looper, so work requested after it is
 * not run.
 */
package quavinia.vn.autocare.ui.main.drawer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;
import quavinia.vn.autocare.observable.DrawerObservable;
import quavinia.vn.autocare.observable.ImageObservable;
import quavinia.vn.autocare.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class DrawerPresenter implements DrawerContract.Presenter {

    /**
     * A worker thread at background priority; the string passed is only the thread's name.
     */
    static class BackgroundThread extends HandlerThread {
        BackgroundThread() {
            super("AUTO_CARE", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

    /**
     * Shared by every subscription in this presenter; the thread lives until stop quits it.
     */
    private final Looper backgroundLooper;
    private DrawerContract.View view;
    private final Activity activity;

    public DrawerPresenter(Activity activity, DrawerContract.View view) {
        this.activity = activity;
        this.view = view;

        BackgroundThread backgroundThread = new BackgroundThread();
        backgroundThread.start();
        // getLooper waits until the started thread has prepared its looper, so this field is set
        // once construction returns.
        backgroundLooper = backgroundThread.getLooper();
    }

    @Override
    public void loadImageInAdapter(final RoundedImageView roundedImageView, String path) {
        ImageObservable imageObservable = new ImageObservable();
        // The bitmap is decoded on the background looper and delivered on the main thread, because
        // onCompleted touches the image view.
        imageObservable.getBitmapFromPath(path)
                .subscribeOn(AndroidSchedulers.from(backgroundLooper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    // Holds the last onNext value; onCompleted applies it, so completing without
                    // an emission sets a null bitmap.
                    private Bitmap bitmap;

                    @Override
                    public void onCompleted() {
                        roundedImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row keeps whatever image it had, and the user sees a
                        // toast.
                        Timber.e("unexpected error");
                        e.printStackTrace();
                        ToastUtils.showLong(activity,R.string.error_image_found);
                    }

                    @Override
                    public void onNext(Bitmap b) {
                        this.bitmap = b;
                    }
                });
    }

    @Override
    public void loadImageFromPath(String path) {
        ImageObservable imageObservable = new ImageObservable();
        imageObservable.getBitmapFromPath(path)
                .subscribeOn(AndroidSchedulers.from(backgroundLooper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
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
                        // Falls back to the avatar drawable, which reaches the view through the
                        // same showImage path in loadImageFromDrawble.
                        loadImageFromDrawble(activity.getResources().getDrawable(R.drawable.ic_auto_avatar));
                    }

                    @Override
                    public void onNext(Bitmap b) {
                        this.bitmap = b;
                    }
                });
    }

    @Override
    public void loadImageFromDrawble(Drawable drawable) {
        ImageObservable imageObservable = new ImageObservable();
        imageObservable.getBitmapFromDrawble(activity, drawable)
                .subscribeOn(AndroidSchedulers.from(backgroundLooper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    private Bitmap bitmap;

                    @Override
                    public void onCompleted() {
                        view.showImage(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors turning the drawable into a bitmap are only printed, and the view
                        // is left unchanged.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Bitmap b) {
                        this.bitmap = b;
                    }
                });
    }

    @Override
    public void closeDrawer(DrawerLayout drawerLayout) {
        DrawerObservable drawerObservable = new DrawerObservable();
        // Only the subscription matters here; the emitted value and completion are ignored, and
        // errors are only printed.
        drawerObservable.closeDrawer(drawerLayout)
                .subscribeOn(AndroidSchedulers.from(backgroundLooper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // quitSafely lets messages that are already due finish and then ends the thread; any load
        // requested afterwards never runs.
        backgroundLooper.quitSafely();
    }
}

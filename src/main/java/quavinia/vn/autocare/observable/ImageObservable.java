package quavinia.vn.autocare.observable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import rx.Observable;
import rx.functions.Func0;

/**
 * Decodes bitmaps on subscription, so the work runs on the subscribeOn thread. Each observable
 * emits one bitmap, or ends in onError when there is no bitmap to give.
 */
public class ImageObservable {
    public Observable<Bitmap> getBitmapFromPath(final String path) {
        return Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                // decodeFile gives null for a missing or unreadable file: that is an error too.
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                return bitmap != null ? Observable.just(bitmap) : Observable.<Bitmap>error(new java.io.FileNotFoundException(path));
            }
        });
    }

    public Observable<Bitmap> getBitmapFromDrawble(Context context, final Drawable drawable) {
        return Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                if (drawable instanceof BitmapDrawable) {
                    return Observable.just(((BitmapDrawable) drawable).getBitmap());
                }
                // Other drawables, such as vectors, are drawn into a bitmap of their own size.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return Observable.just(bitmap);
            }
        });
    }
}

/*
 * Defers closing the drawer until subscription, so closeDrawers runs on the subscribing thread
 * each time, and then emits a single true.
 */
package quavinia.vn.autocare.observable;

import android.support.v4.widget.DrawerLayout;

import rx.Observable;
import rx.functions.Func0;

public class DrawerObservable {
    public Observable<Boolean> closeDrawer(DrawerLayout drawerLayout) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                drawerLayout.closeDrawers();
                return Observable.just(true);
            }
        });
    }
}

package quavinia.vn.autocare;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import io.realm.Realm;
import io.realm.RealmObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: every test starts from an empty store (the Realm stand-in is
 * static across tests) and its activities are closed afterwards, which also unregisters them from
 * EventBus. Shared preferences are new for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AutoCareTestCase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void clearStore() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    @After
    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        idle();
    }

    /** Stores the objects, as the app's own transactions would. */
    protected static void store(final RealmObject... objects) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (RealmObject object : objects) {
                    realm.copyToRealmOrUpdate(object);
                }
            }
        });
    }

    /** Stores the auto and makes it the current one, as MainActivity does. */
    protected static void storeCurrent(Auto auto) {
        store(auto);
        new AutoSharedPrefrence(Robolectric.buildActivity(Activity.class).get(), auto);
    }

    /** Runs everything due on the main looper: async transactions, EventBus MAIN posts, clicks. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position, as a finger would: down and up at its centre. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Swipes the row at position off to the right and lets the swipe animation finish. */
    protected static void swipeRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getY() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, 10 + step * list.getWidth() / 10f, y);
        }
        touch(list, MotionEvent.ACTION_UP, list.getWidth(), y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Recreates a launched activity as a rotation does, fragments restored from its saved state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new IllegalArgumentException("not launched by this test");
    }

    /** Opens the screen that the given activity last asked for, with the intent it sent. */
    protected <T extends Activity> T launchNext(Activity from, Class<T> activityClass) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return launch(activityClass, intent);
    }
}

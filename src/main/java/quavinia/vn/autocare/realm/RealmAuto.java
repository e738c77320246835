/*
 * Static data access for autos and their fill-ups, services and reminders, all through one shared
 * default Realm instance. Writes run in executeTransactionAsync, which hands its own Realm to
 * execute, and their outcome is reported by posting a RealmEventBusResult on the default EventBus
 * from the success or error callback rather than by returning a value. The choosed flag marks the
 * records of the current auto: resetData clears it on every flagged record and then chains
 * updateCurrentData to set it on the given auto's records. The loadCurrent queries read only
 * flagged records and return live RealmResults.
 */
package quavinia.vn.autocare.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import quavinia.vn.autocare.AutoCare;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Reminder;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RealmAuto {
    private static final String AUTOID = "autoId";
    private static final String CHOOSED = "choosed";
    /**
     * Opened once, when the class loads. A Realm instance is bound to the thread that opened it,
     * so the synchronous queries here belong on that thread.
     */
    private static final Realm realm = Realm.getDefaultInstance();

    private RealmAuto() {
    }

    /**
     * Shared error handler that logs and prints the stack trace. It posts no event, so listeners
     * hear nothing from the callers that rely on it.
     */
    private static void wtf(Throwable error) {
        Timber.e("WTF");
        error.printStackTrace();
    }

    /**
     * Every stored auto, as live results on the shared instance.
     */
    public static RealmResults<Auto> all() {
        return realm.where(Auto.class).findAll();
    }

    /**
     * Runs in two steps: the first transaction clears choosed on all flagged records of every
     * auto, and only after it commits does onSuccess call updateCurrentData to flag the records of
     * autoId. Running the two steps in the other order would let the clear wipe the new flags. If
     * the first step fails, only wtf runs and no result is posted.
     */
    public static void resetData(String autoId, final int actionResult) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Matches on the flag alone and ignores autoId, so the records of every previously
                // current auto are cleared.
                RealmResults<FillUp> fillUps = realm.where(FillUp.class).equalTo(CHOOSED, true).findAll();
                for (FillUp fillUp : fillUps) {
                    fillUp.setChoosed(false);
                }

                RealmResults<Service> services = realm.where(Service.class).equalTo(CHOOSED, true).findAll();
                for (Service service : services) {
                    service.setChoosed(false);
                }

                RealmResults<Reminder> reminders = realm.where(Reminder.class).equalTo(CHOOSED, true).findAll();
                for (Reminder reminder : reminders) {
                    reminder.setChoosed(false);
                }


            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {

                RealmAuto.updateCurrentData(autoId, actionResult);

            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                wtf(error);
            }
        });
    }

    /**
     * Sets choosed on the fill-ups, services and reminders whose autoId matches, without clearing
     * the flag on other autos' records. Callers that need only one auto flagged go through
     * resetData. Success or failure is posted together with the caller's actionResult, so the
     * listener can tell which request finished.
     */
    public static void updateCurrentData(final String autoId, final int actionResult) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<FillUp> fillUps = realm.where(FillUp.class).equalTo(AUTOID, autoId).findAll();
                for (FillUp fillUp : fillUps) {
                    fillUp.setChoosed(true);
                }

                RealmResults<Service> services = realm.where(Service.class).equalTo(AUTOID, autoId).findAll();
                for (Service service : services) {
                    service.setChoosed(true);
                }

                RealmResults<Reminder> reminders = realm.where(Reminder.class).equalTo(AUTOID, autoId).findAll();
                for (Reminder reminder : reminders) {
                    reminder.setChoosed(true);
                }


            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new RealmEventBusResult(actionResult, true, "Data loaded successfully"));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                EventBus.getDefault().post(new RealmEventBusResult(actionResult, false, "Data loaded unsuccessfully"));

                wtf(error);
            }
        });

    }

    /**
     * copyToRealmOrUpdate inserts the auto or replaces the stored one that has the same primary
     * key. The result event carries no action code.
     */
    public static void save(final Auto auto) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(auto);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Create New Auto Successfully");
                EventBus.getDefault().post(new RealmEventBusResult(true, "Create New Auto Successfully"));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                EventBus.getDefault().post(new RealmEventBusResult(false, "unexpected error"));
                wtf(error);
            }
        });
    }

    /**
     * attribute is a Realm field name compared against a String value. findFirst returns null when
     * nothing matches.
     */
    public static Auto findBy(String attribute, String value) {
        return realm
                .where(Auto.class)
                .equalTo(attribute, value)
                .findFirst();
    }

    /**
     * Copies only image, name and odometer onto the stored auto with the same id and leaves its
     * other fields as they are. On error it only logs, and no event is posted.
     */
    public static void update(final Auto auto) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Auto autoTemp = realm.where(Auto.class).equalTo("id", auto.getId()).findFirst();
                autoTemp.setImage(auto.getImage());
                autoTemp.setName(auto.getName());
                autoTemp.setOdometer(auto.getOdometer());

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Update " + auto.getName() + " successfully");
                EventBus.getDefault().post(new RealmEventBusResult(true, "Update Auto Successfully"));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Timber.e("WTF");
                error.printStackTrace();
            }
        });
    }

    /**
     * Deletes the auto and every fill-up, service and reminder with its autoId in one transaction,
     * so they are committed together or not at all. Success is posted with the caller's
     * evenBusAction code, while an error is only logged.
     */
    public static void removeById(final String autoId, final int evenBusAction) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                Auto autoTemp = realm.where(Auto.class).equalTo("id", autoId).findFirst();
                autoTemp.deleteFromRealm();

                RealmResults<FillUp> fillUps = realm.where(FillUp.class).equalTo(AUTOID, autoId).findAll();
                fillUps.deleteAllFromRealm();

                RealmResults<Service> services = realm.where(Service.class).equalTo(AUTOID, autoId).findAll();
                services.deleteAllFromRealm();

                RealmResults<Reminder> reminders = realm.where(Reminder.class).equalTo(AUTOID, autoId).findAll();
                reminders.deleteAllFromRealm();

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Remove auto successfully");
                EventBus.getDefault().post(new RealmEventBusResult(evenBusAction, true, "Removed Auto Successfully"));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Timber.e("WTF");
                error.printStackTrace();
            }
        });
    }

    /**
     * Inserts or replaces the fill-up by primary key and, on success, posts the caller's response
     * text as the event message.
     */
    public static void saveOrUpdateFillUp(final FillUp fillUp, final String response) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(fillUp);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Add fill up data successfully");
                EventBus.getDefault().post(new RealmEventBusResult(true, response));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Timber.e("WTF");
                error.printStackTrace();
            }
        });
    }

    /**
     * Same pattern as saveOrUpdateFillUp, applied to a service.
     */
    public static void saveOrUpdateService(final Service service, final String response) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(service);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Add Service successfully");
                EventBus.getDefault().post(new RealmEventBusResult(true, response));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Timber.e("WTF");
                error.printStackTrace();
            }
        });
    }

    /**
     * On success the posted event carries the reminder and the action taken from result, so result
     * must not be null.
     */
    public static void saveOrUpdateReminder(final Reminder reminder, final String response, final RealmEventBusResult result) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(reminder);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Add Reminder successfully");
                EventBus.getDefault().post(new RealmEventBusResult(true, response, reminder, result.getAction()));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Timber.e("WTF");
                error.printStackTrace();
            }
        });
    }

    /**
     * Sets reminded on each listed reminder id within a single transaction, and an empty list
     * commits with no change. No event is posted.
     */
    public static void setRemindedForReminder(final List<Long> list, final boolean value) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Long l : list) {
                    Reminder reminder = realm.where(Reminder.class).equalTo("id", l).findFirst();
                    reminder.setReminded(value);
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Update Reminded Successfully");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Flagged reminders whose remindBy field equals 1.
     */
    public static RealmResults<Reminder> loadCurrentReminderByOdometer() {
        return realm.where(Reminder.class)
                .equalTo(CHOOSED, true)
                .equalTo("remindBy", 1)
                .findAll();
    }

    /**
     * Flagged fill-ups, sorted by dateTime ascending.
     */
    public static RealmResults<FillUp> loadCurrentFillUp() {
        return realm.where(FillUp.class)
                .equalTo(CHOOSED, true)
                .findAll()
                .sort("dateTime", Sort.ASCENDING);
    }

    /**
     * Flagged services sorted by dateTime descending. Service stores dateTime as a String, so the
     * order is string order, not parsed time.
     */
    public static RealmResults<Service> loadCurrentService() {
        return realm.where(Service.class)
                .equalTo(CHOOSED, true)
                .findAll().sort("dateTime", Sort.DESCENDING);
    }

    public static RealmResults<Reminder> loadCurrentReminder() {
        return realm.where(Reminder.class)
                .equalTo(CHOOSED, true)
                .findAll().sort("dateTime", Sort.DESCENDING);
    }

    /**
     * Deletes one reminder by id and posts AutoCare.REMOVE_REMINDER together with the caller's
     * requestCode.
     */
    public static void removeReminder(final long id, final int requestCode) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Reminder reminder = realm.where(Reminder.class).equalTo("id", id).findFirst();
                reminder.deleteFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Delete Reminder Successfully");
                EventBus.getDefault().post(new RealmEventBusResult(AutoCare.REMOVE_REMINDER, requestCode, "Delete Reminder Successfully"));
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                wtf(error);
            }
        });
    }

    /**
     * Deletes one fill-up by id. Success is only logged, with no event posted.
     */
    public static void removeFillUp(final long id) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FillUp fillUpRealm = realm.where(FillUp.class).equalTo("id", id).findFirst();
                fillUpRealm.deleteFromRealm();

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Delete Fill Up Successfully");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                wtf(error);
            }
        });
    }

    /**
     * Deletes one service by id. As with removeFillUp, success is only logged.
     */
    public static void removeService(final long id) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Service service = realm.where(Service.class).equalTo("id", id).findFirst();
                service.deleteFromRealm();

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Timber.e("Delete Service Successfully");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                wtf(error);
            }
        });
    }
}

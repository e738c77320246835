package quavinia.vn.autocare.ui.main.report;

import android.app.Activity;

/**
 * The report view queries and draws its data itself, so there is nothing to do here.
 */
public class ReportPresenter implements ReportContract.Presenter {
    private final Activity activity;
    private final ReportContract.View view;

    public ReportPresenter(Activity activity, ReportContract.View view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void notifyChanged() {

    }

    @Override
    public void start() {

    }
}

/*
 * Defines the contract between the report screen and its presenter: the view loads fill-up and
 * service data, sets up its UI and draws three charts from record lists, while the presenter adds
 * one change notification.
 */
package quavinia.vn.autocare.ui.main.report;

import java.util.List;

import quavinia.vn.autocare.data.local.FillUp;
import quavinia.vn.autocare.data.local.Service;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface ReportContract {
    interface View extends BaseView<Presenter> {
        void queryData();

        void showUI();

        void showChartCostPerKm(List<FillUp> fillUps);

        void showChartFuelPerKm(List<FillUp> fillUps);

        void showChartServicePerKm(List<Service> services);
    }

    interface Presenter extends BasePresenter {
        void notifyChanged();
    }
}

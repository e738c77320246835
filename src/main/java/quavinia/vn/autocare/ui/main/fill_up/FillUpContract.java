/*
 * Pairs the fill-up view, which builds its UI and queries its data, with a presenter that removes
 * a fill-up by its id.
 */
package quavinia.vn.autocare.ui.main.fill_up;

import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface FillUpContract {
    interface View extends BaseView<Presenter> {

        void showUI();

        void queryData();
    }

    interface Presenter extends BasePresenter {

        void removeFillUp(long id);
    }
}

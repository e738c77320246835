/*
 * Declares the contracts for the two auto forms. The New and Edit views each show their UI,
 * validate input and react to a RealmEventBusResult, and Edit also fills in current data and shows
 * an image. The matching presenters save or update an Auto. The Edit presenter also loads images
 * in the background until stop is called.
 */
package quavinia.vn.autocare.ui.auto_crud;

import android.graphics.Bitmap;

import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.event_bus.RealmEventBusResult;
import quavinia.vn.autocare.ui.base.BasePresenter;
import quavinia.vn.autocare.ui.base.BaseView;

public interface AutoCRUDContract {

	interface View {

		interface New extends BaseView<Presenter.New> {

			void showUI();

			boolean validateInput();

			void handleResult(RealmEventBusResult result);
		}

		interface Edit extends BaseView<Presenter.Edit> {

			void showUI();

			void initializeData();

			boolean validateInput();

			void handleResult(RealmEventBusResult result);

			void showImage(Bitmap bitmap);
		}
	}

	interface Presenter {

		interface New extends BasePresenter {

			void save(Auto auto);
		}

		interface Edit extends BasePresenter {

			void update(Auto auto);

			void loadImageFromPath(String path);

			/**
			 * Ends the background thread; called when the view is destroyed.
			 */
			void stop();
		}
	}
}

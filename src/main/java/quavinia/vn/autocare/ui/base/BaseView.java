package quavinia.vn.autocare.ui.base;

/**
 * View side of Model-View-Presenter; receives its presenter.
 */
public interface BaseView<T> {

    /**
     * Views receive their presenter from outside instead of creating it.
     */
    void setPresenter(T presenter);

}

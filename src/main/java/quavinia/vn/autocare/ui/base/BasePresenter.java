/*
 * Common presenter contract; start is the one method every presenter implements.
 */
package quavinia.vn.autocare.ui.base;

public interface BasePresenter {
    void start();
}

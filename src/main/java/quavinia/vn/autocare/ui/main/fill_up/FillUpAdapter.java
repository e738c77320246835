/*
 * Binds each FillUp to a row of the fill_up_item layout, while the draggable base class handles
 * swiping. convert writes the FillUp's own formatted odometer, total price, date-time and price
 * strings into their text views.
 */
package quavinia.vn.autocare.ui.main.fill_up;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.FillUp;

public class FillUpAdapter extends BaseItemDraggableAdapter<FillUp> {

    public FillUpAdapter(List<FillUp> data) {
        super(R.layout.fill_up_item, data);
    }

    @Override protected void convert(BaseViewHolder holder, FillUp fillUp) {
        holder.setText(R.id.odometer, fillUp.odometer2String())
                .setText(R.id.money, fillUp.totalPrice2String())
                .setText(R.id.date_time, fillUp.getDateTime())
                .setText(R.id.price_per_lilter, fillUp.price2String());

    }
}

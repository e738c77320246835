/*
 * Binds each Service to the service_item row layout for a list adapter whose base class supports
 * dragging rows. convert fills the name, price, date and odometer text views from the string forms
 * that the service itself supplies.
 */
package quavinia.vn.autocare.ui.main.services;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Service;

public class ServicesAdapter extends BaseItemDraggableAdapter<Service> {
	public ServicesAdapter(List<Service> data) {
		super(R.layout.service_item, data);
	}
	
	@Override
	protected void convert(BaseViewHolder holder, Service service) {
		holder.setText(R.id.name, service.getName())
				.setText(R.id.money, service.price2String())
				.setText(R.id.date_time, service.getDateTime())
				.setText(R.id.odometer, service.odometer2String());
	}
}

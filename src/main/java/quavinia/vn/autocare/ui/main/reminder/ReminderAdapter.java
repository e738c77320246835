package quavinia.vn.autocare.ui.main.reminder;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Reminder;

/**
 * Swipeable list of reminders, one reminder_item row per entry. The "Due" label shows only for
 * reminders marked reminded.
 */
public class ReminderAdapter extends BaseItemDraggableAdapter<Reminder> {
	public ReminderAdapter(List<Reminder> data) {
		super(R.layout.reminder_item, data);
	}
	
	@Override
	protected void convert(BaseViewHolder holder, Reminder reminder) {
		holder.setText(R.id.name, reminder.getService())
				.setText(R.id.when, reminder.getWhen())
				.setText(R.id.repeat, reminder.getRepeat())
				.setVisible(R.id.reminded, reminder.isReminded());
	}
}

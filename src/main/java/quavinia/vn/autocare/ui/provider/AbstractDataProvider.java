/*
 * Declares what a list data source must offer: a count, indexed access, and operations by position
 * to remove, undo the last removal, move, swap and clear. Each item exposes an id, service,
 * timing, repeat and text, plus a view type, section-header and pinned flags, and a reminded flag.
 */
package quavinia.vn.autocare.ui.provider;

public abstract class AbstractDataProvider {
	public static abstract class Data {
		public abstract long getId();
		
		public abstract String getService();
		
		public abstract String getWhen();
		
		public abstract String getRepeat();
		
		public abstract String getText();
		
		// item type (for grouped list)
		public abstract int getViewType();
		
		// 'section header' or not (for grouped list)
		public abstract boolean isSectionHeader();
		
		public abstract boolean isPinned();
		
		public abstract boolean isReminded();
		
		/**
		 * Pinned is the only item property with a setter here; every other property is read-only
		 * through this type.
		 */
		public abstract void setPinned(boolean pinned);
	}
	
	public abstract int getCount();
	
	public abstract Data getItem(int index);
	
	public abstract void removeItem(int position);
	
	public abstract int undoLastRemoval();
	
	public abstract void moveItem(int fromPosition, int toPosition);
	
	public abstract void swapItem(int fromPosition, int toPosition);
	
	public abstract void clear();
}

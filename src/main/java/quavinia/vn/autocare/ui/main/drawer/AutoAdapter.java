/*
 * Lists autos in a RecyclerView and draws the auto whose id equals the current auto id in
 * AutoSharedPrefrence with a separate checked layout. getItemViewType picks NORMAL or CHOOSEN for
 * each position and onCreateViewHolder inflates the matching layout. onBindViewHolder then sets
 * the name with its first word capitalised and hands the image path to the drawer presenter to
 * load. Row clicks go to the listener set through setOnItemClickListener, along with the holder's
 * layout position.
 */
package quavinia.vn.autocare.ui.main.drawer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import quavinia.vn.autocare.R;
import quavinia.vn.autocare.data.local.Auto;
import quavinia.vn.autocare.data.shared_prefrences.AutoSharedPrefrence;
import quavinia.vn.autocare.lib_support.image.RoundedImageView;
import quavinia.vn.autocare.utils.StringUtils;

import timber.log.Timber;

public class AutoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type values are returned by getItemViewType and switched on in
     * onCreateViewHolder, so they must stay distinct.
     */
    private static final int NORMAL = 0;    // Normal layout for auto item
    private static final int CHOOSEN = 1;   // Different layout for current choosen auto
    /**
     * The list is used as given and read on every count and bind; changes to it appear only after
     * the adapter is notified.
     */
    private List<Auto> autos;
    /**
     * Held by this adapter only, so it goes with the activity that set it.
     */
    private OnItemClickListener listener;
    private Activity activity;
    /**
     * Row images are loaded through this presenter; with DrawerPresenter each bitmap is set later
     * on the main thread.
     */
    private DrawerContract.Presenter presenter;

    public class AutoViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewName;
        private RoundedImageView roundedImageView;

        public AutoViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.name);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.im);
            // The listener is read at click time, so a listener set after the holders exist still
            // gets clicks, and with none set, clicks do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(itemView, getLayoutPosition());
                }
            });
        }

        public TextView getTextViewName() {
            return textViewName;
        }

        public void setTextViewName(TextView textViewName) {
            this.textViewName = textViewName;
        }

        public RoundedImageView getRoundedImageView() {
            return roundedImageView;
        }

        public void setRoundedImageView(RoundedImageView roundedImageView) {
            this.roundedImageView = roundedImageView;
        }
    }

    public AutoAdapter(List<Auto> autos, Activity activity, DrawerContract.Presenter presenter) {
        this.autos = autos;
        this.activity = activity;
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // getItemViewType returns only NORMAL or CHOOSEN, so one of these two cases always
        // inflates a view.
        switch (viewType) {
            case NORMAL:
                // neither is choosen so we display normal style
                view = inflater.inflate(R.layout.auto_item, parent, false);
                break;
            case CHOOSEN:
                // this is choosen so we display choosen style
                view = inflater.inflate(R.layout.auto_item_checked, parent, false);
                break;
        }

        RecyclerView.ViewHolder holder = new AutoViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
        configureAuto(autoViewHolder, position);
    }


    @Override
    public int getItemCount() {
        return autos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored current id is read from preferences on each call, and equals is called on the
        // auto's id, so that id must be non-null. For example, if the current id matches the
        // second auto, position 1 gets CHOOSEN and the others get NORMAL.
        if (autos.get(position).getId().equals(AutoSharedPrefrence.getCurrentAutoId(activity))) {
            // Logs the current id at error level each time a match is found.
            Timber.e(AutoSharedPrefrence.getCurrentAutoId(activity));
            return CHOOSEN;
        } else {
            return NORMAL;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Text is set at once, but the image arrives asynchronously through the presenter into this
     * holder's image view.
     */
    private void configureAuto(AutoViewHolder holder, int position) {
        Auto auto = autos.get(position);
        holder.getTextViewName().setText(StringUtils.capitializeFirstWord(auto.getName()));
        presenter.loadImageInAdapter(holder.getRoundedImageView(), auto.getImage());
    }

}

/*
 * Renders a horizontal header of timed sale slots and tracks which slot is chosen. Each
 * PositionsBean carries its start and end time in seconds and an isShow flag, which the adapter
 * uses as the selection mark, with selectedIndex pointing at that slot. At construction,
 * initSelection picks the first flagged slot. A tap clears every flag and flags the tapped slot,
 * then tells the listener the old and new index before updating selectedIndex and redrawing.
 */
package special2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.utils.TimeFormatUtils;
import com.ralravo.utils.ScreenUtils;
import com.valvato.app.ralravo.R;

import java.util.List;

public class TimeBuyHeaderAdapter extends RecyclerView.Adapter<TimeBuyHeaderAdapter.TimeBuyViewHolder> {

    public Context context;
    public List<SpecialNetBean.AppSpecialFloorBean.PositionsBean> positions;
    public OnTimeSlotClickListener listener;
    /**
     * Index of the selected slot, which stays 0 when no slot is flagged at construction.
     */
    public int selectedIndex = 0;

    public void setListener(OnTimeSlotClickListener listener) {
        this.listener = listener;
    }

    public TimeBuyHeaderAdapter(Context context, List<SpecialNetBean.AppSpecialFloorBean.PositionsBean> positions) {
        this.context = context;
        this.positions = positions;
        initSelection(positions);
    }

    @Override
    public int getItemCount() {
        return positions == null ? 0 : positions.size();
    }


    /**
     * Clears the isShow flag on every slot, and leaves a null or empty list alone.
     */
    public final void resetShowState(){
        if (positions == null || positions.size() <=0) {
            return;
        }
        for (int i = 0; i < positions.size(); i++) {
            positions.get(i).isShow = false;
        }
    }


    /**
     * Picks the first slot whose isShow is set and sets its flag again; when none is set,
     * selectedIndex keeps its value and that slot gets flagged. For example, flags false, true,
     * true give index 1, while all false gives index 0.
     */
    public final void initSelection(List<SpecialNetBean.AppSpecialFloorBean.PositionsBean> data){
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isShow) {
                selectedIndex = i;
                break;
            }
        }

        data.get(selectedIndex).isShow = true;
    }

    public String timeFormat = "HH:mm";
    public String dateFormat = "MM/dd";

    @Override
    public void onBindViewHolder(@NonNull final TimeBuyViewHolder holder, final int position) {

            final SpecialNetBean.AppSpecialFloorBean.PositionsBean  positionsBean = positions.get(position);

            // Times arrive in seconds and are scaled by 1000 to milliseconds, and the same start
            // time yields both the clock label and the date shown in the tips text.
            String timeStr = TimeFormatUtils.formatWithPattern(positionsBean.startTime * 1000L, timeFormat);
            String durationStr = TimeFormatUtils.formatWithPattern(positionsBean.startTime * 1000L, dateFormat);

            holder.timeText.setText(timeStr);



            long currentTime = System.currentTimeMillis();
            // Both bounds are exclusive, so a slot shows as on sale only strictly between its
            // start and end, and at every other moment it shows the coming soon text with its
            // date.
            if (currentTime > (positionsBean.startTime * 1000L) && currentTime < (positionsBean.endTime * 1000L)) {
                holder.statusText.setText(R.string.on_sale);
                holder.tipsText.setVisibility(View.GONE);
            } else {
                holder.statusText.setText(R.string.coming_soon);
                holder.tipsText.setVisibility(View.VISIBLE);
                holder.tipsText.setText(durationStr);
            }

            // The isShow flag, not selectedIndex, decides the highlight and the arrow, and
            // INVISIBLE keeps the arrow's space in the layout.
            if (positionsBean.isShow){
                holder.topBackground.setSelected(true);
                holder.arrowImage.setVisibility(View.VISIBLE);
            }else {
                holder.topBackground.setSelected(false);
                holder.arrowImage.setVisibility(View.INVISIBLE);
            }

        holder.topBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the slot that is already selected does nothing.
                if (position == selectedIndex) {
                    return;
                }
                resetShowState();
                positionsBean.isShow = true;

                if (listener != null) {
                    // The listener receives the previous index before selectedIndex moves to the
                    // tapped position, and notifyDataSetChanged then rebinds every slot with its
                    // new flag.
                    listener.onSlotSelected(selectedIndex,position);
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            }
        });

    }

    @NonNull
    @Override
    public TimeBuyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View subview = LayoutInflater.from(context).inflate(R.layout.special_baner_timebuy_header_item, parent,
                false);
        return new TimeBuyViewHolder(subview);
    }

    public class TimeBuyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout topBackground,root;
        public ImageView arrowImage;
        public TextView timeText, statusText,tipsText;

        public TimeBuyViewHolder(@NonNull View itemView) {
            super(itemView);
            topBackground = itemView.findViewById(R.id.ll_top_background);
            root = itemView.findViewById(R.id.ll_root);

            // Up to three slots share the screen width evenly, and from four slots on each takes a
            // quarter of the width, so the extra slots scroll. For example, on a 1080 px wide
            // screen three slots get 360 px each and six slots get 270 px each.
            if (getItemCount() < 4) {
                LinearLayout linerLayout = itemView.findViewById(R.id.ll_root);
                ViewGroup.LayoutParams params= new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()/getItemCount(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                linerLayout.setLayoutParams(params);
            } else {
                LinearLayout linerLayout = itemView.findViewById(R.id.ll_root);
                ViewGroup.LayoutParams params= new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()/4,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                linerLayout.setLayoutParams(params);
            }

            arrowImage = itemView.findViewById(R.id.image_down);
            timeText = itemView.findViewById(R.id.tv_time);
            tipsText = itemView.findViewById(R.id.tv_tips);
            statusText = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * 选中状态监听
     * @param oldPosition 之前的index
     * @param currentPosition 现在的index
     */
    public interface OnTimeSlotClickListener{
        void onSlotSelected(int oldPosition,int currentPosition);
    }
}

/*
 * Adapts ItemTouchHelper drag and swipe events to an ItemTouchListener while keeping four special
 * view types fixed. Those types get no movement flags and are skipped by the start, swipe, end and
 * draw hooks. When a drag or swipe starts, onSelectedChanged calls the listener and sets a boolean
 * tag on the item view. clearView later reads that tag to fire the matching end callback once,
 * then resets it. With no listener, every listener call is skipped, and long-press drag and
 * swiping stay off.
 */
package app.recycler.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.R;

import app.draggable.ItemTouchListener;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public ItemTouchListener callback;
    //滑动阈值
    public float swipeThreshold = 0.1f;
    //逃脱阈值
    public float escapeThreshold = 0.7f;
    //拖拽方向
    public int dragFlags = 15;
    //滑动方向
    public int swipeFlags = 32;

    public ItemTouchCallback(ItemTouchListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The tag is set only for non-special items. This tells clearView which end callback is
        // owed once the gesture finishes.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialItem(viewHolder)) {
            if (callback != null) {
                callback.onDragStart(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialItem(viewHolder)) {
            if (callback != null) {
                callback.onSwipeStart(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Nothing is removed here; what happens to a swiped item is left to the listener.
        if (!isSpecialItem(viewHolder) && callback != null) {
            callback.onItemSwiped(viewHolder);
        }
    }

    /**
     * An item whose view type equals any of these four values cannot be dragged or swiped, and the
     * listener hooks in this class ignore it.
     */
    public final boolean isSpecialItem(@NonNull RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        return type == 268435729 || type == 268436002 || type == 268436275 || type == 268436821;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super.clearView runs first so the default view reset also happens for special items.
        // Those items then return early because no tag was ever set on them.
        if (isSpecialItem(viewHolder)) {
            return;
        }
        // The null check must come before the unboxing cast: an item never dragged has no tag, and
        // casting null to boolean throws NullPointerException.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null &&
                (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            if (callback != null) {
                callback.onDragEnd(viewHolder);
            }
            // Resetting to false means a later clearView on the same recycled view skips onDragEnd
            // until a new drag sets the tag again.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null &&
                (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            if (callback != null) {
                callback.onSwipeEnd(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    /**
     * ItemTouchHelper treats this as the fraction of an item's size it must be dragged over
     * another item before a move is considered. It comes from the field named swipeThreshold, 0.1
     * by default.
     */
    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero flags stop ItemTouchHelper from ever starting a drag or swipe on special items.
        // Other items use the public dragFlags and swipeFlags fields.
        return isSpecialItem(viewHolder) ? makeMovementFlags(0, 0) :
                makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * This is the fraction of the view a swipe must cover to count as swiped, taken from
     * escapeThreshold. With the default 0.7, a release at 60% of the width springs the item back.
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return escapeThreshold;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Without a listener, long-press dragging is off.
        return callback != null ? callback.isLongPressDragEnabled() : false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping requires a listener that reports swiping enabled and not locked; failing either
        // check disables it for every item.
        return callback != null && (callback.isSwipeEnabled() && !callback.isSwipeLocked());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // After the default translation, the listener draws into the strip the item has uncovered.
        // For example, dX = 120 with item left 0 clips x 0..120, origin at the item's top-left. dX
        // = -120 with item right 1080 clips 960..1080, origin at x 960.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialItem(viewHolder)) {
            View itemView = viewHolder.itemView;
            // save and restore bracket the clip and translate, so later drawing on the shared
            // canvas is unaffected.
            c.save();
            if (dX > 0) {
                c.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                c.translate(itemView.getLeft(), itemView.getTop());
            } else {
                c.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.translate(itemView.getRight() + dX, itemView.getTop());
            }
            if (callback != null) {
                callback.onItemSwipeDraw(c, viewHolder, dX, dY, isCurrentlyActive);
            }
            c.restore();
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Only items of the same view type may swap. A true result is what lets ItemTouchHelper go
        // on to call onMoved.
        return current.getItemViewType() == target.getItemViewType();
    }


    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The listener receives the two holders only; fromPos and toPos are not passed on.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (callback != null) {
            callback.onMoved(viewHolder, target);
        }
    }
}

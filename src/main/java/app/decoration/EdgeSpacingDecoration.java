package app.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fz.xrecyclerview.XRecyclerView;

/**
 * @Description: 去掉item四边间距--方便处理不同的item间距的情况
 */

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * When null, getItemOffsets gives zero offsets to every position except those flagged in
     * fullSpanFlags; the constructors taking only flags and spacing leave it null.
     */
    public Rect offsets;
    /**
     * Always applied negated: -spacing lets an item extend that many pixels past its slot on that
     * side. With the default 0, every -spacing side is simply zero.
     */
    public int spacing = 0;
    // 为 true 时左右边缘使用 -spacing
    public boolean reverse = false;
    // 1 纵向布局，0 横向布局
    public int orientation = RecyclerView.VERTICAL;
    // 顶部占满一行的 headerItem 数量
    public int headerCount;
    // 顶端对齐
    public boolean topFlush = false;
    // 首项与次项之间使用 -spacing
    public boolean bottomFlush = false;
    // 为 true 的位置四边均为 -spacing
    public boolean[] fullSpanFlags = null;

    public EdgeSpacingDecoration(Rect offsets) {
        this.offsets = offsets;
    }

    public EdgeSpacingDecoration(int left, int top, int right, int bottom) {
        offsets = new Rect(left, top, right, bottom);
    }

    public EdgeSpacingDecoration(int margin) {
        offsets = new Rect(margin, margin, margin, margin);
    }

    /**
     * @param reverse use -spacing on the left and right edges
     * @param margin  all sides margin
     */
    public EdgeSpacingDecoration(boolean reverse, int margin) {
        this(margin);
        this.reverse = reverse;
    }

    /**
     * @param headSize number of full span header items
     * @param margin   all sides margin
     * @param reverse  use -spacing on the left and right edges
     */
    public EdgeSpacingDecoration(int headSize, int margin, boolean reverse) {
        this(margin);
        this.reverse = reverse;
        headerCount = headSize;
    }

    /**
     * @param reverse use -spacing on the left and right edges
     * @param spacing the value used as negative offset
     * @param margin  all sides margin
     */
    public EdgeSpacingDecoration(boolean reverse, int spacing, int margin) {
        // Leaves headerCount at 0, so no header handling applies.
        offsets = new Rect(margin, margin, margin, margin);
        this.reverse = reverse;
        this.spacing = spacing;
    }

    /**
     * @param reverse     use -spacing on the left and right edges
     * @param spacing     the value used as negative offset
     * @param margin      all sides margin
     * @param bottomFlush use -spacing between the first and the second item
     */
    public EdgeSpacingDecoration(boolean reverse, int spacing, int margin, boolean bottomFlush) {
        this(reverse, spacing, margin);
        this.bottomFlush = bottomFlush;
    }

    /**
     * @param reverse  use -spacing on the left and right edges
     * @param topFlush use -spacing on the top of the first item
     * @param spacing  the value used as negative offset
     * @param margin   all sides margin
     */
    public EdgeSpacingDecoration(boolean reverse, boolean topFlush, int spacing, int margin) {
        this(reverse, spacing, margin);
        this.topFlush = topFlush;
    }

    /**
     * @param reverse     use -spacing on the left and right edges
     * @param topFlush    use -spacing on the top of the first item
     * @param bottomFlush use -spacing between the first and the second item
     * @param spacing     the value used as negative offset
     * @param margin      all sides margin
     */
    public EdgeSpacingDecoration(boolean reverse, boolean topFlush, boolean bottomFlush, int spacing, int margin) {
        this(reverse, topFlush, spacing, margin);
        this.bottomFlush = bottomFlush;
    }

    /**
     * @param reverse  use -spacing on the left and right edges
     * @param topFlush use -spacing on the top of the first item
     * @param margin   all sides margin
     */
    public EdgeSpacingDecoration(boolean reverse, boolean topFlush, int margin) {
        // Spacing is 0 here, so every side that would use -spacing comes out as zero.
        this(reverse, 0, margin);
        this.topFlush = topFlush;
    }

    /**
     * @param reverse      use -spacing on the left and right edges
     * @param margin       all sides margin
     * @param spacing      the value used as negative offset
     * @param fullSpanFlag positions that get -spacing on all sides
     */
    public EdgeSpacingDecoration(boolean reverse, int margin, int spacing, boolean... fullSpanFlag) {
        // The order is margin then spacing, the reverse of the three-argument constructor. A call
        // with exactly three arguments and no flags resolves to that constructor instead, since
        // Java prefers overloads without varargs.
        this(reverse, spacing, margin);
        fullSpanFlags = fullSpanFlag;
    }

    public EdgeSpacingDecoration(boolean[] fullSpanFlag, int spacing) {
        this.fullSpanFlags = fullSpanFlag;
        this.spacing = spacing;
    }

    /**
     * A call with a single int resolves to the (int margin) constructor rather than this one.
     */
    public EdgeSpacingDecoration(int spacing, boolean... fullSpanFlag) {
        this.fullSpanFlags = fullSpanFlag;
        this.spacing = spacing;
    }

    public EdgeSpacingDecoration(int margin, int spacing, boolean... fullSpanFlag) {
        this(margin, margin, margin, margin);
        this.fullSpanFlags = fullSpanFlag;
        this.spacing = spacing;
    }

    /**
     * 判断是否为 adapter 的最后一个位置
     *
     * @param parent   RecyclerView
     * @param position view position
     * @return boolean
     */
    public boolean isLastPosition(RecyclerView parent, int position) {
        // With no adapter, the target is 0, so position 0 counts as last.
        RecyclerView.Adapter adapter = parent instanceof XRecyclerView ? ((XRecyclerView) parent).getAdapter() : parent.getAdapter();
        return position == (adapter != null ? adapter.getItemCount() - 1 : 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A view with no adapter position (-1) passes the length check below but matches no index,
        // so it falls through to the normal rules.
        int position = parent.getChildAdapterPosition(view);
        // A true flag wins over every other rule, headers included: all four sides become
        // -spacing. Positions at or beyond the array length are never flagged.
        if (fullSpanFlags != null && fullSpanFlags.length > 0 && position < fullSpanFlags.length) {
            for (int i = 0; i < fullSpanFlags.length; i++) {
                if (i == position && fullSpanFlags[i]) {
                    outRect.set(-spacing, -spacing, -spacing, -spacing);
                    return;
                }
            }
        }

        int spanCount;
        int spanIndex;
        if (offsets == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        } else if (layoutManager instanceof GridLayoutManager) {
            // This branch must stay ahead of the LinearLayoutManager test. GridLayoutManager
            // extends it and would otherwise take the list path.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The field is overwritten on every call from the layout manager, so a value set by
            // the caller has no lasting effect.
            orientation = gridLayoutManager.getOrientation();
            GridLayoutManager.LayoutParams lp =
                    (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            orientation = linearLayoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The last-position test runs before the position 0 test, so a single-item list
                // keeps its full top and bottom. Neighbours use halves: a top of 10 becomes 5 (10
                // >> 1).
                if (isLastPosition(parent, position)) {
                    if (position == 0) {
                        outRect.set(reverse ? -spacing : offsets.left, topFlush ? -spacing : offsets.top, reverse ? -spacing : offsets.right, reverse ? -spacing : offsets.bottom);
                    } else {
                        outRect.set(reverse ? -spacing : offsets.left, offsets.top >> 1, reverse ? -spacing : offsets.right, reverse ? -spacing : offsets.bottom);
                    }
                } else if (position == 0) {
                    outRect.set(reverse ? -spacing : offsets.left, topFlush ? -spacing : offsets.top, reverse ? -spacing : offsets.right, bottomFlush ? -spacing : offsets.bottom >> 1);
                } else if (position == 1) {
                    outRect.set(reverse ? -spacing : offsets.left, bottomFlush ? -spacing : offsets.top, reverse ? -spacing : offsets.right, offsets.bottom >> 1);
                } else {
                    outRect.set(reverse ? -spacing : offsets.left, offsets.top >> 1, reverse ? -spacing : offsets.right, offsets.bottom >> 1);
                }
            } else {
                // In horizontal lists, topFlush and bottomFlush act on the left and right sides,
                // and top and bottom are always -spacing.
                if (isLastPosition(parent, position)) {
                    if (position == 0) {
                        outRect.set(topFlush ? -spacing : offsets.left, -spacing, -spacing, -spacing);
                    } else {
                        outRect.set(offsets.left >> 1, -spacing, -spacing, -spacing);
                    }
                } else if (position == 0) {
                    outRect.set(topFlush ? -spacing : offsets.left, -spacing, bottomFlush ? -spacing : offsets.right >> 1, -spacing);
                } else if (position == 1) {
                    outRect.set(bottomFlush ? -spacing : offsets.left >> 1, -spacing, offsets.right >> 1, -spacing);
                } else {
                    outRect.set(offsets.left >> 1, -spacing, offsets.right >> 1, -spacing);
                }
            }
            // Only grid and staggered managers reach the span logic below.
            return;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            orientation = staggeredGridLayoutManager.getOrientation();
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = staggeredGridLayoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
        } else {
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        // Horizontal grids set nothing here, so they keep the zero offsets RecyclerView resets
        // before each decoration.
        if (orientation == RecyclerView.VERTICAL) {
            // header items
            if (position < headerCount) {
                // This changes only StaggeredGridLayoutManager params. Under a GridLayoutManager,
                // a header spans the row only through the manager's own span lookup.
                applyFullSpanMargins(view);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, offsets.top, 0, 0);
                }
            } else {
                // first row
                if (position - headerCount < spanCount) {
                    if (spanIndex == 0) {
                        outRect.set(reverse ? -spacing : offsets.left, topFlush ? -spacing : offsets.top, offsets.right >> 1,
                                offsets.bottom >> 1);
                    } else if (spanCount - 1 == spanIndex) {
                        outRect.set(offsets.left >> 1, topFlush ? -spacing : offsets.top,
                                reverse ? -spacing : offsets.right, offsets.bottom >> 1);
                    } else {
                        outRect.set(offsets.left >> 1, topFlush ? -spacing : offsets.top, offsets.right >> 1,
                                offsets.bottom >> 1);
                    }
                    // remaining rows
                } else {
                    // With nothing beyond the headers, the offsets stay zero.
                    int count = parent.getAdapter().getItemCount() - headerCount;
                    if (count <= 0) {
                        return;
                    }
                    // Total rows is the ceiling of count / spanCount. nextRowCount is this item's
                    // 1-based row. Example: headerCount 1, spanCount 3, 7 items after the header
                    // gives 3 rows. Position 7 has nextSum 7, which is row 3, the last row, so its
                    // bottom is -spacing.
                    int previousRowCount = (count / spanCount + (count % spanCount > 0 ? 1 : 0));
                    int nextSum = (position - headerCount + 1);
                    int nextRowCount = (nextSum / spanCount + (nextSum % spanCount > 0 ? 1 : 0));
                    if (previousRowCount == nextRowCount) {
                        if (spanIndex == 0) {
                            outRect.set(reverse ? -spacing : offsets.left, offsets.top >> 1, offsets.right >> 1, -spacing);
                        } else if (spanCount - 1 == spanIndex) {
                            outRect.set(offsets.left >> 1, offsets.top >> 1, reverse ? -spacing : offsets.right, -spacing);
                        } else {
                            outRect.set(offsets.left >> 1, offsets.top >> 1, offsets.right >> 1, -spacing);
                        }
                    } else {
                        // Row 2 is the row directly below the first, so bottomFlush replaces its
                        // top.
                        if (nextRowCount == 2) {
                            if (spanIndex == 0) {
                                outRect.set(reverse ? -spacing : offsets.left, bottomFlush ? -spacing : offsets.top >> 1,
                                        offsets.right >> 1, offsets.bottom >> 1);
                            } else if (spanCount - 1 == spanIndex) {
                                outRect.set(offsets.left >> 1, bottomFlush ? -spacing : offsets.top >> 1,
                                        reverse ? -spacing : offsets.right, offsets.bottom >> 1);
                            } else {
                                outRect.set(offsets.left >> 1, bottomFlush ? -spacing : offsets.top >> 1,
                                        offsets.right >> 1, offsets.bottom >> 1);
                            }
                        } else {
                            if (spanIndex == 0) {
                                outRect.set(reverse ? -spacing : offsets.left, offsets.top >> 1, offsets.right >> 1, offsets.bottom >> 1);
                            } else if (spanCount - 1 == spanIndex) {
                                outRect.set(offsets.left >> 1, offsets.top >> 1, reverse ? -spacing : offsets.right,
                                        offsets.bottom >> 1);
                            } else {
                                outRect.set(offsets.left >> 1, offsets.top >> 1, offsets.right >> 1, offsets.bottom >> 1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * apply full span margins
     *
     * @param view current item
     */
    public final void applyFullSpanMargins(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // These set layout margins, not decoration offsets. With reverse, the margins mirror
            // the -spacing edges used elsewhere.
            params.setFullSpan(true);
            params.leftMargin = reverse ? -spacing : offsets.left;
            params.rightMargin = reverse ? -spacing : offsets.right;
            view.setLayoutParams(params);
        }
    }
}

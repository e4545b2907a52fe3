/*
 * A ViewFlipper that shows one promotion rule at a time as a single-line TextView with a promotion
 * icon in front, switching every 3000 ms with the notify_in and notify_out animations. setRules
 * rebuilds all children from the list and tags each TextView with its index. onClick reads that
 * index back to find the rule, then passes the position and rule text to the registered listener.
 * Nothing in this class calls startFlipping, so cycling depends on the caller or the autoStart
 * attribute.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralravo.bean.product.FullActiveBean;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

import java.util.List;

public class NoticeView extends ViewFlipper implements View.OnClickListener {
    /**
     * Assigned only in init(), which both constructors call.
     */
    public Context context;
    public OnNoticeClickListener noticeClickListener;
    /**
     * Holds the caller's list reference, so later changes to that list affect which rule a click
     * reports.
     */
    public List<FullActiveBean.RulesBean> rules;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeView(Context context) {
        super(context);
        init(context);
    }

    /**
     * @des 设置滚動text
     */
    public void setRules(List<FullActiveBean.RulesBean> rules, boolean isHtml) {
        // Old children are removed first, so calling this again replaces the items instead of
        // appending to them.
        removeAllViews();
        this.rules = rules;
        for (int i = 0; i < rules.size(); i++) {
            FullActiveBean.RulesBean bean = rules.get(i);
            TextView text = new TextView(context);
            text.setSingleLine();
            if (isHtml) {
                // Prices are formatted first in both branches; isHtml only decides whether the
                // result is parsed as HTML or shown literally.
                text.setText(Html.fromHtml(TextFormatUtils.formatPricesInText(bean.rule)));
            } else {
                text.setText(TextFormatUtils.formatPricesInText(bean.rule));
            }
            text.setTextSize(13);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_goods_detail_item_promotion);//Drawable资源
            // setCompoundDrawables draws with the drawable's bounds, so without this call the icon
            // would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            text.setCompoundDrawables(drawable, null, null, null);
            text.setCompoundDrawablePadding(ResourceUtils.getDimenPx(R.dimen.dp_2));
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            // The tag equals the rule's list index, which onClick uses to look the rule back up.
            text.setTag(i);
            text.setOnClickListener(this);
            addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Example: 5 dp at density 2.0 gives 10 px; fractions are truncated by the int cast.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public final void init(Context context) {
        this.context = context;
        // 翻页时间 ms
        setFlipInterval(3000);
        // dpToPx reads this.context, so it must be assigned on the line above before padding is
        // computed.
        setPadding(0, dpToPx(5), dpToPx(5), dpToPx(5));
        // 翻页动画
        setInAnimation(AnimationUtils.loadAnimation(this.context,
                R.anim.notify_in));
        setOutAnimation(AnimationUtils.loadAnimation(this.context,
                R.anim.notify_out));
    }

    @Override
    public void onClick(View v) {
        // The cast holds because setRules sets only Integer index tags on the children it adds.
        int position = (int) v.getTag();
        FullActiveBean.RulesBean bean = rules.get(position);
        if (noticeClickListener != null) {
            noticeClickListener.onNoticeClick(position, bean.rule);
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(int currentPosition, String rule);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }
}

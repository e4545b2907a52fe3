/*
 * Shows suggestion strings for email entry, one row each. When a keyword is set and a suggestion
 * contains it, the first occurrence is drawn at 13dp, bold and black. Each row stores its string
 * in the view's tag, and a click passes that string to the optional `ItemClickListener`.
 */
package com.ralravo.adapter.address;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;

import java.util.List;

/**
 * 用来显示用户在输入邮箱时列表弹出的提示邮箱地址适配器
* */

public class SearchAddressAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

	/**
	 * Null disables highlighting. Changes take effect only when rows are rebound.
	 */
	public String keyword;
	public ItemClickListener listener;


	public SearchAddressAdapter(List<String> data) {
		super(R.layout.item_register_email, data);
	}
	
	public interface ItemClickListener{
		void onItemClick(String item);
	}

	@Override
	public void convert(BaseViewHolder helper, String item) {
		TextView tvEmailName= helper.getView(R.id.tv_email);
		if(!StringUtils.isEmpty(item) && keyword != null){
			if (item.contains(keyword)) {
				int start = item.indexOf(keyword);
				int end = start + keyword.length();
		    	SpannableString ss = new SpannableString(item);
		    	// The `true` argument makes 13 a size in dp rather than pixels.
		    	AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(13,true);
		    	ss.setSpan(ass1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	// The color resource comes from the `com.im.sdk` resource class.
		    	ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(com.im.sdk.R.color.black));
				ss.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				StyleSpan styleSpan=new StyleSpan(Typeface.BOLD);
				ss.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	tvEmailName.setText(ss);
		    } else {
		    	tvEmailName.setText(item);
		    }
		} else {
			tvEmailName.setText(item);
		}
		
		// The click handler reads the string from this tag. It is rewritten on every bind, so a
		// recycled view reports the item it currently shows.
		tvEmailName.setTag(R.id.recycler_view_item_id, item);
		tvEmailName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The cast works because this listener is attached only to `tvEmailName`.
				String tagName = (String) ((TextView) v).getTag(R.id.recycler_view_item_id);
				if(listener != null){
					listener.onItemClick(tagName);
				}
			}
		});
	}


	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
}

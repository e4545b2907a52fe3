/*
 * Lists currencies as "sign code" rows and shows a check icon beside the one whose code equals
 * selectedCode. The starting selection comes from ExchangeRateManager's current currency code, and
 * setSelectedCode moves it and redraws every row. createHolder builds ChooseExchangeViewHolder, so
 * bindView can cast the holder it receives.
 */
package com.ralravo.adapter.system;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.NumberUtils;
import com.valvato.app.ralravo.R;

import app.logging.AppLogger;
import ui.EntityRecyclerAdapter;

public class ChooseExchangeAdapter extends EntityRecyclerAdapter<ExchangeBean> {
  public String selectedCode;

  public ChooseExchangeAdapter(@NonNull Context context) {
    super(context);
    selectedCode = ExchangeRateManager.getInstance().getCurrencyCode();
    // A blank code becomes "", so selectedCode is never null and matches no row.
    if (NumberUtils.isBlank(selectedCode))
      selectedCode = "";
  }

  @Override
  public int getLayoutRes(int viewType) {
    return R.layout.item_text_layout;
  }

  @Override
  public void bindView(
      RecyclerItemHolder holder,
      int position, int viewType) {
    ChooseExchangeViewHolder h = (ChooseExchangeViewHolder) holder;
    ExchangeBean item = getItem(viewType);
    if (item != null) {
      // Both parts are trimmed, so a sign " $" and a code "USD " give "$ USD".
      String contentLabel = (item.getSign().trim() + " " + item.getCode().trim());
      AppLogger.debug("显示货币符号及名称::" + contentLabel);
      holder.setText(position, R.id.tv_exchange_name, contentLabel);
      h.tvContent.setText(contentLabel);
      ImageView selectedIcon = (ImageView) h.findView(position, R.id.iv_selected);
      // 默认为右边都无图标
      selectedIcon.setVisibility(View.GONE);
      // Only the row whose code equals selectedCode shows the icon; the comparison is
      // case-sensitive.
      if (item.getCode().equals(selectedCode)) {
        selectedIcon.setVisibility(View.VISIBLE);
      } else {
        selectedIcon.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Every row is rebound, so the old check is hidden and the new one is shown.
   */
  public void setSelectedCode(String code) {
    this.selectedCode = code;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerItemHolder createHolder(View itemView, int viewType) {
    return new ChooseExchangeViewHolder(itemView);
  }

  public static class ChooseExchangeViewHolder extends RecyclerItemHolder {
    @BindView(R.id.tv_exchange_name)
    TextView tvContent;

    @BindView(R.id.iv_selected)
    ImageView imageView;

    public ChooseExchangeViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

/*
 * Shows a list of articles, putting each ArticleListBean's title into the title view of
 * item_article_list. The base EntityRecyclerAdapter supplies the items and the row holders, and
 * the row is chosen by passing viewType to getItem.
 */
package com.ralravo.adapter.system;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralravo.bean.system.ArticleListBean;
import com.valvato.app.ralravo.R;

import ui.EntityRecyclerAdapter;

public class ArticleListAdapter extends EntityRecyclerAdapter<ArticleListBean> {
  public ArticleListAdapter(@NonNull Context context) {
    super(context);
  }

  @Override
  public int getLayoutRes(int viewType) {
    return R.layout.item_article_list;
  }

  @Override
  public void bindView(RecyclerItemHolder holder, int position, int viewType) {
    ArticleListBean item = getItem(viewType);
    holder.setText(position, R.id.tv_article_title, item.getTitle());
  }
}

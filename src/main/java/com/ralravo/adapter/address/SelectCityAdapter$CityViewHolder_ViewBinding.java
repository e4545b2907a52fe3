/*
 * Binds the city name TextView of a SelectCityAdapter.CityViewHolder when constructed and clears
 * it on unbind. unbind works once: a second call finds target null and throws.
 */
package com.ralravo.adapter.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class SelectCityAdapter$CityViewHolder_ViewBinding implements Unbinder
{
  public SelectCityAdapter.CityViewHolder target;

  public SelectCityAdapter$CityViewHolder_ViewBinding(SelectCityAdapter.CityViewHolder holder, View view)
  {
    this.target = holder;
    // findRequiredViewAsType looks up tv_city_name and casts it, naming the field in its error if
    // the view is absent.
    holder.tv_city_name = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_city_name, "field 'tv_city_name'", TextView.class));
  }

  @Override
  public void unbind()
  {
    SelectCityAdapter.CityViewHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    holder.tv_city_name = null;
  }
}

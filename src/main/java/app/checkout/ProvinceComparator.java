/*
 * Sorts provinces by name with String.compareTo, which is case-sensitive, so uppercase names sort
 * before lowercase ones.
 */
package app.checkout;

import java.util.Comparator;

import com.valvato.hqpay.model.ProvinceBean2;

public class ProvinceComparator implements Comparator<ProvinceBean2> {

    @Override
    public int compare(ProvinceBean2 view, ProvinceBean2 _RightView) {
        return view.provinceName.compareTo(_RightView.provinceName);
    }

}

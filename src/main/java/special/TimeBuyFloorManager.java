/*
 * Swaps the goods shown under a flash-sale floor when another time slot is chosen. selectPosition
 * removes the current slot's items from the shared mData, inserts the chosen slot's items just
 * after index position, and hands mData back to the adapter. Each slot's items are built once and
 * cached in kMap, so selecting a slot again reuses the same objects. adapter, mData and position
 * must be set before the first selection.
 */
package special;

import com.ralravo.bean.special.SpecialNetBean;

import subject.SubjectAdapter;
import subject.SubjectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 闪购楼层商品处理
 */
public class TimeBuyFloorManager {
    public SubjectAdapter adapter;
    public SpecialNetBean.AppSpecialFloorBean appSpecialFloorBean;
    public int position;
    public List<SubjectItem> mData;
    public HashMap<SpecialNetBean.AppSpecialFloorBean.PositionsBean, List<SubjectItem>> kMap = new HashMap<>();
    public SpecialNetBean.AppSpecialFloorBean.PositionsBean currentTimeBuyId;

    public List<SubjectItem> buildItems(SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean) {
        List<SubjectItem> list = new ArrayList<>();
        // The list is cached before it is filled, which is safe because the cache holds this same
        // list object. It ends up as one type-5 header followed by one type-6 entry per goods.
        kMap.put(positionsBean, list);


        SubjectItem<SpecialNetBean.AppSpecialFloorBean.PositionsBean> headerItem = new SubjectItem<>();
        headerItem.itemType = 5;
        headerItem.data = positionsBean;
        list.add(headerItem);

        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goods : positionsBean.goodsList) {
            SubjectItem<SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> item = new SubjectItem<>();
            item.itemType = 6;
            item.data = goods;
            // isStart is copied when the items are built, so cached items keep that value.
            goods.isStart = positionsBean.isStart();
            list.add(item);
        }

        return list;
    }

    public void selectPosition(SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean) {
        // On the first call currentTimeBuyId is null. Nothing is ever stored under null, so
        // nothing is removed.
        List<SubjectItem> removeItems = kMap.get(currentTimeBuyId);

        if (removeItems != null) {
            mData.removeAll(removeItems);
        }

        List<SubjectItem> items = kMap.get(positionsBean);

        if (items == null) {
            items = buildItems(positionsBean);
        }

        // If position + 1 is past the end of mData, the exception is printed and nothing is
        // inserted. The slot still becomes current and the adapter is still refreshed.
        try {
            mData.addAll(position + 1, items);
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentTimeBuyId = positionsBean;
        adapter.setItems(mData);
    }

}

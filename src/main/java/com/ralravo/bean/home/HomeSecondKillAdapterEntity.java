/*
 * Swaps the block of rows shown after one list position between PositionsBean entries.
 * createAdapterEntity builds a block (one SPIKE row, then one SPIKE_GOODS row for each goods item)
 * and caches it in kMap. switchModel removes the current block from mData, inserts the chosen one
 * after position, and refreshes the adapter. mData, adapter and position must be set before
 * switchModel runs.
 */
package com.ralravo.bean.home;

import com.ralravo.bean.special.HomeNetBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HomeSecondKillAdapterEntity {

    public HashMap<HomeNetBean.AppSpecialFloorBean.PositionsBean,List<HomeAdapterEntity>> kMap = new HashMap<>();
    public BaseQuickAdapter adapter;
    public HomeNetBean.AppSpecialFloorBean.PositionsBean currentTimeBuyId;
    public HomeNetBean.AppSpecialFloorBean appSpecialFloorBean;
    public int position;

    public List<HomeAdapterEntity> mData;

    public List<HomeAdapterEntity> createAdapterEntity(HomeNetBean.AppSpecialFloorBean.PositionsBean value){
        List<HomeAdapterEntity> result = new ArrayList<>();
        kMap.put(value,result);
        HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean> adapterEntity = new HomeAdapterEntity<>();
        adapterEntity.type = HomeAdapterEntity.SPIKE;
        adapterEntity.value = value;
        result.add(adapterEntity);
        // goodsList must not be null. Cached blocks are reused later, so isStart keeps the value
        // it was given when the block was first built.
        for (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsBean :value.goodsList){
            HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> goodsAdapterEntity = new HomeAdapterEntity<>();
            goodsAdapterEntity.type = HomeAdapterEntity.SPIKE_GOODS;
            goodsAdapterEntity.value = goodsBean;
            goodsBean.isStart = value.isStart();
            result.add(goodsAdapterEntity);
        }
        return result;
    }

    public void switchModel(HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean){
        // Lookups depend on PositionsBean's equals and hashCode. removeAll matches rows by
        // identity, because HomeAdapterEntity does not override equals.
        List<HomeAdapterEntity> removeList = kMap.get(currentTimeBuyId);
        if (removeList!=null){
            mData.removeAll(removeList);
        }
        List<HomeAdapterEntity> addList = kMap.get(positionsBean);
        if (addList==null){
            addList = createAdapterEntity(positionsBean);
        }
        try {
            // Example: position is 3, and a 3-row block goes out. A new block with 4 goods (5
            // rows) comes in, and its SPIKE row lands at index 4. If the insert throws, the
            // exception is printed, but currentTimeBuyId still moves and the adapter is still
            // notified.
            mData.addAll(position+1,addList);
        }catch (Exception e){
            e.printStackTrace();
        }

        currentTimeBuyId = positionsBean;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Event holding the given HistoryBean list reference, handled by HistoryListFragment and
 * CartFragment.
 */
package analytics;

import com.ralravo.bean.product.HistoryBean;

import java.util.List;

public class HistoryProductEvent {
    public List<HistoryBean>  historyList;
    public HistoryProductEvent(List<HistoryBean> historyList) {
        this.historyList = historyList;
    }
}

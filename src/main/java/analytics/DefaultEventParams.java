/*
 * Fills a new AnalyticsEvent with the current user's context as soon as it is constructed. That
 * context covers country, language, a new-user flag, the user id and test plans from BtsManager.
 * Optional user data for fb events is added only when loadFbEventData is called. Flags held in the
 * in-memory cache decide whether it is collected at all and which fields it includes.
 */
package analytics;

import com.ralravo.MyApplication;
import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.bean.user.HomeStartBean;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.remote.model.BtsManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.StringUtils;

import analytics.AbTestItem;
import analytics.AnalyticsEvent;
import analytics.FbUserData;
import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class DefaultEventParams extends AnalyticsEvent {

    public DefaultEventParams() {
        loadUserInfo();
    }

    /**
     * Marked final so a subclass cannot override it while the constructor runs it. abTests is
     * assigned only when BtsManager returns a non-empty list; otherwise it keeps its inherited
     * value.
     */
    public final void loadBtsPlans() {
        List<CommonBtsBean> btsList = BtsManager.getInstance().getBtsDataForTrack();
        if (btsList != null && btsList.size() > 0) {
            List<AbTestItem> abTestList = new ArrayList<>();
            for (int i = 0; i < btsList.size(); i++) {
                CommonBtsBean item = btsList.get(i);
                abTestList.add(new AbTestItem(item.getPolicy(), item.getPlancode(),
                        item.getVersionid(), item.getBucketid(), item.getPlanid()));
            }
            abTests = abTestList;
        }
    }

    public final void loadUserInfo() {
        // The country falls back to "US" when the preference is unset, and the language falls back
        // to "EN" when it is blank.
        String region = SettingsStore.createPrefs().get("user_country_code", "US");
        String langCode = MyApplication.getInstance().getLanguageCode();
        countryCode = region;
        newUser = UserManager.getInstance().isNewUser() ? 1 : 0;
        language = StringUtils.isBlank(langCode) ? "EN" : langCode;
        userId = UserManager.getInstance().getUserId();

        // Test plans load last, on every construction.
        loadBtsPlans();
    }

    public void loadFbEventData() {
        try {
            // With no cached config, fbUserData stays unset.
            Object cache = AppCacheManager.INSTANCE.readMemory("fb_event_collect", null);
            if (cache == null) {
                return;
            }
            HomeStartBean.AppConfig.FbCollect mFbCollect = (HomeStartBean.AppConfig.FbCollect) cache;
            if (mFbCollect.isFbEvent == 0) {
                //是否收集 fb event
                return;
            }
            if (mFbCollect.isFbUserData == 0) {
                //是否收集 fb 用户数据
                return;
            }
            // A field flag of 0 leaves that value out: a string field becomes null and gender
            // becomes -1.
            FbUserData bean = new FbUserData();
            bean.email = mFbCollect.isFbEmail == 0 ? null : UserManager.getInstance().getUserEmail();
            bean.firstName = mFbCollect.isFbFirstName == 0 ? null : UserManager.getInstance().getUserNickName();
            bean.lastName = mFbCollect.isFbLastName == 0 ? null : UserManager.getInstance().getUserNickName();
            if (mFbCollect.isFbGender == 0) {
                bean.gender = -1;
            } else {
                bean.gender = UserManager.getInstance().getGender();
            }
            fbUserData = bean;
        } catch (Exception e) {
            // Any exception, such as a cached value of another type failing the cast, is printed
            // and leaves fbUserData unset.
            e.printStackTrace();
        }
    }

}

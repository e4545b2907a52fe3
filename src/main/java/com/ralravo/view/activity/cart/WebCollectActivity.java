/*
 * Loads a third-party checkout page by handing loadHtml a form built from payData and payLink.
 * reloadPage feeds buildFormHtml into loadHtml. The subclasses reuse this flow and override only
 * injection, debug card details and screen tracking. Leaving before payFinished opens the order
 * list, and a payment status opens the success page; both paths then close the activity.
 */
package com.ralravo.view.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralravo.MyApplication;
import com.ralravo.configs.AppConfig;
import com.ralravo.view.activity.base.BasePayActivity;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.valvato.app.ralravo.R;

import analytics.MessageEvent;
import lib.core.presenter.impl.PayPresenter;
import com.ralravo.utils.ResourceUtils;
import lib.core.util.ToolbarHelper;

/**
 * description：拉取第三方收银台
 *
 */

public class WebCollectActivity extends BasePayActivity<PayPresenter> {

    @Override
    public void inject() {
        MyApplication.buildActivityComponent(this).injectPay(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.getInstance(this)
                .trackScreen(ResourceUtils.getString(R.string.screen_name_webcollect));
        // fillTestCard can be overridden, so subclasses swap in their own debug values here.
        if (AppConfig.DEBUG) {
            fillTestCard();
        }
    }

    @Override
    public void reloadPage() {
        String html = buildFormHtml();
        // buildFormHtml returns an empty string when payData is null, so no page is loaded in that
        // case.
        if (!TextUtils.isEmpty(html)) {
            loadHtml(html);
        }
    }

    @Override
    public void confirmLeave() {
        MessageEvent messageEvent = new MessageEvent(8);
        postEvent(messageEvent);
        // Unlike the PayPal page, this does not check whether an order was created before opening
        // the order list.
        if (!payFinished) {
            Intent intent = new Intent(context, MyOrdersActivity.class);
            intent.putExtra("ORDER_LIST_MOD", false);
            startActivity(intent);
        }
        finish();

    }


    public void fillTestCard() {
        String testCard = "Visa:4263982640269299";
        String expireDate = "Expiration Date:02/18";
        String securityCode = "SecurityCode:837";
        showAccountInfo(testCard, expireDate, securityCode);
    }

    @Override
    public String getPayUrl() {
        return payLink;
    }

    /**
     * Builds a page that posts payData to payLink as hidden fields as soon as it loads.
     */
    public final String buildFormHtml() {
        // Without payData there is nothing to post, and the empty result tells reloadPage to skip
        // loading.
        if (payData == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head></head>");
        builder.append("<body onload=\"document.forms[0].submit()\">");
        builder.append("<form METHOD=\"POST\" ACTION=\"");
        // Each attribute value is HTML-escaped. String.valueOf turns a null link, key or value
        // into the text null instead of throwing.
        builder.append(TextUtils.htmlEncode(String.valueOf(payLink)));
        builder.append("\">");

        // Example: payData {amount=10} gives one hidden input whose name, id and value come from
        // that entry. Field order follows the map's key iteration.
        for (String key : payData.keySet()) {
            builder.append("<input ");
            builder.append("type=\"hidden\"");
            builder.append(" name=\"");
            builder.append(TextUtils.htmlEncode(String.valueOf(key)));
            builder.append("\" id=\"");
            builder.append(TextUtils.htmlEncode(String.valueOf(key)));
            builder.append("\" value=\"");
            builder.append(TextUtils.htmlEncode(String.valueOf(payData.get(key))));
            builder.append("\" />");
        }
        // These two fixed fields come after every payData field, so a payData key with the same
        // name would be posted twice.
        builder.append("<input name=\"remove_header\" type=\"hidden\" value=\"true\"/>");
        builder.append("<input name=\"submit_button\" type=\"hidden\" value=\"true\"/>");
        builder.append("</form>");
        builder.append("</body>");
        builder.append("</html>");
        return new String(builder);
    }

    @Override
    public void onPayStatus(int status) {
        openSuccessPage(status);
        finish();
    }
}

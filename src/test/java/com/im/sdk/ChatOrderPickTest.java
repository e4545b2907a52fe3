/*
 * Signs in and adds an address. For each of two goods ids it adds the item to the cart and creates
 * an order, collecting data.orderSn from each response. The chat is opened with those two numbers
 * and the order list is opened from the menu. The test checks that the rows show exactly those
 * numbers in order, that sending with nothing picked gives the empty toast, and that picking and
 * sending the second row finishes the list with RESULT_OK. It hands the result back to the chat
 * and waits for the agent's reply naming the picked order.
 */
package com.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.bean.MessagesBean;
import com.im.sdk.ui.IMMainActivity;
import com.im.sdk.ui.IMOrderListActivity;
import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.host.AppLauncher;

/**
 * With the user's order numbers handed to the chat, the visitor picks one in the order list
 * (none picked is refused), it comes back to the chat and is sent, and the agent answers with that
 * order's state from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOrderPickTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void visitorPicksAnOrderToSend() throws Exception {
        Activity main = AppSteps.mainScreen();
        UserBean user = AppSteps.signIn("orderchat@example.com");
        AppSteps.addAddress(user.token, "orderchat@example.com");
        ArrayList<String> orders = new ArrayList<>();
        // One add-then-create per pass gives two separate orders, collected in creation order.
        for (String goods : new String[]{"1001", "1002"}) {
            AppSteps.post("api/cart/add-goods", "goodsId=" + goods + "&num=1", user.token);
            orders.add(AppSteps.post("api/order/create", "payCode=card", user.token).getAsJsonObject("data").get("orderSn").getAsString());
        }
        IMMainActivity chat = ChatSteps.openChat(main, orders);

        shadowOf(chat).clickMenuItem(R.id.im_menu_order);
        // peek, unlike get, leaves the request recorded for the next step; its intent is kept so
        // the list's result can be delivered against it later.
        ShadowActivity.IntentForResult request = shadowOf(chat).peekNextStartedActivityForResult();
        IMOrderListActivity list = (IMOrderListActivity) AppLauncher.follow(chat, 500);
        RecyclerView rows = list.findViewById(R.id.rcvOrderList);
        // toArray then asList gives a List<Object>; List.equals compares elements in order, so it
        // equals the list of order numbers only when the same numbers appear in the same order.
        assertEquals(orders, Arrays.asList(AppLauncher.shownTexts(rows).toArray()));
        shadowOf(list).clickMenuItem(R.id.send);
        AppLauncher.settle();
        assertEquals(list.getString(R.string.im_order_num_empt), ShadowToast.getTextOfLatestToast());
        // Row position 1 is the second order, orders.get(1).
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(list).clickMenuItem(R.id.send);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The list's result intent is delivered here by hand, matched to the original request, as
        // the system would on return.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        ChatSteps.waitFor(() -> ChatSteps.messages(chat).getItemCount() >= 2
                && ChatSteps.messages(chat).getMessage(0).getSource() == MessagesBean.SOURCE_AGENT);
        assertEquals(orders.get(1), ChatSteps.messages(chat).getMessage(1).getMessage());
        // Index 1 is the visitor's message carrying the order number, and index 0 is the agent's
        // answer about that order.
        assertTrue(ChatSteps.messages(chat).getMessage(0).getMessage(), ChatSteps.messages(chat).getMessage(0).getMessage().startsWith("Order " + orders.get(1) + " is "));
    }
}

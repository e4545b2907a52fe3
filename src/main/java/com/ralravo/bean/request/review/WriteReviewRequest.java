package com.ralravo.bean.request.review;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.user.UserBean;

/**
 * A review of one bought item, with the goods and the user it is sent with. ReviewPresenter
 * writes it out as the fields of the review/write request.
 */
public class WriteReviewRequest {
    public String goodsId;
    public ReviewGoodsBean goods;
    public ReviewUserBean user;
    public String content;
    public String nick_name;
    public String rate_overall;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoods(ReviewGoodsBean goods) {
        this.goods = goods;
    }

    public void setUser(ReviewUserBean user) {
        this.user = user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRate_overall(String rate_overall) {
        this.rate_overall = rate_overall;
    }

    /** The reviewed goods as the request's "goods" object names them. */
    public static class ReviewGoodsBean {
        public String cat_id;
        public String pic_url;
        public double price;
        public String sku;
        public String title;

        public ReviewGoodsBean(CartGoods goods) {
            cat_id = goods.getCatId();
            pic_url = goods.getGoodsImg();
            price = goods.getShopPrice();
            sku = goods.getGoodsSn();
            title = goods.getGoodsName();
        }
    }

    /** The reviewer as the request's "user" object names them. */
    public static class ReviewUserBean {
        public String avatar;
        public String nick_name;
        public String userId;
        public String email;

        public ReviewUserBean(UserBean user) {
            if (user != null) {
                avatar = user.getAvatar();
                nick_name = user.getNickName();
                userId = user.getUserId();
                email = user.getEmail();
            }
        }
    }
}

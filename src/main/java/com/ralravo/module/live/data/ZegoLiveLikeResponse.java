/*
 * Carries a like count as an int, which is zero until set.
 */
package com.ralravo.module.live.data;

public class ZegoLiveLikeResponse {
    private int like_num;

    public int getLike_num() {
        return this.like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}

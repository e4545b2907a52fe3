/*
 * Runnable posted by ClickPoster; when it runs, it dismisses that poster's dialog builder.
 */
package com.valvato.hqpay.ui;

class PostRunnable implements Runnable {

    final ClickPoster clickPoster;

    PostRunnable(ClickPoster clickPoster) {
        this.clickPoster = clickPoster;
    }

    public void run() {
        clickPoster.dialogBuilder.dismiss();
    }
}

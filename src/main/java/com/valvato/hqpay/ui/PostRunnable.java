package com.valvato.hqpay.ui;

class PostRunnable implements Runnable {

    final ClickPoster clickPoster;

    PostRunnable(ClickPoster poster0) {
        clickPoster = poster0;
    }

    public void run() {
        // Dismisses the dialog held by the given ClickPoster.
        clickPoster.dialogBuilder.dismiss();
    }
}

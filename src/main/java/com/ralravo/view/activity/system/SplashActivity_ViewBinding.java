/*
 * Wires the splash layout to SplashActivity. The constructor looks up the image and skip views,
 * stores them in the activity's fields, and sends clicks on both to onViewClicked through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.ralravo.view.activity.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class SplashActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. Nulling it is what makes a second unbind throw.
     */
    public SplashActivity target;

    /**
     * Both references are kept only so unbind can detach their listeners.
     */
    public View imageViewRef;
    public View tvSkipAdRef;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when source lacks the id; the description names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", RatioImageView.class);
        imageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_ad, "field 'tvSkipAd' and method 'onViewClicked'");
        target.tvSkipAd = Utils.castView(view, R.id.tv_skip_ad, "field 'tvSkipAd'", TextView.class);
        tvSkipAdRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call finds target already null and throws, instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvSkipAd = null;

        imageViewRef.setOnClickListener(null);
        imageViewRef = null;
        tvSkipAdRef.setOnClickListener(null);
        tvSkipAdRef = null;
    }
}

/*
 * bind looks up each required view in the source and casts it into the target's field. unbind sets
 * those four fields back to null, after which the target should not touch them.
 */
package cn.brivenix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brivenix.R;

/**
 * Binds the signature pad and the three buttons. Each button gets its own debouncing listener
 * that calls onViewClicked.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The pad gets no listener here. Its empty and non-empty changes reach the screen through
        // the callback that SignActivity registers in onCreate.
        View view = finder.findRequiredView(source, R.id.signhb, "field 'signhb'");
        target.signhb = finder.castView(view, R.id.signhb, "field 'signhb'");
        // findRequiredView fails with the field and method named in this text if back_btn is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.reautograph_btn, "field 'reautographBtn' and method 'onViewClicked'");
        target.reautographBtn = finder.castView(view, R.id.reautograph_btn, "field 'reautographBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.screenshot_btn, "field 'screenshotBtn' and method 'onViewClicked'");
        target.screenshotBtn = finder.castView(view, R.id.screenshot_btn, "field 'screenshotBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Listeners set in bind stay on the views; only the target's references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.signhb = null;
        target.backBtn = null;
        target.reautographBtn = null;
        target.screenshotBtn = null;
    }
}

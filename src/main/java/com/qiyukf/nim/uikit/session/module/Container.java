package com.qiyukf.nim.uikit.session.module;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * What the host of a chat screen hands to its modules: its context, its fragment and its input
 * panel.
 */
public class Container {

    /**
     * The host's input panel. shouldCollapseInputPanel collapses it and tells whether it was open.
     */
    public interface InputPanel {
        boolean shouldCollapseInputPanel();
    }

    public final Context context;
    public final Fragment fragment;
    public final InputPanel inputPanel;

    public Container(Context context, Fragment fragment, InputPanel inputPanel) {
        this.context = context;
        this.fragment = fragment;
        this.inputPanel = inputPanel;
    }
}

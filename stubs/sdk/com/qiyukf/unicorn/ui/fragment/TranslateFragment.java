package com.qiyukf.unicorn.ui.fragment;

import android.support.v4.app.Fragment;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Stands in for the closed chat SDK's screen that turns an audio message into text. The speech
 * service behind it cannot be had, so it only keeps the message it was opened for.
 */
public class TranslateFragment extends Fragment {

    IMMessage message;

    public static TranslateFragment newInstance(IMMessage message) {
        TranslateFragment fragment = new TranslateFragment();
        fragment.message = message;
        return fragment;
    }
}

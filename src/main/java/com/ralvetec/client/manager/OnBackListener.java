/*
 * Declares one callback that takes a context and callback data and answers with a boolean.
 */
package com.ralvetec.client.manager;

import com.proguard.annotation.NotProguard;

@NotProguard
public interface OnBackListener {
     boolean onBack(MoxieContext moxieContext, MoxieCallBackData data);
}

package com.qiyukf.unicorn.model.attachment;

import android.content.Context;

/**
 * Stands in for the closed chat SDK's attachment that offers a text to copy.
 */
public interface CopyableAttachment {

    String getCopyText(Context context);
}

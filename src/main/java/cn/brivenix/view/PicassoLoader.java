package cn.brivenix.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images from URLs with Picasso.
 */
public class PicassoLoader {

    /** The plain style: the image as loaded, no shaping. */
    public static final int STYLE_DEFAULT = 0;

    private static final PicassoLoader INSTANCE = new PicassoLoader();

    public static PicassoLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows placeholderRes while url loads and errorRes if it fails; an empty url shows the
     * placeholder. style is STYLE_DEFAULT (the only style), so radius has no effect.
     */
    public void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes,
            int style, float radius) {
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholderRes)
                .error(errorRes).into(imageView);
    }
}

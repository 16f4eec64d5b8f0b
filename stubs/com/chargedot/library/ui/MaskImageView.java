// Stand-in for the maker's library com.chargedot.library (not served): an ImageView that shows a URL (through Glide) or a resource.
package com.chargedot.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MaskImageView extends ImageView {

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetUrl(String url) {
        Glide.with(getContext()).load(url).dontAnimate().into(this);
    }

    /** A page of a pager: Glide frees the image when Recycle clears it. */
    public void SetRecyclableUrl(String url) {
        SetUrl(url);
    }

    public void SetSrc(int resId) {
        Glide.clear(this);
        setImageResource(resId);
    }

    /** Lets go of the image; a forced recycle also drops what the view shows. */
    public void Recycle(boolean isForce) {
        Glide.clear(this);
        if (isForce) {
            setImageDrawable(null);
        }
    }
}

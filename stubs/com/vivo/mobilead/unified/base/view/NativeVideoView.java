// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a plain view that plays nothing.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends View {
    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void pause() {
    }

    public void release() {
    }

    /**
     * The listener is dropped, so no video callback ever fires from this view.
     */
    public void setMediaListener(MediaListener listener) {
    }
}

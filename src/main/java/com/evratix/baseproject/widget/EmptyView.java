package com.evratix.baseproject.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.us.thinkcar.R;

/**
 * Stands in for a page's content while it loads or when it could not: a message by error type.
 */
public class EmptyView extends AppCompatTextView {
    /** Types: 1 network error, 2 loading, 3 no data; 5 the content shows. */
    public static final int NETWORK_ERROR = 1, NETWORK_LOADING = 2, NODATA = 3, HIDE_LAYOUT = 5;
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                setText(R.string.empty_view_network_error);
                break;
            case NETWORK_LOADING:
                setText(R.string.empty_view_loading);
                break;
            case NODATA:
                setText(R.string.empty_view_no_data);
                break;
            default:
                setText("");
                break;
        }
    }

    /** Whether a tap on the view loads again; the owner sets the click listener. */
    public void setNeedClickLoadState(boolean needClickLoadState) {
        setClickable(needClickLoadState);
    }
}

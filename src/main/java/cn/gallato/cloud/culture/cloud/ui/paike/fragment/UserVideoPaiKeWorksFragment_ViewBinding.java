/*
 * Connects UserVideoPaiKeWorksFragment to its layout. It looks up the grid and hint by id, stores
 * them in the fragment's package-private fields and sends hint taps to setOnClick. unbind undoes
 * all three and is allowed only once.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserVideoPaiKeWorksFragment_ViewBinding implements Unbinder {
    private UserVideoPaiKeWorksFragment target;

    private View hintTvView;

    public UserVideoPaiKeWorksFragment_ViewBinding(final UserVideoPaiKeWorksFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout or the view is of the wrong
        // type, so a broken layout fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_video_paike_user, "field 'recyclerView'", XRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_hint_video_paike_user, "field 'hintTv' and method 'setOnClick'");
        target.hintTv = Utils.castView(view, R.id.tv_hint_video_paike_user, "field 'hintTv'", TextView.class);
        hintTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every hint tap reaches setOnClick, which applies its own 500 ms check.
                target.setOnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserVideoPaiKeWorksFragment target = this.target;
        // A second unbind throws, so the fragment must bind again before calling unbind another
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.hintTv = null;

        // Removing the listener releases the anonymous listener's hold on the fragment.
        hintTvView.setOnClickListener(null);
        hintTvView = null;
    }
}

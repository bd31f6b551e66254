/*
 * Binds the video upload screen's views to a PaikewVideoUploadActivity and sends their events back
 * to it. The constructor finds each required view under a source view and assigns it to the
 * activity's fields. It also adds a text watcher to the title edit and debounced click listeners
 * to three views, keeping those views in fields of its own. unbind may be called once; it clears
 * the activity's fields and removes every listener that was added.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.topicEdit.TopicEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaikewVideoUploadActivity_ViewBinding implements Unbinder {
  private PaikewVideoUploadActivity target;

  private View view2131296593;

  private TextWatcher view2131296593TextWatcher;

  private View view2131296723;

  private View view2131297756;

  private View view2131297750;

  public PaikewVideoUploadActivity_ViewBinding(PaikewVideoUploadActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PaikewVideoUploadActivity_ViewBinding(final PaikewVideoUploadActivity target, View source) {
    this.target = target;

    View view;
    target.postImg = Utils.findRequiredViewAsType(source, R.id.img_post_video_upload, "field 'postImg'", CustomRoundImageView.class);
    // The view is first fetched untyped because it is needed both as a field and as a listener
    // host. castView then checks that it really is a TopicEditText.
    view = Utils.findRequiredView(source, R.id.edit_title_video_upload, "field 'describeEdit' and method 'onTextChange'");
    target.describeEdit = Utils.castView(view, R.id.edit_title_video_upload, "field 'describeEdit'", TopicEditText.class);
    // Kept so unbind can remove this exact watcher instance.
    view2131296593 = view;
    view2131296593TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards anything, and it passes the whole current text rather than
        // the changed range.
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296593TextWatcher);
    target.txtCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_video_upload, "field 'txtCntTv'", TextView.class);
    target.hotTopicRecycleView = Utils.findRequiredViewAsType(source, R.id.list_topic_hot_video_upload, "field 'hotTopicRecycleView'", RecyclerView.class);
    target.topicSearchHitTv = Utils.findRequiredViewAsType(source, R.id.txt_none_search_video_upload, "field 'topicSearchHitTv'", TextView.class);
    target.tapSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search_video_upload, "field 'tapSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_close_video_upload, "method 'onClick'");
    view2131296723 = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All three clickable views share target.onClick, which must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.txt_release_video_upload, "method 'onClick'");
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_post_change_video_upload, "method 'onClick'");
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaikewVideoUploadActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postImg = null;
    target.describeEdit = null;
    target.txtCntTv = null;
    target.hotTopicRecycleView = null;
    target.topicSearchHitTv = null;
    target.tapSearchEdit = null;

    ((TextView) view2131296593).removeTextChangedListener(view2131296593TextWatcher);
    // The watcher has to be removed before these references are dropped. Otherwise the edit would
    // keep calling onTextChange on a released activity.
    view2131296593TextWatcher = null;
    view2131296593 = null;

    // Detaching the anonymous listeners, which capture target, stops these views from keeping the
    // activity reachable.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
  }
}

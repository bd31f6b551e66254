/*
 * Binds the picture-upload activity's views to its fields and wires their listeners, and undoes
 * all of it in unbind. The constructor looks up each required view under the given source root,
 * casts it to the field's type and stores it on the target. The description editor gets a
 * TextWatcher that forwards changed text to target.onTextChange. Three clickable views get
 * debouncing click listeners that all call target.onClick. The views that carry listeners are kept
 * in fields so that unbind can detach them, and unbind may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.topicEdit.TopicEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKewPictureUploadActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind, and that null marks the
   * bindings as cleared.
   */
  private PaiKewPictureUploadActivity target;

  private View view2131296592;

  /**
   * Kept so that unbind can remove this same watcher instance, because removeTextChangedListener
   * removes only the instance it is given.
   */
  private TextWatcher view2131296592TextWatcher;

  private View view2131296721;

  private View view2131297755;

  private View view2131297772;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required views are not found and binding fails.
   */
  public PaiKewPictureUploadActivity_ViewBinding(PaiKewPictureUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiKewPictureUploadActivity_ViewBinding(final PaiKewPictureUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text only names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.list_picture_upload, "field 'selectPictureRecycleView'");
    target.selectPictureRecycleView = Utils.castView(view, R.id.list_picture_upload, "field 'selectPictureRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.list_topic_hot_picture_upload, "field 'hotTopicRecycleView'");
    target.hotTopicRecycleView = Utils.castView(view, R.id.list_topic_hot_picture_upload, "field 'hotTopicRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_title_picture_upload, "field 'describeEdit' and method 'onTextChange'");
    target.describeEdit = Utils.castView(view, R.id.edit_title_picture_upload, "field 'describeEdit'", TopicEditText.class);
    // Stored so that unbind can detach the watcher from this exact view.
    view2131296592 = view;
    view2131296592TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Only this callback forwards; p1 is the editor's whole current text, and the before and
        // after callbacks do nothing.
        target.onTextChange(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296592TextWatcher);
    view = Utils.findRequiredView(source, R.id.txt_cnt_picture_upload, "field 'txtCntTv'");
    target.txtCntTv = Utils.castView(view, R.id.txt_cnt_picture_upload, "field 'txtCntTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_root_pic_upload, "field 'rootView'");
    target.rootView = Utils.castView(view, R.id.layout_root_pic_upload, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_search_pic_upload, "field 'searchEdit'");
    target.searchEdit = Utils.castView(view, R.id.edit_search_pic_upload, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_none_search_picture_upload, "field 'topicSearchHitTv'");
    target.topicSearchHitTv = Utils.castView(view, R.id.txt_none_search_picture_upload, "field 'topicSearchHitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close_picture_upload, "method 'onClick'");
    view2131296721 = view;
    // The debouncing listener drops a click that follows another too closely and passes the rest
    // to doClick. All three views share target.onClick, so that method must tell them apart by the
    // view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_picture_upload, "method 'onClick'");
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_topic_picture_upload, "method 'onClick'");
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKewPictureUploadActivity target = this.target;
    // A second call lands here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it stops holding the views after unbinding.
    target.selectPictureRecycleView = null;
    target.hotTopicRecycleView = null;
    target.describeEdit = null;
    target.txtCntTv = null;
    target.rootView = null;
    target.searchEdit = null;
    target.topicSearchHitTv = null;

    ((TextView) view2131296592).removeTextChangedListener(view2131296592TextWatcher);
    view2131296592TextWatcher = null;
    view2131296592 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
  }
}

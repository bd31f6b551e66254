/*
 * Binds the upload screen's camera view, blank view and close icon into fields of a
 * PaikewUploadActivity, and sends close-icon clicks to the activity's onClick. The close view is
 * kept so that unbind can clear the fields and detach its listener, and unbind may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;
import android.widget.ImageView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.camera.JCameraView;

public class PaikewUploadActivity_ViewBinding implements Unbinder {
  private PaikewUploadActivity target;

  private View closeImgView;

  public PaikewUploadActivity_ViewBinding(PaikewUploadActivity target) {
    // Uses the window's decor view as the root, so the views are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PaikewUploadActivity_ViewBinding(final PaikewUploadActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_upload, "field 'cameraView'", JCameraView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blankView_upload, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel_upload, "field 'closeImg' and method 'onClick'");
    target.closeImg = Utils.castView(view, R.id.img_cancel_upload, "field 'closeImg'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    closeImgView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaikewUploadActivity target = this.target;
    // A second call throws, because the line below clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.blankView = null;
    target.closeImg = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}

/*
 * ButterKnife.bind creates this from ContractDownloadActivity.init. It fills the activity's title
 * and file-name fields from the window's view tree and gives the back and download buttons one
 * listener each. Both listeners end in the activity's onClick, which tells them apart by id. The
 * two button views are kept so that unbind, called once from onDestroy, can detach the listeners.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * Binds the fields ContractDownloadActivity marks with @BindView and sends the back and download
 * taps to target.onClick, as ButterKnife's generated bindings do.
 */
public class ContractDownloadActivity_ViewBinding implements Unbinder {
  private ContractDownloadActivity target;

  private View viewBack;

  private View viewDownload;

  public ContractDownloadActivity_ViewBinding(ContractDownloadActivity target) {
    // The decor view is the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ContractDownloadActivity_ViewBinding(final ContractDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or the view has another type. The quoted text names the field in
    // the error.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_contract_download, "field 'fileNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second button, and viewDownload keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_download_contract_download, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractDownloadActivity target = this.target;
    // target doubles as the released marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.fileNameTv = null;

    // The listeners are removed because they reach the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}

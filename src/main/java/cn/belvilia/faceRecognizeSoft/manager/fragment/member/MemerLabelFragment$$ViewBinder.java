/*
 * Connects MemerLabelFragment's labels and ivAdd fields to its layout and sends taps on ivAdd to
 * the fragment's onClick. unbind clears both fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.LabelsView;

public class MemerLabelFragment$$ViewBinder<T extends MemerLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
    target.labels = finder.castView(view, R.id.labels, "field 'labels'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // opens the add-tag dialog only once; the tap is forwarded to the target given to bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.labels = null;
    target.ivAdd = null;
  }
}

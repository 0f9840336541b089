/*
 * Connects the views of a ManagerMeFragment layout to the fragment's fields and sends clicks on
 * seven of them to the fragment's single onClick(View). bind looks up each id in the source view,
 * casts it to the field's declared type and stores it, then attaches a debouncing listener to each
 * clickable view. unbind sets the same eleven fields back to null. bind must run before the
 * fragment reads any of these fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class ManagerMeFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is missing from the
    // inflated layout, so a renamed or removed id fails here and the field is never left null.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    // castView casts the found view to the field's type (TextView for name). The description
    // string only appears in the error message if the cast fails.
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.llMember, "field 'llMember' and method 'onClick'");
    target.llMember = finder.castView(view, R.id.llMember, "field 'llMember'");
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // handled, so a double tap does not open the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the tapped view. Every listener in this binder calls the same onClick, which
          // chooses its action from p0's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llFcocus, "field 'llFcocus' and method 'onClick'");
    target.llFcocus = finder.castView(view, R.id.llFcocus, "field 'llFcocus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llBlack, "field 'llBlack' and method 'onClick'");
    target.llBlack = finder.castView(view, R.id.llBlack, "field 'llBlack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llVisit, "field 'llVisit' and method 'onClick'");
    target.llVisit = finder.castView(view, R.id.llVisit, "field 'llVisit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onClick'");
    target.llSetting = finder.castView(view, R.id.llSetting, "field 'llSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.tvLogout, "field 'tvLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivHead and rlHead are bound without a listener; the fragment gives rlHead its own click
    // handler in registerListener.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.llEmploy, "field 'llEmploy' and method 'onClick'");
    target.llEmploy = finder.castView(view, R.id.llEmploy, "field 'llEmploy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Runs through ButterKnife.unbind when the fragment's view is destroyed, releasing the views.
    // These fields stay null until bind runs again.
    target.name = null;
    target.job = null;
    target.llMember = null;
    target.llFcocus = null;
    target.llBlack = null;
    target.llVisit = null;
    target.llSetting = null;
    target.tvLogout = null;
    target.ivHead = null;
    target.rlHead = null;
    target.llEmploy = null;
  }
}

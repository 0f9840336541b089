/*
 * Wires the views of an EditEmployActivity once its layout is set. bind looks up each view by id
 * and casts it into the matching activity field. For the head image, the save button and the three
 * selection rows, it also attaches a click listener that calls the activity's single onClick.
 * unbind clears the eight view fields afterwards. The description string passed with each lookup
 * only labels the field or method in the error raised when a required view is missing.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

public class EditEmployActivity$$ViewBinder<T extends EditEmployActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView replaces it before the cast
        // and listener that follow use it.
        View view;
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        // Each listener is a debouncing wrapper that drops extra clicks arriving in the same
        // frame, then hands the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tvSelectDepart, "field 'tvSelectDepart'");
        target.tvSelectDepart = finder.castView(view, R.id.tvSelectDepart, "field 'tvSelectDepart'");
        view = finder.findRequiredView(source, R.id.tvSelectJob, "field 'tvSelectJob'");
        target.tvSelectJob = finder.castView(view, R.id.tvSelectJob, "field 'tvSelectJob'");
        view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSelectBoss, "field 'tvSelectBoss'");
        target.tvSelectBoss = finder.castView(view, R.id.tvSelectBoss, "field 'tvSelectBoss'");
        view = finder.findRequiredView(source, R.id.ivSexClick, "field 'ivSexClick'");
        target.ivSexClick = finder.castView(view, R.id.ivSexClick, "field 'ivSexClick'");
        // The three selection rows are looked up only to receive clicks. No field holds them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rlSelectOrg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlSelectPostion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlSelectBoss, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on their views.
        target.ivHead = null;
        target.etName = null;
        target.etPhone = null;
        target.tvSelectDepart = null;
        target.tvSelectJob = null;
        target.btnSave = null;
        target.tvSelectBoss = null;
        target.ivSexClick = null;
    }
}

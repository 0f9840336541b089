/*
 * Binds the views of an AddMemberActivity layout to the activity's fields by view ID. It also
 * sends taps on five of those views (ivHead, tvBirthday, tvZdr, addLabel, rlGroup) to the
 * activity's single onClick method. bind must run before the activity reads any of these fields,
 * and unbind clears them again.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class AddMemberActivity$$ViewBinder<T extends AddMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        // The debouncing wrapper lets through one click at a time, so a quick double tap does not
        // open two dialogs or pickers. All five listeners call the same onClick, which tells the
        // views apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tvZdr, "field 'tvZdr' and method 'onClick'");
        target.tvZdr = finder.castView(view, R.id.tvZdr, "field 'tvZdr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
        target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
        view = finder.findRequiredView(source, R.id.addLabel, "field 'addLabel' and method 'onClick'");
        target.addLabel = finder.castView(view, R.id.addLabel, "field 'addLabel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
        target.labels = finder.castView(view, R.id.labels, "field 'labels'");
        view = finder.findRequiredView(source, R.id.etNote, "field 'etNote'");
        target.etNote = finder.castView(view, R.id.etNote, "field 'etNote'");
        view = finder.findRequiredView(source, R.id.ivSexClick, "field 'ivSexClick'");
        target.ivSexClick = finder.castView(view, R.id.ivSexClick, "field 'ivSexClick'");
        view = finder.findRequiredView(source, R.id.rlGroup, "field 'rlGroup' and method 'onClick'");
        target.rlGroup = finder.castView(view, R.id.rlGroup, "field 'rlGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every one of the twelve fields set in bind, so the activity keeps no views alive after
     * unbinding. Only the fields are cleared; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ivHead = null;
        target.etName = null;
        target.tvBirthday = null;
        target.etPhone = null;
        target.tvZdr = null;
        target.tvGroup = null;
        target.addLabel = null;
        target.labels = null;
        target.etNote = null;
        target.ivSexClick = null;
        target.rlGroup = null;
    }
}

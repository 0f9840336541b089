/*
 * Single-choice group over RadioButtons nested at any depth. trackButtons walks each added
 * subtree, gives buttons without an id a generated one, and installs childListener. childListener
 * unchecks the previously checked button and records the new checkedId. Changes made by the group
 * go through setCheckedStateForView with protectFromCheckedChange set, so childListener ignores
 * them. setCheckedId stores the id and notifies the listener.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套的单选组
 * Works like RadioGroup, but its RadioButtons may sit at any depth inside nested layouts. At most
 * one of them is checked; checking one (by tap, setChecked or check(id)) unchecks the other and
 * reports the new id to the OnCheckedChangeListener.
 */
public class NestRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Set while this group changes a button itself, so that change is not handled twice.
     */
    private boolean protectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (isChecked) {
                // Example: with A checked, tapping B unchecks A quietly, then records B and
                // reports B's id once.
                if (checkedId != View.NO_ID && checkedId != id) {
                    setCheckedStateForView(checkedId, false);
                }
                setCheckedId(id);
            } else if (id == checkedId) {
                checkedId = View.NO_ID;
            }
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Fires for direct children of this group; trackButtons then reaches buttons
                // nested inside the added child.
                trackButtons(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reaching a button twice is harmless: the listener is set again, and the checkedId test
        // stops a second report.
        for (int i = 0; i < getChildCount(); i++) {
            trackButtons(getChildAt(i));
        }
    }

    /**
     * Hooks every RadioButton in the subtree of view into this group.
     */
    private void trackButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // The group finds buttons by id through findViewById, so each button needs one.
                button.setId(View.generateViewId());
            }
            // A button holds a single OnCheckedChangeListener, so this replaces any listener set
            // on it earlier.
            button.setOnCheckedChangeListener(childListener);
            // A button already checked in the layout becomes the group's choice; if another button
            // was recorded first, that one is unchecked.
            if (button.isChecked() && button.getId() != checkedId) {
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false);
                }
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the RadioButton with this id, wherever it is nested.
     */
    public void check(int id) {
        // Checking the current id again does nothing and reports nothing; check(View.NO_ID) clears
        // the choice and reports NO_ID.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, including nested layouts.
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            // The flag is raised only around setChecked, which calls childListener synchronously.
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    /**
     * 选中项变化回调
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}

/*
 * Shows a read-only, centred dialog for one visit record with face photo, name, label tags,
 * remark, visit count, role and last visit date. showDialog builds a fresh view on each call and
 * fills each field from the record, using fixed fallback text where a field is empty. The label
 * string is split into tags that cannot be selected. The dialog is 70% of screen width by 65% of
 * height, and touching outside does not close it, so the cancel row is the only close control the
 * code adds.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员信息显示
 */

public class PersonDataDialog extends Dialog {

    public PersonDataDialog(Context context) {
        super(context);
    }

    public PersonDataDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PersonDataDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 弹出对话框
     *
     * @param context
     * @param data
     */
    public void showDialog(Activity context, UpLoadData.VisitRecord data) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Returns without showing anything when the record is null.
        if (context == null || data == null)
            return;

        View view = LayoutInflater.from(context).inflate(R.layout.person_data_dialog_layout, null);
        final CircleImageView headView = view.findViewById(R.id.head);
        TextView tvName = view.findViewById(R.id.etName);
        LinearLayout btnSure = view.findViewById(R.id.llCancel);
        TextView tvPassenger = view.findViewById(R.id.tvPassenger);
        TextView tvVisitCount = view.findViewById(R.id.tvVisitCount);
        TextView tvLastVisit = view.findViewById(R.id.tvLastVisit);
        TextView tvRemark = view.findViewById(R.id.tvRemark);
        LabelsView labelsView = view.findViewById(R.id.labels);
        if (!TextUtils.isEmpty(data.labels)) {
            List<LabelEntity> entities = new ArrayList<>();
            // Labels are comma-separated; String.split drops trailing empty parts, so "a,b," gives
            // tags "a" and "b", while ",a" keeps a leading empty tag.
            String[] ss = data.labels.split(",");
            if (ss != null && ss.length > 0) {
                for (int i = 0; i < ss.length; i++
                        ) {
                    entities.add(new LabelEntity(ss[i], ""));
                }
            }
            // With no parsed entries setLabels is never called, so the tag view keeps its layout
            // default.
            if (entities != null && entities.size() > 0) {
                labelsView.setLabels(entities, new LabelsView.LabelTextProvider<LabelEntity>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                        return data.tagLabel;
                    }
                });
            }
        }
        // Selection is turned off even when no labels were set, so tags are display-only.
        labelsView.setSelectType(LabelsView.SelectType.NONE);
        // The photo is loaded only for a non-empty faceRes; otherwise the layout's default image
        // stays.
        if (!TextUtils.isEmpty(data.faceRes)) {
            Glide.with(context).load(data.faceRes).centerCrop().into(headView);
        }

        if (!TextUtils.isEmpty(data.name)) {
            tvName.setText(data.name);
        }
        if (!TextUtils.isEmpty(data.note)) {
            tvRemark.setText("" + data.note);
        } else {
            tvRemark.setText("暂无");
        }
        // Shows count plus one, e.g. a stored count of 4 displays 5.
        tvVisitCount.setText("" + (data.count + 1));
        // Role mapping: an empty roleType, or "0" with no personId, is a stranger; "1" is staff,
        // "2" a member and "3" blacklisted; any other value, including "0" with a personId, is a
        // visitor.
        if (TextUtils.isEmpty(data.roleType) || (data.roleType.equals("0") && TextUtils.isEmpty(data.personId))) {
            tvPassenger.setText("陌生人");
        } else {
            if ("1".equals(data.roleType)) {
                tvPassenger.setText("员工");
            } else if ("2".equals(data.roleType)) {
                tvPassenger.setText("会员");
            } else if ("3".equals(data.roleType)) {
                tvPassenger.setText("黑名单");
            } else {
                tvPassenger.setText("访客");
            }
        }
        if (TextUtils.isEmpty(data.lastVisitDate)) {
            tvLastVisit.setText("暂无来访记录");
        } else {
            tvLastVisit.setText(data.lastVisitDate);
        }

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // Outside touches do not cancel, leaving the cancel row to close the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width 70% and height 65% of the screen, e.g. 1080x1920 gives 756x1248 pixels.
        wl.width = (int) (metric.widthPixels * 0.7);
        wl.height = (int) (metric.heightPixels * 0.65);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        show();
    }
}

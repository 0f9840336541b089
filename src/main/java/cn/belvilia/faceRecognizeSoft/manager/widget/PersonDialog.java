/*
 * Shows an editable, centred dialog for a visit record with name, age and sex, plus multi-select
 * label tags taken from the caller's labelEntities list. The add-label button opens
 * MessageLabelDialog and sends the typed label with SetLabelRequest. On code "0000" the new label
 * is inserted at the front of the caller's own list, the tags are rebuilt, and earlier selections
 * are reapplied shifted by one with the new tag also selected. The confirm button checks that name
 * and age are filled in, and cancel simply dismisses. The dialog is sized to 70% of screen width
 * and height.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.setLabel.SetLabelParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.setLabel.SetLabelRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.setLabel.SetLabelResult;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员信息显示
 */

public class PersonDialog extends Dialog {
    private List<Integer> selectList = new ArrayList<>();

    public PersonDialog(Context context) {
        super(context);
    }

    public PersonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PersonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private String id;

    /**
     * 弹出对话框
     *
     * @param context
     * @param data
     * @param labelEntities
     */
    public void showDialog(Activity context, UpLoadData.VisitRecord data, final List<LabelEntity> labelEntities) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Returns without building the dialog when the record is null.
        if (context == null || data == null)
            return;
        // Keeps the shown record's id on the dialog instance.
        id = data.id;
        View view = LayoutInflater.from(context).inflate(R.layout.person_dialog_layout, null);
        final CircleImageView headView = view.findViewById(R.id.head);
        final EditText etName = view.findViewById(R.id.etName);
        final EditText etAge = view.findViewById(R.id.etAge);
        final RadioButton rbMan = view.findViewById(R.id.rbMan);
        final RadioButton rbWumen = view.findViewById(R.id.rbWumen);
        TextView btnSure = view.findViewById(R.id.btnSure);
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        final EditText text = view.findViewById(R.id.etReark);
        TextView btnAddLabel = view.findViewById(R.id.btnAddLabel);
        final LabelsView labelsView = view.findViewById(R.id.labels);
        labelsView.setSelectType(LabelsView.SelectType.MULTI);
        labelsView.setMaxSelect(0);
        // Tags are set only for a non-empty list, and the inserted label below goes into this same
        // caller-owned list.
        if (labelEntities != null && labelEntities.size() > 0) {
            labelsView.setLabels(labelEntities, new LabelsView.LabelTextProvider<LabelEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                    return data.tagLabel;
                }
            });
        }
        if (!TextUtils.isEmpty(data.faceRes)) {
            Glide.with(context).load(data.faceRes).centerCrop().into(headView);
        }
        if (!TextUtils.isEmpty(data.name)) {
            etName.setText(data.name);
        }
        // Age is floored before the int cast, e.g. 34.7 shows 34 and -0.5 shows -1.
        double dAge = Math.floor(data.age);
        int age = (int) dAge;
        etAge.setText("" + age);
        // Only sex 1 checks the male button; any other value, including 0, checks the female one.
        if (data.sex == 1) {
            rbMan.setChecked(true);
        } else {
            rbWumen.setChecked(true);
        }

        btnAddLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label dialog is built on this dialog's own context rather than the Activity
                // argument.
                MessageLabelDialog dialog = new MessageLabelDialog(getContext());
                dialog.showDialog(getContext(), new MessageLabelDialog.LabelTxtCallBackListener() {
                    @Override
                    public void callBack(final LabelEntity name) {
                        // A null or empty label returns without sending any request.
                        if (name != null && !TextUtils.isEmpty(name.tagLabel)) {
                            SetLabelRequest request = new SetLabelRequest();
                            SetLabelParams params = new SetLabelParams();
                            params.setlabel(name.tagLabel);
                            request.requestBackground(params, new OnResponseListener() {
                                @Override
                                public void onComplete(boolean isSuccess, RequestResult requestResult) {
                                    // A null result ends the callback silently with no toast.
                                    if (requestResult != null) {
                                        SetLabelResult result = (SetLabelResult) requestResult;
                                        if (result != null && result.response != null && "0000".equals(result.response.code)) {
                                            // 新标签插在最前面，已选中的下标顺延一位
                                            List<Integer> selectList = new ArrayList<>();
                                            for (int i = 0; i < labelsView.getSelectLabels().size(); i++) {
                                                // Each selected index moves up one to make room for
                                                // the new tag, e.g. selections [0, 2] become [1, 3],
                                                // and prepending 0 gives [0, 1, 3].
                                                selectList.add(labelsView.getSelectLabels().get(i) + 1);
                                            }
                                            selectList.add(0, 0);
                                            // The new label goes into the caller's list itself, so
                                            // the caller sees it afterwards.
                                            labelEntities.add(0, name);
                                            labelsView.setLabels(labelEntities, new LabelsView.LabelTextProvider<LabelEntity>() {
                                                @Override
                                                public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                                                    return data.tagLabel;
                                                }
                                            });
                                            // The shifted indices, including 0 for the new tag,
                                            // are applied after setLabels rebuilds the tags.
                                            labelsView.setCompulsorys(selectList);
                                        } else if (result != null && result.response != null && !TextUtils.isEmpty(result.response.message)) {
                                            Toast.makeText(context, "" + result.response.message, Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(context, "添加失败", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation, so the missing-input toast appears
                // after it has already closed.
                dismiss();
                // Both name and age must be non-empty text to pass this check.
                if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etAge.getText().toString())) {
                    Toast.makeText(getContext(), "请填写信息", Toast.LENGTH_SHORT).show();
                } else {
                    if (rbMan.isChecked()) {
                    } else if (rbWumen.isChecked()) {
                    }

                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // Outside touches do not cancel; the confirm and cancel buttons close the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width and height are both 70% of the screen, e.g. 1080x1920 gives 756x1344 pixels.
        wl.width = (int) (metric.widthPixels * 0.7);
        wl.height = (int) (metric.heightPixels * 0.7);
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        show();
    }
}

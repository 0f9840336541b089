/*
 * Shows a centered form filled from one visit record, with face photo, name, age, sex, remark and
 * labels, sized to 70% of the screen width and height. showDialog reads the record, fills the
 * views, chooses from roleType and note which label and remark rows are visible, wires the
 * buttons, and then sizes and shows the window. The record's comma-separated labels become
 * LabelEntity items in entities, and their indexes go into selectList, which is handed to the
 * label view through setCompulsorys. The confirm and cancel buttons both dismiss the dialog;
 * confirm also shows a toast when name or age is empty.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UpdatePersonDialog extends Dialog {

    /**
     * Holds the indexes of the parsed labels and is passed to labelsView.setCompulsorys.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Holds the label items built from the record's labels string; each showDialog call with
     * labels adds to it.
     */
    private List<LabelEntity> entities = new ArrayList<>();
    /**
     * Holds the personId of the record most recently passed to showDialog.
     */
    private String id;

    public UpdatePersonDialog(Context context) {
        super(context);
    }

    public UpdatePersonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdatePersonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog(Activity context, UpLoadData.VisitRecord data) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        if (context != null) {
            if (data != null) {
                id = data.personId;
                // Screen pixels from the display metrics set the window size near the end of
                // showDialog.
                int screenWidth = metric.widthPixels;
                int screenHeight = metric.heightPixels;
                View view = LayoutInflater.from(context).inflate(R.layout.person_dialog_layout, null);
                CircleImageView headView = view.findViewById(R.id.head);
                EditText etName = view.findViewById(R.id.etName);
                EditText etAge = view.findViewById(R.id.etAge);
                RadioButton rbMan = view.findViewById(R.id.rbMan);
                RadioButton rbWumen = view.findViewById(R.id.rbWumen);
                TextView btnSure = view.findViewById(R.id.btnSure);
                TextView btnCancel = view.findViewById(R.id.btnCancel);
                EditText etRemark = view.findViewById(R.id.etReark);
                LinearLayout llLabel = view.findViewById(R.id.llLabel);
                LinearLayout llTag = view.findViewById(R.id.llTag);
                TextView btnAddLabel = view.findViewById(R.id.btnAddLabel);
                LabelsView labelsView = view.findViewById(R.id.labels);
                if (!TextUtils.isEmpty(data.labels)) {
                    // For example, labels "a,b" split into two entries, so selectList becomes [0,
                    // 1] and entities gets two items, each with an empty second argument.
                    String[] ss = data.labels.split(",");
                    if (ss != null && ss.length > 0) {
                        selectList.clear();
                        for (int i = 0; i < ss.length; i++) {
                            selectList.add(i);
                            entities.add(new LabelEntity(ss[i], ""));
                        }
                    }
                    if (entities != null && entities.size() > 0) {
                        labelsView.setLabels(entities, new LabelsView.LabelTextProvider<LabelEntity>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                                return data.tagLabel;
                            }
                        });
                    }
                }
                // The multi-select mode, max-select value and compulsory list are applied whether
                // or not any labels were parsed.
                labelsView.setSelectType(LabelsView.SelectType.MULTI);
                labelsView.setMaxSelect(0);
                labelsView.setCompulsorys(selectList);
                if (!TextUtils.isEmpty(data.faceRes)) {
                    // The photo is loaded only when faceRes is non-empty; centerCrop fills the
                    // round head view.
                    Glide.with(context)
                            .load("" + data.faceRes)
                            .centerCrop()
                            .into(headView);
                }
                if (!TextUtils.isEmpty(data.note)) {
                    etRemark.setText("" + data.note);
                }
                if (!TextUtils.isEmpty(data.name)) {
                    etName.setText(data.name);
                }
                // The age is floored before the int cast, so 34.9 is shown as "34".
                double dAge = Math.floor(data.age);
                int age = (int) dAge;
                etAge.setText("" + age);
                // A sex value of 1 checks rbMan; any other value, including 0, checks rbWumen.
                if (data.sex == 1) {
                    rbMan.setChecked(true);
                } else {
                    rbWumen.setChecked(true);
                }
                // roleType "1" or "3" hides the label header and the label view; any other value,
                // including null, shows both.
                if ("1".equals(data.roleType) || "3".equals(data.roleType)) {
                    llLabel.setVisibility(View.GONE);
                    labelsView.setVisibility(View.GONE);
                } else {
                    llLabel.setVisibility(View.VISIBLE);
                    labelsView.setVisibility(View.VISIBLE);
                }
                //roleType 为 1 且备注为空时隐藏布局
                if ("1".equals(data.roleType) && TextUtils.isEmpty(data.note)) {
                    llTag.setVisibility(View.GONE);
                } else {
                    llTag.setVisibility(View.VISIBLE);
                }
                btnAddLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageLabelDialog dialog = new MessageLabelDialog(getContext());
                        dialog.showDialog(getContext(), new MessageLabelDialog.LabelTxtCallBackListener() {
                            @Override
                            public void callBack(LabelEntity name) {

                            }
                        });
                    }
                });
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the check, so an empty name or age only
                        // raises a toast.
                        dismiss();
                        if (TextUtils.isEmpty(etName.getText().toString()) ||
                                TextUtils.isEmpty(etAge.getText().toString())) {
                            Toast.makeText(getContext(), "请填写信息", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Content and window size are applied only after every view is wired. For example,
                // a 1080×1920 screen gives a window of 756×1344 pixels.
                setContentView(view);
                setCanceledOnTouchOutside(false);
                Window window = getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = (int) (screenWidth * 0.7);
                wl.height = (int) (screenHeight * 0.7);
                wl.gravity = Gravity.CENTER;
                window.setAttributes(wl);
                show();
            }
        }
    }
}

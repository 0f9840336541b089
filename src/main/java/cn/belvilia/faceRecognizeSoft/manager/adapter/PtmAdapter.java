/*
 * Lists appointment entries with member name, organization, time and goal, and gives each row a
 * call action and an edit action. Rows are inflated once, get their fields from ButterKnife, and
 * are then reused through the tag. Every bind rewrites the four texts and replaces both click
 * listeners. Both listeners look up the entry by position at tap time and first check that the
 * index is still below the list size. Calling requires the phone-call permission to be granted
 * already. Editing requires a non-empty id, which is passed to the edit screen as the "id" extra.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.EditPtmActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmEntity;

import java.util.ArrayList;
import java.util.List;

public class PtmAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, and the click
     * listeners read that same list when tapped.
     */
    private List<PtmEntity> ptmEntities = new ArrayList<>();

    public PtmAdapter(Context context, List<PtmEntity> ptmEntities) {
        this.context = context;
        this.ptmEntities = ptmEntities;

    }

    @Override
    public int getCount() {
        return ptmEntities == null ? 0 : ptmEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptm_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PtmEntity entity = ptmEntities.get(position);
        // A null field appears as the text "null" because of the empty-string prefix.
        holder.name.setText("" + entity.memberName);
        holder.tvOrg.setText("" + entity.orgName);
        holder.tvOrderTime.setText("" + entity.orderTime);
        holder.tvContent.setText("" + entity.orderGoal);

        holder.llCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound. If the list has shrunk below
                // it since then, the tap is ignored rather than throwing
                // IndexOutOfBoundsException.
                if (ptmEntities.size() > position) {
                    if (!TextUtils.isEmpty(ptmEntities.get(position).memberPhone)) {
                        // The stored phone string goes into the tel: URI as is. For example, 12345
                        // becomes tel:12345.
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
                                + ptmEntities.get(position).memberPhone));
                        // If the permission is not granted, the intent is dropped and no message
                        // is shown.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {

                            ((Activity) context).startActivity(intent);
                        }
                    } else {
                        // An empty or null phone shows a long toast with a fixed message instead
                        // of dialing.
                        Toast.makeText(context, "暂无电话信息", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ptmEntities.size() > position) {
                    // Entries without an id open nothing.
                    if (!TextUtils.isEmpty(ptmEntities.get(position).id)) {
                        Intent intent = new Intent(context, EditPtmActivity.class);
                        intent.putExtra("id", ptmEntities.get(position).id);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tvOrderTime)
        TextView tvOrderTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvOrg)
        TextView tvOrg;
        @Bind(R.id.llCallPhone)
        LinearLayout llCallPhone;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

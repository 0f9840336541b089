/*
 * Supplies rows for a list of member groups, each showing the group name, its member count, and
 * edit and delete controls. getView inflates a row once, keeps its views in a ViewHolder stored as
 * the row's tag, and refills it from the entity at the given position on every call. Taps on edit
 * or delete go back to the MemberGroupEditListener with the row position, so the owner decides
 * what each action does.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class ManagerGroupAdapter extends BaseAdapter{

    private Context context;
    private List<MemberGroupEntity> memberGroupEntities = new ArrayList<>();
    private MemberGroupEditListener listener;

    /**
     * The list is kept by reference, so later changes the caller makes to it show once the list
     * view redraws. The listener may be null, in which case taps do nothing.
     */
    public ManagerGroupAdapter(Context context, List<MemberGroupEntity> memberGroupEntities,MemberGroupEditListener listener) {
        this.context = context;
        this.memberGroupEntities = memberGroupEntities;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return memberGroupEntities == null ? 0 : memberGroupEntities.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.member_group_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberGroupEntity memberGroupEntity = memberGroupEntities.get(position);
        // Concatenating with an empty string turns a null group name into the text "null" rather
        // than throwing.
        holder.groupName.setText("" + memberGroupEntity.groupName);
        holder.tvCount.setText(memberGroupEntity.memberCount + "人");

        // Listeners are set again on each bind because rows are recycled. Each new listener
        // captures the current position, so a reused row reports the entity it now shows.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.editGroup(position);
                }
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteGroup(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.groupName)
        TextView groupName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface MemberGroupEditListener {

        void editGroup(int position);

        void deleteGroup(int position);
    }
}

package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Group filter rows: "所有分组", "未分组", then one row per group, so there are two rows more
 * than groups. The list is held by reference.
 */
public class MemberGroupSelePopWindowAdapter extends BaseAdapter {
    private Context context;
    private List<MemberGroupEntity> entities = new ArrayList<>();

    public MemberGroupSelePopWindowAdapter(Context context, List<MemberGroupEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return (entities == null ? 0 : entities.size()) + 2;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.org_name_item_layout, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows 0 and 1 are the fixed choices; row n shows group n - 2.
        if (position == 0) {
            holder.tvName.setText("所有分组");
        } else if (position == 1) {
            holder.tvName.setText("未分组");
        } else {
            holder.tvName.setText("" + entities.get(position - 2).groupName);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
    }
}

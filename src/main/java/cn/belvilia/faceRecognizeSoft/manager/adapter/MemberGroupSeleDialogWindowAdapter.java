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
 * One row per member group, showing its name; row n is group n. The list is held by reference.
 */
public class MemberGroupSeleDialogWindowAdapter extends BaseAdapter {
    private Context context;
    private List<MemberGroupEntity> entities = new ArrayList<>();

    public MemberGroupSeleDialogWindowAdapter(Context context, List<MemberGroupEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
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
        holder.tvName.setText("" + entities.get(position).groupName);

        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
    }
}

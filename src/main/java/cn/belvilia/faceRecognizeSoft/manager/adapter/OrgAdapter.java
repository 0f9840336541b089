/*
 * Supplies a list view with organization names, one text row per entry of the list passed to the
 * constructor. Each row is inflated once and its text view is cached in a ViewHolder stored as the
 * row's tag. A recycled row then only has its text replaced.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.OrgNameEntity;

import java.util.ArrayList;
import java.util.List;

public class OrgAdapter extends BaseAdapter {
    private Context context;
    private List<OrgNameEntity> memberEntities = new ArrayList<>();

    public OrgAdapter(Context context, List<OrgNameEntity> memberEntities) {
        this.context = context;
        this.memberEntities = memberEntities;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return memberEntities == null ? 0 : memberEntities.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.org_name_item_layout, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position comes from the list view and stays below getCount, so get(position) is in
        // range while the list is unchanged.
        OrgNameEntity entity = memberEntities.get(position);
        holder.tvName.setText(entity.orgName);

        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
    }
}

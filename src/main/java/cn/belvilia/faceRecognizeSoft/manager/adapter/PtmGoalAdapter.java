/*
 * Lists appointment goals as text rows, each with a delete area, and passes taps back to the owner
 * through PtmDeleteListener. getView reuses rows via the tag. On each bind it sets the text and
 * installs new listeners that carry the row's position. A tap on the text calls callBack, and a
 * tap on the delete area calls delete. The adapter never changes the list itself, so any removal
 * is left to the listener and a later refresh.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmGoalEntity;

import java.util.ArrayList;
import java.util.List;

public class PtmGoalAdapter extends BaseAdapter {
    private List<PtmGoalEntity> entityList = new ArrayList<>();
    private Context context;
    /**
     * This may be null. Every tap checks it, so with no listener the rows ignore taps.
     */
    private PtmDeleteListener listener;

    public PtmGoalAdapter(Context context, List<PtmGoalEntity> employeeEntities, PtmDeleteListener listener) {
        this.context = context;
        this.entityList = employeeEntities;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return entityList == null ? 0 : entityList.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.ptm_goal_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PtmGoalEntity employeeEntity = entityList.get(position);
        holder.tvName.setText("" + employeeEntity.orderGoal);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the index captured when the row was bound, without checking it
                    // against the current list size.
                    listener.callBack(position);
                }
            }
        });

        // Only the rlDelete container has a delete listener. ivDelete has no listener of its own.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Callback contract: delete is triggered by the delete area and callBack by the text. Both
     * receive the adapter position of the tapped row.
     */
    public interface PtmDeleteListener {
        void delete(int position);

        void callBack(int position);
    }


    /**
     * This class is static, so it holds no reference to the adapter. ButterKnife.bind fills the
     * three annotated fields from the given row view.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.rlDelete)
        RelativeLayout rlDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

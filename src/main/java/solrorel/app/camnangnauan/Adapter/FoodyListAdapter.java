/*
 * Binds a list of Foody items to RecyclerView rows, each showing an HTML-rendered title and
 * description and a remote image that Ion loads from Api.APP plus the item's image path. Tapping a
 * row opens FoodyDetailActivity with that item as the "FOODY" extra. The constructor's list is the
 * list displayed, and getItemCount reads its size on each call.
 */
package solrorel.app.camnangnauan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import solrorel.app.camnangnauan.Config.Api;
import solrorel.app.camnangnauan.FoodyDetailActivity;
import solrorel.app.camnangnauan.Model.Foody;
import solrorel.app.camnangnauan.R;
import solrorel.app.camnangnauan.Untis.MyToast;

public class FoodyListAdapter extends RecyclerView.Adapter<FoodyListAdapter.MyViewHolder> {
    /**
     * The empty initial list is replaced by the constructor argument.
     */
    private ArrayList<Foody> list = new ArrayList<>();
    private Context context;

    public FoodyListAdapter(Context context, ArrayList<Foody> list) {
        this.context = context;
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout relativeClick;
        public TextView title, description;
        public ImageView ivIcon;
        public MyViewHolder(View itemView) {
            super(itemView);

            relativeClick = (RelativeLayout) itemView.findViewById(R.id.relativeClick);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIconNews);
            title = (TextView) itemView.findViewById(R.id.txtNewsTitle);
            description = (TextView) itemView.findViewById(R.id.txtNewsDetail);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_foodylist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener created below can capture this row's item.
        final Foody foody = list.get(position);

        // Html.fromHtml turns markup and entities in the title into styled text rather than
        // showing raw tags.
        holder.title.setText(Html.fromHtml(foody.getTitle()));
        holder.description.setText(Html.fromHtml(foody.getDescription()));

        // Display Image
        Ion.with(holder.ivIcon)
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .load(Api.APP + foody.getImage());

        // A new listener is set on every bind because holders are reused for other positions, and
        // it must point at the item now shown.
        holder.relativeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FoodyDetailActivity.class);
                intent.putExtra("FOODY", foody);
                context.startActivity(intent);
            }
        });

        // True only for the last position (size - 1), so the toast appears each time the last row
        // is bound, including when it scrolls back into view.
        if (position >= getItemCount() - 1 ){
            MyToast.show(context, "Kéo lên để tải thêm dữ liệu");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

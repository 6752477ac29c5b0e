/*
 * Binds topics into a RecyclerView: the title, the plain text of the HTML content, an info line of
 * author, group and time, and a like count with its icon. Tapping a row's like area posts a like
 * for that topic. On success, the topic object in the held list is updated in place, every row is
 * redrawn, and the optional listener is told to refresh. The adapter keeps the caller's list
 * rather than a copy, so the caller's own changes appear after a notify.
 */
package com.valtevex.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.community.bean.EntityCommunityTopic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 话题列表：标题、内容、作者、小组、时间、点赞
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityCommunityTopic> mList;
    private Context mContext;
    /**
     * Optional: it stays null unless setListener is called, and it is checked before use.
     */
    private OnPariseClickListener listener;

    public interface OnPariseClickListener {
        void onRefreshData();
    }

    public TopicAdapter(List<EntityCommunityTopic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setListener(OnPariseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EntityCommunityTopic topic = mList.get(position);
        MyHolder h = (MyHolder) holder;
        h.title.setText(topic.getTitle());
        // The HTML is turned into text, with null content treated as empty. The U+FFFC characters
        // that fromHtml puts where images were are dropped before trimming, so "<p>Hi<img
        // src=x></p>" shows as "Hi".
        h.content.setText(Html.fromHtml(topic.getContent() == null ? "" : topic.getContent()).toString().replace("\uFFFC", "").trim());
        // Any null part is printed as "null" by the string concatenation.
        h.info.setText(topic.getUserName() + " · " + topic.getGroupName() + " · " + topic.getAddTime());
        h.zanNum.setText(String.valueOf(topic.getPraiseNum()));
        // isPraise 1 selects zan_pre; any other value selects zan_nor.
        h.zan.setImageResource(topic.getIsPraise() == 1 ? R.drawable.zan_pre : R.drawable.zan_nor);
        // A new listener is set on each bind, so a recycled holder always likes the topic it
        // currently shows.
        h.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zan(topic);
            }
        });
    }

    //话题点赞
    private void zan(final EntityCommunityTopic topic) {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("topicId", String.valueOf(topic.getId()));
        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(Address.TOPIC_ZAN))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.makeText(mContext, "点赞失败");
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        IToast.makeText(mContext, response.getMessage());
                        if (response.isSuccess()) {
                            // The count is raised locally by one instead of being reloaded, e.g. 5
                            // becomes 6. The flag is set to 1 so the icon shows zan_pre on rebind.
                            topic.setPraiseNum(topic.getPraiseNum() + 1);
                            topic.setIsPraise(1);
                            // This rebinds every row, though only the tapped topic changed.
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onRefreshData();
                            }
                        }
                    }
                });
    }

    /**
     * Holds the six row views, found once at creation so that binding does no lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView info;
        View zanLayout;
        ImageView zan;
        TextView zanNum;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.topic_title);
            content = itemView.findViewById(R.id.topic_content);
            info = itemView.findViewById(R.id.topic_info);
            zanLayout = itemView.findViewById(R.id.zan_layout);
            zan = itemView.findViewById(R.id.zan);
            zanNum = itemView.findViewById(R.id.zan_num);
        }
    }
}

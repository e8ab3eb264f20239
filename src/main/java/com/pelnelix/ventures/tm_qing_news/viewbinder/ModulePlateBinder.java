/*
 * Binds a module plate into a header and one nested RecyclerView. onBindViewHolder picks the
 * layout manager and adapter from the plate's otherComponent. handles checks whether that template
 * is one of the twelve names, so the caller can route the plate here. Each bind builds a new
 * adapter and layout manager, so a recycled holder keeps nothing from the plate it showed before.
 * The items come from serviceLists, except for topic, which uses topicList.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.DiscoverAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.FiveLeftAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.GridFiveAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.GridFourAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.HorizanImgAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.LeftLogoAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.PlayerHorizontalItemAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.PoliticalNewsAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.PoliticalVoiceAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.SlowLiveAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.TopicTextAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.TwoLineHoriAdapter;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A module plate shown as a titled strip or grid of its items, with the module adapter its
 * template (other_component) names: grid_four, grid_five, five_left, left_logo, discover,
 * two_line, horizan_img, slow_live, player_horizontal, political_news, political_voice, topic.
 */
public class ModulePlateBinder extends ItemViewBinder<Plates.Plate, ModulePlateBinder.ViewHolder> {

    /**
     * The template names are compared by exact, case-sensitive string match with
     * plate.otherComponent.
     */
    public static final String GRID_FOUR = "grid_four";
    public static final String GRID_FIVE = "grid_five";
    public static final String FIVE_LEFT = "five_left";
    public static final String LEFT_LOGO = "left_logo";
    public static final String DISCOVER = "discover";
    public static final String TWO_LINE = "two_line";
    public static final String HORIZAN_IMG = "horizan_img";
    public static final String SLOW_LIVE = "slow_live";
    public static final String PLAYER_HORIZONTAL = "player_horizontal";
    public static final String POLITICAL_NEWS = "political_news";
    public static final String POLITICAL_VOICE = "political_voice";
    public static final String TOPIC = "topic";

    /**
     * A null template returns false, since each constant's equals gets null.
     */
    public static boolean handles(String template) {
        return GRID_FOUR.equals(template) || GRID_FIVE.equals(template) || FIVE_LEFT.equals(template)
                || LEFT_LOGO.equals(template) || DISCOVER.equals(template) || TWO_LINE.equals(template)
                || HORIZAN_IMG.equals(template) || SLOW_LIVE.equals(template) || PLAYER_HORIZONTAL.equals(template)
                || POLITICAL_NEWS.equals(template) || POLITICAL_VOICE.equals(template) || TOPIC.equals(template);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_tm_news_qing_layout_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Plates.Plate plate) {
        // The header shows only when isShowHeader is exactly 1; any other value hides it.
        holder.linearHead.setVisibility(plate.isShowHeader == 1 ? View.VISIBLE : View.GONE);
        holder.title.setText(plate.plateName);
        RecyclerView recycler = holder.recycler;
        Context context = recycler.getContext();
        String template = plate.otherComponent;
        // A fresh list copied from serviceLists; a null serviceLists gives an empty list, so the
        // adapters below never receive null.
        ArrayList<Information> items = new ArrayList<>();
        if (plate.serviceLists != null) {
            items.addAll(plate.serviceLists);
        }
        // Grid templates use span counts 4 or 5; the political templates use a vertical list; all
        // others scroll horizontally.
        switch (template) {
            case GRID_FOUR: {
                GridFourAdapter adapter = new GridFourAdapter();
                recycler.setLayoutManager(new GridLayoutManager(context, 4));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case GRID_FIVE: {
                GridFiveAdapter adapter = new GridFiveAdapter();
                recycler.setLayoutManager(new GridLayoutManager(context, 5));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case DISCOVER: {
                DiscoverAdapter adapter = new DiscoverAdapter();
                recycler.setLayoutManager(new GridLayoutManager(context, 4));
                recycler.setAdapter(adapter);
                adapter.setDatas(items);
                break;
            }
            case FIVE_LEFT: {
                FiveLeftAdapter adapter = new FiveLeftAdapter();
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case LEFT_LOGO: {
                LeftLogoAdapter adapter = new LeftLogoAdapter();
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case TWO_LINE: {
                TwoLineHoriAdapter adapter = new TwoLineHoriAdapter();
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case HORIZAN_IMG: {
                HorizanImgAdapter adapter = new HorizanImgAdapter(context);
                // Without extendStyle, the adapter's own sizing is left unchanged.
                if (plate.extendStyle != null) {
                    adapter.setWidthHeight(NewsUtils.getWidthHeight(plate.extendStyle.widthHeight));
                }
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case SLOW_LIVE: {
                SlowLiveAdapter adapter = new SlowLiveAdapter();
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case PLAYER_HORIZONTAL: {
                PlayerHorizontalItemAdapter adapter = new PlayerHorizontalItemAdapter();
                // The plate id is set before the list is handed over.
                adapter.setPlateId(plate.plateId);
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                adapter.setList(items);
                break;
            }
            case POLITICAL_NEWS: {
                PoliticalNewsAdapter adapter = new PoliticalNewsAdapter();
                recycler.setLayoutManager(new LinearLayoutManager(context));
                recycler.setAdapter(adapter);
                adapter.addList(items);
                break;
            }
            case POLITICAL_VOICE: {
                PoliticalVoiceAdapter adapter = new PoliticalVoiceAdapter();
                recycler.setLayoutManager(new LinearLayoutManager(context));
                recycler.setAdapter(adapter);
                adapter.addList(items, 1);
                break;
            }
            case TOPIC: {
                TopicTextAdapter adapter = new TopicTextAdapter();
                recycler.setLayoutManager(horizontal(context));
                recycler.setAdapter(adapter);
                // Topic plates show topicList rather than the service items, and a null topicList
                // becomes an empty list.
                adapter.setDatas(plate.topicList == null ? new ArrayList<>() : plate.topicList);
                break;
            }
            // Clearing the adapter keeps a recycled holder from showing the previous plate's items
            // when the template is unknown.
            default:
                recycler.setAdapter(null);
        }
    }

    /**
     * A left-to-right, non-reversed horizontal list.
     */
    private static LinearLayoutManager horizontal(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    /**
     * Looks up the header, title and inner list once per holder. The theme color and the scrolling
     * setting are also applied here, so they are not redone on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recycler;
        private final TextView title;
        private final LinearLayout linearHead;

        ViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.grid_recycler);
            title = itemView.findViewById(R.id.text_title);
            linearHead = itemView.findViewById(R.id.linear_head);
            // The image view takes the server theme color as its background when the holder is
            // created.
            itemView.findViewById(R.id.image).setBackgroundColor(ServerConfig.getThemeColor(itemView.getContext()));
            // With nested scrolling off, the inner list does not take part in the outer list's
            // nested scrolling.
            recycler.setNestedScrollingEnabled(false);
        }
    }
}

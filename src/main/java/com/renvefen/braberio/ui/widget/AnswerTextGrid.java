/*
 * Shows config items as text in a three-column GridView and reports taps. setListData copies the
 * items into its own list and builds a fresh ArrayAdapter of their enum names in the same order,
 * so a tapped position maps straight back to its ConfigItem. setAgeListData flattens its groups
 * into one list and then goes through setListData.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.renvefen.braberio.greendao.db.ConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of answers in the registration questionnaire: a grid of config items by name. A tap
 * hands the item to the GridItemClickListener.
 */
public class AnswerTextGrid extends LinearLayout {

    public interface GridItemClickListener {
        void onConfigSelected(ConfigItem cfg);
    }

    public GridView answerGrid;
    /**
     * Holds its own copy of the references, so later changes to the caller's list cannot shift
     * positions under the grid.
     */
    private final List<ConfigItem> items = new ArrayList<ConfigItem>();
    private GridItemClickListener listener;

    public AnswerTextGrid(Context context, int index) {
        super(context);
        answerGrid = new GridView(context);
        answerGrid.setNumColumns(3);
        addView(answerGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        answerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before setGridItemListener is called are dropped.
                if (listener != null) {
                    listener.onConfigSelected(items.get(position));
                }
            }
        });
    }

    public void setListData(List<ConfigItem> list) {
        // Clearing first makes each call replace the items rather than append to them; a null list
        // throws at addAll.
        items.clear();
        items.addAll(list);
        List<String> names = new ArrayList<String>();
        for (ConfigItem item : items) {
            names.add(item.getEnumName());
        }
        // A new adapter on every call, so the names always match the items list.
        answerGrid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /** The age choices come in groups; the grid shows them one after another. */
    public void setAgeListData(List<? extends List<ConfigItem>> groups) {
        // For example, groups [[a, b], [c]] become a, b, c at positions 0, 1 and 2.
        List<ConfigItem> all = new ArrayList<ConfigItem>();
        for (List<ConfigItem> group : groups) {
            all.addAll(group);
        }
        setListData(all);
    }

    public void setGridItemListener(GridItemClickListener listener) {
        this.listener = listener;
    }
}

package com.renvefen.braberio.ui.widget;

/**
 * What the data editor's tab row calls when a tab is tapped.
 */
public interface PersonDateTabListener extends NavigationHorizontalScrollView.OnItemClickListener {
}

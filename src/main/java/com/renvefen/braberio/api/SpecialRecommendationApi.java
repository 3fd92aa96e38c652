package com.renvefen.braberio.api;

import android.content.Context;

import com.renvefen.common.http.BaseLoadedListener;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.braberio.app.entity.SpecialRecommendation;

import java.util.Map;

public interface SpecialRecommendationApi {
    /**
     * The filter comes as a ChooseConditionEntity object here and as a string map in the variant below.
     * Both need an Android Context and report through the listener.
     */
    void queryRecommendations(Context _context, int _searchType, int _currentPage, ChooseConditionEntity _chooseCondition, String _countryId, BaseLoadedListener<SpecialRecommendation> load);

    void queryRecommendationsByMap(Context _context, int _searchType, int _currentPage, Map<String, String> _paramMap, String _countryId, BaseLoadedListener<SpecialRecommendation> load);
}

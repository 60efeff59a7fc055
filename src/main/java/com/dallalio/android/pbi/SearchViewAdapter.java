package com.dallalio.android.pbi;

import android.content.Context;

import java.util.List;

/** Lists search results as related deals are listed: title, image, and a tap opens their details. */
class SearchViewAdapter extends RelatedProductRecylcerView {

    @SuppressWarnings("unchecked")
    SearchViewAdapter(List<Movies> movies, Context context) {
        super((List<Offers>) (List<? extends Offers>) movies, context);
    }
}

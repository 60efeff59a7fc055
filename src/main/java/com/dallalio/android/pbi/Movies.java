package com.dallalio.android.pbi;

/** A search result: a deal as the portal's posts service gives it. */
public class Movies extends Offers {

    public void setImage_url(String image_url) {
        setImage(image_url);
    }
}

/*
 * Plain holder for one deal as read from the portal's JSON: ID, image address, date, body text,
 * title, deal link and post link, all kept as strings. Getters return exactly what was last set,
 * or null if a field was never set. Movies extends it and adds setImage_url, which only forwards
 * to setImage.
 */
package com.dallalio.android.pbi;

public class Offers {

    private String ID;
    private String image;
    private String post_date;
    private String post_content;
    private String post_title;
    private String dealurl;
    private String posturl;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImage() {
        return image;
    }

    /**
     * Like every setter here, stores the value unchecked, so null and empty strings are kept as
     * they come.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getDealurl() {
        return dealurl;
    }

    public void setDealurl(String dealurl) {
        this.dealurl = dealurl;
    }

    public String getPosturl() {
        return posturl;
    }

    public void setPosturl(String posturl) {
        this.posturl = posturl;
    }
}

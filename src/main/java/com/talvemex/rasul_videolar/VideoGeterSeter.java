/*
 * Carries one video's strings and counters to the list screen; it has no logic and checks nothing,
 * so null strings and zero counts pass through unchanged.
 */
package com.talvemex.rasul_videolar;

/**
 * Plain holder for one video of the list screen. The video field has no setter, so getVideo stays
 * null.
 */
public class VideoGeterSeter {
    /**
     * Package-private fields: code in this package can read or write them directly, video
     * included, without going through the accessors.
     */
    String id, ytcode, video, description, name, category;
    /**
     * The four counters and category have setters but no getters; the counters stay 0 until set.
     */
    int like, view, download, share;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYtcode() {
        return ytcode;
    }

    public void setYtcode(String ytcode) {
        this.ytcode = ytcode;
    }

    public String getVideo() {
        return video;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setView(int view) {
        this.view = view;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public void setShare(int share) {
        this.share = share;
    }
}

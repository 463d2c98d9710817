/*
 * Holds the realtime database node names, including the videos node that the category screen
 * queries, and a prefix for category image paths.
 */
package com.talvemex.rasul_videolar;

public class Constant {

    public static final String LIKE_TABLE = "like";
    public static final String VIDEO_TABLE = "videos";
    public static final String CATEGORY_TABLE = "category";
    public static final String CATEGORY_IMAGE_PATH = "category_images/";

}

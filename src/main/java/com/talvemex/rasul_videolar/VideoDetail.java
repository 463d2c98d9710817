/*
 * Builds its only view in code with no layout file: a WebView that becomes the whole content and
 * loads one URL, once, in onCreate.
 */
package com.talvemex.rasul_videolar;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Player screen: plays the YouTube video whose id comes in the "Code" extra in YouTube's embedded
 * player.
 */
public class VideoDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // JavaScript must be on before loading, because the embed page runs its player in script.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // A missing Code extra gives null, which string concatenation turns into the text "null"
        // at the end of the URL.
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("Code"));
    }
}

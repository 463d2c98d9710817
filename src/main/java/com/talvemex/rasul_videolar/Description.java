/*
 * Shows one video's name, thumbnail and description, and passes its code and id on to VideoDetail
 * when play is tapped. Every value comes from the intent extras Id, Code, Description and Name.
 * The description is reduced from HTML to plain text and then escaped again before it is loaded
 * into the WebView, so tags are dropped and any remaining characters appear literally instead of
 * being treated as markup.
 */
package com.talvemex.rasul_videolar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

public class Description extends Activity {
    String strDescription, strCode, strName, strId, strThumImage;
    Button btnBack;
    WebView webViewIngredients;
    RelativeLayout relHeader;
    TextView txtHeader;
    ImageView image, btnPlay;
    int myPosition;
    String myTheme;
    String ArraySize;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        myTheme = prefs.getString("Color", null);

        setContentView(R.layout.activity_description);

        relHeader = findViewById(R.id.relHeader);
        if (myTheme != null) {
            // The saved theme must be a string Color.parseColor accepts, such as "#RRGGBB", or
            // this call throws.
            relHeader.setBackgroundColor(Color.parseColor(myTheme));
        }

        txtHeader = findViewById(R.id.txtHeader);
        btnBack = findViewById(R.id.btnBack);
        image = findViewById(R.id.image);

        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setImageResource(R.drawable.play);

        // SRC_IN replaces the color of every opaque pixel of the play icon with a fixed blue and
        // keeps its shape.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                Color.parseColor("#1294f6"), PorterDuff.Mode.SRC_IN);

        btnPlay.setColorFilter(colorFilter);

        webViewIngredients = findViewById(R.id.webViewIngredients);

        Intent ii = getIntent();
        strId = ii.getStringExtra("Id");
        Log.d("Farman", "" + strId);

        strCode = ii.getStringExtra("Code");
        Log.d("Code", "" + strCode);

        strDescription = ii.getStringExtra("Description");
        Log.d("Description", "" + strDescription);

        strName = ii.getStringExtra("Name");
        Log.d("Name", "" + strName);
        txtHeader.setText(strName);

        // For example, "<b>Hi</b> & bye" becomes "Hi & bye" and is then encoded to "Hi &amp; bye"
        // for loading.
        String text = Html.fromHtml(strDescription).toString();
        webViewIngredients.getSettings().setJavaScriptEnabled(true);
        webViewIngredients.loadData(TextUtils.htmlEncode(text), "text/html; charset=UTF-8", null);

        // Load the video thumbnail
        strThumImage = "http://img.youtube.com/vi/" + strCode + "/0.jpg";
        Picasso.with(Description.this).load(strThumImage).placeholder(R.drawable.defalt_img).into(image);

        // On play button click event
        btnPlay.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent in1 = new Intent(Description.this, VideoDetail.class);
                // VideoDetail receives the code under "Code" and the video key under lowercase
                // "id".
                in1.putExtra("Code", strCode);
                in1.putExtra("id", strId);
                startActivity(in1);
            }
        });

        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}

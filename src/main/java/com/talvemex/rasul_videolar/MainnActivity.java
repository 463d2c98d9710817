/*
 * A compat activity that only inflates the my_activity_mainn layout and adds no behavior of its
 * own.
 */
package com.talvemex.rasul_videolar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainnActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_mainn);


    }
}

package com.talvador.videoconverter.videocompressor.screens.splashScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvador.videoconverter.videocompressor.screens.FolderListWithSearch.MRFilePickerActivity;

/**
 * The launcher: opens the picker, telling it that it comes from the start.
 */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MRFilePickerActivity.class).putExtra("is_from_splash", true));
        finish();
    }
}

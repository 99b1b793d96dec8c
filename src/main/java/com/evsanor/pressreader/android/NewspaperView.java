package com.evsanor.pressreader.android;

import androidx.appcompat.app.AppCompatActivity;

/** The reader activity, which shows an issue's pages. */
public class NewspaperView extends AppCompatActivity {
}

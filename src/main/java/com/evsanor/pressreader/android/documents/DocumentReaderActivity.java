package com.evsanor.pressreader.android.documents;

import androidx.appcompat.app.AppCompatActivity;

/** The activity that shows a document. */
public class DocumentReaderActivity extends AppCompatActivity {
}

package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.android.base.reader.flow.FlowResult;

/** Shows the in-issue search's results: the page the server makes of them. */
public class SearchHtmlView extends WebView {
    public SearchHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showResult(FlowResult result) {
        setVisibility(VISIBLE);
        loadUrl(result.url);
    }
}

/*
 * Shows HTML passed in the "webViewData" argument as styled text. The fragment wraps it in a full
 * page whose body style asks for white, justified text, and renders it into the TextView with
 * Html.fromHtml. With no arguments, or with that key absent, the text view keeps the content from
 * its layout.
 */
package com.quanerel.sgcricket.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnovel.cricketapp.pulselive.android.R;

public class HtmlFragment extends BaseFragment {
    public String htmlData;
    private WebView webView;
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_viewpager, container, false);
        webView = view.findViewById(R.id.webViewStats);
        textView = view.findViewById(R.id.textData);
        if (getArguments() != null) {
             htmlData = getArguments().getString("webViewData");
            if (htmlData != null) {
                htmlData = "<!DOCTYPE html><html><body style=\"color:white;!important; text-align:justify!important;\">" + htmlData + "</body></html>";
                // API 24 and later take the overload with a mode flag; older releases only have
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(htmlData, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    textView.setText(Html.fromHtml(htmlData));
                }
            }
        }
        return view;
    }
}

// Stand-in for the RichText library (RichTextConfig): only the members this app calls.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Renders the HTML with android.text.Html (images are left out). */
        public RichText into(TextView textView) {
            textView.setText(Html.fromHtml(source));
            return new RichText();
        }
    }
}

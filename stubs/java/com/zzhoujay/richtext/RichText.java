// Stand-in for the RichText library (RichText): only the members this app calls.
package com.zzhoujay.richtext;

public class RichText {

    /** Starts showing the given HTML text; into(TextView) puts it on screen. */
    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}

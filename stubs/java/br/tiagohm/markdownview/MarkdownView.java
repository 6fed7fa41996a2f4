// Stand-in for MarkdownView (br.tiagohm, not served by any registry): shows a markdown text, with
// its headings, bold words and paragraphs, in a text view.
package br.tiagohm.markdownview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MarkdownView extends TextView {
    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdown(String text) {
        StringBuilder html = new StringBuilder();
        // A heading is one line: the text after it is the next block.
        for (String block : text.replaceAll("(?m)^#{1,6} .*$", "$0\n").split("\n\\s*\n")) {
            String line = Html.escapeHtml(block.trim()).replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>");
            int level = line.length() - line.replaceFirst("^#{1,6} ", "").length() - 1;
            html.append(level > 0 ? "<h" + level + ">" + line.substring(level + 1) + "</h" + level + ">" : "<p>" + line + "</p>");
        }
        setText(Html.fromHtml(html.toString()));
    }

    public void loadMarkdownFromAsset(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            loadMarkdown(out.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

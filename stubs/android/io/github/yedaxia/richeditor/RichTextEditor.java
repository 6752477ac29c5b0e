// Replacement for YRichEditor's RichTextEditor (not served by any registry): a small working text-and-pictures editor.
package io.github.yedaxia.richeditor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A vertical list of text paragraphs (EditTexts) and pictures (ImageViews); there is always a
 * paragraph after the last picture.
 * <ul>
 * <li>{@link #insertImage(Uri)} puts a picture at the cursor (splitting that paragraph), loads it
 * through the {@link IImageLoader} and uploads it through the {@link IUploadEngine}; the URL the
 * engine reports is kept for the HTML. A long click on a picture removes it (cancelling its upload).</li>
 * <li>{@link #getHtmlContent()}: each non-blank paragraph as {@code <p>…</p>} (line breaks as
 * {@code <br/>}), each picture as {@code <img src="uploaded url"/>}; "" when there is nothing.</li>
 * <li>{@link #setHtmlContent(String)} reads the same form back.</li>
 * <li>{@link #tryIfSuccessAndReUpload()}: 3 when every picture is uploaded; 2 when some had failed
 * (their upload is started again); 1 while some are still uploading.</li>
 * </ul>
 */
public class RichTextEditor extends LinearLayout {

    private static final int STATUS_UPLOADING = 1;
    private static final int STATUS_UPLOAD_FAIL = 2;
    private static final int STATUS_UPLOAD_SUCCESS = 3;

    private static final Pattern BLOCK = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>|<p\\b[^>]*>(.*?)</p>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private IImageLoader imageLoader;
    private IUploadEngine uploadEngine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<View, Picture> pictures = new WeakHashMap<>();

    /** One inserted picture, kept by its ImageView (not as its tag: Glide owns the image views' tags). */
    private static final class Picture {
        final Uri uri;
        String url;
        int status;

        Picture(Uri uri) {
            this.uri = uri;
        }
    }

    private final IUploadEngine.UploadProgressListener uploadListener = new IUploadEngine.UploadProgressListener() {
        @Override
        public void onUploadProgress(Uri uri, int progress) {
        }

        @Override
        public void onUploadSuccess(final Uri uri, final String url, int width, int height) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    for (Picture p : uploading(uri)) {
                        if (TextUtils.isEmpty(url)) {
                            p.status = STATUS_UPLOAD_FAIL;
                        } else {
                            p.url = url;
                            p.status = STATUS_UPLOAD_SUCCESS;
                        }
                    }
                }
            });
        }

        @Override
        public void onUploadFail(final Uri uri, String errorMsg) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    for (Picture p : uploading(uri)) {
                        p.status = STATUS_UPLOAD_FAIL;
                    }
                }
            });
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(newParagraph(""));
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setUploadEngine(IUploadEngine uploadEngine) {
        this.uploadEngine = uploadEngine;
    }

    /** Inserts a picture at the cursor (or at the end) and starts its upload. */
    public void insertImage(Uri uri) {
        EditText edit = currentParagraph();
        int index = indexOfChild(edit);
        Editable text = edit.getText();
        int cursor = edit.hasFocus() ? Math.max(0, edit.getSelectionStart()) : text.length();
        String after = text.subSequence(cursor, text.length()).toString();
        text.delete(cursor, text.length());

        Picture picture = new Picture(uri);
        addView(newImage(picture), index + 1);
        EditText next = newParagraph(after);
        addView(next, index + 2);
        next.requestFocus();
        next.setSelection(0);
        upload(picture);
    }

    /** 3 when every picture is uploaded, 2 when failed ones were sent again, 1 while uploads run. */
    public int tryIfSuccessAndReUpload() {
        boolean failed = false;
        boolean running = false;
        for (int i = 0; i < getChildCount(); i++) {
            Picture p = pictureOf(getChildAt(i));
            if (p == null) {
                continue;
            }
            if (p.status == STATUS_UPLOAD_FAIL) {
                failed = true;
                upload(p);
            } else if (p.status == STATUS_UPLOADING) {
                running = true;
            }
        }
        return failed ? STATUS_UPLOAD_FAIL : running ? STATUS_UPLOADING : STATUS_UPLOAD_SUCCESS;
    }

    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Picture p = pictureOf(child);
            if (p != null) {
                String src = p.url != null ? p.url : p.uri.toString();
                html.append("<img src=\"").append(TextUtils.htmlEncode(src)).append("\"/>");
            } else if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.trim().length() > 0) {
                    html.append("<p>").append(TextUtils.htmlEncode(text).replace("\n", "<br/>")).append("</p>");
                }
            }
        }
        return html.toString();
    }

    /** Replaces the content with the paragraphs and pictures of html (pictures count as uploaded). */
    public void setHtmlContent(String html) {
        removeAllViews();
        if (html != null) {
            Matcher m = BLOCK.matcher(html);
            int last = 0;
            while (m.find()) {
                addLooseText(html.substring(last, m.start()));
                if (m.group(1) != null) {
                    String src = Html.fromHtml(m.group(1)).toString();
                    Picture picture = new Picture(Uri.parse(src));
                    picture.url = src;
                    picture.status = STATUS_UPLOAD_SUCCESS;
                    addView(newImage(picture));
                } else {
                    addView(newParagraph(textOf(m.group(2))));
                }
                last = m.end();
            }
            addLooseText(html.substring(last));
        }
        if (getChildCount() == 0 || !(getChildAt(getChildCount() - 1) instanceof EditText)) {
            addView(newParagraph(""));
        }
    }

    private void addLooseText(String fragment) {
        String text = textOf(fragment);
        if (text.trim().length() > 0) {
            addView(newParagraph(text));
        }
    }

    private static String textOf(String htmlFragment) {
        String text = Html.fromHtml(htmlFragment).toString();
        // fromHtml ends block text with line breaks that are not part of the paragraph.
        while (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    private void upload(Picture picture) {
        if (uploadEngine == null) {
            picture.status = STATUS_UPLOAD_FAIL;
            return;
        }
        picture.status = STATUS_UPLOADING;
        uploadEngine.uploadImage(picture.uri, uploadListener);
    }

    private void removeImage(View imageView) {
        Picture picture = pictureOf(imageView);
        if (picture != null && picture.status == STATUS_UPLOADING && uploadEngine != null) {
            picture.status = STATUS_UPLOAD_FAIL;
            uploadEngine.cancelUpload(picture.uri);
        }
        int index = indexOfChild(imageView);
        removeView(imageView);
        // Join the paragraphs that were on either side of the picture.
        View before = index > 0 ? getChildAt(index - 1) : null;
        View after = getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText first = (EditText) before;
            int join = first.length();
            first.append(((EditText) after).getText());
            removeView(after);
            first.requestFocus();
            first.setSelection(join);
        }
    }

    private List<Picture> uploading(Uri uri) {
        List<Picture> found = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Picture p = pictureOf(getChildAt(i));
            if (p != null && p.status == STATUS_UPLOADING && p.uri.equals(uri)) {
                found.add(p);
            }
        }
        return found;
    }

    private EditText currentParagraph() {
        View focused = findFocus();
        if (focused instanceof EditText && focused.getParent() == this) {
            return (EditText) focused;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        EditText edit = newParagraph("");
        addView(edit);
        return edit;
    }

    private EditText newParagraph(CharSequence text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setText(text);
        edit.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private ImageView newImage(Picture picture) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pictures.put(image, picture);
        image.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeImage(v);
                return true;
            }
        });
        if (imageLoader != null) {
            imageLoader.loadIntoImageView(image, picture.uri);
        }
        return image;
    }

    private Picture pictureOf(View view) {
        return pictures.get(view);
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}

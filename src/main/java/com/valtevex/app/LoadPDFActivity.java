/*
 * Shows a PDF as a vertical column of images, one bitmap per page, added to pdfPages. The "type"
 * extra picks the source. Offline opens the file straight away. Online downloads it with OkHttp
 * off the main thread, writes the bytes to a cache file and posts show() back to the main thread.
 * When a non-zero courseId extra is present, it also posts a signed COURSE_PLAYTIME request with
 * kpointId and time 1, and ignores the result.
 */
package com.valtevex.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a PDF document: "online" fetches it from url first, "offline" opens the file at url. Its
 * pages are drawn with the platform's PdfRenderer; the state line gives the page count, or says the
 * document cannot be shown. A course lesson (courseId) is reported as studied.
 */
public class LoadPDFActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.pdf_pages)
    LinearLayout pdfPages;

    @Override
    protected int initContentView() {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void initComponent() {
        titleText.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if ("offline".equals(getIntent().getStringExtra("type"))) {
            show(new File(url));
        } else {
            // OkHttp calls back on its own thread, so every view update and every show() call is
            // posted through this main-looper handler.
            final Handler main = new Handler(Looper.getMainLooper());
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> loading.setText("文档加载失败"));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx reply, such as a 404, takes the same path as a network error and
                    // leaves the failure text in the loading line.
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Every download overwrites the same document.pdf in the cache directory.
                    File file = new File(getCacheDir(), "document.pdf");
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(response.body().bytes());
                    out.close();
                    main.post(() -> show(file));
                }
            });
        }
        // 0 is the default when the extra is absent, and it means there is no lesson to report.
        int courseId = getIntent().getIntExtra("courseId", 0);
        if (courseId != 0) {
            Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<>());
            params.put("courseId", String.valueOf(courseId));
            params.put("kpointId", String.valueOf(getIntent().getIntExtra("kpointId", 0)));
            params.put("time", "1");
            OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.COURSE_PLAYTIME)).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                }
            });
        }
    }

    private void show(File file) {
        // try-with-resources closes the renderer and then the descriptor even when a page fails,
        // so the file handle is released on every path.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The bitmap takes the page's size in points at 4 bytes per pixel, so a 612 by 792
                // page takes 612*792*4 = 1,938,816 bytes, about 1.9 MB.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // Areas the renderer does not paint would stay transparent, so the bitmap is
                // filled with white first.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage call.
                page.close();
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pdfPages.addView(image);
            }
            loading.setText("共" + renderer.getPageCount() + "页");
        } catch (Exception | LinkageError e) {
            loading.setText("无法显示该文档");
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows one homework item and submits an answer to it. initComponent reads the id and planId
 * extras and sets up the WebView. initData shows a loading indicator and posts a signed request
 * whose reply fills in the name, the time and the HTML description. An answer may carry a picture,
 * taken with the camera or picked from the gallery through a bottom dialog: onActivityResult turns
 * either result into a file path, uploadIcon posts that file, and the returned address is kept in
 * picPath. The submit click requires answer text or picPath, then HomeWorkTijiao posts both along
 * with planId and homeworkId and closes the screen on success.
 */
package com.valtevex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.TrainEntity;
import com.valtevex.entity.callback.TrainEntityCallback;
import com.valtevex.exam.utils.FileUtil;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class HomeWorkActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.home_work_name)
    TextView homeWorkName;
    @BindView(R.id.home_work_time)
    TextView homeWorkTime;
    @BindView(R.id.home_work_webview)
    WebView homeWorkWebview;
    @BindView(R.id.ed_home_work)
    EditText edHomeWork;
    @BindView(R.id.button_input)
    TextView buttonInput;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.tijiao)
    TextView tijiao;
    /**
     * Dialog for choosing the upload source. It is built on the first InputPic call and reused
     * afterwards.
     */
    private Dialog dialog;
    /**
     * Comes from the "id" extra and is sent with both the detail request and the submit request.
     */
    private int homeworkId;
    /**
     * Comes from the "planId" extra and is sent only with the submit request.
     */
    private int planId;
    /**
     * Address of the uploaded picture. It stays null until an upload succeeds, and the submit
     * check reads it to decide whether an attachment exists. A later successful upload replaces
     * it.
     */
    private String picPath=null;


    @Override
    protected void initComponent() {
        titleText.setText("作业");
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is still sent as homeworkId.
        homeworkId = intent.getIntExtra("id", 0);
        planId = intent.getIntExtra("planId", 0);
        //设置是否可以缩放
        homeWorkWebview.getSettings().setSupportZoom(false);
        //设置是否显示缩放按钮
        homeWorkWebview.getSettings().setBuiltInZoomControls(false);
        //设置是否显示缩放工具
        homeWorkWebview.getSettings().setDisplayZoomControls(true);
        // Lets images in the description load from the network.
        homeWorkWebview.getSettings().setBlockNetworkImage(false);
        //设置网页图片是否显示
        homeWorkWebview.getSettings().setLoadsImagesAutomatically(true);
        //先设置 encoding
        homeWorkWebview.getSettings().setDefaultTextEncodingName("utf-8");
        //注意WebView自己加载则需要重写WebViewClient并实现shouldOverrideUrlLoading，如果不实现，加载网页就是交给系统处理的。
        homeWorkWebview.setWebViewClient(new WebViewClient() {
            // Loads every followed link inside this same WebView. Returning true tells the
            // platform the URL is already handled, so it is not passed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                webview.loadUrl(s);
                return true;
            }
        });
        homeWorkWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    @Override
    protected void initData() {
        // Both callbacks of the detail request clear this indicator.
        showLoading(this);
        getHomeWorkDetailList();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_home_work;
    }

    /**
     * Signs an empty map first and adds homeworkId to the returned map afterwards, so the id goes
     * into the posted params after addSign has run.
     */
    private void getHomeWorkDetailList() {
        try {
            HashMap<String, String> parmsMap = new HashMap<>();
            Map dataMap = SignUtil.getInstance()
                    .addSign(parmsMap);
            dataMap.put("homeworkId", String.valueOf(homeworkId));
            String url= Address.buildRequestUrl(Address.HOME_WORK_DETAIL);
            Logger.i(url+ "?"+dataMap+"--------------- 作业详情");
            OkHttpUtils.post()
                    .params(dataMap)
                    .url(url)
                    .build()
                    .execute(new TrainEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure only the loading indicator is cleared, and the views keep
                            // their layout contents.
                            cancelLoading();
                        }
                        @Override
                        public void onResponse(TrainEntity entity, int id) {
                            try {
                                cancelLoading();
                                // On success the three views are filled from the nested homework
                                // object. Otherwise the server message is shown as a toast.
                                if (entity.isSuccess()) {
                                    homeWorkName.setText(entity.getEntity().getNewHomework().getName());
                                    homeWorkTime.setText(entity.getEntity().getNewHomework().getUpdateTime());
                                    // The description is treated as HTML text. A null base URL
                                    // gives relative links in it nothing to resolve against but
                                    // about:blank.
                                    homeWorkWebview.loadDataWithBaseURL(null, entity.getEntity().getNewHomework().getDescription(), "text/html", "utf-8", null);
                                } else {
                                    IToast.makeText(HomeWorkActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the answer text, picPath as "url" (empty with no upload), planId and homeworkId.
     */
    private void HomeWorkTijiao() {
        try {
            HashMap<String, String> parmsMap = new HashMap<>();
            Map dataMap = SignUtil.getInstance()
                    .addSign(parmsMap);
            // Uses the same order as the detail request: every field is put into the map after
            // addSign returns.
            dataMap.put("planId", String.valueOf(planId));
            dataMap.put("answer", edHomeWork.getText().toString());
            dataMap.put("url", picPath == null ? "" : picPath);
            dataMap.put("homeworkId", String.valueOf(homeworkId));
            String url= Address.buildRequestUrl(Address.HOME_WORK_SUBMIT);
            Logger.i(url+ "?"+dataMap+"--------------- 作业提交");
            OkHttpUtils.post()
                    .params(dataMap)
                    .url(url)
                    .build()
                    .execute(new TrainEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }
                        @Override
                        public void onResponse(TrainEntity entity, int id) {
                            try {
                                // On success the activity finishes, so the typed answer is not
                                // kept. On failure the screen stays open for another attempt.
                                if (entity.isSuccess()) {
                                    IToast.makeText(HomeWorkActivity.this, "提交成功");
                                    finish();
                                }else {
                                    IToast.makeText(HomeWorkActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.back_layout, R.id.button_input,R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.button_input:
                InputPic();
                break;
            case R.id.tijiao:
                // Submission is blocked only when both inputs are absent. Text without a picture
                // goes through, and so does a picture with an empty answer. Whitespace counts as
                // text: "   ".equals("") is false, so three spaces are submitted.
                if (edHomeWork.getText().toString().equals("")&&picPath == null){
                    IToast.makeText(HomeWorkActivity.this,"答案和附件至少填写一个");
                }else {
                    HomeWorkTijiao();
                }
                break;
        }
    }

    //文件、图片上传
    public void InputPic() {
        // Built once. The listeners below refer to the dialog field, so every later show reuses
        // them.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.custom_dialog);
            // Anchors the dialog to the bottom of the window.
            dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            dialog.setContentView(R.layout.dialog_change_head);
            TextView CameraBtn = dialog.findViewById(R.id.camera_btn);
            TextView pictureBtn = dialog.findViewById(R.id.picture_btn);
            TextView photo_cancel_text = dialog.findViewById(R.id.photo_cancel_text);
            //相机上传
            CameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 0 marks a camera capture, although onActivityResult treats any
                    // code other than 1 that way.
                    startActivityForResult(intent, 0);
                    dialog.dismiss();
                }
            });
            //相册上传
            pictureBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 1 marks a gallery pick, which onActivityResult handles as a
                    // content URI.
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            });
            photo_cancel_text.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and results without data are ignored, so no upload starts.
        if (resultCode == Activity.RESULT_OK && intent != null) {//判断请求码，是拍照还是相册
            switch (requestCode) {
                //相册图片上传
                case 1:
                    Uri uri = intent.getData();
                    // FileUtil resolves the picked URI to a file path, and uploadIcon then checks
                    // that the file exists before sending it.
                    String filename = FileUtil.getFilePathByUri(this, uri);
                    uploadIcon(filename);
                    break;

                //拍照上传
                default:
                    // Returns silently, without any upload, when external storage is not mounted.
                    String sdStatus = Environment.getExternalStorageState();
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // File name made of the current date and time plus ".jpg". Two captures in the
                    // same second get the same name.
                    String name = new DateFormat().format("yyyy-MM-dd hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    Bundle bundle = intent.getExtras();
                    // An ACTION_IMAGE_CAPTURE request without an output URI returns a thumbnail
                    // Bitmap in the "data" extra, and that Bitmap is what gets saved here.
                    Bitmap bm = (Bitmap) bundle.get("data");
                    FileOutputStream out = null;
                    // The picture is saved in a pintu folder under the app's external cache.
                    // mkdirs creates the folder when needed and does nothing if it already exists.
                    File file = new File(getExternalCacheDir(), "pintu");
                    String picture_path = file.getPath() + "/" + name;
                    file.mkdirs();// 创建文件夹
                    try {
                        out = new FileOutputStream(picture_path);
                        // Writes JPEG at quality 100, the highest setting.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
                        uploadIcon(picture_path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not the stream opened. A null out means opening failed,
                        // and then there is nothing to close.
                        try {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Resolves the image URI from getUri to a file path by querying the media DATA column and
     * reading the first row.
     */
    public String getPath(Intent intent) {
        Uri uri = getUri(intent);
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri,
                filePathColumn, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        cursor.close();
        return path;
    }


    public Uri getUri(Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(DATA=?)" so the path goes in as a query argument rather
                // than into the selection text.
                buff.append("(")
                        .append(MediaStore.Images.Media.DATA)
                        .append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media._ID },
                        buff.toString(), new String[] { path }, null);
                // When several rows match, the loop keeps the last _ID. When none match, index
                // stays 0 and the original file URI is returned.
                int index = 0;
                for(cur.moveToFirst();!cur.isAfterLast();cur.moveToNext()){
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                }
                if (index != 0) {
                    return Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                }
            }
        }
        return uri;
    }
    /**
     * Stops with a toast when the file is missing. Otherwise posts the file as a multipart part
     * named fileupload, with fixed params base=topic and param=pic plus the signature fields.
     */
    public void uploadIcon(String picture_path) {
        File pic_file = new File(picture_path);
        if (!pic_file.exists()) {
            IToast.makeText(HomeWorkActivity.this, "修改失败，图片不存在");
            return;
        }
        try {
            HashMap<String, String> parMap = new HashMap<>();
            Map parmsMap = SignUtil.getInstance()
                    .addSign(parMap);
            parmsMap.put("base", "topic");
            parmsMap.put("param", "pic");
            Logger.i(Address.TOPIC_PIC + "?" + parmsMap + "--------------- 上传图片");
            OkHttpUtils.post()
                    .url(Address.joinDomainUrl(Address.TOPIC_PIC))
                    .addFile("fileupload", " 20170706100600.jpg", pic_file)
                    .params(parmsMap)
                    .build()
                    .execute(new StringCallback() {
                        // On failure picPath is left as it was, so an earlier successful upload is
                        // still attached.
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(HomeWorkActivity.this, "上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The response body is taken as the stored picture path. buildImageUrl
                            // turns it into the address that is kept for submission and shown in
                            // pic.
                            pic.setVisibility(View.VISIBLE);
                            picPath = Address.buildImageUrl(response);
                            GlideUtil.loadImage(HomeWorkActivity.this, picPath, pic);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        homeWorkWebview.onResume();
        homeWorkWebview.getSettings().setJavaScriptEnabled(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        homeWorkWebview.onPause();
        homeWorkWebview.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        if (homeWorkWebview != null) {
            homeWorkWebview.destroy();
        }
        super.onDestroy();
    }
}

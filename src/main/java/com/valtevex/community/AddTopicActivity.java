/*
 * Screen for composing a group topic from a title, a rich-text body with inline images, and a
 * target group. Picked images go into the editor, whose upload engine runs one UploadImageTask per
 * Uri and reports back through the editor's listener. Publishing checks the group and title, then
 * checks the editor once a second until it returns 3, captures the HTML and posts it in a signed
 * request. The isPosting and tryPostTime fields guard that flow, and resetPosting clears them on
 * any failure. The group comes from intent extras or from a ChooseGroupEvent on EventBus,
 * registered in initComponent and unregistered in onDestroy.
 */
package com.valtevex.community;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.UploadUtil;
import com.valtevex.utils.YUtils;
import com.valtevex.utils.toast.IToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.OkHttpUtils;

import io.github.yedaxia.richeditor.IImageLoader;
import io.github.yedaxia.richeditor.IUploadEngine;
import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发帖
 */
public class AddTopicActivity extends BaseActivity {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.group_pic)
    ImageView groupPic;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.choose_group)
    LinearLayout chooseGroup;
    @BindView(R.id.et_new_title)
    EditText etNewTitle;
    @BindView(R.id.rich_editor)
    RichTextEditor richEditor;
    @BindView(R.id.content_new)
    LinearLayout contentNew;
    @BindView(R.id.add_pic)
    ImageView addPic;
    @BindView(R.id.add_express)
    ImageView addExpress;

    private String token;
    private static final String KEY_CONTENT = "key_content";
    private Dialog linkInputDialog;
    /**
     * Keyed by image Uri so cancelUpload can find the task the editor asks to stop; a second
     * upload of the same Uri replaces the earlier entry.
     */
    private Map<Uri, AsyncTask> taskMap = new HashMap<>();
    private ProgressDialog progressDialog;
    private Handler uiHandler = new Handler();
    // 每隔1秒检查一次有图片在上传
    private static final int MAX_TRY_UPLOAD_TIME = 10;
    /**
     * tryPostTime counts the waits of the current publish; isPosting blocks a second publish until
     * resetPosting runs or the screen finishes.
     */
    private int tryPostTime;
    private boolean isPosting;
    private String sendContent;

    private static final int REQUEST_CODE_SELECT_IMG = 17;
    private static final int REQUEST_CODE_PERMISSION = 18;
    /**
     * 0 means no group is chosen; publish refuses to go on while it stays 0, and the intent extra
     * defaults to it.
     */
    private int groupId = 0;
    private String group_Name;
    private String group_Pic;
    private String pic = null;
    private String from;


    @Override
    protected int initContentView() {
        return R.layout.activity_add_topic;
    }


    @Override
    protected void initComponent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        token = DemoApplication.getInstance().iSharedPreferences.getString("token");

        initRichEditor();

        Intent intent = getIntent();
        // Missing extras leave groupId at 0 and the name and pic null, and the null check below
        // turns a null name into the placeholder label.
        groupId = intent.getIntExtra("groupId", 0);
        group_Name = intent.getStringExtra("groupName");
        group_Pic = intent.getStringExtra("groupPic");
        from = intent.getStringExtra("from");

        //来自小组主页
        if (from.equals("groupDetail")) {
            // Opened from a group's own page the group is fixed, so the chooser row ignores taps;
            // a from value other than the two handled keeps the layout's own clickability.
            chooseGroup.setClickable(false);
        } else if (from.equals("communityFragment")) {
            chooseGroup.setClickable(true);
        }


        if (group_Name == null) {
            groupName.setText("请选择");
        } else {
            groupName.setText(group_Name);
        }
        GlideUtil.loadCircleHeadImage(this,group_Pic,groupPic);
    }



    @Override
    protected void addListener() {

    }

    /**
     * Replaces the current group with the one in the event and refreshes the label and avatar, on
     * the main thread because it touches views; events arrive only between initComponent and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseGroupEvent event) {
        groupId = event.getGroupId();
        group_Name = event.getGroupName();
        group_Pic = event.getGroupPic();
        groupName.setText(group_Name);
        GlideUtil.loadCircleHeadImage(this,group_Pic,groupPic);

    }

    /**
     * Glide loads each inserted image Uri into its view, and uploads and cancellations go through
     * UploadImageTask and taskMap. HTML passed under KEY_CONTENT is preloaded, and an empty or
     * absent value leaves the editor blank.
     */
    private void initRichEditor() {

        richEditor.setImageLoader(new IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, Uri uri) {
                Glide.with(AddTopicActivity.this).load(uri).into(imageView);
            }
        });

        richEditor.setUploadEngine(new IUploadEngine() {
            @Override
            public void uploadImage(Uri uri, UploadProgressListener listener) {
                UploadImageTask task = new UploadImageTask(uri, listener);
                taskMap.put(uri, task);
                task.execute();
            }

            @Override
            public void cancelUpload(Uri uri) {
                // Only a task not already cancelled is stopped; cancel(true) also interrupts its
                // background thread, and if it was still running, onCancelled reports the failure
                // to the editor.
                AsyncTask task = taskMap.get(uri);
                if (task != null && !task.isCancelled()) {
                    task.cancel(true);
                }
            }
        });

        String content = getIntent().getStringExtra(KEY_CONTENT);
        if (!YUtils.isEmpty(content)) {
            richEditor.setHtmlContent(content);
        }
    }

    @OnClick({R.id.cancel, R.id.publish, R.id.choose_group,R.id.add_pic,R.id.add_express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.publish:
                // The checks run in order: a missing group is reported before an empty title, and
                // only when both pass does onPostClick check the body.
                if (groupId == 0) {
                    IToast.makeText(this, "请选择小组");
                    return;
                } else if (TextUtils.isEmpty(etNewTitle.getText().toString())) {
                    IToast.makeText(this, "请输入标题");
                    return;
                } else {
                    onPostClick();
                }

                break;
            case R.id.choose_group:
                // Opens the list of the user's own groups; the where extra marks the request as
                // coming from topic creation.
                Intent intent = new Intent(AddTopicActivity.this, CommunityMoreGroupActivity.class);
                intent.putExtra("type", "mine");
                intent.putExtra("title", "我的小组");
                intent.putExtra("where", "add_topic");
                startActivity(intent);
                break;
            case R.id.add_pic:
                onAddImageClick(view);
                break;
            case R.id.add_express:

                break;

        }
    }



    /**
     * Uploads one picked image off the main thread and reports to the editor's listener for that
     * Uri: success with the remote URL and the image size, or failure through onCancelled.
     */
    private class UploadImageTask extends AsyncTask<Object, Integer, String> {

        private IUploadEngine.UploadProgressListener listener;
        private Uri uploadUri;

        public UploadImageTask(Uri uri, IUploadEngine.UploadProgressListener listener) {
            this.uploadUri = uri;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Object[] params) {
            String filename = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // Resolves the content Uri to a file path through the MediaStore DATA column; a
                // failure anywhere in this block lands in the catch below.
                Cursor cursor = managedQuery(uploadUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                File file = new File(path);

                Map<String, String> param = new HashMap<>();
                // Signing starts from empty params; base and param are added after signing, so
                // they travel alongside the signature fields.
                Map<String, String> map = SignUtil.getInstance().addSign(param);


                map.put("base", "topic");
                map.put("param", "pic");

                Map<String, File> files = new HashMap<>();
                files.put("fileupload", file);
                // The file goes under the form field fileupload, and joinDomainUrl turns the
                // response body into the full image URL returned to onPostExecute.
                String postResult = UploadUtil.post(Address.TOPIC_PIC, map, files);

                filename = Address.joinDomainUrl(postResult);

            } catch (Exception e) {
                // A failed lookup or upload ends in onCancelled, which reports the failure.
                cancel(false);
            }

            return filename;
        }

        /**
         * Runs only for uploads that were not cancelled, since AsyncTask sends cancelled tasks to
         * onCancelled instead.
         */
        @Override
        protected void onPostExecute(String filePath) {
            //返回图片宽高
            int[] sizes = YUtils.getImageSize(AddTopicActivity.this, uploadUri);
            // sizes[0] and sizes[1] are passed as the width and height of the local image.
            listener.onUploadSuccess(uploadUri, filePath, sizes[0], sizes[1]);
        }

        @Override
        protected void onCancelled() {
            listener.onUploadFail(uploadUri, "upload fail");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.onUploadProgress(uploadUri, values[0]);
        }
    }

    /**
     * 点击插入图片
     */
    private void onAddImageClick(View view) {

        // The picker opens only once storage permission is granted; otherwise the answer to the
        // request arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AddTopicActivity.REQUEST_CODE_PERMISSION);
        } else {
            startSelectImageIntent();
        }
    }

    private void startSelectImageIntent() {
        // Allows up to 9 items of any MIME type with numbered selection, and returns them to
        // onActivityResult under REQUEST_CODE_SELECT_IMG.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_SELECT_IMG);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code is ignored; each chosen Uri is inserted in the
        // order the picker returns them.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (Uri uri : uris) {
                richEditor.insertImage(uri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first entry opens the picker; a denial or an empty result array does
        // nothing.
        if (REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSelectImageIntent();
        }
    }

    /**
     * 点击提交
     */
    private void onPostClick() {

        // An empty body stops here before isPosting is set, so the user can fix it and tap again.
        if (YUtils.isEmpty(richEditor.getHtmlContent())) {
            IToast.makeText(this, "内容不能为空～");
            return;
        }

        // A second tap while a publish is pending is dropped.
        if (isPosting) return;


        isPosting = true;
        showTextLoading(this, "提交中");

        tryAndPostContent();

    }

    /**
     * Only a result of 3 from tryIfSuccessAndReUpload lets the HTML be captured and sent; any
     * other result schedules another check one second later on uiHandler. Trace: the checks at 0
     * to 9 seconds raise tryPostTime to 1 through 10, and the check at 10 seconds sees 10, shows
     * the timeout toast and resets.
     */
    private void tryAndPostContent() {
        //这里通过检查是否还有上传任务判断全部图片已上传完成，未完成则每秒重试一次
        int tryUploadResult = richEditor.tryIfSuccessAndReUpload();
        if (3 == tryUploadResult) {
            sendContent = richEditor.getHtmlContent();
            sendTopic();
        } else {
            if (tryPostTime == MAX_TRY_UPLOAD_TIME) {
                IToast.makeText(this, "上传图片超时，请重新提交。");
                resetPosting();
                return;
            }
            tryPostTime++;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryAndPostContent();
                }
            }, 1000);

        }
    }

    /**
     * 重置参数
     */
    private void resetPosting() {
        // Hides the loading dialog and clears both guards, so the next publish counts its waits
        // from zero again.
        cancelLoading();
        tryPostTime = 0;
        isPosting = false;
    }
    //发表内容
    private void sendTopic() {
        // The body is signed first, then groupId, the title and the HTML captured in
        // tryAndPostContent are added.
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> body = SignUtil.getInstance().addSign(map);
            body.put("groupId", String.valueOf(groupId));
            body.put("title", etNewTitle.getText().toString());
            body.put("content", sendContent);

            OkHttpUtils.post()
                .params(body)
                    .url(Address.buildRequestUrl(Address.SEND_TOPIC))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                // On success the guards are not reset because the screen finishes;
                                // result code 2 with an empty intent goes back to the caller.
                                if (publicEntity.isSuccess()) {
                                    cancelLoading();
                                    IToast.makeText(AddTopicActivity.this, "提交成功");
                                    Intent intent = new Intent();
                                    setResult(2, intent);
                                    finish();

                                } else {
                                    // A rejected topic turns publishing back on and shows the
                                    // server's message.
                                    resetPosting();
                                    IToast.makeText(AddTopicActivity.this, publicEntity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure likewise turns publishing back on so the user can
                            // submit again.
                            resetPosting();
                            IToast.makeText(AddTopicActivity.this, "提交失败");
                        }
                    });
        } catch (Exception e) {
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog still shown and unregisters, so ChooseGroupEvent no longer
        // reaches this destroyed screen.
        cancelLoading();
        EventBus.getDefault().unregister(this);
    }
}

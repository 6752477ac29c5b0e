/*
 * Lists the material entries of a sign-up record, and shows a text in place of the list when there
 * are none. The host activity hands the record over through setData, which stores it and sends a
 * message to a Handler. The Handler copies the record's library list into entityPublicList, the
 * list the adapter renders, and switches between the list and the empty text.
 */
package com.valtevex.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.adapter.SignMaterialsAdapter;
import com.valtevex.app.R;
import com.valtevex.app.SignUpDetailActivity;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.EntitySignUpPublic;

import java.util.ArrayList;
import java.util.List;

public class SignUpMaterialsFragment extends BaseVisibleFragment implements SignUpDetailActivity.OnActivityDataChangeCallBack {
    public List<EntitySignUpPublic> entityPublicList = new ArrayList<>();
    SignMaterialsAdapter adapter;
    public EntitySignUpPublic publicEntity;
    private int type;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    TextView None;
    /**
     * Created without a Looper argument, so handleMessage runs on the looper of the thread that
     * created the fragment, whichever thread called setData.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message message) {
            try {
                if (message.what == 1) {
                    entityPublicList.clear();
                    // Replaces the contents rather than the list object, because the adapter holds
                    // this same list.
                    entityPublicList.addAll(publicEntity.getLibList());
                    adapter.notifyDataSetChanged();
                    recyclerview.setAdapter(adapter);
                    if (entityPublicList.size() == 0) {
                        None.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }else {
                        None.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception ignored) {

            }
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_materials;
    }

    @Override
    protected void initComponent() {
        adapter = new SignMaterialsAdapter(entityPublicList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }


    @Override
    public void setData(EntitySignUpPublic entity) {
        // A null record is ignored, and the current display stays as it is.
        if (entity == null) {
            return;
        }
        publicEntity = entity;
        handler.sendEmptyMessage(1);
    }
}

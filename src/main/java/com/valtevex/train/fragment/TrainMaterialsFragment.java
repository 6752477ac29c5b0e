/*
 * Shows the training materials of one training entity, handed over through TrainDetailsActivity's
 * OnActivityDataChangeCallBack interface. setData stores the entity and status and sends message 1
 * to handler. handleMessage then copies the entity's lib list into entityPublicList and switches
 * between the list and the None placeholder.
 */
package com.valtevex.train.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.adapter.TrainMaterialsAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.EntityTrainPublic;
import com.valtevex.train.TrainDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训资料的Fragment
 *
 */
public class TrainMaterialsFragment extends BaseVisibleFragment implements
        TrainDetailsActivity.OnActivityDataChangeCallBack {

    TrainMaterialsAdapter adapter;
    /**
     * Backing list of adapter; its contents are replaced in place and the list itself is never
     * reassigned.
     */
    public List<EntityTrainPublic> entityPublicList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    TextView None;

    public EntityTrainPublic publicEntity;
    private int status;

    @Override
    protected void initComponent() {
        // The adapter is built here, so message 1 depends on initComponent having run first.
        adapter = new TrainMaterialsAdapter(entityPublicList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_materials;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setData(EntityTrainPublic entity, int status) {
        // A null entity is ignored and leaves the current list as it is.
        if(entity == null)
            return;

        this.publicEntity = entity;
        this.status = status;
        // The rebuild is handed to handler rather than done directly in this call.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void addListener() {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    entityPublicList.clear();
                    entityPublicList.addAll(publicEntity.getLibList());

                    adapter.notifyDataSetChanged();
                    recyclerview.setAdapter(adapter);

                    // An empty lib list shows the None text in place of the RecyclerView.
                    if (0 == entityPublicList.size()) {
                        None.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        None.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }
    };


}
